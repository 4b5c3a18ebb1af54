/*
 * Shows the about layout in a full-screen dialog when the clicked view fires, and closes it when
 * the user taps either the touch_outside frame or the tv_ok text. Any exception thrown while
 * inflating, casting or showing is caught and dropped, so the click then simply does nothing.
 */
package app.gallery2

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

class AboutDialogClickListener(val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            val dialogview =
                fragment.layoutInflater.inflate(R.layout.about,null)
            // The host activity is cast to MainScreen; if it is anything else, the cast throws and
            // the surrounding catch drops it.
            val dialog = Dialog(fragment.activity as MainScreen)
            dialog.setContentView(dialogview)
            val message = dialogview.findViewById<View>(R.id.tv_ok) as TextView


            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialog.show()

            // Sizing and gravity are applied after show(), and the window is stretched to match
            // the parent in both directions so the touch_outside frame can take taps across the
            // whole screen.
            val window: Window = dialog.window!!
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setGravity(Gravity.CENTER)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialogview.findViewById<FrameLayout>(R.id.touch_outside).setOnClickListener {
                dialog.dismiss()
            }
            message.setOnClickListener {
                dialog.dismiss()
            }

        } catch (e: Exception) {
        }
    }
}
