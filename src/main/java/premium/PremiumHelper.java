package premium;

import android.content.Context;

import app.ads.ui.PreferenceHelper;

/**
 * Applies a premium purchase: the "upgradeToPremium_" preference that every screen reads to hide ads.
 */
public final class PremiumHelper {
    public static PremiumHelper instance;
    private final Context context;

    public PremiumHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void applyPremium() {
        PreferenceHelper.getInstance(this.context).putBoolean2("upgradeToPremium_", true);
    }
}
