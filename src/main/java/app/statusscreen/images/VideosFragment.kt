/*
 * Shows saved video statuses in a grid and keeps that grid in step with a StatusViewModel shared
 * across the host activity. onCreateView inflates the layout, checks that every required child
 * view exists and builds ContainerBinding. onViewCreated then wires the RecyclerView, FileAdapter,
 * span lookup and view-model observers. Reloads all go through removeDeletedVideo, which is
 * reached from onResume, from the "NewStatusUpdated" receiver registered there, and from
 * refreshVideos; it also applies one pending deletion stored in PreferenceHelper. The lateinit
 * views exist only after onViewCreated has run, so onAction relies on that order.
 */
package app.statusscreen.images

import app.statussaver.adapter.FileAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.CallbackForwarder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ContainerBinding
import databinding.EmptyStateBinding
import dialogs.StatusDialogsKt.hasStoragePermissionFor
import app.ads.ui.ActionCallback
import app.ads.ui.AdLoadWithDismissListener
import app.ads.ui.FinishCallback
import app.ads.ui.GridSpacingItemDecoration
import app.ads.ui.PreferenceHelper
import app.ads.ui.RecyclerScrollListener
import app.ads.ui.RecyclerScrollListenerAlt
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import app.listeners.ViewerResultCallback
import app.gallery.MainScreenUpdater
import kotlin.jvm.internal.Ref
import app.listeners.DispatchListener
import app.listeners.MediaLoadListener
import listeners.RefreshListener
import listeners.ViewStateObserver
import app.callbacks2.ListenerAdapter

import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.WrapContentLinearLayoutManager
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import app.util.AdUtils
import viewmodel.StatusViewModel

/**
 * Besides being a Fragment, it is its own ActionCallback and FinishCallback, and it passes itself
 * to FileAdapter as the last constructor argument.
 */
class VideosFragment : Fragment(), ActionCallback, FinishCallback {

    /**
     * These three lateinit views are assigned only in onViewCreated. Reading any of them earlier,
     * or after a failure there, throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyView: ConstraintLayout
    /**
     * Null until onCreateView succeeds. onViewCreated sets it again to the same view, and onAction
     * uses it as its guard.
     */
    var rootView: View? = null

    @JvmField
    var videosAdapter: FileAdapter? = null

    /** The name StatusFragment reads this page's adapter by. */
    val adapter: FileAdapter?
        get() = videosAdapter

    /**
     * Set only when every required view was found. Otherwise onCreateView throws before assigning
     * it.
     */
    var binding: ContainerBinding? = null

    /**
     * Koin scopes the model to the host activity, so pages in the same activity share one
     * instance. The cast throws if the fragment is detached or the activity is not a
     * ViewModelStoreOwner. NONE mode adds no locking, so first access must not race across
     * threads.
     */
    val viewModel: StatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<StatusViewModel>(null, { ViewModelOwner.from(activity as ViewModelStoreOwner) }, null)
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, which registerForActivityResult requires.
     */
    var viewerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ViewerResultCallback)

    /**
     * Reacts only to the action that the filter registered in onResume() also matches. Other actions are
     * ignored.
     */
    val statusUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "NewStatusUpdated") {
                removeDeletedVideo()
            }
        }
    }

    /**
     * Each lookup that fails stores its id in missingId and returns to the lookup label, which
     * falls through to the throw at the end. Full success returns the layout straight out of
     * onCreateView. For example, if rv_videos is absent, the message ends with that id's resource
     * name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_videos, container, false)
        val allowPermissionView = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.AllowPermissionView)
        // Kept as the default because the adContainer lookup below returns to the label without
        // setting missingId, so that case reports adContainerVideos.
        var missingId = R.id.adContainerVideos
        // Stops at the first required child view that is missing and reports its id
        run lookup@{
            if (allowPermissionView == null) {
                missingId = R.id.AllowPermissionView
                return@lookup
            }
            val adContainer = ViewBindings.findChildViewById<View>(rootView, R.id.adContainerVideos) ?: return@lookup
            // The native-ad children are looked up inside adContainer, not rootView. A missing one
            // throws at once, using adContainer's resources, instead of going through the label.
            val missingAdId = when {
                ViewBindings.findChildViewById<ImageView>(adContainer, R.id.ad_app_icon) == null -> R.id.ad_app_icon
                ViewBindings.findChildViewById<TextView>(adContainer, R.id.ad_body) == null -> R.id.ad_body
                ViewBindings.findChildViewById<Button>(adContainer, R.id.ad_call_to_action) == null -> R.id.ad_call_to_action
                ViewBindings.findChildViewById<TextView>(adContainer, R.id.ad_headline) == null -> R.id.ad_headline
                ViewBindings.findChildViewById<MediaView>(adContainer, R.id.ad_media) == null -> R.id.ad_media
                ViewBindings.findChildViewById<ConstraintLayout>(adContainer, R.id.constraintLayout) == null -> R.id.constraintLayout
                ViewBindings.findChildViewById<CardView>(adContainer, R.id.iconHolder) == null -> R.id.iconHolder
                else -> 0
            }
            if (missingAdId != 0) {
                throw NullPointerException("Missing required view with ID: ".plus(adContainer.resources.getResourceName(missingAdId)))
            }
            // The ad container must be a NativeAdView. Any other view type fails here with a
            // ClassCastException.
            val adBinding = EmptyStateBinding(adContainer as NativeAdView)
            // btnAction, cons_pager and the views checked at the later when must exist, but they
            // are not passed to ContainerBinding.
            if (ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnAction) == null) {
                missingId = R.id.btnAction
                return@lookup
            }
            val btnAllowPermission = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnAllowPermission)
                ?: run {
                    missingId = R.id.btnAllowPermission
                    return@lookup
                }
            val btnWatchStatus = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.btnWatchStatus)
                ?: run {
                    missingId = R.id.btnWatchStatus
                    return@lookup
                }
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cons_pager) == null) {
                missingId = R.id.cons_pager
                return@lookup
            }
            val frameNativeVideos = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.frame_native_videos_new_one)
                ?: run {
                    missingId = R.id.frame_native_videos_new_one
                    return@lookup
                }
            // missingId is reused as a result code: 0 means every remaining view was found. Checks
            // stop at the first missing view in the listed order.
            missingId = when {
                ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView7) == null -> R.id.imageView7
                ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_videos) == null -> R.id.rv_videos
                ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout2) == null -> R.id.swipeRefreshLayout2
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textView23) == null -> R.id.textView23
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textView24) == null -> R.id.textView24
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textView25) == null -> R.id.textView25
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textView26) == null -> R.id.textView26
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.top_constarnt) == null -> R.id.top_constarnt
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.tv_no_image) == null -> R.id.tv_no_image
                else -> 0
            }
            if (missingId != 0) {
                return@lookup
            }
            // The layout's root must be a FrameLayout for this cast and for ContainerBinding.
            val layout = rootView as FrameLayout
            this.binding = ContainerBinding(layout, allowPermissionView, adBinding, btnAllowPermission, btnWatchStatus, frameNativeVideos)
            this.rootView = layout
            return layout
        }
        // Reached only through a return to the lookup label, so missingId always holds the id of a
        // view that was not found.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    companion object {
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        fun loadDownloadInterstitial(fragment: VideosFragment) {
            if (AdUtils.canShowAds(fragment.context) && !PreferenceHelper.getInstance(fragment.context).getBoolean("upgradeToPremium_")) {
                val context = fragment.context
                if (context != null) {
                    val unitId = fragment.getString(R.string.Download_Click_Int)
                    val callback = MainScreenUpdater.INSTANCE
                    val ref = Ref.ObjectRef<Any?>()
                    InterstitialAd.load(context, unitId, AdRequest.Builder().build(), AdLoadWithDismissListener(fragment, ref, callback))
                }
            }
        }
    }

    /**
     * Pairs with the registration in onResume. unregisterReceiver throws when the receiver is not
     * registered, and that exception is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity?.unregisterReceiver(statusUpdateReceiver)
        } catch (e: Exception) { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Log.d("TAG", "onResumeVideos: " + (activity as MainScreen).folderPermissionRequested)
        if (activity != null) {
            // From API 23 on, statuses are reloaded only once MainScreen reports folderPermissionRequested.
            // Older versions always reload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((activity as MainScreen).folderPermissionRequested) {
                    removeDeletedVideo()
                }
            } else {
                removeDeletedVideo()
            }
        }
        // Registered here and unregistered in onDestroy(); a registration left from an earlier
        // resume is dropped first. A failed registration is ignored.
        try { activity?.unregisterReceiver(statusUpdateReceiver) } catch (e: Exception) { }
        try {
            // From Android 13 a receiver states whether other apps may reach it; the broadcast
            // comes from this app's own service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity?.registerReceiver(statusUpdateReceiver, IntentFilter("NewStatusUpdated"), Context.RECEIVER_NOT_EXPORTED)
            } else
            activity?.registerReceiver(statusUpdateReceiver, IntentFilter("NewStatusUpdated"))
        } catch (e: Exception) { }
    }

    /**
     * The whole setup runs inside one try that swallows exceptions, so a failure leaves the later
     * steps unwired without any report. The adapter and layout manager are set before the
     * observers are added.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // binding comes from onCreateView, so these click listeners are attached only when
            // that method built it.
            binding?.btnWatchStatus?.setOnClickListener(WatchStatusClickListener(this))
            binding?.btnAllowPermission?.setOnClickListener(AllowPermissionClickListener(this))
            rootView = view
            // cons_pager is the empty-state view that onAction makes visible.
            emptyView = view.findViewById<ConstraintLayout>(R.id.cons_pager)!!

            swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout2)!!
            recyclerView = view.findViewById<RecyclerView>(R.id.rv_videos)!!

            recyclerView.addItemDecoration(GridSpacingItemDecoration())
            // Fails early when the host activity is not MainScreen
            activity as MainScreen
            PreferenceHelper.getInstance(context).getBoolean("upgradeToPremium_")
            recyclerView.addOnScrollListener(RecyclerScrollListener())
            // Typed as GridLayoutManager, so WrapContentLinearLayoutManager must extend it. Its
            // span lookup is set further down, once the adapter exists.
            val linearLayoutManager: GridLayoutManager = WrapContentLinearLayoutManager(activity)
            recyclerView.setLayoutManager(linearLayoutManager)

            activity as MainScreen
            PreferenceHelper.getInstance(activity).getBoolean("upgradeToPremium_")
            recyclerView.addOnScrollListener(RecyclerScrollListenerAlt())

            videosAdapter = FileAdapter(activity, false, 1, VideoItemListener(this), this)
            recyclerView.setAdapter(videosAdapter)
            linearLayoutManager.spanSizeLookup = VideosSpanLookup(this)

            // All observers use viewLifecycleOwner, so they detach when the view is destroyed and
            // attach again on the next onViewCreated.
            viewModel.videoList.observe(viewLifecycleOwner, MediaLoadListener(this, 2))
            viewModel.statusTabLiveData.observe(viewLifecycleOwner, DispatchListener(this, 4))
            viewModel.viewState.observe(viewLifecycleOwner, ViewStateObserver(this))
            swipeRefreshLayout.setOnRefreshListener(RefreshListener(this, 3))
            viewModel.loadState.observe(viewLifecycleOwner, ListenerAdapter(this))
            viewModel.actionResult.observe(viewLifecycleOwner, CallbackForwarder(this))
        } catch (e: Exception) { }
    }

    /**
     * When the activity is null, hasPermission is null and the !! throws. The catch swallows that,
     * so nothing runs while the fragment is detached. The permission view is hidden only when
     * permission is granted, storageMode is 0 or 2 and permissionLevel is at most 1.
     */
    fun removeDeletedVideo() {
        try {
            val hasPermission = activity?.let {
                hasStoragePermissionFor(it, viewModel.currentIndex, viewModel.storageMode, viewModel.permissionLevel)
            }
            if (hasPermission!! && (viewModel.storageMode == 0 || viewModel.storageMode == 2) && viewModel.permissionLevel <= 1) {
                binding?.allowPermissionView?.visibility = View.GONE
            }
            if (activity != null) {
                // After statuses reload, a stored deletion is applied. For example, positionOfVid
                // 4 with DeleteVideo 13 calls deleteItem(4). A negative position, or any other
                // DeleteVideo value, skips the delete.
                viewModel.loadStatuses(activity)
                val positionOfVid: Int = PreferenceHelper.getInstance(activity)?.getInt("positionOfVid")!!
                val deleteVideo: Int = PreferenceHelper.getInstance(activity)?.getInt("DeleteVideo")!!
                if (positionOfVid >= 0 && deleteVideo == 13) {
                    videosAdapter?.deleteItem(positionOfVid)
                }
                // Both keys are reset to -1 whether or not an item was deleted, so a stored
                // deletion is applied at most once.
                PreferenceHelper.getInstance(activity).putInt("positionOfVid", -1)
                PreferenceHelper.getInstance(activity).putInt("DeleteVideo", -1)
            }
        } catch (e: Exception) { }
    }

    override fun onAction() {
        // rootView is set in onCreateView before onViewCreated runs, so this check alone does not prove the
        // lateinit views exist.
        if (rootView != null) {
            emptyView.setVisibility(View.VISIBLE)
            recyclerView.setVisibility(View.GONE)
            // videoCount lives in the shared view model, so other observers of it also see the
            // count drop to 0. Setting value directly requires the main thread.
            viewModel.videoCount.value = 0
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    /** Reloads the list when the Videos tab is selected (statusTabLiveData 1, through DispatchListener). */
    fun refreshVideos() {
        removeDeletedVideo()
    }

    /** Ends the swipe-to-refresh spinner (the list observers call it 600 ms after a load). */
    fun stopRefreshing() {
        // Runs RefreshRunnable immediately on the calling thread instead of posting it.
        RefreshRunnable(this).run()
    }


    /**
     * Finishing is a no-op for this page.
     */
    override fun onFinished() {
    }
}
