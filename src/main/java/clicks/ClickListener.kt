/*
 * Handles a click in one of two ways, chosen by type. With 0, target is treated as a
 * PreferenceHelper and its stored "app_url" opens in a Custom Tab. Any other value treats target
 * as a SettingsFragment and shows the status popup on its MainScreen activity. A target of the
 * wrong class for its type fails its cast.
 */
package clicks

import android.net.Uri
import android.util.TypedValue
import android.view.View
import app.gallery2.SettingsFragment
import app.ads.ui.PreferenceHelper
import app.gallery2.NotificationStartLambda
import dialogs.StatusDialogsKt.showStatusPopup
import androidx.browser.customtabs.CustomTabsIntent
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

class ClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = view?.context
        when (type) {
            0 -> {
                (target as PreferenceHelper).also {
                    val url: String = it.getString("app_url")
                    try {
                        val builder = CustomTabsIntent.Builder()
                        if (context != null) {
                            val tv = TypedValue()
                            context.theme.resolveAttribute(R.attr.colorPrimary, tv, true)
                            val color = tv.data
                            // OR with 255 shl 24 forces full alpha, so a resolved colorPrimary of
                            // 0x003F51B5 becomes 0xFF3F51B5 for the toolbar.
                            builder.setToolbarColor(color or (255 shl 24))
                        }

                        val customTabsIntent = builder.build()
                        // With no view context, neither the color nor the launch happens. Failures
                        // while building or launching are dropped by the empty catch.
                        context?.let { ctx ->
                            customTabsIntent.launchUrl(ctx, Uri.parse(url))
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
            else -> {
                with((target as SettingsFragment)){
                    showStatusPopup(activity as MainScreen, null, NotificationStartLambda(this))

                }

            }
        }
    }
}
