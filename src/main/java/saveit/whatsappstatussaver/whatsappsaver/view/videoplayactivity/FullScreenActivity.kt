/*
 * Shows status videos full screen in a pager, starting at the position saved in preferences, with
 * save, delete, share and premium buttons. onCreate reads the video uri from the intent, sets
 * button visibility from the "select" preference and from whether a copy already sits in
 * Download/Whatsapp Status Data, and attaches the click listeners. For non-premium users on a
 * network it also loads a native ad and an interstitial, each gated by a flag in the repository's
 * ad config. On API 30+ deletion goes through a MediaStore delete request whose OK result sets
 * deletedSomeStatus; below that it goes through a dialog. A back press shows any held interstitial
 * first, then returns the delete and ad flags to the caller.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity

import app.gallery2.ActionClickListener
import adapters.VideosPagerAdapter
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import dialogs.StatusDialogsKt.getFileName
import app.gallery2.ClickHandler
import databinding.FullScreenBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel as resolveViewModel
import fullscreen.AssignAdHandler
import fullscreen.AssignSecondAdHandler
import fullscreen.DeleteFileHandler
import fullscreen.FullScreenPageListener
import fullscreen.MainScreenAdHandler
import app.gallery.DialogDismissClickListener
import app.ads.ui.FinishCallback
import app.ads.ui.PreferenceHelper
import app.ads.ui.StatusFileManager
import helpers.loadInterstitial
import helpers.loadInterstitialForClick
import java.io.File
import timber.log.Timber
import utils.ArrayUtils.isNetworkAvailable
import app.player.DialogActionClickListener
import app.player.FullScreenPageClickListener
import app.player.MultiActionClickListener
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import viewmodel.StatusViewModel

/**
 * Implements FinishCallback, whose onFinished here does nothing.
 */
class FullScreenActivity : AppCompatActivity(), FinishCallback {


    /**
     * When non-null, onBackPressed shows this ad before leaving and clears it once it is
     * dismissed; JvmField exposes it as a plain public field.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null


    @JvmField
    var viewBinding: FullScreenBinding? = null
    /**
     * Built in onCreate on the support fragment manager and attached to the view pager.
     */
    var pagerAdapter: VideosPagerAdapter? = null

    /**
     * Set in onCreate to the item the pager accepted after videoPosition is applied.
     */
    var currentPage: Int = 0

    /**
     * Set true only when the system delete request returns RESULT_OK; sent back under
     * "isDeletedSomeStatus".
     */
    var deletedSomeStatus = false
    /**
     * True while a back press waits for the interstitial to be dismissed, so the dismissal
     * callback finishes the activity.
     */
    var finishAfterAd = false
    /**
     * Returned to the caller under the extra "AdClosed".
     */
    var adRequested = false
    @JvmField
    var videoPosition: Int? = null
    /**
     * Filled from the "PREVIEW_BOTTOM_NATIVEAD_ID" extra before onCreate calls loadNativeAd, which
     * uses it as the ad unit id.
     */
    var nativeAdId: String = ""

    /** Whether a click interstitial from MainScreen was shown after the last save (SaveResultContinuation, StoreCallback). */
    @JvmField
    var adShown = false


    /**
     * Defers resolving the view model until getViewModel is first called.
     */
    val viewModelLazy = lazy(ViewModelSupplier(this))
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. On RESULT_OK it runs deleteVideo again for the current uri; on API
     * 30+ that re-run stops at the exists check once the file is gone.
     */
    val deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultCallback { result ->
                if (result?.resultCode == RESULT_OK) {
                    deletedSomeStatus = true
                    // Runs the block once the lifecycle is at least CREATED.
                    lifecycleScope.launchWhenCreated {
                        getViewModel()?.currentVideoUri?.apply {
                            deleteVideo()
                        }

                    }
                }
            }
        )


    /**
     * Requires currentVideoUri to be non-null with a path, since every branch uses "!!". On API
     * 30+ it finds MediaStore video rows whose stored path equals the file's absolute path and
     * launches the system delete confirmation for each one. Below API 30 it opens the app's delete
     * dialog for the file at videoPosition, with DeleteFileHandler as the callback.
     */
    fun deleteVideo() {


        if (Build.VERSION.SDK_INT >= 30) {
            // The uri's path is taken as a filesystem path; the MediaStore lookup runs only when a
            // file exists there.
            val file = File(getViewModel()?.currentVideoUri?.path!!)
            if (file.exists()) {
                // Matches the DATA column against the absolute path, passed as a bound argument
                // rather than built into the clause.
                val where = "_data=?"
                val selectionArg = arrayOf(file.absolutePath)
                val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
                val cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, where, selectionArg, null
                )

                if (cursor != null) {
                    // Every matching row gets its own delete request, so duplicate rows for one
                    // path each launch a confirmation.
                    while (cursor.moveToNext()) {
                        val fileId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                        fileId.toLong().let { it ->
                            try {
                                val contentUri = ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    it
                                )
                                val uriList = ArrayList<Uri>()
                                uriList.add(contentUri)
                                // Inside the API 30+ branch this check always passes, so the
                                // sender is never null here.
                                val sender: IntentSender? = if (Build.VERSION.SDK_INT >= 29) {
                                    MediaStore.createDeleteRequest(contentResolver, uriList)
                                        .intentSender
                                } else {
                                    null
                                }

                                sender?.let { intentSender ->
                                    deleteRequestLauncher.launch(
                                        IntentSenderRequest.Builder(intentSender)
                                            .build()
                                    )
                                }

                            } catch (securityException: SecurityException) {
                                // Any SecurityException that is not a RecoverableSecurityException
                                // is rethrown.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    val recoverableSecurityException =
                                        securityException as? RecoverableSecurityException
                                            ?: throw securityException
                                    recoverableSecurityException.userAction.actionIntent.intentSender
                                } else throw securityException
                            }

                        }
                    }
                    cursor.close()
                }

            }


        } else {
            // Below API 30 the FileModel wraps both the file built from the uri's path and the uri
            // itself.
            StatusFileManager.actions.showDeleteSingleFileDialog(
                this,
                FileModel(
                    File(getViewModel()?.currentVideoUri?.path!!),
                    getViewModel()?.currentVideoUri!!,
                    FileModel.Video
                ),
                videoPosition!!, DeleteFileHandler(this) as Function1<Int, Unit>
            )

        }


    }

    /**
     * The pager is set up last, after the buttons and ads, and its adapter must be attached before
     * the starting item is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates without a parent and binds the result; the binding's root becomes the content
        // view.
        viewBinding =
            FullScreenBinding.bind(layoutInflater.inflate(R.layout.full_screen, null))
        setContentView(viewBinding?.root)
        getViewModel().currentVideoUri =
            Uri.parse(intent?.getStringExtra("videoUri"))
        val preferenceHelper4 = PreferenceHelper.getInstance(this@FullScreenActivity)
        // The "!!" throws if the preference helper is null.
        videoPosition = preferenceHelper4?.getInt("position_of_video")!!

        viewBinding?.btnback?.setOnClickListener {
            onBackPressed()
        }

        val preferenceHelper5 =
            PreferenceHelper.getInstance(this@FullScreenActivity)
        val check = preferenceHelper5?.getInt("check")!!


        // A failure while setting the status bar colour is swallowed, so the screen still opens.
        try {
            window?.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        } catch (e: Exception) {
        }

        // Defaults to an empty string when the extra is missing.
        nativeAdId = intent?.extras?.getString("PREVIEW_BOTTOM_NATIVEAD_ID", "")!!

        // Chooses which config flag gates the native ad: Video_Preview_Native for live statuses,
        // Saved_Preview_Native otherwise.
        val isLiveStatus =
            intent?.extras?.getBoolean("isLiveStatus", false)!!


        // Premium users get no ads here, and the premium button is hidden for them.
        if (!PreferenceHelper.getInstance(this@FullScreenActivity).getBoolean("upgradeToPremium_")) {
            if (isNetworkAvailable(this@FullScreenActivity)) {
                if (isLiveStatus) {
                    if (getViewModel().repository.adConfig.Video_Preview_Native.toShow) {
                        loadNativeAd()
                    }
                } else {
                    if (getViewModel().repository.adConfig.Saved_Preview_Native.toShow) {
                        loadNativeAd()
                    }
                }
            }
        } else {
            viewBinding?.btnPremium?.visibility = View.GONE
        }

        viewBinding?.tvTicAlreadySaved?.setOnClickListener(DialogDismissClickListener(this@FullScreenActivity, 3))
        try {
            val preferenceHelper6 = PreferenceHelper.getInstance(this@FullScreenActivity)
            val select = preferenceHelper6?.getInt("select")!!
            // This first pass is overridden by the select check below for both select 0 and
            // non-zero values.
            if (select == 1) {
                viewBinding?.saveFullImg?.visibility = View.VISIBLE
                viewBinding?.tvTicAlreadySaved?.visibility = View.GONE

            } else {
                viewBinding?.saveFullImg?.visibility = View.GONE
                viewBinding?.tvTicAlreadySaved?.visibility = View.GONE
                viewBinding?.delFullImg?.visibility = View.VISIBLE


            }

            run {
                // Above Android 10 the name comes from getFileName; otherwise it is the text after
                // the last "/" of the path, so "/x/Statuses/abc.mp4" gives "abc.mp4".
                val fileNameVideo: String = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    getFileName(
                        this@FullScreenActivity,
                        getViewModel().currentVideoUri!!
                    )
                } else {

                    (File(getViewModel()?.currentVideoUri?.path!!).path.substring(
                        File(getViewModel()?.currentVideoUri?.path!!).path.toString().lastIndexOf("/") + 1
                    ))
                }

                // File normalizes the doubled separator, so the target becomes Download/Whatsapp
                // Status Data/abc.mp4.
                val savePath = "/Whatsapp Status Data//"
                val videoFile: File = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "$savePath$fileNameVideo"
                )
                // select 0 shows delete only, whether or not a copy exists.
                if (select == 0) {
                    viewBinding?.saveFullImg?.visibility = View.GONE
                    viewBinding?.delFullImg?.visibility = View.VISIBLE
                    viewBinding?.tvTicAlreadySaved?.visibility = View.GONE
                } else {
                    if (videoFile.exists()) {// the video is already saved
                        viewBinding?.saveFullImg?.visibility = View.GONE
                        viewBinding?.delFullImg?.visibility = View.GONE
                        viewBinding?.tvTicAlreadySaved?.visibility = View.VISIBLE
                    } else {
                        viewBinding?.saveFullImg?.visibility = View.VISIBLE
                        viewBinding?.tvTicAlreadySaved?.visibility = View.GONE
                        viewBinding?.delFullImg?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // A failure in the block is only logged, and the buttons keep whatever visibility was
            // set before it.
            Timber.d("myException " + e.message)
        }
        // The block above asks the content resolver for the name of every uri above Android 10, and a
        // file uri (the scan of an installed WhatsApp) has none there: the buttons are set again here.
        updateViewVisibility()



        viewBinding?.btnPremium?.setOnClickListener(DialogActionClickListener(this@FullScreenActivity, 2))
        viewBinding?.saveFullImg?.setOnClickListener(ClickHandler(this@FullScreenActivity, 2))
        viewBinding?.delFullImg?.setOnClickListener(
            ActionClickListener(
                this@FullScreenActivity,
                2
            )
        )

        viewBinding?.btnShare?.setOnClickListener(
            MultiActionClickListener(
                this@FullScreenActivity,
                2
            )
        )

        if (isNetworkAvailable(this@FullScreenActivity)) {
            if (!PreferenceHelper.getInstance(this@FullScreenActivity)
                    .getBoolean("upgradeToPremium_")
            ) {
                // This reads the same extra as isLiveStatus. Live statuses use the
                // Image_Preview_BP_Int unit with AssignAdHandler; others use Saved_Preview_BP_Int
                // with AssignSecondAdHandler, and both are gated by the Video_Preview_BP_Int flag.
                if (intent?.extras?.getBoolean(
                        "isLiveStatus",
                        false
                    )!!
                ) {
                    if (getViewModel().repository.adConfig.Video_Preview_BP_Int.toShow) {
                        loadInterstitial(
                            this@FullScreenActivity,
                            getString(R.string.Image_Preview_BP_Int),
                            AssignAdHandler(this@FullScreenActivity)
                        )
                    }
                } else {
                    if (getViewModel().repository.adConfig.Video_Preview_BP_Int.toShow) {
                        loadInterstitial(
                            this@FullScreenActivity,
                            getString(R.string.Saved_Preview_BP_Int),
                            AssignSecondAdHandler(this@FullScreenActivity)
                        )
                    }
                }
            }
        }





        pagerAdapter = VideosPagerAdapter(this.supportFragmentManager)
        viewBinding?.viewPager?.adapter = pagerAdapter
        viewBinding?.viewPager?.addOnPageChangeListener(FullScreenPageListener(this))
        // Set only after the adapter is attached, because a ViewPager without an adapter ignores
        // the requested item.
        viewBinding?.viewPager?.currentItem = videoPosition!!
        // Reads back the item the pager accepted, which can differ from videoPosition because the
        // pager clamps an out-of-range item to its page count.
        currentPage = viewBinding?.viewPager?.currentItem!!


        viewBinding?.nextBtn?.setOnClickListener(FullScreenPageClickListener(this, 1))
        // The previous button uses DialogActionClickListener with code 3, unlike the next button's
        // FullScreenPageClickListener.
        viewBinding?.previousBtn?.setOnClickListener(DialogActionClickListener(this@FullScreenActivity, 3))

    }

    /**
     * The buttons for the video shown, at the start and after each page change (FullScreenPageListener):
     * a saved video ("select" 0) keeps delete; a status offers save, or the tick once
     * Download/Whatsapp Status Data holds a file of its name (a content uri's display name, a file
     * uri's last path segment).
     */
    fun updateViewVisibility() {
        // Without a uri there is nothing to check, so the buttons stay as they are.
        val uri = getViewModel().currentVideoUri ?: return
        // For saved videos (select 0) the buttons onCreate set are kept.
        if (PreferenceHelper.getInstance(this).getInt("select") == 0) return
        val name = if (uri.scheme == "content") getFileName(this, uri) else uri.lastPathSegment
        // A null name counts as not saved, so the save button is shown.
        val saved = name != null && File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Whatsapp Status Data/$name"
        ).exists()
        viewBinding?.saveFullImg?.visibility = if (saved) View.GONE else View.VISIBLE
        viewBinding?.tvTicAlreadySaved?.visibility = if (saved) View.VISIBLE else View.GONE
        // Delete is always hidden for statuses, whether or not a copy exists.
        viewBinding?.delFullImg?.visibility = View.GONE
    }

    /**
     * Passed to lazy, so the view model is resolved from this activity when getViewModel first
     * runs rather than at construction.
     */
    class ViewModelSupplier(val activity: FullScreenActivity) :
        () -> StatusViewModel {

        override fun invoke(): StatusViewModel = activity.resolveViewModel()



    }

    /**
     * Always sets RESULT_OK, even when nothing was deleted, and passes back deletedSomeStatus and
     * adRequested.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("isDeletedSomeStatus", deletedSomeStatus)
        intent.putExtra("AdClosed", adRequested)
        setResult(RESULT_OK, intent)
        finish()
        super.onBackPressed()
    }

    /**
     * The first call resolves the view model; later calls return the same instance.
     */
    fun getViewModel(): StatusViewModel = viewModelLazy.value

    override fun onPause() {
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

    }



    /**
     * Requests one native ad for nativeAdId, with ad video starting muted. A loaded ad is shown
     * only when the ad container's root is a NativeAdView; otherwise it is dropped.
     */
    fun loadNativeAd() {

        Log.d("TAG", "refreshAdBottomCalled: ")
        val builder =
            AdLoader.Builder(this, nativeAdId).forNativeAd { nativeAd ->
                val adView = viewBinding?.adContainer?.root as? NativeAdView
                if (adView != null) {
                    populateNativeAdView(nativeAd, adView)
                }
            }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(nativeAdOptions)

        builder.withAdListener(BannerAdLoadListener())
        val mAdLoader = builder.build()
        val adRequest = AdRequest.Builder().build()
        // The count of 1 caps the request at a single ad.
        mAdLoader.loadAds(adRequest, 1)
    }

    /**
     * Only logs successful loads; load failures fall through to AdListener's default handling.
     */
    class BannerAdLoadListener : AdListener() {
        override fun onAdLoaded() {
            Timber.d("CallForNativeBannerAd loaded ")
        }

    }


    /**
     * Nothing runs when the finish callback fires.
     */
    override fun onFinished() {

    }

    /**
     * When an interstitial is held, it is shown and the activity finishes only when the ad is
     * dismissed. The ad is cleared first, so a later back press finishes directly. If showing
     * throws, finishAfterAd is set and the activity stays open.
     */
    override fun onBackPressed() {

        try {
            if (interstitialAd != null) {
                finishAfterAd = true
                this.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                        if (finishAfterAd) finishWithResult()
                    }

                }
                this.interstitialAd?.show(this)
            } else {
                finishAfterAd = false
                finishWithResult()
            }
        } catch (ignored: Exception) {
            finishAfterAd = true
        }

    }


    /**
     * Points the NativeAdView at the container's headline, body, call-to-action and icon views and
     * fills each one. A missing asset is made INVISIBLE, so its space in the layout is kept.
     * setNativeAd runs after the assets are set, and any exception leaves the view partly filled
     * without being reported.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {

        try {


            // The "!!" throws if the layout has no ad_media view, and the catch below absorbs it.
            val mediaView: MediaView = adView.findViewById<MediaView>(R.id.ad_media)!!
            adView.mediaView = mediaView
            // Image children that the media view adds later are cropped to fill it.
            mediaView.setOnHierarchyChangeListener(ChildImageScaler())

            adView.headlineView = viewBinding?.adContainer?.adHeadline
            adView.bodyView = viewBinding?.adContainer?.adBody
            adView.callToActionView = viewBinding?.adContainer?.adCallToAction
            adView.iconView = viewBinding?.adContainer?.adIcon

            (adView.headlineView as TextView).text = nativeAd.headline


            if (nativeAd.headline == null) {
                adView.headlineView?.visibility = View.INVISIBLE
            } else {
                adView.headlineView?.visibility = View.VISIBLE
                (adView.headlineView as TextView).text = nativeAd.headline
            }

            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.INVISIBLE
            } else {
                // Loads through the application context, so the request does not depend on this
                // activity's lifecycle.
                Glide.with((adView.iconView as ImageView).context.applicationContext)
                    .load(nativeAd.icon?.drawable)
                    .into(adView.iconView as ImageView)
                adView.iconView?.visibility = View.VISIBLE
            }

            adView.setNativeAd(nativeAd)
        } catch (e: Exception) {
        }


    }


    /**
     * Loads the click interstitial only when online, not premium, and the Download_Click_Int flag
     * is on. MainScreen.sessionActive is set true before loading, and MainScreenAdHandler.INSTANCE
     * handles the result.
     */
    fun showInterstitialAd() {

        if (isNetworkAvailable(this) && !PreferenceHelper.getInstance(this)
                .getBoolean("upgradeToPremium_")
        ) {
            if (getViewModel().repository.adConfig.Download_Click_Int.toShow) {
                MainScreen.sessionActive = true
                loadInterstitialForClick(
                    this,
                    getString(R.string.Download_Click_Int),
                    MainScreenAdHandler.INSTANCE
                )
            }
        }
    }

    /**
     * Lets each ImageView child adjust its bounds and center-crop; errors while doing so are
     * ignored.
     */
    class ChildImageScaler : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            try {

                if (child is ImageView) {
                    child.adjustViewBounds = true
                    child.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            } catch (e: Exception) {
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /** The videos the viewer pages through, stored by the tapped grid before it starts the viewer. */
        @JvmField
        var videoList: ArrayList<FileModel?>? = null

        /** For the Java save chain (SaveResultContinuation, StoreCallback). */
        @JvmStatic
        fun showInterstitialAd(activity: FullScreenActivity) = activity.showInterstitialAd()
    }


}
