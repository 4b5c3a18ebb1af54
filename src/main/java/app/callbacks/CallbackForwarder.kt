/*
 * Routes three kinds of callbacks to one host object and treats that host as a different fragment
 * type in each. An activity result is handled as a HomeFragment's notification-permission answer,
 * a loaded native ad as a StatusFragment's ad, and an observed value as a change for a
 * VideosFragment. The only shared state is the host held in the field, so each instance must be
 * registered only for the callback that matches its host's type. A mismatched host makes the cast
 * at the start of that callback throw a ClassCastException.
 */
package app.callbacks

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.gallery2.StatusFragment
import app.gallery2.SavedStatusFragment
import app.ads.ui.PreferenceHelper
import app.statusscreen.images.ImagesFragment
import app.statusscreen.images.VideosFragment
import com.google.android.gms.ads.nativead.NativeAd
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

class CallbackForwarder(@JvmField val host: Any) :
    ActivityResultCallback<Any?>,
    NativeAd.OnNativeAdLoadedListener,
    Observer<Any?>
{

/**
 * The result is cast to a non-null Boolean, so a null result throws here. True stores two
 * preference flags and then starts the file observer service. False opens the notification
 * settings screen, but only on API 33 and above.
 */
override fun onActivityResult(result: Any?) {
    host as HomeFragment
    (result as Boolean)
    val initialTabIndex: Int = HomeFragment.INITIAL_TAB_INDEX
    if (result) {
        val context = host.context
        if (context != null) {
            PreferenceHelper.getInstance(host.context).putBoolean2(
                "showNotification",
                true
            )
            PreferenceHelper.getInstance(host.context).putBoolean2(
                "notificationPermissionAllowed",
                true
            )
            val serviceLauncher = MyFileObserverService.launcher
            val isObserving = MyFileObserverService.isObserving
            val notificationIntent: Intent = host.createNotificationIntent(context)
            // A service that is already observing only gets a plain start call; otherwise it is
            // started in the foreground with the same notification intent.
            if (isObserving) {
                serviceLauncher.startServiceSafely(
                    context,
                    notificationIntent
                )
            } else {
                serviceLauncher.startForegroundSafely(
                    context,
                    notificationIntent
                )
            }
        }
    } else if (!result) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Unless the activity is finishing (a missing one counts as not), the settings intent is opened.
            if (!(host.activity?.isFinishing ?: false) && Build.VERSION.SDK_INT >= 26) {
                val notificationHelper = host.notificationHelperLazy.value
                host.startActivity(notificationHelper.createSettingsIntent())
            }
        }
    }
}

    /**
     * The ad and the loaded flag are stored in the view model before the view is populated, so
     * both are kept even if a later step throws.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        host as StatusFragment
        val defaultPosition: Int = StatusFragment.DEFAULT_POSITION
        try {
            host.statusViewModel.nativeAd = nativeAd
            host.statusViewModel.isNativeAdLoaded = true
            host.populateNativeAd(nativeAd)
            // A missing activity throws here and ends up in the catch below.
            val finishing: Boolean? = host.activity?.isFinishing
            if (!finishing!!) {
                val adapter = host.pagerAdapter
                // Tab positions map to pages as 0 images, 1 videos and 2 saved. The ad containers
                // are shown only when the current page is added and its count is exactly 0. For
                // example, an image count of 3 on tab 0 returns early, and so does a null count or
                // any other tab position.
                if (host.viewPager.currentItem == 1) {
                    // When the adapter is null, the cast of null to the fragment type throws, and
                    // the catch below absorbs it.
                    val videosFragment = adapter?.getFragment(1) as VideosFragment
                    if (!videosFragment.isAdded) return
                    if (host.statusViewModel.videoCount
                            .value != null && host.statusViewModel.videoCount
                            .value!! == 0
                    ) {
                        val relativeLayout: ConstraintLayout? = host.view
                            ?.findViewById(R.id.cl_mainAd)
                        relativeLayout?.visibility = View.VISIBLE
                        val adFrameLayout: FrameLayout? = host.view
                            ?.findViewById(R.id.include3)
                        adFrameLayout?.visibility = View.VISIBLE
                    } else {
                        return
                    }
                } else if (host.viewPager.currentItem == 0) {
                    val imagesFragment = adapter?.getFragment(0) as ImagesFragment
                    if (!imagesFragment.isAdded) return
                    if (host.statusViewModel.imageCount.value != null && host.statusViewModel
                            .imageCount.value!! == 0
                    ) {
                        val relativeLayout: ConstraintLayout? = host.view
                            ?.findViewById(R.id.cl_mainAd)
                        relativeLayout?.visibility = View.VISIBLE
                        val adFrameLayout: FrameLayout? = host.view
                            ?.findViewById(R.id.include3)
                        adFrameLayout?.visibility = View.VISIBLE
                    } else {
                        return
                    }
                } else if (host.viewPager.currentItem == 2) {
                    val savedStatusFragment = adapter?.getFragment(2) as SavedStatusFragment
                    if (!savedStatusFragment.isAdded) return
                    if (host.statusViewModel.savedCount
                            .value != null && host.statusViewModel.savedCount
                            .value!! == 0
                    ) {
                        val relativeLayout: ConstraintLayout? = host.view
                            ?.findViewById(R.id.cl_mainAd)
                        relativeLayout?.visibility = View.VISIBLE
                        val adFrameLayout: FrameLayout? = host.view
                            ?.findViewById(R.id.include3)
                        adFrameLayout?.visibility = View.VISIBLE
                    } else {
                        return
                    }
                } else {
                    return
                }
                // This is reached only after the ad containers were made visible, and it marks the
                // tab as empty with no items.
                host.statusViewModel.tabHasItems.value = false
                host.statusViewModel.tabEmpty.value = true
            }
        } catch (e: Exception) {
            // Every exception from this method ends here and is logged without its message or
            // stack trace.
            Log.d(host.logTag, "showAdmobNativeIfNoItemFinallyException: ")
        }
    }

    /**
     * The value is cast but never read, so any change clears all selections and redraws the whole
     * list. Any failure while doing this is ignored.
     */
    override fun onChanged(value: Any?) {
        host as VideosFragment
        val num = value as Int?
        val defaultIndex: Int = VideosFragment.defaultIndex
        try {
            host.videosAdapter?.clearSelectionsLog()
            host.videosAdapter?.clearMultipleSelections()
            host.videosAdapter?.notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
        }
    }
}
