/*
 * Observes two streams chosen by type. For 1, it takes a boolean on the status screen; for any
 * other value, it takes the loaded list of image statuses for the images screen. True on the first
 * hides the ad view and rebuilds the toolbar menu, and false does nothing. An image list is
 * applied only when the view model's selected package still matches the one returned for the
 * current activity. It then updates, in turn, the count, the list or empty layout, the adapter
 * items, and MainScreen's loading state for the images tab (index 0).
 */
package app.listeners

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.gallery2.StatusFragment
import app.statusscreen.images.ImagesFragment
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel
import dialogs.StatusDialogsKt.getWhatsAppPackage
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

class StatusLoadListener(private val target: Any, private val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (type) {
            1 -> {
                val fragment = target as StatusFragment
                val foldersValue = value as Boolean
                if (foldersValue) {
                    fragment.hideAdView()
                    // The toolbar menu must exist; a null binding or menu makes !! throw.
                    fragment.updateMenu(fragment.binding?.toolbar?.menu!!)
                }
            }
            else -> {
                val fragment = target as ImagesFragment
                // The cast is unchecked, so a list of another element type fails only later, when
                // items are read.
                val updatedStatusList = value as ArrayList<FileModel>
                val selectedPackage = fragment.viewModel.selectedPackage
                // Without an attached activity this is null, and the list applies only when
                // selectedPackage is also null.
                val currentPackage = fragment.activity?.let { getWhatsAppPackage(it) }
                if (selectedPackage == currentPackage) {
                    Log.d(
                        fragment.logTag,
                        "loadStatusForAndroid11: " + "PopulateNow: "
                    )
                    fragment.viewModel.imageCount.value = updatedStatusList.size
                    if (updatedStatusList.size > 0) {
                        // Exceptions while hiding the loading view are ignored so the rest of the
                        // update still runs.
                        try {
                            val isPlaceholderVisible =
                                fragment.binding?.loadingView?.visibility == View.VISIBLE
                            if (isPlaceholderVisible) {
                                fragment.binding?.loadingView?.visibility = View.GONE
                            }
                        } catch (exc: java.lang.Exception) {
                        }
                        fragment.binding?.emptyLayout?.visibility = View.GONE
                        fragment.recyclerView
                            .setVisibility(View.VISIBLE)
                    } else {
                        fragment.binding?.emptyLayout?.visibility = View.VISIBLE
                        fragment.recyclerView.setVisibility(View.GONE)
                    }
                    // Items are set for both empty and non-empty lists, so an empty result clears
                    // what was shown before.
                    fragment.imagesAdapter!!.setItems(updatedStatusList)
                    Log.d(
                        fragment.logTag,
                        "onViewCreatedCalledLoadingDone: Images"
                    )
                    (fragment.activity as MainScreen).updateLoadingDialog(
                        false, fragment.viewModel.statusSource,
                        0
                    )
                    // The refresh spinner stops only on the matching-package path; a dropped list
                    // leaves it as it was.
                    fragment.swipeRefreshLayout.setRefreshing(false)
                }
            }
        }
    }
}
