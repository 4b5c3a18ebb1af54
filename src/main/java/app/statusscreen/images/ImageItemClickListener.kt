/*
 * Handles taps, long presses, delete requests and selection clearing for the image grid, acting on
 * the ImagesFragment it is built with. A tap either records a selection change in the shared view
 * model, when the adapter already has selected items, or puts the adapter's files into MemoryCache
 * and opens MediaPreviewActivity through the fragment's viewerLauncher. Clearing the selection
 * shows the full-screen ad held by MainScreen if there is one, and otherwise a rating dialog; both
 * paths can end in ImagesFragment.showPremiumAdIfNeeded. Long presses and deletes only feed the
 * view model's selection and screen state.
 */
package app.statusscreen.images

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.ui.PreferenceHelper
import app.ads.ui.StatusFileManager
import app.statussaver.adapter.FileAdapter
import cache.MemoryCache
import dialogs.StatusDialogsKt.showInAppPrompt
import dialogs.StatusDialogsKt.showRatingDialog
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel
import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import timber.log.Timber
/**
 * Every callback reads the adapter, view model and activity from the fragment when it runs, not
 * when the listener is built, so it sees the adapter assigned later in onViewCreated.
 */
class ImageItemClickListener(fragment: ImagesFragment) : FileAdapter.ItemActionListener {
    private var fragment: ImagesFragment = fragment

    override fun onSelectionCleared() {
        // Check if an ad is available
        if (MainScreen.adController != null) {
            // The callback is set before show() so that dismissal clears MainScreen.adController,
            // which sends the next clear into the no-ad branch, and then prompts and tries a
            // premium interstitial.
            MainScreen.adController?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    MainScreen.adController = null
                    val mainActivity = fragment.activity as MainScreen
                    showInAppPrompt(mainActivity, false)
                    ImagesFragment.showPremiumAdIfNeeded(fragment)
                }
            })
            // The ad is shown only while the fragment has an activity; without one the callback
            // stays set and nothing is displayed.
            fragment.activity?.let { activity ->
                MainScreen.adController?.show(activity)
            }
        } else {
            // No ad available, proceed with showing the dialog
            fragment.activity?.let { showRatingDialog(it) }

            // Additional logic for premium ad display
            if (!MainScreen.sessionActive) {
                // showPremiumAdIfNeeded sets sessionActive itself when it starts a load, so after
                // that this branch stops calling it.
                ImagesFragment.showPremiumAdIfNeeded(fragment)
            }
        }
    }

    override fun onItemClick(
        view: View,
        obj: FileModel,
        position: Int,
        statusesFiles: ArrayList<FileModel>


    ) {
        Log.d(fragment.logTag, "OnItemClick: On Item CLick position -> $position")
        try {
            Timber.tag("tab_A_view_large_image")
                .d("tab activity user wants to view complete image")
            // With at least one item selected, a tap is treated as a selection change: the
            // position goes to the view model and selectionEvent is set false, and the viewer is
            // not opened.
            if (fragment.imagesAdapter?.selectedCount!! > 0) {
                fragment.viewModel.selectedPosition.value = position
                fragment.viewModel.selectionEvent.value = false
            } else {
                val bundle = Bundle()
                // shared position from active fragment with all files
                val selectedImages = fragment.imagesAdapter!!.imageAndVideoFiles
                // The full list is published through MemoryCache under its lock, while the intent
                // carries only a position and path.
                synchronized(MemoryCache.lock) { MemoryCache.files = selectedImages }
                val valueofcurrentFile = fragment.imagesAdapter!!.getFilePath(position)
                bundle.putInt("position", position)
                bundle.putString("valueofcurrentFile", fragment.imagesAdapter!!.getFilePath(position))
                fragment.viewModel.currentFilePath = ""
                PreferenceHelper.getInstance(fragment.activity)?.putInt2("select", 1)
                val intent = Intent(fragment.activity, MediaPreviewActivity::class.java)
                intent.putExtra("isLiveStatus", true)
                intent.putExtra("position", position)
                // The position indexes into the list just placed in MemoryCache, and the path is
                // what getFilePath returns for that same index.
                intent.putExtra("CurrentImagePath", fragment.imagesAdapter!!.getFilePath(position))
                intent.putExtra("PREVIEW_BOTTOM_NATIVEAD_ID",fragment.getString(R.string.Image_Preview_Native))
                // Started through viewerLauncher, so the result is delivered to
                // ViewerResultCallback.
                fragment.viewerLauncher.launch(intent)
            }
        } catch (e: Exception) {
            // Any exception here, including from a null adapter or activity, only prints its trace
            // and no viewer opens.
            e.printStackTrace()
        }
    }

    override fun onItemSelected(position: Int, obj: FileModel) {
        try {
            // The dialog callback receives the number of items left after the delete; when it
            // reaches 0 screenState is set to 0, the same value ImagesFragment.onAction sets for
            // the empty state.
            StatusFileManager.actions.showDeleteFileAtPositionDialog(
                fragment.activity!!,
                position,
                fragment.imagesAdapter!!) { size: Int ->
                Timber.d("after delete size images $size")
                if (size == 0) {
                    fragment.viewModel.screenState.value = 0
                }
            }
            // This log runs once the dialog is requested, before the user confirms anything.
            Timber.tag("tab_A_delet_one_img").d("tab activity user click on delete one image")
        } catch (ignored: Exception) {

        }
    }

    override fun onItemLongClick(view: View, obj: FileModel, position: Int) {
        // Only the view model is updated here; whatever observes selectedPosition decides what the
        // long press does to the grid.
        fragment.viewModel.isLongClicked = true
        fragment.viewModel.selectedPosition.value = position
    }


}
