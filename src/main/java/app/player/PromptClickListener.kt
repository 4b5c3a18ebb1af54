/*
 * Handles a click in one of two ways, chosen by kind. With 0, target must be a
 * StickerPromptActivity, whose prompt layout and image are hidden and content shown. With any
 * other kind, target must be a HomeFragment, whose rating dialog is dismissed. A target of the
 * wrong type throws ClassCastException.
 */
package app.player

import android.app.Activity
import android.view.View
import saveit.whatsappstatussaver.whatsappsaver.view.StickerPromptActivity
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

class PromptClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind=0 -> StickerPromptActivity: tampilkan konten prompt dan sembunyikan gambar
            0 -> {
                val activity = target as StickerPromptActivity
                activity.binding?.promptLayout?.visibility = View.GONE
                activity.binding?.promptImage?.visibility = View.GONE
                activity.binding?.promptContent?.visibility = View.VISIBLE
            }
            // lainnya -> HomeFragment: tutup dialog kalau ada
            else -> {
                val f = target as HomeFragment
                // Dismissing only while the fragment has a context and its activity is not
                // finishing avoids touching a dialog whose window is going away; the cast assumes
                // the context is an Activity.
                if (f.context != null && !(f.context as Activity).isFinishing) {
                    f.ratingDialog?.dismiss()
                }
            }
        }
    }
}
