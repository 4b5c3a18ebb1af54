package clicks

import android.net.Uri
import android.util.TypedValue
import android.view.View
import app.gallery2.SettingsFragment
import app.notification.TinyDB
import dialogs.showStatusPopup
import p.d_2
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

/**
 * For type 0, target must be a TinyDB whose "app_url" is opened. For any other type, target must
 * be a SettingsFragment. A mismatched target throws ClassCastException.
 */
class ClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = view?.context
        when (type) {
            0 -> {
                (target as TinyDB).also {
                    val url: String = it.getString("app_url")
                    try {
                        val builder: d_2.a_2 = d_2.a_2()
                        if (context != null) {
                            val tv = TypedValue()
                            context.theme.resolveAttribute(R.attr.colorPrimary, tv, true)
                            val color = tv.data
                            // Forces the alpha to 255 so the theme colour is opaque. For example,
                            // 0x00336699 becomes 0xFF336699.
                            builder.b.a = color or (255 shl 24)
                        }

                        val customTabsIntent = builder.a()
                        // Without a view context nothing is opened.
                        context?.let { ctx ->
                            customTabsIntent.a(ctx, Uri.parse(url))
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
            else -> {
                with((target as SettingsFragment)){
                    showStatusPopup(activity as MainScreen, null){

                    }
                }

            }
        }
    }
}
