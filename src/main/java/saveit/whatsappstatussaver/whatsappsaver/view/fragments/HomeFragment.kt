/*
 * Hosts the home screen: a two-page pager, with a status page and a settings page, switched only
 * by a bottom navigation bar. On resume it leads the user through storage or folder access, then
 * the notification permission, and then starts the file observer service. onResume picks the
 * access path by SDK level. On API 30 and up that path runs from the Android 11 permission dialog
 * to the folder picker, whose result stores a preference flag and moves on to
 * showNotificationPrompt. The settings tab shows a native ad that is requested once and kept in
 * the activity-scoped view model. The dialogs live in fields so that onPause can close them.
 */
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
import app.util.AdUtils
import databinding.HomeBinding
import app.player.DialogActionClickListener
import app.player.FeedbackClickListener
import clicks.NotNowClickListener
import clicks.OutsideClickListener
import dialogs.StatusDialogsKt
import dialogs.StatusDialogsKt.getWhatsAppPackage
import app.notify.NotificationHelper
import app.gallery2.BackKeyListener
import app.gallery2.BackDismissKeyListener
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
import timber.log.Timber
import observers.AdLoadListener
import app.listeners.DispatchListener
import observers.FolderObserver
import app.listeners.MediaLoadListener
import app.ads.ui.PreferenceHelper
import prompts.PermissionOutsideClickListener
import app.util.PackageUtils
import observers.HomeUpdatesObserver
import viewmodel.StatusViewModel

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gun0912.tedpermission.provider.TedPermissionProvider

import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.CallbackForwarder

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions

import androidx.core.content.ContextCompat

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.bottomnavigation.BottomNavigationItemView

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService
import saveit.whatsappstatussaver.whatsappsaver.view.ToturialPromptActivity
import saveit.whatsappstatussaver.whatsappsaver.view.UriPermissionActivity
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.CustomRatingView
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.nonSwipeableViewPager.NonSwipeableViewPager
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

import androidx.transition.Slide
import androidx.transition.TransitionManager

class HomeFragment : Fragment(), BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onViewCreated; until then refreshContent and other ?. calls on it do nothing.
     */
    private var pagerAdapter: HomePagerAdapter? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so flags such as
     * folderRequestState, isNativeAdRequested and nativeAd outlive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    val viewModel: StatusViewModel by sharedViewModel()
    /**
     * Null until onCreateView builds it; every use below goes through ?. so calls made without a
     * view are skipped rather than failing.
     */
    @JvmField
    var binding: HomeBinding? = null
    /**
     * Bound to the main looper and used only for showPermissionRunnable, so that
     * scheduleShowPermissionDialog can cancel a pending post.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so onPause can dismiss it; showRatingDialog replaces it with a new dialog on
     * each call.
     */
    @JvmField
    var ratingDialog: Dialog? = null
    /**
     * Checked by showPermissionDialogAndroid11 so a second copy is not shown while one is visible,
     * and dismissed by onPause and requestStatusFolderAccess.
     */
    @JvmField
    var permissionDialog: Dialog? = null
    /** The notification helper, also read through this Lazy by the permission listeners. */
    @JvmField
    val notificationHelperLazy: Lazy<NotificationHelper> = inject()
    /**
     * Replaced by showMandatoryDialog after it dismisses the previous one, so at most one
     * notification dialog is referenced at a time.
     */
    @JvmField
    var notificationDialog: AlertDialog? = null
    /**
     * A single Runnable instance is needed because Handler.removeCallbacks matches by identity; a
     * fresh lambda on each call could not be cancelled.
     */
    private val showPermissionRunnable = Runnable { showPermissionDialogAndroid11() }
    /**
     * Registered while the fragment is constructed, which registerForActivityResult requires. Only
     * a RESULT_OK result carrying a tree URI is handled; cancelling the picker does nothing.
     */
    private val folderPickerLauncher =

        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result without data is ignored.
                result.data?.data?.let { uri ->
                    val path = uri.path
                    // The picked folder is accepted if its path equals statusFolderUri or contains
                    // the status folder path from PackageUtils; any other folder shows a toast,
                    // and nothing is persisted.
                    if (path == statusFolderUri || path?.contains(PackageUtils.getStatusFolderPath()) == true) {
                        // Persisting the read grant keeps access to the tree after the app
                        // restarts; only read access is requested.
                        activity?.contentResolver?.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        // This flag is what requestFolderPermission reads later to skip the
                        // permission dialog and go straight to the notification prompt.
                        PreferenceHelper.getInstance(context)
                            .putBoolean2("status_permission_whatsapp", true)
                        // Folder access is done, so the flow moves on to the notification step.
                        showNotificationPrompt()
                    } else {
                        Toast.makeText(
                            context,
                            "Wrong Location Selected",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    /** POST_NOTIFICATIONS request; its result is handled by CallbackForwarder.onActivityResult. */
    @JvmField
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { CallbackForwarder(this).onActivityResult(it) }

    /**
     * Cleared in onDestroyView so no views from a destroyed layout are kept.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Inflates the layout, checks that every expected view exists, and builds HomeBinding from
     * them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_home, container, false)

        // Lookups use nullable types so a missing ID can be reported by name below rather than
        // failing at an unchecked cast.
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
        // Pairs each ID with its view; firstOrNull stops at the first missing one in list order,
        // so only that ID is named even if several are missing.
        listOf(
            R.id.adDescription to adDescription, R.id.ad_media to adMedia,
            R.id.bottom_navigation to bottomNavigation, R.id.btn_click3 to btnClick3,
            R.id.homeBottomBannerAdView to homeBottomBannerAdView, R.id.icon_ad to iconAd,
            R.id.include4 to include4, R.id.mCardview to mCardview,
            R.id.textView2 to textView2,
            R.id.tv_title to tvTitle, R.id.view_pager_home_fragment to pager
        ).firstOrNull { it.second == null }?.let {
            // getResourceName gives the full "package:id/name" form. Failing here stops the screen
            // from running with a layout that lacks a required view.
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(it.first)}")
        }

        // The !! operators cannot throw here because nulls were rejected above. The cast to
        // ConstraintLayout throws if the layout root is of another type. Only six of the checked
        // views go into the binding; the ad's child views are found again in populateNativeAd.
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

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear() // Clear cached views when the fragment's view is destroyed

    }

    /**
     * Closes every dialog this fragment may have open, so none outlives the visible screen; ?.
     * skips any dialog never created.
     */
    override fun onPause() {
        super.onPause()
        notificationDialog?.dismiss()
        ratingDialog?.dismiss()
        permissionDialog?.dismiss()
    }

    /**
     * Runs the permission flow only while the status page (index 0) is current; resuming on the
     * settings page does nothing. Any exception ends the method silently, which also skips the
     * steps after it.
     */
    override fun onResume() {
        super.onResume()

        try {
            val isToShow = PreferenceHelper.getInstance(activity)
                .getBoolean("isAlreadyRated")
            if (binding?.viewPager?.currentItem == 0) {

                // SDK_INT > 29 means API 30 and up, where status files are reached through the
                // folder picker rather than the legacy storage permissions.
                if (Build.VERSION.SDK_INT > 29) {
                    // The package name comes from getWhatsAppPackage; when the activity is
                    // detached the argument passed is null.
                    if (PackageUtils.isPackageAvailable(activity?.let {
                            getWhatsAppPackage(
                                it
                            )
                        })
                    ) {
                        // When the storage check reports granted, the permission flag is saved and
                        // the notification step runs from the callback.
                        activity?.checkStoragePermission {
                            if (it) {
                                PreferenceHelper.getInstance(context)
                                    .putBoolean2("status_permission_whatsapp", true)
                                showNotificationPrompt()
                            }
                        }
                    } else {
                        // The folder request starts only when folderRequestState is not 2 and
                        // folderAccessMode is 1. The return skips the final showNotificationPrompt
                        // because requestFolderPermission calls it itself once the flag is saved.
                        if (viewModel.folderRequestState != 2 && viewModel.folderAccessMode == 1) {
                            requestFolderPermission()
                            return
                        }
                    }
                    // On API 30 and up, the final showNotificationPrompt is reached only while the
                    // observer service is already running; in that case it takes the
                    // startServiceSafely branch.
                    if (!MyFileObserverService.isObserving) {
                        return
                    }
                } else {
                    // API 29 and below use runtime READ/WRITE_EXTERNAL_STORAGE; `activity ?:
                    // return` leaves onResume if the fragment is detached.
                    if (ContextCompat.checkSelfPermission(
                            activity ?: return,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            activity ?: return,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        (activity ?: return).checkStoragePermission {
                            // Shows the grant result as a toast.
                            Toast.makeText(
                                context,
                                "PermissionEnabled $it",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // Inside this branch SDK_INT < Q fails only on API 29 exactly, so on
                            // API 29 a grant here neither prompts nor opens the tutorial.
                            if (it && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                // The tutorial activity opens only while the StickerPromptShown
                                // preference is false.
                                if (!PreferenceHelper.getInstance(context)
                                        .getBoolean("StickerPromptShown")
                                ) {
                                    showNotificationPrompt()
                                    startActivity(
                                        Intent(
                                            activity,
                                            ToturialPromptActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                        // Returns until both permissions are held, so the trailing
                        // showNotificationPrompt runs only on a resume where they are already
                        // granted.
                        return
                    } else {
                        // Permissions are already held: the tutorial still opens while its flag is
                        // unset, and the method then falls through to the notification step.
                        if (!PreferenceHelper.getInstance(context)
                                .getBoolean("StickerPromptShown")
                        ) {
                            startActivity(
                                Intent(
                                    activity,
                                    ToturialPromptActivity::class.java
                                )
                            )
                        }
                    }
                }
                // Common last step for every path that did not return early.
                showNotificationPrompt()
            }
        } catch (_: Exception) {
        }

    }

    /**
     * Wires navigation, the pager and its pages, the view-model observers and the back handler;
     * all observers use viewLifecycleOwner, so they are removed with the view and not doubled when
     * the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the status item starts checkable, so the status tab shows as selected at first;
        // onNavigationItemSelected makes the chosen item checkable.
        binding?.bottomNavigation?.apply {
            menu.getItem(0)?.let { it.isCheckable = true }
            menu.getItem(1)?.let { it.isCheckable = false }
            setOnNavigationItemSelectedListener(this@HomeFragment)
            // The settings dot is added until the user first opens the settings tab, which stores
            // notificationBadgeShown; badgeView stays null otherwise.
            if (!PreferenceHelper.getInstance(context)
                    .getBoolean("notificationBadgeShown")
            ) {
                // Inflated with attachToRoot false and then added to the settings item view; the
                // cast throws if navSettings is not a BottomNavigationItemView.
                badgeView = LayoutInflater.from(TedPermissionProvider.context)
                    .inflate(R.layout.badge_settings_dot, this, false)
                (findViewById<View>(R.id.navSettings) as BottomNavigationItemView).apply {
                    this.addView(badgeView)
                }
            }
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        val fm = childFragmentManager

        // Each new view gets a new adapter and new page fragments.
        pagerAdapter = HomePagerAdapter(fm)
        // The NoOpClickListener instance is set as the pager's click listener.
        binding?.viewPager?.setOnClickListener(NoOpClickListener.instance)
        binding?.apply {
            viewPager.adapter = pagerAdapter


        }
        // Page order fixes the indexes used elsewhere: StatusFragment is index 0 and
        // SettingsFragment index 1, matching the currentItem values in onNavigationItemSelected
        // and the check in onResume.
        pagerAdapter?.let {
            it.fragments.add(StatusFragment())
            it.fragments.add(SettingsFragment())
            it.notifyDataSetChanged()
            Log.d("TAG", "getCountCalledCheck:111 ${it.fragments.size}")
        }
        // With two pages, a limit of 2 keeps both pages alive, so switching tabs does not recreate
        // them.
        binding?.viewPager?.offscreenPageLimit = 2
        // HomePageChangeListener receives this fragment and is notified of page changes.
        binding?.viewPager?.addOnPageChangeListener(HomePageChangeListener(this))
        // Resets the request state on each view creation; onResume compares it with 2 before
        // starting a folder request.
        viewModel.folderRequestState = 0
        val isToShow = PreferenceHelper.getInstance(context)
            .getBoolean("isAlreadyRated")
        // Each observer receives this fragment and is removed with the view.
        viewModel.isPermissionGranted.observe(viewLifecycleOwner, ViewModelObserver(this))
        viewModel.homeUpdates.observe(viewLifecycleOwner, HomeUpdatesObserver(this))

        // Writes 1 only when the stored value reads 0, so later view creations leave an existing
        // choice unchanged.
        if (PreferenceHelper.getInstance(context).getInt("defaultWhatsapp") == 0) {
            PreferenceHelper.getInstance(context).putInt2("defaultWhatsapp", 1)
        }

        viewModel.folderUpdates.observe(viewLifecycleOwner, FolderObserver(this))

        // The back callback is bound to the view lifecycle and removed with the view;
        // BackPressHandler receives this fragment.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressHandler(this)
        )
        // Permission request events are handed to MediaLoadListener together with the value 1.
        viewModel.permissionRequest.observe(
            viewLifecycleOwner,
            MediaLoadListener(this, 1)
        )
        // Dispatch events are handed to DispatchListener together with the value 3.
        viewModel.dispatchEvents.observe(viewLifecycleOwner, DispatchListener(this, 3))
    }

    /**
     * Returning true for every item tells BottomNavigationView to mark the tapped item as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navStatus -> {
                // Only an explicit false schedules the dialog; a value that is still null does
                // not.
                if (viewModel.isPermissionGranted.value == false) {
                    scheduleShowPermissionDialog()
                }
                binding?.viewPager?.currentItem = 0
                binding?.bottomNavigation?.menu?.getItem(0)?.let { it.isCheckable = true }
            }

            R.id.navSettings -> {
                // The ad is requested or shown only when the settings tab is opened.
                showAdmobNativeBanner()
                binding?.viewPager?.currentItem = 1
                binding?.bottomNavigation?.menu?.getItem(1)?.let { it.isCheckable = true }
                // The badge is hidden and the flag stored, so the dot is not added again on later
                // view creations.
                badgeView?.visibility = View.INVISIBLE
                PreferenceHelper.getInstance(context)
                    .putBoolean2("notificationBadgeShown", true)
            }
        }
        return true
    }

    /**
     * Set once the folder picker has been launched; while true, showPermissionDialogAndroid11
     * returns at once.
     */
    var folderPickerLaunched: Boolean = false
    /**
     * The full initial-URI string built in requestStatusFolderAccess; it stays empty until then
     * and is compared with the picked path in folderPickerLauncher.
     */
    var statusFolderUri: String = ""

    /**
     * Shows a full-screen permission dialog, unless the picker has already been launched, a
     * permission dialog is already showing, or the fragment is detached. Any failure while
     * building it is swallowed.
     */
    fun showPermissionDialogAndroid11() {

        Log.d("TAG", "dialogStoragePermissionAndroid11Calleddd: ")
        if (folderPickerLaunched) {
            return
        }
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            return
        }
        val activity = activity ?: return
        try {

            // Drops the reference before building a new dialog, so the field never points at a
            // half-built one.
            permissionDialog = null
            val dialogView =
                activity.layoutInflater.inflate(
                    R.layout.permission_prompt_dialog_android_11,
                    null
                )

            permissionDialog = Dialog(activity).apply {
                setContentView(dialogView)
            }
            // Dismissing a dialog that was never shown has no effect; show() below makes it
            // visible.
            permissionDialog!!.dismiss()
            Log.d("TAG", "dialogStoragePermissionAndroid11ShownNow: ")
            if (!permissionDialog!!.isShowing) {
                permissionDialog!!.show()
            }

            // Window size is set after show(); MATCH_PARENT on both sides lets the layout's
            // touch_outside frame cover the screen, so outside taps reach the click listener
            // rather than the system.
            permissionDialog?.window!!
                .apply {
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,  // Set the desired width here
                        WindowManager.LayoutParams.MATCH_PARENT
                    )// Set the desired height here
                    setGravity(Gravity.CENTER)
                }

            // A transparent window background leaves only the layout's own drawing visible.
            permissionDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val textView = dialogView.findViewById<TextView>(R.id.textView7)
            val btnCloseDailog = dialogView.findViewById<ImageView>(R.id.btnCloseDailog)
            val btnAllowPermission =
                dialogView.findViewById<FrameLayout>(R.id.btnAllowPermission)
            btnCloseDailog?.setOnClickListener { permissionDialog?.dismiss() }
            val outsideLayout =
                dialogView.findViewById<FrameLayout>((R.id.touch_outside_permission_dialog))
            // Taps on the full-screen frame around the content go to
            // PermissionOutsideClickListener.
            outsideLayout.setOnClickListener(PermissionOutsideClickListener(this, 1))
            btnAllowPermission.setOnClickListener {
                // The allow button hands over to the folder picker flow.
                requestStatusFolderAccess()
            }
        } catch (e: Exception) {
        }
    }

    // Opens the folder picker at the WhatsApp statuses folder and closes the permission dialog
    private fun requestStatusFolderAccess() {
        // The picker flow runs only on API 30 and up; on lower levels only the dialog dismissal at
        // the end runs.
        if (Build.VERSION.SDK_INT > 29) {
            try {
                // When the context or the returned directory is null, the !! below throws and the
                // catch skips the picker.
                val folderExists = context
                    ?.getExternalFilesDir("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
                    ?.exists()
                if (!folderExists!!) {
                    Toast.makeText(context, "Folder Not Exist", Toast.LENGTH_SHORT).show()
                } else {
                    // createOpenDocumentTreeIntent, on the primary volume, returns a tree-picker
                    // intent whose initial URI points at that volume's root.
                    val storageManager =
                        activity?.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    val intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
                    val startDir = PackageUtils.getStatusFolderPath()
                    // This key is the value of DocumentsContract.EXTRA_INITIAL_URI; the cast
                    // throws if the extra is missing, and the catch handles it.
                    var uri = intent.getParcelableExtra<Parcelable>("android.provider.extra.INITIAL_URI") as Uri
                    Log.e("11", "request: $uri")
                    // Turns the root URI into a document URI inside the status folder:
                    // ".../root/primary" becomes ".../document/primary%3A" + startDir, where %3A
                    // is an encoded colon, giving the document ID "primary:" + startDir.
                    var scheme = uri.toString()
                    scheme = scheme.replace("/root/", "/document/")
                    scheme += "%3A$startDir"
                    uri = Uri.parse(scheme)
                    // Saved so the picker result can be compared with this starting location.
                    statusFolderUri = uri.toString()
                    Log.e("11", "request: $uri")
                    intent.putExtra("android.provider.extra.INITIAL_URI", uri)
                    folderPickerLauncher.launch(intent)
                    // Set after launch so further dialog requests are refused while the picker is
                    // open.
                    folderPickerLaunched = true
                    // The tutorial activity opens over the picker while the
                    // AlreadyShowTutorialScreen preference is unset.
                    if (!PreferenceHelper.getInstance(context)
                            .getBoolean("AlreadyShowTutorialScreen")
                    ) {
                        startActivity(Intent(context, UriPermissionActivity::class.java))
                    }
                }
            } catch (_: Exception) {
            }
        }
        // Runs for every SDK level and even when the folder check failed, so tapping allow always
        // closes the dialog unless the activity is finishing.
        if (permissionDialog != null) {
            if (!activity?.isFinishing!!) {
                permissionDialog?.dismiss()
            }
        }
    }

    /**
     * Marks the host as having requested folder access; the cast throws outside MainScreen, and
     * the catch swallows it. Without the saved flag, the dialog opens 500 ms later; with it, the
     * flow goes straight to the notification step.
     */
    private fun requestFolderPermission() {
        try {
            Log.d("TAG", "folderPermissionAndroid11Called: ")
            (activity as MainScreen).folderPermissionRequested = true
            val isPermissionSaved = PreferenceHelper.getInstance(context)
                .getBoolean("status_permission_whatsapp")
            Log.d(
                "TAG",
                "folderPermissionAndroid11dialogStoragePermissionAndroid11Calleddd:   $isPermissionSaved"
            )
            if (!isPermissionSaved) {
                // Posted on a new Handler rather than the field, so scheduleShowPermissionDialog's
                // removeCallbacks does not cancel this delayed show.
                Handler(Looper.getMainLooper()).postDelayed({ showPermissionDialogAndroid11() }, 500)
            }else{
                showNotificationPrompt()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Created in onViewCreated only while the badge has not yet been shown; otherwise it stays
     * null and hiding it does nothing.
     */
    private var badgeView: View? = null

    /**
     * Binds each ad asset to its view under the fragment's layout, hides every view whose asset is
     * null, and calls setNativeAd last, since the asset views must be registered before the ad is
     * attached. Failures are logged, not thrown.
     */
    private fun populateNativeAd(
        adModel: NativeAd,
        adView: NativeAdView?
    ) {

        try {
            adView?.apply {
                mediaView = findViewById(R.id.ad_media)
                // When the SDK adds an ImageView to the media view, it is made to keep its aspect
                // ratio and fit inside the view's bounds.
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

                // Looked up through the fragment's root view, which contains the ad layout, so
                // these IDs resolve there.
                headlineView = view?.findViewById<View>(R.id.tv_title)
                bodyView = view?.findViewById<View>(R.id.adDescription)
                // INVISIBLE rather than GONE keeps the space of a missing asset, so the ad layout
                // does not shift.
                if (adModel.body == null) {
                    bodyView?.visibility = View.INVISIBLE
                } else {
                    bodyView?.visibility = View.VISIBLE
                    (bodyView as TextView).text = adModel.body
                }

                // callToActionView is later cast to Button, which the AppCompatButton in this
                // layout satisfies.
                callToActionView = view?.findViewById<View>(R.id.btn_click3)
                iconView = view?.findViewById<View>(R.id.icon_ad)
                (headlineView as TextView).text = adModel.headline
                if (adModel.headline == null) {
                    headlineView?.visibility = View.INVISIBLE
                } else {
                    headlineView?.visibility = View.VISIBLE
                    (headlineView as TextView).text = adModel.headline
                }
                if (adModel.callToAction == null) {
                    callToActionView?.visibility = View.INVISIBLE
                } else {
                    callToActionView?.visibility = View.VISIBLE
                    (callToActionView as Button).text = adModel.callToAction
                }
                if (adModel.icon == null) {
                    iconView?.visibility = View.INVISIBLE
                } else {
                    (iconView as ImageView).apply {
                        // Glide is given the application context, so the icon load is not tied to
                        // this fragment's lifecycle.
                        context?.applicationContext?.let {
                            Glide.with(it).load(adModel.icon?.drawable).into(this)
                        }
                    }
                    iconView?.visibility = View.VISIBLE
                }
                // Called after all asset views are assigned, so the SDK sees the full set of
                // views.
                setNativeAd(adModel)
            }
        } catch (e: Exception) {
            Timber.d("MyException " + e.message)
        }
    }

    /**
     * Shows the home native ad on the settings tab, or starts loading it. The ad is skipped when
     * AdUtils refuses, the premium flag is set (which also hides the banner) or the remote config
     * turns it off.
     */
    private fun showAdmobNativeBanner() {
        Log.d("TAG", "showAdmobNativeBannerCalledToShow: ")
        if (!AdUtils.canShowAds(context)) return
        if (PreferenceHelper.getInstance(context)
                .getBoolean("upgradeToPremium_")
        ) {
            binding?.adBannerView?.visibility = View.GONE
        } else {
            if (!viewModel.repository.adConfig.homeNative.toShow) return
            try {
                Log.d("TAG", "showAdmobNativeBannerFinallyCalled: ")
                // Three cases: a loaded ad is bound and slid in; loaded with no ad object, only
                // the frames are made visible; not loaded and not yet requested, one request is
                // sent. A request still pending does nothing here.
                if (viewModel.isNativeAdLoaded) {
                    if (viewModel.nativeAd != null) {
                        populateNativeAd(
                            viewModel.nativeAd!!,
                            view?.findViewById(R.id.homeBottomBannerAdView)
                        )
                        // beginDelayedTransition must run before the visibility change below, so
                        // the ad slides in over 1000 ms.
                        if (!activity?.isFinishing!!) {
                            val params = Slide()
                            params.addTarget(
                                view?.findViewById<NativeAdView>(
                                    R.id.homeBottomBannerAdView
                                )!!
                            )
                            params.duration = 1000L
                            TransitionManager.beginDelayedTransition(
                                binding?.adContainer!!,
                                params
                            )
                        }

                        view?.findViewById<NativeAdView>(R.id.homeBottomBannerAdView)?.visibility =
                            View.VISIBLE
                        binding?.bannerFrame?.visibility = View.VISIBLE
                    } else {
                        binding?.bannerFrame?.visibility = View.VISIBLE
                        view?.findViewById<NativeAdView>(R.id.homeBottomBannerAdView)?.visibility =
                            View.VISIBLE

                    }
                } else if (!viewModel.isNativeAdRequested) {
                    Timber.d("CallForNativeAdBanner Admob at bottom TabActivity")
                    viewModel.isNativeAdRequested = true
                    // The ad unit ID comes from the Home_Native string resource; with no activity,
                    // the builder is null and nothing is requested.
                    val adLoaderBuilder = activity?.let {
                        AdLoader.Builder(it, getString(R.string.Home_Native))
                    }
                    adLoaderBuilder?.forNativeAd(AdLoadListener(this))
                    val videoOptionsBuilder = VideoOptions.Builder()
                    // Video ads start muted.
                    videoOptionsBuilder.setStartMuted(true)
                    val videoOptions = videoOptionsBuilder.build()
                    if (adLoaderBuilder != null) {
                        adLoaderBuilder.withNativeAdOptions(
                            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                        )
                    }
                    val adLoader = adLoaderBuilder?.let {
                        // BannerAdLoadListener is attached as the loader's ad listener.
                        it.withAdListener(BannerAdLoadListener())
                        it.build()
                    }
                    if (adLoader != null) {
                        val requestBuilder = AdRequest.Builder()
                        val request = requestBuilder.build()
                        adLoader.loadAd(request)
                    }
                }
            } catch (e: Exception) {
                Log.d("TAG", "showAdmobNativeBannerexception: ${e.message}")
            }
        }
    }

    /**
     * Does nothing while the showNotification preference is false. On API 33 and up without
     * POST_NOTIFICATIONS it shows the mandatory dialog at most until dialogShowForFirstTime is
     * set, and returns without starting the service; otherwise it starts the observer service with
     * the same intent in either branch.
     */
    fun showNotificationPrompt() {
        Log.d(
            "TAG",
            "startNotificationIsRunning: ${
                PreferenceHelper.getInstance(context).getBoolean("showNotification")
            }"
        )
        if (PreferenceHelper.getInstance(context)
                .getBoolean("showNotification")
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                (context?.let {
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }) != PackageManager.PERMISSION_GRANTED
            ) {
                if (!PreferenceHelper.getInstance(context)
                        .getBoolean("dialogShowForFirstTime")
                ) {
                    Log.d("TAG", "showMandatoryDialogCalled: false")
                    showMandatoryDialog()
                }
                return
            }
            context?.let {
                // startServiceSafely is used while the service is already observing, and
                // startForegroundSafely when it is not.
                if (MyFileObserverService.isObserving) {
                    MyFileObserverService.launcher.startServiceSafely(it, createNotificationIntent(it))
                } else {
                    MyFileObserverService.launcher.startForegroundSafely(it, createNotificationIntent(it))
                }
                Log.d("TAG", "startNotificationCalledHome: ")
            }
        }
    }

    /**
     * Builds a notification permission dialog that back and outside taps cannot close, so only its
     * own three listeners end it. Any failure is swallowed.
     */
    private fun showMandatoryDialog() {
        try {
            // Any previous copy is dismissed before the reference is replaced.
            notificationDialog?.dismiss()
            val myActivity = activity ?: return
            val builder = AlertDialog.Builder(myActivity, R.style.dialog_fade_in)
            val dialogView = myActivity.layoutInflater.inflate(
                R.layout.dialog_notification_permission,
                null
            )
            builder.setView(dialogView)
            notificationDialog = builder.create()
            notificationDialog?.setCanceledOnTouchOutside(false)
            notificationDialog?.setCancelable(false)
            // Shown only while the activity is not finishing; the window is sized afterwards
            // either way.
            if (activity != null && !myActivity.isFinishing) {
                notificationDialog?.show()
            }
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val layoutParams = notificationDialog?.window?.attributes!!
            // The width is 90% of the screen, e.g. a 1080 px wide screen gives (1080 *
            // 0.9).toInt() = 972 px.
            layoutParams.width = (screenWidth * 0.9).toInt()
            notificationDialog?.setCanceledOnTouchOutside(false)
            notificationDialog?.window?.attributes = layoutParams
            notificationDialog?.window!!.setGravity(Gravity.CENTER)
            notificationDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialogView.findViewById<FrameLayout>(R.id.touch_outside_permission_dialog)
                .setOnClickListener(FirstTimeDialogDismissListener(this))
            dialogView.findViewById<ImageView>(R.id.btnCloseDailog)
                .setOnClickListener(FirstTimeDialogCloseListener(this))
            // The allow listener gets the activity directly, along with false.
            dialogView.findViewById<FrameLayout>(R.id.btnAllowPermission)
                .setOnClickListener(FirstTimeDialogClickListener(this, false, myActivity))
        } catch (_: Exception) {
        }
    }

    /**
     * One intent builder is shared by both service start paths in showNotificationPrompt, so the
     * service gets the same extra whichever path runs.
     */
    fun createNotificationIntent(it: Context) =
        MyFileObserverService.launcher.createIntent(it)
            .putExtra("EXTRA_PARCELABLE", "IntentAction")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Debounces the dialog: any pending post is removed first, so several calls within 100 ms lead
     * to one showPermissionDialogAndroid11 call.
     */
    fun scheduleShowPermissionDialog() {
        handler.removeCallbacks(showPermissionRunnable)
        val delayMillis: Long =
            100
        handler.postDelayed(showPermissionRunnable, delayMillis)
    }

    /**
     * Builds and shows a new rating dialog on every call, replacing the field. The dialog's
     * buttons and rating bar are wired to listeners that receive this fragment, and any failure is
     * swallowed.
     */
    fun showRatingDialog() {
        try {
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.rating_bottom_sheet, null)

            // With no activity, the dialog stays null and nothing is shown, but the listeners
            // below are still set on the inflated view.
            ratingDialog = activity?.let { Dialog(it) }
            ratingDialog?.setContentView(dialogView)
            if (ratingDialog != null) {
                ratingDialog?.show()

                // The !! throws if the context is detached, and the catch ends the method.
                val displayMetrics = context?.resources?.displayMetrics!!
                val screenWidth = displayMetrics.widthPixels
                val screenHeight = displayMetrics.heightPixels
                val dialogWidth = (screenWidth * 0.8)
                val dialogHeight = (screenHeight * 0.5).toInt()

                val layoutParams = ratingDialog?.window?.attributes!!
                layoutParams.width = dialogWidth.toInt()
                layoutParams.height = dialogHeight
                ratingDialog?.setCanceledOnTouchOutside(true)
                ratingDialog?.window?.attributes = layoutParams

                ratingDialog?.window!!
                    .apply {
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
            val ratingBar = dialogView.findViewById<CustomRatingView>(R.id.simpleRatingBar)
            ratingDialog?.setOnKeyListener(BackDismissKeyListener.instance)
            notNow?.setOnClickListener(DialogActionClickListener(this, 1))
            exit?.setOnClickListener(FragmentClickListener(this, 0))
            submit?.setOnClickListener(RateClickListener(this, 0))
            feedback?.setOnClickListener(FeedbackClickListener(this, 1))
            val selectionHandler = Handler(Looper.getMainLooper())
            // The rating listener gets its own main-looper Handler along with this fragment.
            ratingBar?.setOnStarChangeListener(RatingChangeListener(selectionHandler, this))
        } catch (_: Exception) {
        }
    }

    /** Set by the first back press that shows the exit toast; a second press while set finishes. */
    @JvmField
    var exitOnNextBack: Boolean = false

    /** Home's pages are rebuilt from the pager adapter (DispatchListener, HomeUpdatesObserver). */
    fun refreshContent() {
        pagerAdapter?.notifyDataSetChanged()
    }

    /** The home native ad loaded (AdLoadListener): kept in the view model, then shown on the banner. */
    fun onHomeNativeAdLoaded(ad: NativeAd) {
        // Both fields are set before the call because showAdmobNativeBanner binds the ad only when
        // isNativeAdLoaded is true and nativeAd is non-null.
        viewModel.nativeAd = ad
        viewModel.isNativeAdLoaded = true
        showAdmobNativeBanner()
    }

    /** StatusDialogsKt.checkStoragePermission in the receiver form this screen calls it with. */
    private fun Activity.checkStoragePermission(callback: (Boolean) -> Unit) {
        // Forwards the granted result to the callback unchanged.
        StatusDialogsKt.checkStoragePermission(this) { granted ->
            callback(granted)
            Unit
        }
    }

    /**
     * INITIAL_TAB_INDEX matches the status page's position in the pager adapter and the page
     * onResume checks.
     */
    companion object {
        /** The home page shown first (0, the Status page). */
        const val INITIAL_TAB_INDEX = 0
    }
}
