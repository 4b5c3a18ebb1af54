/*
 * Turns a click into a back press on the MediaPreviewActivity that hosts the given fullscreen
 * gallery fragment.
 */
package app.gallery

import android.view.View
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment
import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity

class GalleryBackListener(val fragment: GalleryFullscreenFragment) :
    View.OnClickListener {

    public override fun onClick(v: View?) {
        (fragment.activity as MediaPreviewActivity?)!!.onBackPressed()
    }
}
