/*
 * Handles the Back key on a dialog shown from HomeFragment: it logs the press and dismisses the
 * dialog while the host activity is still alive.
 */
package app.gallery2

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import timber.log.Timber
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

class BackKeyListener(val fragment: HomeFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false leaves other keys to the dialog. Returning true for Back consumes the
        // key, so the dialog's default cancel does not run.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        Timber.tag("rate_us_back_btn_click").d("Main screen rate us back btn is click")
        // The cast assumes the fragment's context is an Activity.
        if (fragment.context != null && !(fragment.context as Activity).isFinishing) {
            dialog!!.dismiss()
        }
        return true
    }
}
