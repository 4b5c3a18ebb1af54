package clicks

import android.view.View
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

/** "Not now" on home's rating dialog (type 1): the dialog closes, nothing is stored. */
class NotNowClickListener(private val fragment: HomeFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (type == 1) {
            fragment.ratingDialog?.dismiss()
        }
    }
}

/** A tap around home's rating dialog card (type 1) closes the dialog. */
class OutsideClickListener(private val fragment: HomeFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (type == 1) {
            fragment.ratingDialog?.dismiss()
        }
    }
}
