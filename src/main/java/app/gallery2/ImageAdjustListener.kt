/*
 * Watches a ViewGroup and makes each ImageView added as a direct child keep its aspect ratio and
 * fit centred in its bounds.
 */
package app.gallery2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageAdjustListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        // Any exception from the setters is swallowed, so adding a child never fails because of
        // this listener.
        try {
            if (child is ImageView) {
                child.adjustViewBounds = true
                child.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        } catch (e: Exception) {

        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
