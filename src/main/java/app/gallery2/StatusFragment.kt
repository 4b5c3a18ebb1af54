/*
 * Hosts a three-page pager of image, video and saved statuses, with a toolbar, a tab strip and a
 * native-ad container that onCreateView binds by hand. onViewCreated connects the LiveData streams
 * of the shared StatusViewModel to observer objects and builds the pager, so onCreateView must run
 * first. Long presses go through enableActionMode, which starts a support ActionMode and toggles
 * the item on the page now shown. ActionModeCallback then sends delete, save, share and select-all
 * to that page's adapter. The per-page select-all flags, actionMode and the view model's selectAll
 * field are shared state: the toggle methods set them and onDestroyActionMode resets them.
 */
package app.gallery2

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.tabs.TabLayout

import java.io.File
import java.io.Serializable

import pager.StatusPagerAdapter
import app.callbacks.CallbackRouter
import app.callbacks.MultiCallback
import databinding.FragmentStatusBinding
import events.StatusEventObserver
import app.statussaver.adapter.FileAdapter
import app.statussaver.adapter.FileItem
import app.statussaver.adapter.ImageStatusItem
import app.statussaver.adapter.VideoItem
import app.ads.ui.StatusFileManager.actions as FileActions
import app.ads.ui.FinishCallback
import app.ads.ui.PreferenceHelper
import callbacks.DialogCallbacks
import app.listeners.ErrorObserver
import app.listeners.FolderPermissionListener
import app.listeners.IntentObserver
import app.listeners.LiveDataObserver
import app.listeners.MenuClickListener
import app.listeners.StatusLoadListener
import timber.log.Timber
import observers.StatusChangeObserver
import dialogs.StatusDialogsKt
import results.DeleteResultCallback
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.Utils.ViewPagerFixed
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService
import saveit.whatsappstatussaver.whatsappsaver.view.UriPermissionActivity
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import support.StatusTreePaths
import androidx.viewbinding.ViewBindings as ViewLookup
import app.statusscreen.images.ImagesFragment
import app.statusscreen.images.VideosFragment
import tasks.DelayedSelectionRunnable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import updates.StatusUpdateObserver
import viewmodel.StatusViewModel

/**
 * Other components can call back into this fragment through FinishCallback and DialogCallbacks;
 * onDone and onFinished below are the overrides of those interfaces.
 */
class StatusFragment: Fragment(),FinishCallback,
    DialogCallbacks,Serializable {
    /*****/
    @JvmField
    var binding: FragmentStatusBinding? = null
    /**
     * Assigned from the binding in onViewCreated. Reading it earlier, as refreshUi does through
     * getCurrentItem, throws UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager
    /**
     * Created in onViewCreated before any long press can arrive. While it is null,
     * enableActionMode leaves actionMode null and starts no mode.
     */
    private var actionModeCallback: ActionModeCallback? = null
    /**
     * Non-null only while selection mode is on. The toggle methods write its title through !!, so
     * they rely on enableActionMode having started the mode first. onDestroyActionMode sets it
     * back to null.
     */
    @JvmField
    var actionMode: ActionMode? = null
    /**
     * Built in onViewCreated with pages in a fixed order: 0 images, 1 videos, 2 saved. Every
     * getFragment index and every when branch on getCurrentItem in this class follows that order.
     * It stays null if building the pager throws, which is why most callers check it.
     */
    @JvmField
    var pagerAdapter: StatusPagerAdapter? = null
    /**
     * True after a toggle leaves every item on the images page selected. The select-all action
     * reads it to choose between clearing the selection and filling it.
     */
    @JvmField
    var imagesSelectAll = false
    /**
     * Same role as imagesSelectAll, for the videos page.
     */
    @JvmField
    var videosSelectAll = false
    /**
     * Same role as imagesSelectAll, for the saved page.
     */
    @JvmField
    var savedSelectAll = false
    /**
     * Read only by onCreateActionMode to pick the visible actions; nothing in this class assigns
     * it, so it keeps 0 unless outside code sets it.
     */
    @JvmField
    var currentPage = 0
    /**
     * Created on first use and shared with the activity, so the same StatusViewModel survives
     * configuration changes.
     */
    private val viewModelProvider = sharedViewModel<StatusViewModel>()
    /**
     * Tag for the Log.d calls in this fragment.
     */
    @JvmField
    val logTag: String = "STATUS_SAVER"
    /**
     * Kept so showPermissionDialog can return early while a previous dialog is still showing.
     */
    @JvmField
    var permissionDialog: Dialog? = null
    /**
     * Handler() binds to the looper of the thread that constructs the fragment. The images and
     * saved toggles post their delayed checks here.
     */
    private val handler = Handler()
    /**
     * Bound explicitly to the main looper; only toggleVideosSelection posts to it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Captured in onCreateActionMode. The toggle methods switch its icon between filled and empty,
     * and the safe calls skip that before the first mode exists.
     */
    private var selectAllItem: MenuItem? = null
    /*****/

    private fun toggleSavedSelection(pos: Int) {
        // Toggles one row of the saved page's adapter, then syncs savedSelectAll, the select-all
        // icon and the mode title. If the page's position list is empty or nothing is left
        // selected, it resets the icon and queues a DelayedSelectionRunnable instead.
        val adapter = pagerAdapter ?: return
        if (adapter.getFragment(2) == null) return
        // Index 2 is the saved page, so the fragment is cast to SavedStatusFragment.
        val savedAdapter = (adapter.getFragment(2) as SavedStatusFragment).adapter ?: return
        savedAdapter.toggleSelection(pos)
        val positions = savedAdapter.getSavedPositions()
        // The branch below runs when the position list is null or non-empty and some item is still
        // selected. Example: 5 positions and 2 selected go in. Deselecting the last selected item
        // falls through to the reset path.
        if (!(positions != null && positions.size == 0)) {
            val selected = savedAdapter.selectedItems
            if (!(selected != null && selected.size() == 0)) {
                try {
                    val selectedCount = savedAdapter.selectedItems?.size()
                    val itemCount = savedAdapter.items?.size
                    // Both sides are nullable Ints, so two nulls also count as equal. Example: 5
                    // selected of 5 items fills the icon and sets savedSelectAll and the view
                    // model's selectAll; 4 of 5 empties it.
                    if (selectedCount == itemCount) {
                        savedSelectAll = true
                        getStatusViewModel().selectAll = true
                        selectAllItem?.icon =
                            resources.getDrawable(R.drawable.ic_select_all_fill)
                    } else {
                        savedSelectAll = false
                        selectAllItem?.icon =
                            resources.getDrawable(R.drawable.ic_select_all_empty)
                    }
                } catch (e: Exception) {
                    Log.d(logTag, "toggleSelectionImagesVideosException: 1${e.message}")
                    Timber.e("Exceptionwqer ${e.message}")
                }
                // The mode title is the selected count as text, for example "3".
                actionMode!!.title = savedAdapter.selectedItems?.size().toString()
                return
            }
        }
        try {
            actionMode!!.title = savedAdapter.selectedItems?.size().toString()
            selectAllItem?.icon = resources.getDrawable(R.drawable.ic_select_all_empty)
            try {
                // The third argument is 3 on the saved page; toggleVideosSelection passes 1 and
                // uses the main-looper handler instead.
                val runnable = DelayedSelectionRunnable(
                    positions,
                    this,
                    3
                )
                handler.removeCallbacks(runnable)
                // Runs the check 500 ms later on handler, after the adapter has applied the
                // toggle.
                handler.postDelayed(runnable, 500)
            } catch (e: Exception) {
                Log.d(logTag, "toggleSelectionImagesVideosException: 3${e.message}")
                Timber.e("Exceptionewwq ${e.message}")
            }
        } catch (e: Exception) {
            Log.d(logTag, "toggleSelectionImagesVideosException: 2${e.message}")
            Timber.e("Exception1wer2 ${e.message}")
        }
    }

    /**
     * Video-page version of the selection toggle. Unlike the saved and image toggles, it writes
     * the title before comparing counts and clears the adapter's multiple selections on the
     * fall-through path. Every path returns early except a missing pager, fragment or adapter,
     * which is the only case that reaches the final log line.
     */
    private fun toggleVideosSelection(position: Int) {
        val pager = pagerAdapter
        if (pager != null && pager.getFragment(1) != null) {
            val adapter = (pager.getFragment(1) as VideosFragment).adapter
            if (adapter != null) {
                adapter.toggleSelection(position)
                val positions = adapter.getVideoPositions()

                // Enters when the video position list is null or non-empty and at least one item
                // is still selected after the toggle.
                if (!(positions != null && positions.size == 0)) {
                    val selected = adapter.selectedItems
                    if (!(selected != null && selected.size() == 0)) {
                        actionMode!!.title = adapter.selectedItems?.size().toString()
                        try {
                            val selectedCount = adapter.selectedItems?.size()
                            val itemCount = adapter.items?.size
                            // Example: 3 of 3 videos selected fills the icon and sets
                            // videosSelectAll; 2 of 3 clears the flag and empties the icon.
                            if (selectedCount == itemCount) {
                                videosSelectAll = true
                                getStatusViewModel().selectAll = true
                                selectAllItem?.icon =
                                    resources.getDrawable(R.drawable.ic_select_all_fill)
                            } else {
                                videosSelectAll = false
                                selectAllItem?.icon =
                                    resources.getDrawable(R.drawable.ic_select_all_empty)
                            }
                            return
                        } catch (e: Exception) {
                            Timber.e("Sizeeee1Exception ${e.message}")
                            return
                        }
                    }
                }

                // Reached when the position list is empty or the toggle removed the last
                // selection. The adapter's selections are cleared before the title is rewritten,
                // so the title then shows the count left after clearing.
                adapter.clearMultipleSelections()
                try {
                    actionMode!!.title = adapter.selectedItems?.size().toString()
                    selectAllItem?.icon =
                        resources.getDrawable(R.drawable.ic_select_all_empty)
                    try {
                        val runnable = DelayedSelectionRunnable(positions, this, 1)
                        mainHandler.removeCallbacks(runnable)
                        // Posts the delayed check with type 1 on the main looper, 500 ms out.
                        mainHandler.postDelayed(runnable, 500)
                        return
                    } catch (e: Exception) {
                        Timber.e("Exceptionfgdsf ${e.message}")
                        return
                    }
                } catch (e: Exception) {
                    Timber.e("Exceptionerwrw ${e.message}")
                    return
                }
            }
        }
        Log.d(logTag, "toggleSelectionVid: Adapter is Null")
    }



    /**
     * Reloads the fragment after the chosen source app changes. It copies the saved source-app
     * index into the view model, signals checkSourceApp, redraws the toolbar icons and asks the
     * view model for fresh status lists.
     */
    fun refreshUi() {
        Log.d(logTag, "updateUICalled: ")

        // Reads the same preference key that updateMenu reads, so the view model's currentIndex
        // and the toolbar icon follow one stored value.
        getStatusViewModel().currentIndex =  PreferenceHelper.getInstance(context).getInt(
                "defaultWhatsapp"
            )

        // Setting true notifies the observers of checkSourceApp, including the MultiCallback registered in
        // onViewCreated.
        getStatusViewModel().checkSourceApp.value = true

        // The !! needs the binding and its toolbar to exist, so this may only be called between
        // onCreateView and the view's destruction.
        val menu = binding?.toolbar?.getMenu()
        updateMenu(menu!!)

        // Shows MainScreen's loading dialog only while appState is below 2, passing the page now
        // shown. It needs the lateinit viewPager, so it also depends on onViewCreated having run.
        if (getStatusViewModel().appState < 2) {
            val mainScreen = activity as MainScreen
            mainScreen.updateLoadingDialog(true, -1, viewPager.getCurrentItem())
        }
        // The lists of the app now chosen; their arrival closes the loading dialog shown above.
        getStatusViewModel().loadStatuses(activity)
    }


    /**
     * Switches to the images or videos page for a status reported by MyFileObserverService when
     * the fragment is opened from a notification. It does nothing unless the flag is true and a
     * changed-file path is waiting.
     */
    private fun updateViewPagerFromNotification(isVideoStatus: Boolean) {

        Log.d(logTag, "updateViewPagerFromNoti: $isVideoStatus")
        Log.d(logTag, "updateViewPagerFromNoti: ${MyFileObserverService.lastChangedFile}")

        if (isVideoStatus) {
            val changedFile = MyFileObserverService.lastChangedFile
            if (changedFile != null && changedFile.length > 0) {
                val viewModel = getStatusViewModel()
                val filePath = MyFileObserverService.lastChangedFile!!
                Log.d("TAG", "isVideoStatusCheckPathhhFragmet: $filePath")
                // Only the text after the last dot is compared. "a/b.mp4" gives "mp4", so the
                // videos page opens. "x.jpg" gives "jpg", so the images page opens. A name with no
                // dot compares as a whole and also opens images. "gif" is counted as video here.
                viewModel.isVideoFile = when (filePath.substringAfterLast('.')) {
                        "3gp",
                        "gif",
                        "mp4" -> true

                        else -> false
                    }

                if (getStatusViewModel().isVideoFile) {
                    binding?.viewPager?.setCurrentItem(1)
                } else {
                    binding?.viewPager?.setCurrentItem(0)
                }

                // The path is emptied after use, so the length check above makes a later call,
                // such as a recreated view, leave the page alone.
                MyFileObserverService.lastChangedFile = ""
            }
        }

    }




    /**
     * Binds the layout by hand. It finds each required child in a fixed order and builds
     * FragmentStatusBinding only when all are present. guideline4, imageView4 and textView9 are
     * checked but not kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_status, container, false)

        // Id of the first required child view that is missing
        var missingId = R.id.bottom_navigation_ex_home
        val bottomNavigationExHome = ViewLookup.findChildViewById(view, R.id.bottom_navigation_ex_home) as TabLayout?
        if (bottomNavigationExHome != null) {
            missingId = R.id.cl_mainAd
            val clMainAd = ViewLookup.findChildViewById(view, R.id.cl_mainAd) as ConstraintLayout?
            if (clMainAd != null) {
                missingId = R.id.guideline4
                if (ViewLookup.findChildViewById(view, R.id.guideline4) as Guideline? != null) {
                    missingId = R.id.imageView4
                    if (ViewLookup.findChildViewById(view, R.id.imageView4) as ImageView? != null) {
                        missingId = R.id.include3
                        val includeContainer2 = ViewLookup.findChildViewById(view, R.id.include3) as FrameLayout?
                        if (includeContainer2 != null) {
                            // The layout's root must be a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            val root: ConstraintLayout = view as ConstraintLayout
                            if (ViewLookup.findChildViewById(view, R.id.textView9) as TextView? != null) {
                                val toolbar = ViewLookup.findChildViewById(view, R.id.toolbar) as Toolbar?
                                if (toolbar != null) {
                                    val viewPager = ViewLookup.findChildViewById(view, R.id.view_pager) as ViewPagerFixed?
                                    if (viewPager != null) {
                                        // The constructor order is root, tab layout, ad panel,
                                        // include container, toolbar and pager; the binding's
                                        // adContainer, tabLayout and viewPager used later come
                                        // from these.
                                        binding = FragmentStatusBinding(root, bottomNavigationExHome, clMainAd, includeContainer2, toolbar, viewPager)
                                        return root
                                    }
                                    missingId = R.id.view_pager
                                } else {
                                    missingId = R.id.toolbar
                                }
                            } else {
                                missingId = R.id.textView9
                            }
                        }
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Finishing the action mode here runs onDestroyActionMode, so no selection or select-all flag
     * survives the fragment leaving the foreground. The status popup is dismissed first.
     */
    override fun onPause() {
        StatusDialogsKt.popupWindow?.dismiss()
        actionMode?.finish()
        super.onPause()
    }

    /**
     * On every resume, redraws the toolbar icons and applies the premium preference. The premium
     * path sets premiumUpgraded, whose CallbackRouter observer reacts, hides the premium menu item
     * and clears MainScreen.adController. Any exception is swallowed so super.onResume still runs.
     */
    override fun onResume() {
        try {

            val menu = binding?.toolbar?.getMenu()
            updateMenu(menu!!)

            if (PreferenceHelper.getInstance(activity).getBoolean("upgradeToPremium_")) {
                getStatusViewModel().premiumUpgraded.value = true

                val premiumMenuItem = binding?.toolbar?.menu?.findItem(R.id.mBtnPremium)
                if (premiumMenuItem != null) {
                    val premiumMenuIte1 = binding?.toolbar?.menu?.findItem(R.id.mBtnPremium)
                    premiumMenuIte1?.isVisible = false
                }

                MainScreen.adController = null
            }
        } catch (_: Exception) { }

        super.onResume()
    }



    /**
     * The menu must be inflated before updateMenu runs. updateMenu calls methods on findItem
     * results, and on an empty menu findItem returns null, which throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.toolbar?.inflateMenu(R.menu.menu_search_setting)
        val menu = binding?.toolbar?.getMenu()
        updateMenu(menu!!)

        // Toolbar item clicks go to MenuClickListener, which receives this fragment.
        binding?.toolbar?.setOnMenuItemClickListener(MenuClickListener(this))

        binding?.toolbar?.title = getString(R.string.txt_saved_status)

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added once more on recreation rather than piling up.
        getStatusViewModel().tabHasItems.observe(viewLifecycleOwner, StatusLoadListener(this, 1))

        // Fills the lateinit field that refreshUi and other callers read.
        viewPager = binding?.viewPager!!

        getStatusViewModel().tabEmpty.observe(viewLifecycleOwner, HomeRefreshObserver(this))
        getStatusViewModel().tabVisibility.observe(
                viewLifecycleOwner,
                TabVisibilityObserver(
                    this,
                    1
                )
            )
        getStatusViewModel().premiumUpgraded.observe(
                viewLifecycleOwner,
                CallbackRouter(
                    this,
                    4
                )
            )
        getStatusViewModel().checkSourceApp.observe(
                viewLifecycleOwner,
                MultiCallback(this, 5)
            )
        // Must exist before the first long press, since enableActionMode only starts a mode when
        // this callback is non-null.
        actionModeCallback = ActionModeCallback()

        try {
            // Only this registration is wrapped, so a failure here is logged and the rest of the
            // setup still runs.
            getStatusViewModel().errorEvent.observe(viewLifecycleOwner, ErrorObserver(this, 2))
        }  catch (e: Exception) {
            Timber.e("Exception1 ${e.message}")
        }

        getStatusViewModel().statusEvent.observe(
                viewLifecycleOwner,
                StatusEventObserver(this)
            )

        //view pager start
        binding?.viewPager?.setOffscreenPageLimit(3)
        // This local shadows the field of the same name and refers to the same pager view. An
        // offscreen limit of 3 with three pages keeps every page's fragment alive when another tab
        // is shown.
        val viewPager = binding?.viewPager!!

        try {
            // Pages are added in tab order, so the pager index, the tab position and the
            // getFragment index all agree. If anything here throws, it is swallowed and the tabs
            // get no adapter.
            pagerAdapter = StatusPagerAdapter(childFragmentManager)
            pagerAdapter!!.addFragment(ImagesFragment(), getString(R.string.tab_image))
            pagerAdapter!!.addFragment(VideosFragment(), getString(R.string.tab_videos))
            pagerAdapter!!.addFragment(SavedStatusFragment(), getString(R.string.tab_saved))

            viewPager.adapter = pagerAdapter
            viewPager.offscreenPageLimit = 3
        } catch (_: Exception) {
        }

        // TabLayout
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)

        // Page change listener
        binding?.viewPager?.addOnPageChangeListener(TabPageChangeListener(this))

        // Each count stream gets its own observer class, and each observer receives this fragment.
        getStatusViewModel().videoCount.observe(viewLifecycleOwner, HomeTabObserver(this,1))

        getStatusViewModel().imageCount.observe(viewLifecycleOwner, DeleteResultListener(this))

        getStatusViewModel().statusUpdate?.observe(
                viewLifecycleOwner,
                StatusUpdateObserver(this)
            )

        getStatusViewModel().itemCount?.observe(viewLifecycleOwner, ItemCountObserver(this))

        getStatusViewModel().statusData?.observe(viewLifecycleOwner, LiveDataObserver(this))

        getStatusViewModel().statusChange?.observe(
                viewLifecycleOwner,
                StatusChangeObserver(this)
            )

        getStatusViewModel().selectedPosition.observe(
                viewLifecycleOwner,
                TypedObserver(
                    this,
                    0
                )
            )
        getStatusViewModel().selectAll = getStatusViewModel().selectAll

        getStatusViewModel().intentEvent.observe(viewLifecycleOwner, IntentObserver(this))



        // getBooleanExtra defaults to false, so the result is null only when there is no activity
        // or intent, and then the page is left alone.
        val fromNotification = activity?.intent?.getBooleanExtra("IntentFromNotification", false)

        if(fromNotification!= null)
        {
            updateViewPagerFromNotification(fromNotification)
        }

    }



    /**
     * Collects the rows selected in the given adapter into pendingDeleteList and, on Android 11
     * and later, asks MediaStore to delete them. Example: selected positions [0, 2] add items[0]
     * and items[2]. The list is appended only after the loop finishes, so a bad position throws
     * before anything is added, and the exception is just logged.
     */
    fun addItemsToDelete(adapter: FileAdapter) {
        val positions = adapter.getSelectedPositions()
        try {
            val filesToDelete = ArrayList<FileItem>()
            for (position in positions) {
                filesToDelete.add(adapter.items!![position])
            }
            pendingDeleteList.addAll(filesToDelete)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestMediaDelete(filesToDelete)
            }
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "deleteMultipleItemsException: " + e.message)
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created. The folder picker's result goes to FolderPermissionListener.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FolderPermissionListener(this)
    )

    /**
     * Turns each item into a MediaStore content URI and shows one system confirmation for all of
     * them. ImageStatusItem rows are looked up in the images collection; every other item is cast
     * to VideoItem and looked up in the video collection.
     */
    fun requestMediaDelete(items: ArrayList<FileItem>) {

        val uris = ArrayList<Uri>()

        for (item in items) {
            val uri = when (item) {
                is ImageStatusItem -> queryMediaUri(item.fileModel.name.absolutePath, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )

                else -> queryMediaUri(
                    (item as VideoItem).file.name.absolutePath,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                )
            }
            // Items without a matching MediaStore row are skipped, so the request covers only the
            // files that resolved.
            uri?.let {
                uris.add(it)
            }
        }

        var intentSender: IntentSender? = null
        val context: Context? = getActivity()

        // With no resolved URIs no request is shown. Otherwise MediaStore.createDeleteRequest
        // builds the confirmation, and its outcome is delivered to DeleteResultCallback through
        // deleteLauncher.
        if (uris.size > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context != null) {
                intentSender =
                    MediaStore.createDeleteRequest(context.getContentResolver(), uris).intentSender
            }
            if (intentSender != null) {
                deleteLauncher.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
            }

        }
    }




    //MEDIA DELETION
    private val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        DeleteResultCallback(this)
    )

    /**
     * Filled by addItemsToDelete; nothing in this class removes entries, so it grows with each
     * delete request.
     */
    val pendingDeleteList = ArrayList<FileItem>()

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns the
     * collection URI with that row's id appended. The first matching row wins. A missing file, no
     * match, a detached fragment or any exception gives null.
     */
    private fun queryMediaUri(absolutePath: String, mediaStoreUri: Uri): Uri? {
        var file: File
        var columnIndex: Int
        try {
            // Query the MediaStore database for the given path

            file = File(absolutePath)
            Timber.d("checkDelete- $file")
            if (file.exists()) {
                val resolver: ContentResolver = activity?.getContentResolver()!!
                // The Images column names are the shared MediaColumns _id and _data, so this same
                // projection and selection also work against the video collection.
                val projection =
                    arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                val selection: String = MediaStore.Images.Media.DATA + "=?"
                val selectionArgs = arrayOf(file.absolutePath)


                val cursor: Cursor? = resolver.query(mediaStoreUri, projection, selection, selectionArgs, null)

                if (cursor != null) cursor.use {
                    while (cursor.moveToNext()) {
                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)

                        val validId: String = cursor.getString(columnIndex)
                        // Example: a stored id of "42" on the images collection gives
                        // EXTERNAL_CONTENT_URI with /42 appended. The method returns inside the
                        // loop, so later rows are never read.
                        val validLong: Long = validId.toLong()
                        Timber.d("checkFileID- $validLong")

                        try {
                            return ContentUris.withAppendedId(mediaStoreUri, validLong)
                        } catch (securityException: SecurityException) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                if (securityException is RecoverableSecurityException) {
                                    securityException.userAction.actionIntent.getIntentSender()
                                } else {
                                    throw securityException
                                }
                            } else {
                                throw securityException
                            }
                        }
                    }
                }
            }


        } catch (e: Exception) {
            Timber.d("checkDeleteExxxx- $e")
        }

        return null
    }

    /**
     * Shows a full-screen permission prompt unless one is already showing. Its allow button passes
     * the position straight on as the request type of requestFolderPermission, so callers pass a
     * value from 1 to 5 there.
     */
    fun showPermissionDialog(position: Int) {
        if ((permissionDialog?.isShowing) == true) {
            return
        }

        val currentActivity = activity
        if (currentActivity != null) {
            try {
                // A new Dialog is built on every call; only the reference to the previous one is
                // kept in permissionDialog.
                permissionDialog = null
                val inflate = currentActivity.layoutInflater.inflate(R.layout.permission_prompt_dialog_android_11, null)
                permissionDialog = Dialog(currentActivity)
                permissionDialog?.setContentView(inflate)
                val errorsDialog = permissionDialog

                if (errorsDialog != null) {
                    errorsDialog.dismiss()
                    permissionDialog?.show()
                    val window = permissionDialog?.window
                    // -1 is MATCH_PARENT for both width and height, and gravity 17 is
                    // Gravity.CENTER, so the transparent window fills the screen with its content
                    // centred.
                    window!!.setLayout(-1, -1)
                    window.setGravity(17)
                    permissionDialog?.window?.setBackgroundDrawableResource( android.R.color.transparent)
                }

                inflate.findViewById<TextView>(R.id.textView7)
                val closeDialog = inflate.findViewById<ImageView>(R.id.btnCloseDailog)
                val btnAllowPermission = inflate.findViewById<FrameLayout>(R.id.btnAllowPermission)

                closeDialog.setOnClickListener { view ->
                    permissionDialog?.dismiss()
                }

                // The dialog is shown again only while the activity is not finishing.
                if (permissionDialog != null && !currentActivity.isFinishing() ) {
                    permissionDialog?.dismiss()
                    permissionDialog?.show()
                }

                // An empty listener still makes this area clickable, so taps on it are consumed
                // and do nothing rather than closing the prompt.
                inflate.findViewById<FrameLayout>(R.id.touch_outside_permission_dialog)
                    .setOnClickListener { view -> }

                btnAllowPermission.setOnClickListener {
                    requestFolderPermission(position)
                }
            } catch (_: Exception) { }
        }
    }


    /**
     * Entry point for long presses and for the select-all loops. It starts the support action mode
     * on first use, then toggles the position on the page now shown. Example: a long press on
     * video 4 starts the mode and calls toggleVideosSelection(4). A page index outside 0 to 2
     * toggles nothing, and any exception is logged.
     */
    fun enableActionMode(position: Int) {
        Log.d(logTag, "enableActionModeCalled: ")
        try {
            if (actionMode == null) {
                val callback = actionModeCallback
                actionMode = if (callback == null) {
                    null
                } else {
                    (activity as MainScreen).startSupportActionMode(callback)
                }
            }

            when (binding?.viewPager?.getCurrentItem()) {
                0 -> {
                    toggleImagesSelection(position)
                }

                1 -> {
                    toggleVideosSelection(position)
                }

                2 -> {
                    toggleSavedSelection(position)
                }
            }
        } catch (e: Exception) {
            Log.d(logTag, "enableActionModeCalledException: " + e.message)
            e.printStackTrace()
        }
    }


    /**
     * Returns the visibility value of the current page's root view. Any failure, such as a missing
     * fragment or binding, returns 0, which is View.VISIBLE.
     */
    fun getCurrentTabVisibility(): Int {
        try {
            return when (binding?.viewPager?.getCurrentItem()) {
                0 -> {
                    val imagesFragment = (pagerAdapter?.getFragment(0) as ImagesFragment)
                    imagesFragment.binding?.root?.visibility!!
                }

                1 -> {
                    val videosFragment = (pagerAdapter?.getFragment(1) as VideosFragment)
                    videosFragment.binding?.root?.visibility!!
                }

                else -> {
                    val savedFragment = (pagerAdapter?.getFragment(2) as SavedStatusFragment)
                    savedFragment.binding?.root?.visibility!!
                }
            }

        } catch (e: Exception) {
            return 0
        }
    }



    /**
     * Written just before the folder picker launches, holding the document URI that the picker was
     * pointed at; this class only writes it.
     */
    var pendingUri: String = ""
    /**
     * The request type (1 to 5) of the latest folder request, stored alongside pendingUri.
     */
    var pendingRequestType: Int = 1

    /**
     * Asks for access to one status folder through the storage tree picker. Each request type from
     * 1 to 5 pairs a path under external storage with the same path percent-encoded as a tree
     * document id; type 1 takes its id from StatusTreePaths. Any other type leaves the path null
     * and the id empty. The picker opens only when the folder exists.
     */
    fun requestFolderPermission(requestType: Int) {
        var statusPath: String? = null

        val storageManger = context?.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // createOpenDocumentTreeIntent on the primary volume needs API 29; it fills in the
        // INITIAL_URI extra that is read and rewritten below.
        val intent = storageManger.primaryStorageVolume.createOpenDocumentTreeIntent()

        Log.d(logTag, "isPermissionGrantedFor11CheckCCC: $requestType")

        val treeId: String = when (requestType) {
            1 -> {
                statusPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                StatusTreePaths.whatsappTreeId()
            }
            2 -> {
                statusPath = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"
            }
            3 -> {
                statusPath = "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"
                "Android%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses"
            }
            4 -> {
                statusPath = "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                "parallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
            }

            5 -> {
                statusPath = "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                "parallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"
            }
            else -> ""
        }

        // If the status folder is absent, a short toast appears and no picker is launched.
        if (!File(Environment.getExternalStorageDirectory().absolutePath, statusPath).exists()) {
            Log.d(
                logTag,
                "isPermissionGrantedFor11PaTHHHCHECK: " + File(Environment.getExternalStorageDirectory().toString() + statusPath).exists()
            )
            Toast.makeText(context, "Folder Not Exist", Toast.LENGTH_SHORT).show()
            return
        }

        val folderPath = intent.getParcelableExtra<Parcelable>("android.provider.extra.INITIAL_URI") as Uri
        Log.e("11", "request: $folderPath")
        val sb: String = folderPath.toString()
        // Turns the volume's root URI into a document URI and appends an encoded colon plus the
        // tree id. Example: an extra ending in /root/primary becomes /document/primary%3A followed
        // by the id, where %3A is ":" and %2F inside the id is "/".
        val uri = Uri.parse(sb.replace("/root/", "/document/") + "%3A" + treeId)
        pendingUri = uri.toString()
        Log.d("TAG", "UriToFolderForPermission  : $uri")
        intent.putExtra("android.provider.extra.INITIAL_URI", uri)
        pendingRequestType = requestType

        // The picker result returns to FolderPermissionListener. UriPermissionActivity is started
        // right after the picker launch.
        permissionLauncher.launch(intent)
        startActivity(Intent(context, UriPermissionActivity::class.java))
    }



    /**
     * Builds the home native-ad view from the layout, fills its headline, body, call-to-action and
     * icon, and swaps it into adContainer. A null ad fails at the !! below, and that exception,
     * like any other here, is swallowed, so nothing is shown.
     */
    fun populateNativeAd(nativeAd: NativeAd?) {
        try {
            val inflater: LayoutInflater = LayoutInflater.from(context)

            val adView = inflater.inflate(R.layout.admob_native_ad_home, null) as NativeAdView

            // Set the media view. Media content will be automatically populated in the media
            // view once adView.setNativeAd() is called.
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            mediaView.setOnHierarchyChangeListener(ImageAdjustListener())

            adView.setMediaView(mediaView)

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)


            (adView.headlineView as TextView).text = nativeAd!!.headline

            // Missing assets are set INVISIBLE rather than GONE, so their space in the layout is
            // kept.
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

                // Loading through the application context ties the image request to the
                // application lifecycle rather than to this fragment.
                Glide.with(adView.context.applicationContext).load(nativeAd.icon?.drawable).into(adView.iconView as ImageView)

                adView.iconView?.visibility = View.VISIBLE
            }


            // setNativeAd comes after the asset views are assigned, so the ad view knows which
            // views to fill and track for this ad.
            adView.setNativeAd(nativeAd)

            adView.visibility = View.VISIBLE
            // Clearing the container first keeps at most one ad view in it.
            binding?.adContainer?.removeAllViews()
            binding?.adContainer?.addView(adView)
        } catch (_: Exception) {
        }

    }

    /**
     * Image-page version of the selection toggle. It syncs imagesSelectAll, the select-all icon
     * and the mode title, and when the position list is empty or nothing is left selected, it
     * posts a DeferredCheckRunnable 500 ms later instead.
     */
    fun toggleImagesSelection(position: Int) {
        val adapter = pagerAdapter ?: return
        val imagesFragment = adapter.getFragment(0) as ImagesFragment
        val imgAdapter = imagesFragment.adapter
        if (imgAdapter == null) return

        imgAdapter.toggleSelection(position)

        val allPositions = imgAdapter.getImagePositions()
        // Runs the count comparison when the position list is null or non-empty and at least one
        // image is still selected. Example: 7 of 7 fills the icon; 6 of 7 empties it.
        if (!(allPositions != null && allPositions.size == 0)) {
            val selected = imgAdapter.selectedItems
            if (!(selected != null && selected.size() == 0)) {
                try {
                    val selectedCount = imgAdapter.selectedItems?.size()
                    val itemCount = imgAdapter.items?.size
                    if (selectedCount == itemCount) {
                        imagesSelectAll = true
                        getStatusViewModel().selectAll = true
                        selectAllItem?.icon =
                            resources.getDrawable(R.drawable.ic_select_all_fill)
                    } else {
                        imagesSelectAll = false
                        selectAllItem?.icon =
                            resources.getDrawable(R.drawable.ic_select_all_empty)
                    }
                } catch (e: Exception) {
                    Timber.e("Exceptionwqer ${e.message}")
                }
                actionMode!!.title = imgAdapter.selectedItems?.size().toString()
                return
            }
        }

        try {
            actionMode!!.title = imgAdapter.selectedItems?.size().toString()
            // Unlike the saved-page toggle, this path also clears imagesSelectAll.
            imagesSelectAll = false
            selectAllItem?.icon =
                resources.getDrawable(R.drawable.ic_select_all_empty)

            try {
                val runnable = DeferredCheckRunnable(allPositions, this)
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 500)
            } catch (e: Exception) {
                Timber.e("Exceptionewwq ${e.message}")
            }
        } catch (e: Exception) {
            Timber.e("Exception1wer2 ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Hides the images page's ad, and stops the videos page's view model while that fragment's
     * activity is still alive. Any exception is swallowed.
     */
    override fun onDone() {
        try {
            viewPager
            val adapter = pagerAdapter
            if (adapter != null) {
                (adapter.getFragment(0) as ImagesFragment).hideAdView()
            }
            viewPager
            val pager = pagerAdapter
            if (pager != null) {
                val videosFragment = pager.getFragment(1) as VideosFragment
                if (videosFragment.activity != null && !videosFragment.activity!!.isFinishing) {
                    videosFragment.viewModel.onStop(videosFragment.activity)
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onFinished() {

    }

    /**
     * Resolves the lazy Koin delegate on first call; every view-model access in this class goes
     * through this method.
     */
    fun getStatusViewModel(): StatusViewModel = viewModelProvider.value
    /** The same shared view model, for Kotlin callers that read it as a property. */
    @get:JvmName("statusViewModelProperty")
    val statusViewModel: StatusViewModel get() = viewModelProvider.value
    /**
     * GONE removes the ad panel from the layout instead of only hiding it.
     */
    fun hideAdView() {
        binding?.clMainAd?.visibility = View.GONE
    }
    /**
     * Redraws the toolbar items. The plus item is always shown, and the source-app icon follows
     * the stored index: 1, 2 and 3 each have their own icon, and 4 and 5 share one. Any other
     * index leaves the inflated icon as it was. The premium item is hidden once the premium
     * preference is true. Every item looked up must exist in the menu, or the call on findItem's
     * result throws.
     */
    fun updateMenu(menu: Menu) {
        menu.findItem(R.id.plus_icon).setVisible(true)



        when(PreferenceHelper.getInstance(context).getInt(
            "defaultWhatsapp"
        )) {
            1 -> {
                menu.findItem(R.id.mBtnWhatsIcon).setIcon(R.drawable.ic_micon_whatsapp_final)
            }
            2 -> {
                menu.findItem(R.id.mBtnWhatsIcon).setIcon(R.drawable.ic_micon_wabusiness_final)
            }

            3 -> {
                menu.findItem(R.id.mBtnWhatsIcon).setIcon(R.drawable.ic_micon_gb_whatsapp_final)
            }

            4,5 -> {
                menu.findItem(R.id.mBtnWhatsIcon).setIcon(R.drawable.ic_micon_whatsapp_parrelel_final)
            }
        }

        if(PreferenceHelper.getInstance(context).getBoolean("upgradeToPremium_"))
        {
            menu.findItem(R.id.mBtnPremium).isVisible = false
        }
    }

    /**
     * An inner class, so it reads the fragment's pager adapter, flags and actionMode directly.
     */
    inner class ActionModeCallback : ActionMode.Callback {
        /**
         * Returns true for the four handled actions and false for any other item, leaving that
         * item to default handling.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

            // Delete depends on the page. Images and videos open FileActions dialogs and leave the
            // mode open. On the saved page, Android 11 and later use the MediaStore request in
            // addItemsToDelete, and older versions open a dialog whose callback finishes the mode.
            if (item.itemId == R.id.item_del) {
                when (binding?.viewPager?.getCurrentItem()) {
                    0 -> {
                        val adapter = pagerAdapter
                        if (adapter != null && adapter.getFragment(0) != null
                            && (adapter.getFragment(0) as ImagesFragment).adapter != null) {
                            try {
                                FileActions.showDeleteMultipleItemsDialog(getString(R.string.delete_image_text_file_multiple), activity as MainScreen,
                                    (pagerAdapter!!.getFragment(0) as ImagesFragment).adapter, { })
                            } catch (_: java.lang.Exception) {}
                        }
                    }
                    1 -> {
                        val adapter = pagerAdapter
                        if (adapter != null && (adapter.getFragment(1) as VideosFragment).adapter != null) {
                            try {
                                FileActions.showDeleteVideosDialog(activity as MainScreen,
                                    (pagerAdapter!!.getFragment(1) as VideosFragment).adapter)
                            } catch (_: java.lang.Exception) {}
                        }
                    }

                    2 -> {
                        val adapter = pagerAdapter
                        if (adapter != null && (adapter.getFragment(2) as SavedStatusFragment).adapter != null) {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    addItemsToDelete((pagerAdapter!!.getFragment(2) as SavedStatusFragment).adapter!!)
                                } else {
                                    FileActions.showDeleteMultipleItemsDialog(
                                        getString(R.string.delete_image_text_file_multiple),
                                        activity as MainScreen,
                                        (pagerAdapter!!.getFragment(2) as SavedStatusFragment).adapter,
                                        { mode.finish() }
                                    )
                                }
                            } catch (_: java.lang.Exception) {
                            }
                        }
                    }
                }
                return true
            } else if (item.itemId == R.id.item_save) {
                when (binding?.viewPager?.getCurrentItem()) {
                    0 -> {
                        val pager = pagerAdapter
                        if (pager == null || (pager.getFragment(0) as ImagesFragment).adapter == null) {
                            return true
                        }
                        val mainScreen = activity as MainScreen
                        val adapter = (pagerAdapter!!.getFragment(0) as ImagesFragment).adapter!!
                        FileActions.saveMultipleItems(mainScreen, adapter)
                    }

                    else -> {
                        val pager = pagerAdapter
                        if (pager == null || (pager.getFragment(1) as VideosFragment).adapter == null) {
                            return true
                        }
                        val mainScreen = activity as MainScreen
                        val adapter = (pagerAdapter!!.getFragment(1) as VideosFragment).adapter!!
                        FileActions.saveMultipleItems(mainScreen, adapter)
                        (pagerAdapter!!.getFragment(1) as VideosFragment).adapter?.clearMultipleSelections()
                    }
                }
                mode.finish()
                return true
            } else if (item.itemId == R.id.item_share) {
                when (binding?.viewPager?.getCurrentItem()) {

                    0 -> {
                        val pager = pagerAdapter ?: return true
                        val adapter = (pager.getFragment(0) as ImagesFragment).adapter ?: return true
                        FileActions.shareMultipleItems(adapter)
                    }

                    1 -> {
                        val pager = pagerAdapter ?: return true
                        val adapter = (pager.getFragment(1) as VideosFragment).adapter ?: return true
                        FileActions.shareMultipleItems(adapter)
                    }

                    2 -> {
                        val pager = pagerAdapter ?: return true
                        val adapter = (pager.getFragment(2) as SavedStatusFragment).adapter ?: return true
                        FileActions.shareMultipleItems(adapter)
                    }

                    else -> {
                        return true
                    }
                }
                mode.finish()
                return true
            } else if (item.itemId == R.id.item_all_select) {
                Log.d(logTag, "onActionItemClickedCheck 1: $savedSelectAll")
                Log.d(logTag, "onActionItemClickedCheck 2: $imagesSelectAll")
                Log.d(logTag, "onActionItemClickedCheck 3: $videosSelectAll")
                Log.d(logTag, "onActionItemClickedCheck 4: ${getStatusViewModel().selectAll }")

                when (binding?.viewPager?.getCurrentItem()) {
                    0 -> {
                        if (imagesSelectAll) {
                            getStatusViewModel().selectAll = true
                            imagesSelectAll = false
                        } else {
                            val pager = pagerAdapter
                            if (pager != null && pager.getFragment(0) != null) {
                                val adapter = (pager.getFragment(0) as ImagesFragment).adapter
                                if (adapter != null) {
                                    // Deselect the current selection, then select every item
                                    val positions = adapter.getSelectedPositions()
                                    // The title shows the count before deselection; the toggles
                                    // that follow rewrite it.
                                    actionMode?.title = positions.size.toString()
                                    for (i in 0 until positions.size) {
                                        enableActionMode(positions[i])
                                    }
                                    val allPositions = adapter.getImagePositions()
                                    imagesSelectAll = true
                                    getStatusViewModel().selectAll = true
                                    for (pos in allPositions!!) {
                                        enableActionMode(pos)
                                    }
                                    return true
                                }
                            }
                            return true
                        }
                    }

                    1 -> {
                        if (videosSelectAll) {
                            val pager = pagerAdapter
                            if (pager != null && pager.getFragment(1) != null
                                && (pager.getFragment(1) as VideosFragment).adapter != null) {
                                getStatusViewModel().selectAll = true
                                videosSelectAll = false
                                (pager.getFragment(1) as VideosFragment).adapter?.clearMultipleSelections()
                            }
                        } else {
                            val pager = pagerAdapter
                            if (pager != null && pager.getFragment(1) != null) {
                                val adapter = (pager.getFragment(1) as VideosFragment).adapter
                                if (adapter != null) {
                                    val positions = adapter.getSelectedPositions()
                                    actionMode?.title = positions.size.toString()
                                    for (i in 0 until positions.size) {
                                        enableActionMode(positions[i])
                                    }
                                    val allPositions = adapter.getVideoPositions()
                                    videosSelectAll = true
                                    getStatusViewModel().selectAll = true
                                    for (pos in allPositions!!) {
                                        enableActionMode(pos)
                                    }
                                    return true
                                }
                            }
                            return true
                        }
                    }

                    2 -> {
                        if (savedSelectAll) {
                            val pager = pagerAdapter
                            if (pager != null && pager.getFragment(2) != null
                                && (pager.getFragment(2) as SavedStatusFragment).adapter != null) {
                                getStatusViewModel().selectAll = true
                                savedSelectAll = false
                                (pager.getFragment(2) as SavedStatusFragment).adapter?.clearMultipleSelections()
                            }
                        } else {
                            val pager = pagerAdapter
                            if (pager != null && pager.getFragment(2) != null) {
                                val adapter = (pager.getFragment(2) as SavedStatusFragment).adapter
                                if (adapter != null) {
                                    val positions = adapter.getSelectedPositions()
                                    actionMode?.title = positions.size.toString()
                                    for (i in 0 until positions.size) {
                                        enableActionMode(positions[i])
                                    }
                                    val allPositions = adapter.getSavedPositions()
                                    savedSelectAll = true
                                    getStatusViewModel().selectAll = true
                                    for (posn in allPositions!!) {
                                        enableActionMode(posn)
                                    }
                                    return true
                                }
                            }
                            return true
                        }
                    }

                    else -> {
                        return true
                    }
                }
                // Reached only through a flag branch that set its flag back to false.
                mode.finish()
                return true
            }
            return false
        }

        /**
         * Inflates the action menu and keeps the select-all item for the toggle methods. Returning
         * true lets the mode start.
         */
        @SuppressLint("ResourceAsColor")
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu, menu)

            val delete = menu.findItem(R.id.item_del)

            val save = menu.findItem(R.id.item_save)

            selectAllItem = menu.findItem(R.id.item_all_select)


            // currentPage 0 and 1 offer save and hide delete; any other value offers delete only.
            when (currentPage) {
                // Example: with currentPage at 2, save is hidden and delete is shown.
                0, 1 -> {
                    delete.setVisible(false)
                    save.setVisible(true)
                }

                else -> {
                    save.setVisible(false)
                    delete.setVisible(true)
                }
            }

            return true
        }

        /**
         * Returning false tells the framework the menu was not changed, so the items set in
         * onCreateActionMode stay as they are.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        /**
         * Runs whenever the mode ends, including through onPause. Forcing selectAll to true first
         * makes the condition of each when branch hold, so the current page's adapter selections
         * are cleared. All three flags, selectAll and actionMode are then reset. Exceptions are
         * only logged.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            try {
                Log.d(logTag, "on Destroy Action Mode is called : mode value -> ${mode.title}")

                PreferenceHelper.getInstance(activity).putInt(
                    "aaa",
                    0
                )

                // Every ending mode (close button, save, share, delete, select-all twice) clears its
                // page's selection, so no tick outlives the mode that showed it.
                getStatusViewModel().selectAll = true
                // A null page or a page above 2 matches no branch and clears no adapter, but the
                // resets that follow still run.
                val currentItem = binding?.viewPager?.getCurrentItem()
                when {
                    currentItem == 1 && getStatusViewModel().selectAll == true -> {
                        val pager = pagerAdapter
                        if (pager != null && pager.getFragment(1) != null
                            && (pager.getFragment(1) as VideosFragment).adapter != null) {
                            (pager.getFragment(1) as VideosFragment).adapter?.clearMultipleSelections()
                            actionMode = null
                            getStatusViewModel().selectAll = false
                        }
                    }

                    currentItem == 0 -> {
                        if(getStatusViewModel().selectAll == true) {
                            val pager = pagerAdapter
                            if (pager != null && pager.getFragment(0) != null
                                && (pager.getFragment(0) as ImagesFragment).adapter != null) {
                                (pager.getFragment(0) as ImagesFragment).adapter?.clearMultipleSelections()
                                actionMode = null
                                getStatusViewModel().selectAll = false
                            }
                        }
                    }

                    currentItem == 2 && getStatusViewModel().selectAll == true -> {
                        val pager = pagerAdapter
                        if (pager != null && pager.getFragment(2) != null
                            && (pager.getFragment(2) as SavedStatusFragment).adapter != null) {
                            (pager.getFragment(2) as SavedStatusFragment).adapter?.clearMultipleSelections()
                            actionMode = null
                            getStatusViewModel().selectAll = false
                        }
                    }
                }

                // These resets run even when a branch skipped clearing because its adapter was
                // missing.
                savedSelectAll = false
                imagesSelectAll = false
                videosSelectAll = false
                getStatusViewModel().selectAll  = false
                // A finished mode is dropped here, so the next long press starts a new one.
                actionMode = null
            } catch (e: java.lang.Exception) {
                Log.d(logTag, "onDestroyActionModeException: " + e.message)
            }
        }
    }

    /**
     * Takes the intent from the file-observer service's launcher and adds a string extra named
     * EXTRA_PARCELABLE; nothing in this class starts the service with it.
     */
    fun createServiceIntent(context: Context): Intent {
        return MyFileObserverService.launcher.createIntent(context).putExtra("EXTRA_PARCELABLE", "IntentAction")
    }

    companion object {
        @JvmField
        val DEFAULT_POSITION = 0
    }

}
