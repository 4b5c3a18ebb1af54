/*
 * Settings screen that attaches click listeners to its text rows and premium card and opens an
 * in-app billing connection. onCreate sets up the toolbar, builds the BillingProcessor with the
 * API key string and purchaseListener, and hides the premium card, and later the make-premium
 * text, when the "upgradeToPremium_" preference is true. The purchase handler writes that same
 * flag once the configured product is bought, so later visits to the screen start with the premium
 * UI hidden. onDestroy closes the billing connection if it is still open before the activity is
 * torn down.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.settingactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.anjlab.android.iab.v3.BillingProcessor;

import j.c.a.a.a.m_2;

import java.util.Objects;

import n.d;

import saver.app.core.prefs.AppPrefs;
import saver.app.core.store.PrefsStore;
import saver.app.core.view.settings.AboutClickListener;
import saver.app.core.view.settings.EmailClickListener;
import saver.app.core.view.settings.MakePremiumClickListener;
import saver.app.core.view.settings.PolicyClickListener;
import saver.app.core.view.settings.SettingCardClickListener;
import saver.app.core.view.settings.ShareClickListener;
import saver.app.core.view.settings.WhatsappClickListener;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class Setting extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null if building the processor in onCreate throws, which is why onDestroy checks it
     * before use.
     */
    public BillingProcessor billingClient;
    public final String websiteUrl = "https://devstudio.example/2020/08/about.html";
    public final d lazyDependency = j.i.a.a.E(new LazyDependency(this, null, null));
    /**
     * Only onProductPurchased and onBillingError do anything; the other two callbacks are empty.
     */
    public final BillingProcessor.IBillingHandler purchaseListener = new BillingProcessor.IBillingHandler() {
        @Override
        public void a() {
        }

        @Override
        public void onProductPurchased(String productId, m_2 details) {
            Log.e("devlog1230078-", "+" + productId);
            // Objects.equals returns false for a null productId, so only a purchase whose id
            // matches the topic_for_in_app string unlocks premium.
            if (Objects.equals(productId, Setting.this.getString(R.string.topic_for_in_app))) {
                PrefsStore.getInstance(Setting.this).putString("spKeyHsPurchasedAutoDetect", "");
                // The flag is written after the card is hidden inside the same try, so an
                // exception while finding or hiding the view skips saving it, and the catch
                // silences that exception.
                try {
                    ((ConstraintLayout) Setting.this.findViewById(R.id.cl_setting)).setVisibility(8);
                    AppPrefs.getInstance(Setting.this).putBoolean("upgradeToPremium_", true);
                } catch (Exception unused) {
                }
            }
        }

        @Override
        public void onBillingError(int errorCode, Throwable error) {
            Log.e("devlog123007-", "+" + errorCode);
        }

        @Override
        public void d() {
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.n(true);
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.o(true);
        }
        // Any failure while creating or starting billing is swallowed and leaves billingClient
        // unset, so the rest of the screen still loads.
        try {
            Context applicationContext = getApplicationContext();
            String apiKey = getResources().getString(R.string.Api_key);
            BillingProcessor.IBillingHandler billingHandler = this.purchaseListener;
            this.billingClient = new BillingProcessor(applicationContext, apiKey, billingHandler);
            BillingProcessor billingProcessor = this.billingClient;
            billingProcessor.j();
        } catch (Exception unused) {
        }
        // The first flag check runs before the listeners are attached and hides only the card.
        if (AppPrefs.getInstance(this).preferences.getBoolean("upgradeToPremium_", false)) {
            ConstraintLayout settingLayout = (ConstraintLayout) findViewById(R.id.cl_setting);
            settingLayout.setVisibility(8);
        }
        ((TextView) findViewById(R.id.tv_whatsapp)).setOnClickListener(new WhatsappClickListener(this));
        ((TextView) findViewById(R.id.tv_email)).setOnClickListener(new EmailClickListener(this));
        ((TextView) findViewById(R.id.tv_share)).setOnClickListener(new ShareClickListener(this));
        ((TextView) findViewById(R.id.tv_policy)).setOnClickListener(new PolicyClickListener(this));
        ((TextView) findViewById(R.id.tv_about)).setOnClickListener(new AboutClickListener(this));
        ((ConstraintLayout) findViewById(R.id.cl_setting)).setOnClickListener(new SettingCardClickListener(this));
        // The same flag is read again, this time hiding both the card and the make-premium text; a
        // purchase made while the screen is open hides only the card, through the handler.
        if (AppPrefs.getInstance(this).preferences.getBoolean("upgradeToPremium_", false)) {
            ConstraintLayout settingLayout2 = (ConstraintLayout) findViewById(R.id.cl_setting);
            settingLayout2.setVisibility(8);
            TextView textView = (TextView) findViewById(R.id.tv_make_permium);
            textView.setVisibility(8);
        }
        ((TextView) findViewById(R.id.tv_make_permium)).setOnClickListener(new MakePremiumClickListener(this));
    }

    @Override
    public void onDestroy() {
        BillingProcessor billingProcessor = this.billingClient;
        if (billingProcessor != null) {
            // Close the billing connection if it is still open
            if (billingProcessor.k()) {
                Log.d("iabv3", "BillingClient can only be used once -- closing connection");
                // The connection is closed before super.onDestroy so that it does not outlive the
                // activity.
                billingProcessor.e.b();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item except id 16908332 goes to the superclass; that id acts as back navigation
        // and returns true to mark the event consumed.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
