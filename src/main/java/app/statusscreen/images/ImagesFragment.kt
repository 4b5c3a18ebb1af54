/*
 * Shows the image tab of the status screen as a grid of status files backed by FileAdapter, driven
 * by a StatusViewModel shared through the hosting activity. onViewCreated builds the grid and its
 * adapter with an ImageItemClickListener, then attaches LiveData observers and click listeners
 * that each receive this fragment. On resume it reads the defaultWhatsapp preference, checks
 * storage permission, reloads statuses and registers a receiver whose NewStatusUpdated broadcast
 * repeats that same reload. Each reload goes through viewModel.loadStatuses and then applies any
 * pending delete recorded in preferences. The companion loads a full-screen interstitial when ads
 * are allowed and the user has not upgraded.
 */
package app.statusscreen.images

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.ui.ActionCallback
import app.ads.ui.AdLoadWithDismissListener
import app.ads.ui.FinishCallback
import app.ads.ui.GridSpacingItemDecoration
import app.ads.ui.PreferenceHelper
import app.ads.ui.RecyclerScrollListener
import app.callbacks.CallbackRouter
import app.callbacks.MultiCallback
import app.gallery2.FragmentClickListener
import app.gallery2.HomeRefreshObserver
import app.gallery2.RateClickListener
import app.gallery2.TabVisibilityObserver
import app.gallery2.TypedObserver
import app.listeners.ViewerResultCallback
import app.listeners.StatusLoadListener
import app.statussaver.adapter.FileAdapter
import androidx.activity.result.contract.ActivityResultContracts
import dialogs.StatusDialogsKt.hasStoragePermissionFor
import databinding.ImagesFragmentBinding
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.WrapContentLinearLayoutManager
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import viewmodel.StatusViewModel
import app.gallery.MainScreenUpdater
import app.util.AdUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

import timber.log.Timber
/**
 * Implements ActionCallback through onAction, which switches to the empty state; the
 * FinishCallback method onFinished does nothing.
 */
class ImagesFragment : Fragment(), ActionCallback, FinishCallback {

    /**
     * Set in onCreateView; other members reach it through ?. or a local null check, so calls made
     * before the view exists leave it untouched.
     */
    @JvmField
    var binding: ImagesFragmentBinding? = null

    /**
     * Resolved through Koin on first use with the activity as the store owner, so fragments of the
     * same activity that ask this way get one StatusViewModel instance; the first access needs the
     * fragment attached.
     */
    val viewModel: StatusViewModel by lazy {
        getSharedViewModel<StatusViewModel>(
            null,
            { ViewModelOwner.from(activity as ViewModelStoreOwner) },
            null
        )
    }

    val logTag = "STATUS_SAVER"

    /**
     * Both are assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException, which matters for onAction's use of recyclerView.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Created in onViewCreated; ImageItemClickListener and reloadAfterDelete reach the adapter
     * through this field.
     */
    @JvmField
    var imagesAdapter: FileAdapter? = null

    /** The name StatusFragment reads this page's adapter by. */
    val adapter: FileAdapter?
        get() = imagesAdapter
    /**
     * Registered as a property initializer so it happens while the fragment is constructed, before
     * it reaches the created state, as the Activity Result API requires; results go to
     * ViewerResultCallback.
     */
    val viewerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ViewerResultCallback)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_images, container, false)
        // The binding wraps the view just inflated, so the binding and the returned root are the
        // same tree.
        binding = ImagesFragmentBinding.bind(view)
        return binding!!.root  // Return root always non-null
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Pairs with the registration in onResume; unregisterReceiver throws
            // IllegalArgumentException when the receiver is not registered, which the catch
            // absorbs.
            activity?.unregisterReceiver(statusUpdateReceiver)
        } catch (e: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The load runs before the receiver is registered, so the reload on resume comes from
            // this call rather than from a broadcast.
            checkDefaultWhatsappAndLoad()
            // A registration left from an earlier resume is dropped first, so each broadcast
            // reloads once.
            try { activity?.unregisterReceiver(statusUpdateReceiver) } catch (_: Exception) { }
            // From Android 13 a receiver states whether other apps may reach it; the broadcast
            // comes from this app's own service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity?.registerReceiver(statusUpdateReceiver, IntentFilter("NewStatusUpdated"), Context.RECEIVER_NOT_EXPORTED)
            } else
            activity?.registerReceiver(
                statusUpdateReceiver,
                IntentFilter("NewStatusUpdated")
            )
        } catch (_: Exception) {
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup shares one try, so an exception at any step, such as the cast to MainScreen
        // failing, silently skips every step after it.
        try {
            // Button click listeners
            binding?.btnWatchStatus?.setOnClickListener(FragmentClickListener(this ,1))
            binding?.btnAllowPermission?.setOnClickListener(RateClickListener(this ,1))

            swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            recyclerView = view.findViewById<RecyclerView>(R.id.rv_images)
            recyclerView.addItemDecoration(GridSpacingItemDecoration())
            val mainScreen = activity as MainScreen
            PreferenceHelper.getInstance(context).getBoolean("upgradeToPremium_")
            recyclerView.addOnScrollListener(RecyclerScrollListener())
            // The value is assigned to a GridLayoutManager variable, so
            // WrapContentLinearLayoutManager is a GridLayoutManager subtype; its span lookup is
            // set once the adapter exists.
            val layoutManager: GridLayoutManager = WrapContentLinearLayoutManager(activity)
            recyclerView.setLayoutManager(layoutManager)

            // LiveData observers
            viewModel.itemTypeData.observe(
                viewLifecycleOwner,
                TypedObserver(this,1)
            )

            // ImageItemClickListener reads imagesAdapter from this fragment, so its callbacks can
            // use the adapter only after this assignment has run.
            imagesAdapter = FileAdapter(activity, false, 1, ImageItemClickListener(this), this)
            recyclerView.setAdapter(imagesAdapter)
            layoutManager.spanSizeLookup = ImageSpanSizeLookup(this)

            // Every observer here is bound to viewLifecycleOwner, so observers detach when the
            // view is destroyed and a recreated view does not stack duplicates.
            viewModel.registryData.observe(
                viewLifecycleOwner,
                ObserverRegistry
            )
            viewModel.statusLoadData.observe(
                viewLifecycleOwner,
                StatusLoadListener(this,2)
            )

            swipeRefreshLayout.setOnRefreshListener(
                HomeRefreshObserver(this)
            )
            viewModel.tabVisibilityData.observe(
                viewLifecycleOwner,
                TabVisibilityObserver(this,2)
            )
            viewModel.callbackData.observe(
                viewLifecycleOwner,
                CallbackRouter(this,5)
            )
            viewModel.multiCallbackData.observe(
                viewLifecycleOwner,
                MultiCallback(this,6)
            )

            val b = activity?.let {
                hasStoragePermissionFor(
                    it,
                    viewModel.currentIndex, viewModel.permissionMode,
                    viewModel.tabIndex
                )
            }
            // When the permission check passes, MainScreen's loading dialog is updated with this
            // tab's index.
            if (b!!) {
                (activity as MainScreen).updateLoadingDialog(true, viewModel.tabIndex, 0)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Switches to the empty state: the no-image label shows, the list hides and screenState goes
     * to 0. Does nothing before the view is bound.
     */
    override fun onAction() {
        val binding = binding
        if (binding != null) {
            binding.tvNoImage.setVisibility(View.VISIBLE)
            recyclerView.setVisibility(View.GONE)
            viewModel.screenState.value = 0
            Timber.d("123w1231231-no00")
        }
    }

    /**
     * Runs on resume and on each NewStatusUpdated broadcast: stores the defaultWhatsapp preference
     * in the view model, hides the allow-permission view when permission is held, then reloads
     * through reloadAfterDelete unless the activity is gone or finishing.
     */
    fun checkDefaultWhatsappAndLoad() {
        // The grant below is looked up for the stored app, not for a value not yet read.
        viewModel.currentIndex = PreferenceHelper.getInstance(context).getInt("defaultWhatsapp")
        val b = activity?.let {
            hasStoragePermissionFor(
                it,
                viewModel.currentIndex, viewModel.permissionMode,
                viewModel.tabIndex
            )
        }
        if (b!!) {
            // The permission view is hidden only for permissionMode 0 or 2 with tabIndex at most
            // 1; with permissionMode 1 it stays as it is even when permission is held.
            if ((viewModel.permissionMode == 0 || viewModel.permissionMode == 2)) {
                if (viewModel.tabIndex <= 1) {
                    val binding = binding
                    if (binding != null) {
                        binding.allowPermissionView.setVisibility(View.GONE)
                    }
                }
            }
        }
        val defaultAppPos = PreferenceHelper.getInstance(context).getInt("defaultWhatsapp")
        viewModel.currentIndex = defaultAppPos
        if (defaultAppPos != PreferenceHelper.getInstance(context)
                .getInt("defaultWhatsapp")
        ) return
        // These activity checks run only on M and above; on older versions reloadAfterDelete still
        // returns early for a missing or finishing activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity == null) {
                return
            }
            if (activity != null && activity!!.isFinishing()) return
        }
        reloadAfterDelete()
    }

    /**
     * A single instance lives as long as the fragment, so the unregister calls in onResume and
     * onDestroy target the same object that was registered.
     */
    val statusUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "NewStatusUpdated") {
                checkDefaultWhatsappAndLoad()
            }
        }
    }

    override fun onFinished() {
    }

    companion object {
        /**
         * Lowest stored position reloadAfterDelete treats as an index; the -1 reset value falls
         * below it.
         */
        const val DEFAULT_POSITION = 0
        /**
         * Loads an interstitial only when AdUtils allows ads, the upgradeToPremium_ flag is false
         * and the Download_Click_Int config says to show. sessionActive is set before the load
         * starts, so the no-ad branch of onSelectionCleared skips calling this while it stays
         * true. The loaded ad goes to AdLoadWithDismissListener with the fragment, a new
         * Ref.ObjectRef and MainScreenUpdater.
         */
        fun showPremiumAdIfNeeded(fragment: ImagesFragment) {
            if (AdUtils.canShowAds(fragment.context)
                && !PreferenceHelper.getInstance(fragment.context).getBoolean("upgradeToPremium_")
                && fragment.viewModel.repository.adConfig.Download_Click_Int.toShow) {
                    fragment.context?.let { context ->
                        MainScreen.sessionActive = true
                        InterstitialAd.load(
                            context, fragment.getString(saveit.whatsappstatussaver.whatsappsaver.R.string.Download_Click_Int), AdRequest.Builder().build(),
                            AdLoadWithDismissListener(fragment,
                                kotlin.jvm.internal.Ref.ObjectRef<Any?>(), MainScreenUpdater.INSTANCE


                            )
                        )
                    }
            }
        }
    }

    /** Hides the status page's native ad, which this page shows over its list. */
    fun hideAdView() {
        (parentFragment as? app.gallery2.StatusFragment)?.hideAdView()
    }

    /**
     * Reloads statuses only while the activity exists and is not finishing; unlike
     * reloadAfterDelete it applies no pending delete.
     */
    fun refreshIfActive() {
        try {
            if (activity == null || activity != null && activity!!.isFinishing()) return
            if (activity != null && !activity!!.isFinishing()) {
                viewModel.loadStatuses(activity)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reloads statuses, then removes a pending deleted item from the adapter: only when
     * positionOfImg is at least 0 and DeleteImage equals 12 is that position removed.
     */
    fun reloadAfterDelete() {
        try {
            if (activity == null || activity != null && activity!!.isFinishing()) return
            viewModel.loadStatuses(activity)
            val position = PreferenceHelper.getInstance(activity).getInt("positionOfImg")
            val deleteItem = PreferenceHelper.getInstance(activity).getInt("DeleteImage")
            // when user deleted an item
            if (position >= DEFAULT_POSITION) {
                if (deleteItem == 12) {
                    if (imagesAdapter != null) {
                        imagesAdapter?.let {
                            it.deleteItem(position)
                        }
                    }
                }
            }
            // default value set to -1 in all preferences
            PreferenceHelper.getInstance(activity).putInt2("positionOfImg", -1)
            PreferenceHelper.getInstance(activity).putInt2("DeleteImage", -1)
        } catch (ignored: Exception) {

        }
    }
}
