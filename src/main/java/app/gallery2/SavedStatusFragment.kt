/*
 * Lists saved statuses in a grid and ties that list to a StatusViewModel shared across the host
 * activity. onCreateView inflates and binds the layout, onViewCreated builds the recycler view,
 * adapter and span lookup and subscribes to the view model's LiveData, and onResume reloads the
 * data, applies a pending delete marker and hides the permission prompt once access is granted.
 * Deleting an image or video looks up its MediaStore rows by file path; on API 30+ it asks the
 * user to confirm through deleteLauncher, and an approved request reloads the saved list.
 * selectedItems holds selection state for the life of one view and is cleared when the view is
 * destroyed.
 */
package app.gallery2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.ui.ActionCallback
import app.ads.ui.FinishCallback
import app.ads.ui.GridSpacingItemDecoration
import app.ads.ui.PreferenceHelper
import app.ads.ui.RecyclerScrollListener
import app.callbacks.CallbackRouter
import app.callbacks.MultiCallback
import app.listeners.ErrorObserver
import app.listeners.ViewerResultListener
import app.player.VideoShareClickListener
import app.statussaver.adapter.FileAdapter
import databinding.SavedStatusBinding
import dialogs.StatusDialogsKt.checkStoragePermission
import dialogs.StatusDialogsKt.hasStoragePermissionFor
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import timber.log.Timber
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.WrapContentLinearLayoutManager
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import app.listeners.StatusViewObserver
import viewmodel.StatusViewModel

/**
 * onAction switches the screen to its empty state; onFinished is a no-op.
 */
class SavedStatusFragment : Fragment(), ActionCallback, FinishCallback {
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @JvmField
    var adapter: FileAdapter? = null
    var root: FrameLayout? = null
    lateinit var recyclerView: RecyclerView
    @JvmField
    var binding: SavedStatusBinding? = null
    @JvmField
    val logTag = "STATUS_SAVER"

    companion object {
        const val ZERO = 0
    }

    /**
     * Keeps insertion order of selected entries; it is emptied in onDestroyView, so a selection
     * does not carry over to a recreated view.
     */
    val selectedItems = LinkedHashMap<Any, Any>()
    /**
     * Resolved lazily through Koin's getSharedViewModel, so it is scoped to the host activity and
     * this fragment shares one instance with other fragments of that activity.
     */
    val viewModel: StatusViewModel by lazy {

        getSharedViewModel<StatusViewModel>()
    }
    /**
     * Registered during construction because result launchers must be registered before the
     * fragment is created; launching later uses this registration.
     */
    val deleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), DeleteResultListener(this))

    /**
     * Reloads the saved list only when the system confirmation returns RESULT_OK; a cancelled or
     * refused delete leaves the list as it is.
     */
    inner class DeleteResultListener(private val fragment: SavedStatusFragment) : ActivityResultCallback<androidx.activity.result.ActivityResult> {
        override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.viewModel.loadSavedData()
            }
        }
    }

    @JvmField
    var pendingPosition: Int = -1

    /**
     * Results of activities started through this launcher go to ViewerResultListener along with
     * this fragment.
     */
    @JvmField
    var viewerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ViewerResultListener(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val inflate = inflater.inflate(R.layout.fragment_saved_status, container, false)

        binding = SavedStatusBinding.bind(inflate)

        // The layout's root must be a FrameLayout or this cast throws; a non-null root is what
        // onAction checks before touching views.
        this.root = inflate as FrameLayout
        return inflate

    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectedItems.clear()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the rows against the adapter's current data before the refresh below; the safe
        // call allows for an adapter that was never created.
        adapter?.notifyDataSetChanged()
        // The result depends on both storage access flags and the current tab; when it is true,
        // the permission prompt is hidden.
        val hasPermission = activity?.let {
            hasStoragePermissionFor(
                it,
                viewModel.primaryStorageAccess, viewModel.secondaryStorageAccess, viewModel.currentTab
            )
        }
        if (hasPermission!!) {
            binding?.allowPermissionView?.visibility = View.GONE
        }
        // Refreshes the list, then applies a one-shot delete marker from preferences. Example:
        // positionOfImg=3 with DeleteImage=12 removes row 3. An exception here skips the remaining
        // steps; the catch logs it and resets the marker too.
        try {
            fetchAllSavedData()
            val getInt =
                PreferenceHelper.getInstance(activity)?.getInt("positionOfImg")!!
            val getDeleteImage =
                PreferenceHelper.getInstance(activity)?.getInt("DeleteImage")!!
            if (getInt >= 0 && getDeleteImage == 12) {
                adapter?.deleteItem(getInt)
            }
            PreferenceHelper.getInstance(activity).putInt2("positionOfImg", -1)
            PreferenceHelper.getInstance(activity).putInt2("DeleteImage", -1)
        } catch (e: Exception) {
            Log.d(logTag, "onResumeException: " + e.message)
            PreferenceHelper.getInstance(activity).putInt2("positionOfImg", -1)
            PreferenceHelper.getInstance(activity).putInt2("DeleteImage", -1)
        }
        // Before API 23 this is always true; from API 23 it is false only when both READ and WRITE
        // storage are denied, so one granted permission is enough. Example: READ granted and WRITE
        // denied gives true, and the prompt is hidden.
        val hasStorageAccess = activity?.let {
            !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED)
        }
        if (hasStorageAccess!!) {
            binding?.allowPermissionView?.visibility = View.GONE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The allow-permission button is routed to VideoShareClickListener with the code 1.
            binding?.btnAllowPermission?.setOnClickListener(VideoShareClickListener(this, 1))
            swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
            recyclerView = view.findViewById<RecyclerView>(R.id.rv_savedStatus)!!
            recyclerView.addItemDecoration(GridSpacingItemDecoration())
            // The host must be MainScreen; the premium flag is read but not kept here
            activity as MainScreen
            PreferenceHelper.getInstance(
                context
            ).getBoolean("upgradeToPremium_")
            recyclerView.addOnScrollListener(RecyclerScrollListener())
            // WrapContentLinearLayoutManager is typed here as a GridLayoutManager, so it has to
            // extend it; the span lookup is attached to it below.
            val layoutManager: GridLayoutManager =
                WrapContentLinearLayoutManager(activity)


            recyclerView.layoutManager = layoutManager

            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
            // and are registered again on the next onViewCreated.
            viewModel.tabVisibility.observe(viewLifecycleOwner,
                TabVisibilityObserver(this, 0))

            // Built with this fragment as its ActionCallback, so the adapter can call onAction to
            // show the empty state.
            adapter = FileAdapter(
                activity,
                true,
                ZERO,
                MediaItemListener(this),
                this
            )

            recyclerView.adapter = adapter
            // Set after the adapter is attached; SavedSpanSizeLookup receives the fragment so it
            // can read its state when sizing spans.
            layoutManager.spanSizeLookup = SavedSpanSizeLookup(
                this
            )

            // Each LiveData gets its own routing observer; the integer passed picks the handler
            // inside that router class.
            viewModel.statusTabLiveData.observe(viewLifecycleOwner, CallbackRouter(this, 3))
            viewModel.fileChanges.observe(viewLifecycleOwner,
                MultiCallback(this, 4))

            // Pull-to-refresh is handled by ErrorObserver with the code 1.
            swipeRefreshLayout.setOnRefreshListener(
                ErrorObserver(this, 1))

            // Refresh state is given both the fragment and the root view, so its observer can
            // change views directly.
            viewModel.refreshState.observe(viewLifecycleOwner, StatusViewObserver(this, view))
            viewModel.homeTabLiveData.observe(viewLifecycleOwner,
                HomeTabObserver(this, 0))
        } catch (e: Exception) {
        }


    }

    override fun onStart() {
        super.onStart()

    }


    /**
     * The guard on root means onCreateView has already run; the list is hidden, the no-status text
     * is shown and the shared saved count is set to 0.
     */
    override fun onAction() {
        if (root != null) {
            binding?.tvNoStatus?.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            viewModel.savedCount.value = 0
            Timber.d("123w1231231-no00")
        }
    }

    /**
     * Finds every MediaStore image row whose DATA column equals the file's absolute path. On API
     * 30+ each match becomes a system delete request launched through deleteLauncher; below 30
     * nothing is removed. A file that no longer exists is skipped entirely. The lint check is
     * suppressed because the API 30 call is guarded at runtime.
     */
    @SuppressLint("NewApi")
    fun deleteImageFile(fileModel: FileModel) {
        if (fileModel.name.exists()) {
            // The path is bound as a selection argument rather than concatenated into the
            // selection string, so quotes in a file name cannot break the query.
            val where = MediaStore.Images.Media.DATA + "=?"
            val selectionArgs = arrayOf(fileModel.name.absolutePath)
            val contentResolver: ContentResolver = context!!.contentResolver
            val projection = arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
            )
            val cursor: Cursor? =
                contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, selectionArgs, null)
            // use() closes the cursor on every exit, including the rethrow from the catch below.
            if (cursor != null) cursor.use {
                while (cursor.moveToNext()) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val id = cursor.getString(columnIndex)
                    // The _ID column is read as a string and converted to a Long to build the
                    // content URI; a non-numeric value would throw NumberFormatException, which
                    // this catch does not handle.
                    val id2 = id.toLong()
                    val uri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id2)
                    try {
                        if (Build.VERSION.SDK_INT >= 30) {
                            val uris = ArrayList<Uri>()
                            uris.add(uri)
                            val contentResolver: ContentResolver =
                                contentResolver
                            val createDeleteRequest =
                                MediaStore.createDeleteRequest(contentResolver, uris)
                            val intentSender: IntentSender = createDeleteRequest.intentSender
                            // One request is launched for each matching row, so a path that
                            // matches two rows triggers two confirmations.
                            deleteLauncher.launch(
                                IntentSenderRequest.Builder(intentSender)
                                    .build()
                            )
                        }
                    } catch (e: SecurityException) {
                        // Only a recoverable exception on API 30+ is swallowed; anything else is rethrown
                        val recoverableSecurityException: RecoverableSecurityException?
                        if (e is SecurityException && Build.VERSION.SDK_INT > 29) {
                            recoverableSecurityException =
                                e as? RecoverableSecurityException
                        } else {
                            recoverableSecurityException = null
                        }
                        when {


                            recoverableSecurityException != null -> recoverableSecurityException.userAction.actionIntent.intentSender
                            else -> {


                                throw e
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as deleteImageFile, but against the video table: rows are matched by path, API 30+
     * launches a delete request for each match, and approval reloads the list through
     * DeleteResultListener.
     */
    fun deleteVideoFile(fileModel: FileModel) {
        if (fileModel.name.exists()) {
            val where = MediaStore.Video.Media.DATA + "=?"
            val selectionArgs = arrayOf(fileModel.name.absolutePath)
            val contentResolver: ContentResolver = context!!.contentResolver
            val projection = arrayOf(
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA
            )
            val cursor: Cursor? =
                contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, selectionArgs, null)
            if (cursor != null) cursor.use {
                while (cursor.moveToNext()) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    val id = cursor.getString(columnIndex)
                    val id2 = id.toLong()
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id2
                    )
                    try {
                        if (Build.VERSION.SDK_INT >= 30) {
                            val uris = ArrayList<Uri>()
                            uris.add(uri)
                            val contentResolver: ContentResolver =
                                contentResolver
                            val createDeleteRequest =
                                MediaStore.createDeleteRequest(contentResolver, uris)
                            val intentSender: IntentSender = createDeleteRequest.intentSender
                            deleteLauncher.launch(
                                IntentSenderRequest.Builder(intentSender)
                                    .build()
                            )
                        }
                    } catch (e: SecurityException) {
                        val recoverableSecurityException: RecoverableSecurityException?
                        if (e is SecurityException && Build.VERSION.SDK_INT > 29) {
                            recoverableSecurityException =
                                e as? RecoverableSecurityException
                        } else {
                            recoverableSecurityException = null
                        }
                        when {


                            recoverableSecurityException != null -> recoverableSecurityException.userAction.actionIntent.intentSender
                            else -> {


                                throw e
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Loads saved data only when the shared view model's current tab is 2. On API 29 and below,
     * loading waits for checkStoragePermission to report true; on API 30+ it loads at once.
     * Example: currentTab 1 does nothing on any API level.
     */
    fun fetchAllSavedData() {
        Log.d(logTag, "getAllSavedDataCheckFragment: "+viewModel.currentTab)
        if (viewModel.currentTab == 2) {
            if (Build.VERSION.SDK_INT <= 29) {
                activity?.let {
                    checkStoragePermission(it){ hasPermission->
                        if(hasPermission)
                        viewModel.loadSavedData()
                    }
                }
            } else {

                viewModel.loadSavedData()


            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * No-op implementation of FinishCallback.
     */
    override fun onFinished() {
    }

}
