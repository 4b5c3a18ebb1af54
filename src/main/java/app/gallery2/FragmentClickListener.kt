/*
 * One click listener serves two screens, and id picks the branch. With 0 it closes HomeFragment's
 * rating dialog and finishes the activity; with any other id it calls openWhatsApp with
 * ImagesFragment's activity.
 */
package app.gallery2

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.statusscreen.images.ImagesFragment
import dialogs.StatusDialogsKt.openWhatsApp
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

class FragmentClickListener(val fragment: Fragment, val id: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (id) {
            0 -> {
                // If id and the fragment's real type do not match, this cast throws
                // ClassCastException.
                val f = fragment as HomeFragment
                // Nothing happens when the fragment is detached or its activity is already
                // finishing.
                if (f.context != null && !(f.context as Activity).isFinishing) {
                    f.ratingDialog?.dismiss()
                    f.activity?.finish()
                }
            }
            else -> {
                val f = fragment as ImagesFragment
                f.activity?.let { openWhatsApp(it) }
            }
        }
    }
}
