/*
 * Handles a click in an alert dialog in one of two ways, set by the constructor used. One way only
 * closes the dialog for an activity. The other deletes the image shown in a fullscreen gallery
 * fragment, flags the preview activity and then closes the dialog. Each constructor sets type and
 * target together, so onClick can cast target according to type.
 */
package app.ads.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment
import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity
import timber.log.Timber

class DialogClickListener : View.OnClickListener {

    // 0: just dismiss the dialog, 1: delete the shown image, then dismiss
    val type: Int
    val dialog: AlertDialog?
    // Activity for type 0, GalleryFullscreenFragment for type 1
    val target: Any

    constructor(dialog: AlertDialog?, activity: Activity) {
        type = 0
        this.dialog = dialog
        this.target = activity
    }

    constructor(fragment: GalleryFullscreenFragment, dialog: AlertDialog) {
        this.type = 1
        this.target = fragment
        this.dialog = dialog
    }

    override fun onClick(view: View?) {
        if (type == 0) {
            val activity = target as Activity
            // A null dialog makes the click do nothing, and the dialog is left alone once the
            // activity is finishing.
            if (dialog != null && !activity.isFinishing) {
                dialog.dismiss()
            }
        } else {
            val fragment = target as GalleryFullscreenFragment

            // Any exception from these steps is caught below, so the remaining steps, including
            // the dismiss, are skipped and the error does not reach the caller.
            try {
                val pagerAdapter = fragment.pagerAdapter
                if (pagerAdapter != null) {
                    pagerAdapter.deleteImage(fragment.selectedPosition)
                }

                (fragment.activity as MediaPreviewActivity).deletedSomeStatus = true

                // A null list compares as not equal to 0, so onAllItemsDeleted() runs only for a non-null empty
                // list.
                if (fragment.imageFiles?.size == 0) {
                    (fragment.activity as MediaPreviewActivity).onAllItemsDeleted()
                }

                Timber.tag("tab_A_delet_full_img").d("tab activity delete full image")
                dialog!!.dismiss()
            } catch (e: Exception) {
            }

        }

    }

}
