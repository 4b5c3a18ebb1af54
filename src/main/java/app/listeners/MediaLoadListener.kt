/*
 * Observes two streams chosen by type. For 1, it takes a boolean from the home screen that
 * triggers the permission dialog; for any other value, it takes the loaded list of video statuses
 * for the videos screen. The video list is applied only when the view model's selected package
 * still matches the one returned for the current activity, so results for a source the user has
 * since left are dropped. Applying it updates the video count, switches between the list and the
 * empty view, stops the refresh spinner, and tells MainScreen that the videos tab (index 1)
 * finished loading.
 */
package app.listeners

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.statusscreen.images.VideosFragment
import dialogs.StatusDialogsKt.getWhatsAppPackage
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel

class MediaLoadListener(private val target: Any, private val type: Int) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (type) {
            1 -> {
                val fragment = target as HomeFragment
                val b = t as Boolean
                // A false value is ignored; true clears the pending request before scheduling the
                // dialog.
                if (b) {
                    fragment.viewModel.pendingRequest = null
                    fragment.scheduleShowPermissionDialog()
                }
            }
            else -> {
                val fragment = target as VideosFragment
                @Suppress("UNCHECKED_CAST")
                val statusList = t as ArrayList<FileModel>
                val selectedPackage = fragment.viewModel.selectedPackage
                // With no attached activity this is null, so the list is applied only if
                // selectedPackage is null too.
                val currentPackage = fragment.activity?.let { getWhatsAppPackage(it) }
                if (selectedPackage == currentPackage) {
                    fragment.viewModel.videoCount.value = statusList.size
                    if (statusList.size > 0) {
                        // Failures while hiding the loading placeholder are swallowed, so the list
                        // is still shown.
                        try {
                            val isPlaceholderVisible: Boolean =
                                fragment.binding?.loadingLayout?.root?.visibility == View.VISIBLE
                            if (isPlaceholderVisible) {
                                fragment.binding?.loadingLayout?.root?.visibility = View.GONE
                            }
                        } catch (ignored: java.lang.Exception) {
                        }
                        fragment.emptyView.visibility = View.GONE
                        fragment.recyclerView.setVisibility(View.VISIBLE)
                        fragment.videosAdapter!!.setItems(statusList)
                    } else {
                        // An empty list is still passed to the adapter, so items from an earlier
                        // load are replaced.
                        fragment.videosAdapter!!.setItems(statusList)
                        fragment.emptyView.visibility = View.VISIBLE
                        fragment.recyclerView.setVisibility(View.GONE)
                    }
                    fragment.swipeRefreshLayout.setRefreshing(false)
                    Log.d("TAG", "onViewCreatedCalledLoadingDone: " + "Videos")
                    (fragment.activity as MainScreen).updateLoadingDialog(
                        false,
                        fragment.viewModel.statusSource,
                        1
                    )
                }
            }
        }
    }
}
