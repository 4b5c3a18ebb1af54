@file:JvmName("FragmentExtensions")

package extensions

import android.content.Intent
import androidx.fragment.app.Fragment

/** Offers [text] to the apps that take shared text (the system chooser). */
fun Fragment.shareText(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}
