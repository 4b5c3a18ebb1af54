/*
 * Hosts the app's navigation graph in one activity, hides its action bar and, on creation, sets up
 * in-app billing and a loading dialog the user cannot cancel. The StatusViewModel is made lazily
 * through MainScreenViewModelProvider and links this screen to the rest of the UI. A purchase sets
 * its premiumUpgraded value, a new intent resets its selectedPage to 0, and a positive
 * userPurchases count stops the loading dialog from being shown or dismissed. The billing
 * processor sits in a static field: onCreate replaces it, and onDestroy releases and clears it.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.mainactivity;

import app.ads.ui.PreferenceHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import dialogs.StatusDialogsKt;

import androidx.appcompat.app.ActionBar;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import premium.PremiumHelper;

import viewmodel.StatusViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;

import saveit.whatsappstatussaver.whatsappsaver.R;

@SuppressLint("Registered")
public final class MainScreen extends AppCompatActivity {
    /**
     * Holds the StatusViewModel lazily; the provider runs on the first getViewModel call, not
     * while the activity is being constructed.
     */
    public final Lazy viewModelDelegate$delegate;
    public NavController navController;
    public boolean folderPermissionRequested;
    public AlertDialog loadingDialog;
    public static BillingProcessor billingProcessor;
    public static final MainScreen.Companion companion = new MainScreen.Companion();
    public static InterstitialAd adController;
    /**
     * Set to false whenever an instance is destroyed.
     */
    public static boolean sessionActive;
    public final BillingProcessor.IBillingHandler billingListener;

    public MainScreen() {
        super();
        new LinkedHashMap();
        new MutableLiveData<>();
        MainScreenViewModelProvider viewModelDelegate = new MainScreenViewModelProvider(this);
        this.viewModelDelegate$delegate = LazyKt.lazy(viewModelDelegate);
        this.billingListener = new BillingProcessor.IBillingHandler() {

            @Override
            public final void onPurchaseHistoryRestored() {
            }

            @Override
            public final void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public final void onProductPurchased(String productId, PurchaseInfo details) {
                Intrinsics.checkNotNullParameter(productId, "productId");
                // The premium preference flag is written for any purchased product, before the
                // product ID is compared.
                PreferenceHelper.getInstance(MainScreen.this).putBoolean2("upgradeToPremium_", true);
                // Only the product named by topic_for_in_app also applies premium through the
                // shared PremiumHelper, creating it on first use, and publishes true to
                // premiumUpgraded.
                if (Intrinsics.areEqual(productId, MainScreen.this.getString(R.string.topic_for_in_app))) {
                    MainScreen screen = MainScreen.this;
                    if (PremiumHelper.instance == null) PremiumHelper.instance = new PremiumHelper(screen);
                    PremiumHelper.instance.applyPremium();
                    MainScreen.this.getViewModel().premiumUpgraded.setValue(Boolean.TRUE);
                }
            }

            @Override
            public final void onBillingInitialized() {
            }
        };
    }

    /**
     * Drives the loading dialog from two progress counts. With showLoadingCheck true, the dialog
     * is always dismissed and then shown again only when loadingPoints equals imageLoadingProgress
     * or is -1. For example, (true, 5, 5) shows it again, while (true, 3, 5) leaves it hidden.
     * With false, the same condition decides whether to dismiss, so (false, 3, 5) leaves the
     * dialog as it was.
     */
    public final void updateLoadingDialog(boolean showLoadingCheck, int loadingPoints, int imageLoadingProgress) {
        Log.d("TAG", "showLoadingCheck: " + showLoadingCheck);
        Log.d("TAG", "showLoadingCheck: " + loadingPoints);
        Log.d("TAG", "showLoadingCheck: " + imageLoadingProgress);
        if (this.getViewModel().userPurchases > 0) return;
        // No dialog is shown or dismissed once the activity is finishing, since its window is
        // being torn down.
        if (this.isFinishing()) return;
        if (showLoadingCheck) {
            AlertDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            if (loadingPoints == imageLoadingProgress || loadingPoints == -1) {
                dialog = this.loadingDialog;
                if (dialog != null) {
                    dialog.show();
                }
            }
        } else if (loadingPoints == imageLoadingProgress || loadingPoints == -1) {
            AlertDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When firstTime reads false, both flags are written as true; on later launches this block
        // is skipped.
        if (!PreferenceHelper.getInstance(this).getBoolean("firstTime")) {
            PreferenceHelper.getInstance(this).putBoolean2("firstTime", true);
            PreferenceHelper.getInstance(this).putBoolean2("showNotification", true);
        }

        this.setContentView(R.layout.main_screen);
        // hide the action bar
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // This has to follow setContentView, because the nav host fragment is found in that
        // layout.
        NavController controller = Navigation.findNavController(this, R.id.my_nav_host_fragment);
        this.navController = controller;

        // A launcher start on top of an existing task only closes this copy.
        try {
            boolean isTaskRoot = this.isTaskRoot();
            if (!isTaskRoot) {
                Intent intent = this.getIntent();
                Boolean hasLauncherCategory;
                if (intent == null) {
                    hasLauncherCategory = null;
                } else hasLauncherCategory = intent.hasCategory("android.intent.category.LAUNCHER");

                // hasLauncherCategory is null only when there is no intent; checkNotNull then
                // throws, and the catch below swallows it so creation goes on.
                Intrinsics.checkNotNull(hasLauncherCategory);
                if (Intrinsics.areEqual(hasLauncherCategory, Boolean.TRUE)) {
                    Intent launchIntent = this.getIntent();
                    if (Intrinsics.areEqual("android.intent.action.MAIN",
                            launchIntent == null ? null : launchIntent.getAction())) {
                        // The return skips billing and dialog setup for the copy being closed.
                        this.finish();
                        return;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // Each creation builds a new processor and overwrites the static one, with this instance's
        // listener, so callbacks reach the newest activity.
        billingProcessor = new BillingProcessor(this,
                this.getResources().getString(R.string.Api_key),
                billingListener);
        billingProcessor.initialize();
        // A failure while building the dialog is swallowed, so loadingDialog may stay null;
        // updateLoadingDialog checks for null before each use.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            View inflate = inflater.inflate(R.layout.loading_dailaog, null);
            builder.setView(inflate);
            AlertDialog alertDialog = builder.create();
            this.loadingDialog = alertDialog;
            if (alertDialog != null) {
                // Neither an outside touch nor back can close the dialog; in this class only
                // updateLoadingDialog dismisses it.
                alertDialog.setCanceledOnTouchOutside(false);
            }
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            dialog = this.loadingDialog;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // The transparent window background lets the inflated layout alone set the
                    // dialog's visible shape.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        sessionActive = false;

        try {
            // Only an initialized processor is released, but the static field is cleared either
            // way so no released processor is left behind.
            if (billingProcessor != null && billingProcessor.isInitialized()) {
                Log.d("iabv3", "BillingClient can only be used once -- closing connection");
                BillingProcessor processor = billingProcessor;
                processor.release();
            }

            billingProcessor = null;
        } catch (Exception e) {
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        Log.d("TAG", "onNewIntentCalledJustNow: 1");
        // A new intent for the running activity sends the UI back to page 0 through the shared
        // view model.
        getViewModel().selectedPage.setValue(0);
        super.onNewIntent(intent);
    }

    public final StatusViewModel getViewModel() {
        // The first call runs the lazy provider; later calls return the same StatusViewModel.
        return (StatusViewModel) this.viewModelDelegate$delegate.getValue();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onPause() {
        // The permission dialog is static state shared through StatusDialogsKt; it is dismissed
        // and cleared on every pause so it does not outlive the visible activity.
        Dialog dialog = StatusDialogsKt.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        StatusDialogsKt.permissionDialog = (Dialog) null;
        super.onPause();
    }

    public static final class Companion {
    }
}
