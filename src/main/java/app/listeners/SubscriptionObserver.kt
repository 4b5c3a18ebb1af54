package app.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.gallery2.SettingsFragment
import saveit.whatsappstatussaver.whatsappsaver.R

/**
 * Observes the view model's subscriptionState for a page. Case 2 is the Settings page: once the
 * state says subscribed (true), its premium row (clSetting) is hidden, as the page does for
 * upgradeToPremium_.
 */
class SubscriptionObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            2 -> if (value == true) {
                (target as SettingsFragment).view?.findViewById<View>(R.id.clSetting)?.visibility = View.GONE
            }
        }
    }
}
