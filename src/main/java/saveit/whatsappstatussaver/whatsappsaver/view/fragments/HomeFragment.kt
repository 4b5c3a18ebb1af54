package saveit.whatsappstatussaver.whatsappsaver.view.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.RemoteException
import android.os.storage.StorageManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import adapters.HomePagerAdapter
import ads.AdUtils
import bindings.HomeBinding
import app.player.DialogActionClickListener
import app.player.FeedbackClickListener
import clicks.NotNowClickListener
import clicks.OutsideClickListener
import dialogs.checkStoragePermission
import dialogs.getWhatsAppPackage
import app.notify.NotificationHelper
import app.gallery2.BackKeyListener
import app.gallery2.BackKeyListener2
import app.gallery2.BackPressHandler
import app.gallery2.BannerAdLoadListener
import app.gallery2.FirstTimeDialogClickListener
import app.gallery2.FirstTimeDialogCloseListener
import app.gallery2.FirstTimeDialogDismissListener
import app.gallery2.FragmentClickListener
import app.gallery2.HomePageChangeListener
import app.gallery2.NoOpClickListener
import app.gallery2.RateClickListener
import app.gallery2.RatingChangeListener
import app.gallery2.SettingsFragment
import app.gallery2.StatusFragment
import livedata.ViewModelObserver
import logging.DebugLog
import observers.AdLoadListener
import app.listeners.DispatchListener
import observers.FolderObserver
import app.listeners.MediaLoadListener
import app.ads.ui.PreferenceHelper
import prompts.PermissionOutsideClickListener
import app.util.PackageUtils
import v4.HomeUpdatesObserver
import viewmodels.StatusViewModel

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gun0912.tedpermission.provider.TedPermissionProvider

import d.c_2
import d.d_2

import d7.i2_2
import d7.j2_2
import d7.p3_2

import e0.a_2

import f8.dt
import f8.h30
import f8.r90

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService
import saveit.whatsappstatussaver.whatsappsaver.view.StickerPromptActivity
import saveit.whatsappstatussaver.whatsappsaver.view.UriPermissionActivity
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.CustomRatingView
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.nonSwipeableViewPager.NonSwipeableViewPager
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

import z1.j_2
import z1.o_2

/**
 * Home screen with a two-page pager (statuses, settings) and bottom navigation. It drives the
 * storage and folder permission flow, starts the observer service, and shows the native banner and
 * rating dialog.
 */
class HomeFragment : Fragment(), BottomNavigationView.b_2 {

    private var pagerAdapter: HomePagerAdapter? = null
    private val viewModel: StatusViewModel by sharedViewModel()
    private var binding: HomeBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    private var ratingDialog: Dialog? = null
    private var permissionDialog: Dialog? = null
    private val viewModel_: NotificationHelper by inject()
    var notificationDialog: AlertDialog? = null
    /**
     * Kept as one field so removeCallbacks can cancel exactly the instance that was posted.
     */
    private val showPermissionRunnable = Runnable { showPermissionDialogAndroid11() }
    private val folderPickerLauncher =

        a0(d_2()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    val path = uri.path
                    // The chosen tree is accepted only when its path equals the stored initial URI
                    // or contains the status folder path. Any other folder gets a toast, and no
                    // permission or flag is saved.
                    if (path == statusFolderUri || path?.contains(PackageUtils.getStatusFolderPath()) == true) {
                        // Only read access is persisted, so the grant survives process restarts
                        // without asking again.
                        l()?.contentResolver?.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        // With this flag set, requestFolderPermission skips the dialog and goes
                        // straight to showNotificationPrompt.
                        PreferenceHelper.getInstance(p())
                            .putBoolean2("status_permission_whatsapp", true)
                        showNotificationPrompt()
                    } else {
                        Toast.makeText(
                            p(),
                            "Wrong Location Selected",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    private val permissionLauncher =
        a0(c_2()) { }

    private val viewCache = mutableMapOf<Int, View>()

    override fun K(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_home, container, false)

        val adDescription = rootView.findViewById<TextView?>(R.id.adDescription)
        val adMedia = rootView.findViewById<MediaView?>(R.id.ad_media)
        val bottomNavigation =
            rootView.findViewById<BottomNavigationView?>(R.id.bottom_navigation)
        val btnClick3 = rootView.findViewById<AppCompatButton?>(R.id.btn_click3)
        val homeBottomBannerAdView = rootView.findViewById<NativeAdView?>(R.id.homeBottomBannerAdView)
        val iconAd = rootView.findViewById<ImageView?>(R.id.icon_ad)
        val include4 = rootView.findViewById<FrameLayout?>(R.id.include4)
        val mCardview = rootView.findViewById<CardView?>(R.id.mCardview)
        val textView2 = rootView.findViewById<TextView?>(R.id.textView2)
        val tvTitle = rootView.findViewById<TextView?>(R.id.tv_title)
        val pager =
            rootView.findViewById<NonSwipeableViewPager?>(R.id.view_pager_home_fragment)
        // All eleven views are checked, even the ad views not passed to HomeBinding. A layout
        // missing any of them fails here with the resource name, not later with a bare null.
        listOf(
            R.id.adDescription to adDescription, R.id.ad_media to adMedia,
            R.id.bottom_navigation to bottomNavigation, R.id.btn_click3 to btnClick3,
            R.id.homeBottomBannerAdView to homeBottomBannerAdView, R.id.icon_ad to iconAd,
            R.id.include4 to include4, R.id.mCardview to mCardview,
            R.id.textView2 to textView2,
            R.id.tv_title to tvTitle, R.id.view_pager_home_fragment to pager
        ).firstOrNull { it.second == null }?.let {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(it.first)}")
        }

        binding = HomeBinding(
            rootView as ConstraintLayout,
            bottomNavigation!!,
            homeBottomBannerAdView!!,
            include4!!,
            rootView,
            pager!!,
        )
        return rootView
    }

    override fun M() {
        super.M()
        viewCache.clear() // Clear cached views when the fragment's view is destroyed

    }

    override fun Q() {
        super.Q()
        // Closes whichever of the three dialogs is still open. Each one may be null.
        notificationDialog?.dismiss()
        ratingDialog?.dismiss()
        permissionDialog?.dismiss()
    }

    override fun S() {
        super.S()

        try {
            val isToShow = PreferenceHelper.getInstance(l())
                .getBoolean("isAlreadyRated")
            // The permission and prompt flow runs only while the pager shows page 0, the status
            // page.
            if (binding?.viewPager?.currentItem == 0) {

                if (Build.VERSION.SDK_INT > 29) {
                    if (PackageUtils.isPackageAvailable(l()?.let {
                            getWhatsAppPackage(
                                it
                            )
                        })
                    ) {
                        l()?.checkStoragePermission {
                            if (it) {
                                PreferenceHelper.getInstance(p())
                                    .putBoolean2("status_permission_whatsapp", true)
                                showNotificationPrompt()
                            }
                        }
                    } else {
                        // When WhatsApp is not detected, the folder flow runs only if
                        // folderRequestState is not 2 and folderAccessMode is 1. The early return
                        // then skips the notification prompt.
                        if (viewModel.folderRequestState != 2 && viewModel.folderAccessMode == 1) {
                            requestFolderPermission()
                            return
                        }
                    }
                    // On API 30+, the prompt at the end of this block runs only while the observer
                    // service is already observing. The granted callback above may also have shown
                    // it.
                    if (!MyFileObserverService.isObserving) {
                        return
                    }
                } else {
                    // Below API 30, both READ and WRITE storage must be granted. If either is
                    // missing, permission is requested and the method returns, so the final prompt
                    // waits for the callback.
                    if (a_2.a(
                            l() ?: return,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED ||
                        a_2.a(
                            l() ?: return,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        (l() ?: return).checkStoragePermission {
                            Toast.makeText(
                                p(),
                                "PermissionEnabled $it",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // API 29 falls in this branch but fails this check. There, a grant
                            // only shows the toast.
                            if (it && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                if (!PreferenceHelper.getInstance(p())
                                        .getBoolean("StickerPromptShown")
                                ) {
                                    showNotificationPrompt()
                                    m0(
                                        Intent(
                                            l(),
                                            StickerPromptActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                        return
                    } else {
                        // With storage already granted, the sticker prompt screen opens until
                        // "StickerPromptShown" is set.
                        if (!PreferenceHelper.getInstance(p())
                                .getBoolean("StickerPromptShown")
                        ) {
                            m0(
                                Intent(
                                    l(),
                                    StickerPromptActivity::class.java
                                )
                            )
                        }
                    }
                }
                showNotificationPrompt()
            }
        } catch (_: Exception) {
        }

    }

    override fun W(view: View) {
        super.W(view)
        binding?.bottomNavigation?.apply {
            // Only the status item starts out checkable, so the settings item cannot appear
            // selected until it is tapped (see navSettings below).
            menu.getItem(0)?.let { it.isCheckable = true }
            menu.getItem(1)?.let { it.isCheckable = false }
            setOnNavigationItemSelectedListener(this@HomeFragment)
            // The settings badge dot is added until "notificationBadgeShown" is stored, which
            // happens the first time the settings tab is selected.
            if (!PreferenceHelper.getInstance(context)
                    .getBoolean("notificationBadgeShown")
            ) {
                badgeView = LayoutInflater.from(TedPermissionProvider.t)
                    .inflate(R.layout.badge_settings_dot, this, false)
                (findViewById<View>(R.id.navSettings) as d9.a_2).apply {
                    this.addView(badgeView)
                }
            }
        }
        val fm = o()

        pagerAdapter = HomePagerAdapter(fm)
        binding?.viewPager?.setOnClickListener(NoOpClickListener.INSTANCE)
        binding?.apply {
            viewPager.adapter = pagerAdapter


        }
        // Order matters: index 0 is StatusFragment and index 1 is SettingsFragment, matching the
        // currentItem values used for navStatus and navSettings.
        pagerAdapter?.let {
            it.fragments.add(StatusFragment())
            it.fragments.add(SettingsFragment())
            it.h()
            Log.d("TAG", "getCountCalledCheck:111 ${it.fragments.size}")
        }
        // With only two pages, a limit of 2 keeps both pages alive when switching tabs.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.b(HomePageChangeListener(this))
        // Reset on every view setup, so the folderRequestState != 2 check in the resume path
        // passes again.
        viewModel.folderRequestState = 0
        val isToShow = PreferenceHelper.getInstance(p())
            .getBoolean("isAlreadyRated")
        viewModel.isPermissionGranted.e(z(), ViewModelObserver(this))
        viewModel.homeUpdates.e(z(), HomeUpdatesObserver(this))

        // A stored 0 (or no value) becomes 1. Any other value is kept.
        if (PreferenceHelper.getInstance(p()).getInt("defaultWhatsapp") == 0) {
            PreferenceHelper.getInstance(p()).putInt2("defaultWhatsapp", 1)
        }

        viewModel.folderUpdates.e(z(), FolderObserver(this))

        l()?.z?.a(
            z(),
            BackPressHandler(this)
        )
        viewModel.mediaLoadState.e(
            z(),
            MediaLoadListener(this, 1)
        )
        viewModel.dispatchEvents.e(z(), DispatchListener(this, 3))
    }

    override fun e(item: MenuItem) {
        when (item.itemId) {
            R.id.navStatus -> {
                // The dialog is debounced through scheduleShowPermissionDialog instead of being
                // shown directly.
                if (!viewModel.isPermissionGranted.d()!!) {
                    scheduleShowPermissionDialog()
                }
                binding?.viewPager?.currentItem = 0
                binding?.bottomNavigation?.menu?.getItem(0)?.let { it.isCheckable = true }
            }

            R.id.navSettings -> {
                // Opening settings is what triggers the native banner load or display.
                showAdmobNativeBanner()
                binding?.viewPager?.currentItem = 1
                binding?.bottomNavigation?.menu?.getItem(1)?.let { it.isCheckable = true }
                badgeView?.visibility = View.INVISIBLE
                PreferenceHelper.getInstance(p())
                    .putBoolean2("notificationBadgeShown", true)
            }
        }
    }

    private var folderPickerLaunched: Boolean = false
    private var statusFolderUri: String = ""

    private fun showPermissionDialogAndroid11() {

        Log.d("TAG", "dialogStoragePermissionAndroid11Calleddd: ")
        // There is no second dialog once the picker has been launched or while one is already
        // showing.
        if (folderPickerLaunched) {
            return
        }
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            return
        }
        val activity = l() ?: return
        try {

            permissionDialog = null
            val dialogView =
                activity.layoutInflater.inflate(
                    R.layout.permission_prompt_dialog_android_11,
                    null
                )

            permissionDialog = Dialog(activity).apply {
                setContentView(dialogView)
            }
            permissionDialog!!.dismiss()
            Log.d("TAG", "dialogStoragePermissionAndroid11ShownNow: ")
            if (!permissionDialog!!.isShowing) {
                permissionDialog!!.show()
            }

            permissionDialog?.window!!
                .apply {
                    // Full-screen size with a transparent background lets the layout's outer frame
                    // act as the outside-tap area handled below.
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,  // Set the desired width here
                        WindowManager.LayoutParams.MATCH_PARENT
                    )// Set the desired height here
                    setGravity(Gravity.CENTER)
                }

            permissionDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val textView = dialogView.findViewById<TextView>(R.id.textView7)
            val btnCloseDailog = dialogView.findViewById<ImageView>(R.id.btnCloseDailog)
            val btnAllowPermission =
                dialogView.findViewById<FrameLayout>(R.id.btnAllowPermission)
            btnCloseDailog.setOnClickListener { permissionDialog?.dismiss() }
            val outsideLayout =
                dialogView.findViewById<FrameLayout>((R.id.touch_outside_permission_dialog))
            outsideLayout.setOnClickListener(PermissionOutsideClickListener(this, 1))
            btnAllowPermission.setOnClickListener {
                requestStatusFolderAccess()
            }
        } catch (e: Exception) {
        }
    }

    // Opens the folder picker at the WhatsApp statuses folder and closes the permission dialog
    private fun requestStatusFolderAccess() {
        // Only API 30 and above open the folder picker. Older versions just close the dialog
        // below.
        if (Build.VERSION.SDK_INT > 29) {
            try {
                val folderExists = p()
                    ?.getExternalFilesDir("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
                    ?.exists()
                if (!folderExists!!) {
                    Toast.makeText(p(), "Folder Not Exist", Toast.LENGTH_SHORT).show()
                } else {
                    val storageManager =
                        l()?.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    // The initial URI extra from createOpenDocumentTreeIntent is a "root" URI.
                    // Swapping "/root/" for "/document/" and appending "%3A" (an encoded ':') plus
                    // the status folder path turns it into a document URI inside that folder. For
                    // example, ".../root/primary" becomes ".../document/primary%3A" followed by
                    // startDir.
                    val intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
                    val startDir = PackageUtils.getStatusFolderPath()
                    var uri = intent.getParcelableExtra<Parcelable>("android.provider.extra.INITIAL_URI") as Uri
                    Log.e("11", "request: $uri")
                    var scheme = uri.toString()
                    scheme = scheme.replace("/root/", "/document/")
                    scheme += "%3A$startDir"
                    uri = Uri.parse(scheme)
                    // Stored so the picker result handler can compare the chosen folder against
                    // the location the picker was opened at.
                    statusFolderUri = uri.toString()
                    Log.e("11", "request: $uri")
                    intent.putExtra("android.provider.extra.INITIAL_URI", uri)
                    folderPickerLauncher.a(intent)
                    // Set only after the picker is started. The shown code never resets it, so
                    // showPermissionDialogAndroid11 returns early for the rest of this instance's
                    // life.
                    folderPickerLaunched = true
                    // The tutorial screen is started on top of the picker until
                    // "AlreadyShowTutorialScreen" is set.
                    if (!PreferenceHelper.getInstance(p())
                            .getBoolean("AlreadyShowTutorialScreen")
                    ) {
                        m0(Intent(p(), UriPermissionActivity::class.java))
                    }
                }
            } catch (_: Exception) {
            }
        }
        // This runs on every path, including a missing folder or API 29 and below. The dialog is
        // closed unless the activity is finishing.
        if (permissionDialog != null) {
            if (!l()?.isFinishing!!) {
                permissionDialog?.dismiss()
            }
        }
    }

    private fun requestFolderPermission() {
        try {
            Log.d("TAG", "folderPermissionAndroid11Called: ")
            (l() as MainScreen).premiumChecked = true
            val isPermissionSaved = PreferenceHelper.getInstance(p())
                .getBoolean("status_permission_whatsapp")
            Log.d(
                "TAG",
                "folderPermissionAndroid11dialogStoragePermissionAndroid11Calleddd:   $isPermissionSaved"
            )
            // If no folder grant is saved, the dialog appears after a 500 ms delay. Otherwise the
            // flow goes straight to the notification prompt.
            if (!isPermissionSaved) {
                Handler(Looper.getMainLooper()).postDelayed({ showPermissionDialogAndroid11() }, 500)
            }else{
                showNotificationPrompt()
            }
        } catch (_: Exception) {
        }
    }

    private var badgeView: View? = null

    private fun populateNativeAd(
        adModel: k7.b_2,
        adView: NativeAdView?
    ) {

        try {
            adView?.apply {
                mediaView = findViewById(R.id.ad_media)
                // When the ad SDK adds an image to the media view, it is fit-centred with adjusted
                // bounds so it is not cropped.
                mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(
                        parent: View,
                        child: View
                    ) {
                        try {
                            if (child is ImageView) {
                                child.adjustViewBounds = true
                                child.scaleType = ImageView.ScaleType.FIT_CENTER
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onChildViewRemoved(
                        parent: View,
                        child: View
                    ) {
                    }
                })

                headlineView = Z?.findViewById<View>(R.id.tv_title)
                bodyView = Z?.findViewById<View>(R.id.adDescription)
                // A missing asset is made INVISIBLE rather than GONE, so the banner layout keeps
                // its size.
                if (adModel.a() == null) {
                    bodyView?.visibility = View.INVISIBLE
                } else {
                    bodyView?.visibility = View.VISIBLE
                    (bodyView as TextView).text = adModel.a()
                }

                callToActionView = Z?.findViewById<View>(R.id.btn_click3)
                iconView = Z?.findViewById<View>(R.id.icon_ad)
                (headlineView as TextView).text = adModel.c()
                if (adModel.c() == null) {
                    headlineView?.visibility = View.INVISIBLE
                } else {
                    headlineView?.visibility = View.VISIBLE
                    (headlineView as TextView).text = adModel.c()
                }
                if (adModel.b() == null) {
                    callToActionView?.visibility = View.INVISIBLE
                } else {
                    callToActionView?.visibility = View.VISIBLE
                    (callToActionView as Button).text = adModel.b()
                }
                if (adModel.d() == null) {
                    iconView?.visibility = View.INVISIBLE
                } else {
                    (iconView as ImageView).apply {
                        context?.applicationContext?.let {
                            // Glide is bound to the application context, so the load does not
                            // depend on this fragment's lifecycle.
                            Glide.with(it).load(adModel.d()?.let { image -> (image as h30).b }).into(this)
                        }
                    }
                    iconView?.visibility = View.VISIBLE
                }
                // The ad is attached only after every asset view has been assigned.
                setNativeAd(adModel)
            }
        } catch (e: Exception) {
            DebugLog.log("MyException " + e.message)
        }
    }

    private fun showAdmobNativeBanner() {
        Log.d("TAG", "showAdmobNativeBannerCalledToShow: ")
        // The banner shows only if ads are allowed, the user is not premium, and the home native
        // config has toShow set. Premium users get the banner view hidden.
        if (!AdUtils.canShowAds(p())) return
        if (PreferenceHelper.getInstance(p())
                .getBoolean("upgradeToPremium_")
        ) {
            binding?.adBannerView?.visibility = View.GONE
        } else {
            if (!viewModel.adRepository.adConfig.homeNative.toShow) return
            try {
                Log.d("TAG", "showAdmobNativeBannerFinallyCalled: ")
                // There are four outcomes. A loaded ad is populated and animated in. Loaded but
                // null only shows the frame. Not loaded and not requested starts one request.
                // Already requested does nothing.
                if (viewModel.isNativeAdLoaded) {
                    if (viewModel.nativeAd != null) {
                        populateNativeAd(
                            viewModel.nativeAd!!,
                            Z?.findViewById(R.id.homeBottomBannerAdView)
                        )
                        if (!l()?.isFinishing!!) {
                            val params = j_2()
                            params.b(
                                Z?.findViewById<NativeAdView>(
                                    R.id.homeBottomBannerAdView
                                )!!
                            )
                            params.v = 1000L
                            o_2.a(
                                binding?.adContainer!!,
                                params
                            )
                        }

                        Z?.findViewById<NativeAdView>(R.id.homeBottomBannerAdView)?.visibility =
                            View.VISIBLE
                        binding?.bannerFrame?.visibility = View.VISIBLE
                    } else {
                        binding?.bannerFrame?.visibility = View.VISIBLE
                        Z?.findViewById<NativeAdView>(R.id.homeBottomBannerAdView)?.visibility =
                            View.VISIBLE

                    }
                } else if (!viewModel.isNativeAdRequested) {
                    DebugLog.log("CallForNativeAdBanner Admob at bottom TabActivity")
                    // Set before the request starts, so repeated settings taps do not start a
                    // second load while one is pending.
                    viewModel.isNativeAdRequested = true
                    val adLoaderBuilder = l()?.let {
                        w6.d_2.a_2(it, y(R.string.Home_Native))
                    }
                    adLoaderBuilder?.b(AdLoadListener(this))
                    val videoOptionsBuilder = w6.q.a_2()
                    videoOptionsBuilder.a = true
                    val videoOptions = w6.q(videoOptionsBuilder)
                    if (adLoaderBuilder != null) {
                        try {
                            adLoaderBuilder.b.l1(
                                dt(4, false, -1, false, 1, p3_2(videoOptions), false, 0, 0, false)
                            )
                        } catch (e: RemoteException) {
                            r90.h("Failed to specify native ad options", e)
                        }
                    }
                    val adLoader = adLoaderBuilder?.let {
                        it.c(BannerAdLoadListener())
                        it.a()
                    }
                    if (adLoader != null) {
                        val requestBuilder = i2_2()
                        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                        val request = j2_2(requestBuilder)
                        try {
                            adLoader.c.z1(adLoader.a.a(adLoader.b, request), 1)
                        } catch (e: RemoteException) {
                            r90.e("Failed to load ads.", e)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("TAG", "showAdmobNativeBannerexception: ${e.message}")
            }
        }
    }

    private fun showNotificationPrompt() {
        Log.d(
            "TAG",
            "startNotificationIsRunning: ${
                PreferenceHelper.getInstance(p()).getBoolean("showNotification")
            }"
        )
        if (PreferenceHelper.getInstance(p())
                .getBoolean("showNotification")
        ) {
            // On Android 13+ without POST_NOTIFICATIONS, the service is not started. The mandatory
            // dialog appears only until "dialogShowForFirstTime" is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                (p()?.let {
                    a_2.a(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }) != PackageManager.PERMISSION_GRANTED
            ) {
                if (!PreferenceHelper.getInstance(p())
                        .getBoolean("dialogShowForFirstTime")
                ) {
                    Log.d("TAG", "showMandatoryDialogCalled: false")
                    showMandatoryDialog()
                }
                return
            }
            p()?.let {
                // The service is started as a foreground service only when it is not already
                // observing. Otherwise a plain start is used.
                if (MyFileObserverService.isObserving) {
                    MyFileObserverService.launcher.startServiceSafely(it, createNotificationIntent(it))
                } else {
                    MyFileObserverService.launcher.startForegroundSafely(it, createNotificationIntent(it))
                }
                Log.d("TAG", "startNotificationCalledHome: ")
            }
        }
    }

    private fun showMandatoryDialog() {
        try {
            notificationDialog?.dismiss()
            val myActivity = l() ?: return
            // The dialog can only be closed through its own views, because cancel and
            // outside-touch are both disabled.
            val builder = AlertDialog.Builder(myActivity, R.style.dialog_fade_in)
            val dialogView = myActivity.layoutInflater.inflate(
                R.layout.dialog_notification_permission,
                null
            )
            builder.setView(dialogView)
            notificationDialog = builder.create()
            notificationDialog?.setCanceledOnTouchOutside(false)
            notificationDialog?.setCancelable(false)
            // Window attributes are applied after show. For example, a 1080 px wide screen gives a
            // 972 px wide dialog (90%).
            if (l() != null && !myActivity.isFinishing) {
                notificationDialog?.show()
            }
            val displayMetrics = x().displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val layoutParams = notificationDialog?.window?.attributes!!
            layoutParams.width = (screenWidth * 0.9).toInt()
            notificationDialog?.setCanceledOnTouchOutside(false)
            notificationDialog?.window?.attributes = layoutParams
            notificationDialog?.window!!.setGravity(Gravity.CENTER)
            notificationDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialogView.findViewById<FrameLayout>(R.id.touch_outside_permission_dialog)
                .setOnClickListener(FirstTimeDialogDismissListener(this))
            dialogView.findViewById<ImageView>(R.id.btnCloseDailog)
                .setOnClickListener(FirstTimeDialogCloseListener(this))
            dialogView.findViewById<FrameLayout>(R.id.btnAllowPermission)
                .setOnClickListener(FirstTimeDialogClickListener(this, false, myActivity))
        } catch (_: Exception) {
        }
    }

    /**
     * Every start of the observer service carries the same "EXTRA_PARCELABLE" string extra.
     */
    private fun createNotificationIntent(it: Context) =
        MyFileObserverService.launcher.createIntent(it)
            .putExtra("EXTRA_PARCELABLE", "IntentAction")

    override fun J(savedInstanceState: Bundle?) {
        super.J(savedInstanceState)
    }

    /**
     * Removing the pending runnable first means rapid taps produce a single dialog, 100 ms after
     * the last tap.
     */
    private fun scheduleShowPermissionDialog() {
        handler.removeCallbacks(showPermissionRunnable)
        val delayMillis: Long =
            100
        handler.postDelayed(showPermissionRunnable, delayMillis)
    }

    private fun showRatingDialog() {
        try {
            val inflater = LayoutInflater.from(p())
            val dialogView = inflater.inflate(R.layout.rating_bottom_sheet, null)

            ratingDialog = l()?.let { Dialog(it) }
            ratingDialog?.setContentView(dialogView)
            if (ratingDialog != null) {
                ratingDialog?.show()

                val displayMetrics = p()?.resources?.displayMetrics!!
                val screenWidth = displayMetrics.widthPixels
                val screenHeight = displayMetrics.heightPixels
                // 80% width and 50% height. For example, 1080x2340 gives 864x1170.
                val dialogWidth = (screenWidth * 0.8)
                val dialogHeight = (screenHeight * 0.5).toInt()

                val layoutParams = ratingDialog?.window?.attributes!!
                layoutParams.width = dialogWidth.toInt()
                layoutParams.height = dialogHeight
                ratingDialog?.setCanceledOnTouchOutside(true)
                ratingDialog?.window?.attributes = layoutParams

                ratingDialog?.window!!
                    .apply {
                        // setLayout replaces the width and height set just above with
                        // MATCH_PARENT.
                        setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,  // Set the desired width here
                            WindowManager.LayoutParams.MATCH_PARENT
                        )// Set the desired height here
                        setGravity(Gravity.CENTER)
                    }

                ratingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
            val outsideLayout = dialogView.findViewById<FrameLayout>((R.id.outDialog))
            outsideLayout.setOnClickListener(OutsideClickListener(this, 1))
            val notNowButton = dialogView.findViewById<TextView>(R.id.not_now_rate)
            notNowButton?.setOnClickListener(NotNowClickListener(this, 1))
            ratingDialog?.setOnKeyListener(BackKeyListener(this))
            val exit = dialogView.findViewById<TextView>(R.id.Exit)
            val feedback = dialogView.findViewById<TextView>(R.id.feedback)
            val submit = dialogView.findViewById<TextView>(R.id.submit_rate)
            val notNow = dialogView.findViewById<TextView>(R.id.not_now_rate)
            val halalRatingBar = dialogView.findViewById<CustomRatingView>(R.id.simpleRatingBar)
            // This replaces the BackKeyListener set earlier, so only this key listener stays
            // active.
            ratingDialog?.setOnKeyListener(BackKeyListener2.INSTANCE)
            notNow?.setOnClickListener(DialogActionClickListener(this, 1))
            exit?.setOnClickListener(FragmentClickListener(this, 0))
            submit?.setOnClickListener(RateClickListener(this, 0))
            feedback?.setOnClickListener(FeedbackClickListener(this, 1))
            val selectionHandler = Handler(Looper.getMainLooper())
            halalRatingBar?.setOnStarChangeListener(RatingChangeListener(selectionHandler, this))
        } catch (_: Exception) {
        }
    }


}
