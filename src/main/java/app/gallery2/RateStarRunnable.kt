/*
 * Acts on the star rating picked in HomeFragment's rating dialog. A low rating opens an email
 * composer for feedback and a high rating opens the app's Google Play page. Both paths store
 * isAlreadyRated, dismiss the dialog and finish the activity.
 */
package app.gallery2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.ads.ui.PreferenceHelper
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

class RateStarRunnable(val rating: Float, val fragment: HomeFragment) :
    Runnable {

    override fun run() {
        val r = rating
        val f = fragment
        Log.d("TAG", "ratingDialogRateStar: $r")
        // The low branch takes an integer part below 4, except exactly 3.5. For example, 3.0
        // truncates to 3 and comes here, 3.5 also truncates to 3 but is excluded, and 4.5
        // truncates to 4 and skips this branch.
        if (r.toInt() < 4 && r != 3.5f) {
            // When the fragment is detached or finishing, nothing is recorded and the method
            // simply returns.
            if (f.context != null && !(f.context as Activity).isFinishing) {
                try {
                    f.ratingDialog?.dismiss()
                    PreferenceHelper.getInstance(f.context).putBoolean2("isAlreadyRated", true)
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:") // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Save Status Feedback")
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    f.context?.startActivity(intent)
                    f.ratingDialog?.dismiss()
                    f.activity?.finish()
                } catch (ignored: Exception) {
                }
            }
            return
        }
        // This condition is the exact complement of the first one, so every rating that reaches
        // this line takes the branch.
        if (r.toInt() >= 4 || r == 3.5f) {
            try {
                f.ratingDialog?.dismiss()
                PreferenceHelper.getInstance(f.context).putBoolean2("isAlreadyRated", true)
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + f.activity?.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Only cancel is guarded by the activity-alive check; the rest of this branch runs
                // regardless.
                if (f.context != null && !(f.context as Activity).isFinishing) {
                    f.ratingDialog?.cancel()
                }
                if (f.context != null && f.context != null) {
                    f.context?.startActivity(intent)
                }
                f.ratingDialog?.dismiss()
                f.activity?.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
