package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ads.ui.PreferenceHelper
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

/** Keeps the premium flag in step with the billing records (Koin: `viewModel { PremiumViewModel() }`). */
class PremiumViewModel : ViewModel() {
    /**
     * Rewrites "upgradeToPremium_" from the billing processor: premium while the one-time product or
     * the subscription is owned, so a lapsed purchase clears it. Without a processor nothing changes.
     */
    suspend fun checkPremium(context: Context) {
        val processor = MainScreen.billingProcessor ?: return
        val premium = processor.isPurchased(context.getString(R.string.topic_for_in_app)) ||
            processor.isSubscribed("status_subscription")
        PreferenceHelper.getInstance(context).putBoolean2("upgradeToPremium_", premium)
    }
}
