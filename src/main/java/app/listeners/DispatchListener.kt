/*
 * Routes lifecycle and activity-result events to one of three screens, chosen by the constructor's
 * target and type. As an observer, it refreshes the home screen when type is 3; otherwise it
 * refreshes the videos screen when the value is 1. As a result callback, it drops the just-deleted
 * item from the fullscreen gallery. The target is cast on each call, so a target of the wrong
 * class throws ClassCastException.
 */
package app.listeners

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.statusscreen.images.VideosFragment
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment
import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

class DispatchListener(private val target: Any, private val type: Int) :
    ActivityResultCallback<Any>,
    Observer<Any> {
    override fun onChanged(type1: Any) {
        when (type) {
            3 -> {
                val fragment = target as HomeFragment
                fragment.refreshContent()
            }
            else -> {
                val fragment = target as VideosFragment
                // The value may be null; null or any number other than 1 leaves the videos list
                // untouched.
                val copiedIndex = type1 as Int?
                if (copiedIndex != null) {
                    if (copiedIndex == 1)
                        fragment.refreshVideos()
                }
            }
        }
    }

    override fun onActivityResult(type2: Any) {
        val fragment = target as GalleryFullscreenFragment
        val result = type2 as ActivityResult

        // Only a successful result is handled. The item is removed before the emptiness check, so
        // deleting the last one reports that all items are gone.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.imageFiles?.removeAt(fragment.selectedPosition)
            fragment.pagerAdapter?.notifyDataSetChanged()
            (fragment.activity as MediaPreviewActivity).let {
                it.deletedSomeStatus = true
                if (fragment.imageFiles?.isEmpty() == true) {
                    it.onAllItemsDeleted()
                }
            }
            Toast.makeText(
                fragment.context,
                fragment.getString(R.string.txt_status_deleted),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
