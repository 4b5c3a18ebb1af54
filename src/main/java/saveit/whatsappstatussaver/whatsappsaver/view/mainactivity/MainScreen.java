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
import androidx.lifecycle.s_2;

import compat.ActivityViews;

import dialogs.StatusDialogsKt;

import actionbar.ActionBar;
import actionbar.DecorActionBar;

import billing.BillingManager;
import billing.PurchaseDetails;

import checks.Intrinsics;

import ads.AdController;

import sequences.FilteringSequence;
import sequences.FilteringSequenceIterator;
import sequences.Sequence;
import sequences.Sequences;
import sequences.TransformingSequence;

import navigation.NavController;
import navigation.ViewNavControllerFunction;
import navigation.ViewParentFunction;

import premium.PremiumHelper;

import viewmodel.StatusViewModel;

import lazy.LazyValue;

import java.util.LinkedHashMap;

import saveit.whatsappstatussaver.whatsappsaver.R;

@SuppressLint("Registered")
public final class MainScreen extends AppCompatActivity {
    public final LazyValue viewModelDelegate$delegate;
    public NavController navController;
    public boolean premiumChecked;
    public AlertDialog loadingDialog;
    public static BillingManager billingProcessor;
    public static final MainScreen.Companion companion = new MainScreen.Companion();
    public static AdController adController;
    public static boolean sessionActive;
    public final BillingManager.BillingHandler billingListener;

    public MainScreen() {
        super();
        new LinkedHashMap();
        new s_2<>();
        MainScreenViewModelProvider viewModelDelegate = new MainScreenViewModelProvider(this);
        this.viewModelDelegate$delegate = new LazyValue<>(viewModelDelegate);
        this.billingListener = new BillingManager.BillingHandler() {

            @Override
            public final void onPurchaseHistoryRestored() {
            }

            @Override
            public final void onBillingError(int errorCode) {
            }

            @Override
            public final void onProductPurchased(String productId, PurchaseDetails details) {
                Intrinsics.checkNotNullParameter(productId, "productId");
                PreferenceHelper.getInstance(MainScreen.this).putBoolean2("upgradeToPremium_", true);
                if (Intrinsics.areEqual(productId, MainScreen.this.getString(R.string.topic_for_in_app))) {
                    MainScreen screen = MainScreen.this;
                    if (PremiumHelper.instance == null) PremiumHelper.instance = new PremiumHelper(screen);
                    PremiumHelper.instance.applyPremium();
                    MainScreen.this.getViewModel().premiumPurchased.k(Boolean.TRUE);
                }
            }

            @Override
            public final void onBillingInitialized() {
            }
        };
    }

    public final void updateLoadingDialog(boolean showLoadingCheck, int loadingPoints, int imageLoadingProgress) {
        Log.d("TAG", "showLoadingCheck: " + showLoadingCheck);
        Log.d("TAG", "showLoadingCheck: " + loadingPoints);
        Log.d("TAG", "showLoadingCheck: " + imageLoadingProgress);
        if (this.getViewModel().userPurchases > 0) return;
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
        if (!PreferenceHelper.getInstance(this).getBoolean("firstTime")) {
            PreferenceHelper.getInstance(this).putBoolean2("firstTime", true);
            PreferenceHelper.getInstance(this).putBoolean2("showNotification", true);
        }

        this.setContentView(R.layout.main_screen);
        // hide the action bar
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            DecorActionBar decorActionBar = (DecorActionBar) actionBar;
            if (!decorActionBar.hiddenByApp) {
                decorActionBar.hiddenByApp = true;
                decorActionBar.updateVisibility(false);
            }
        }

        int flags = ActivityViews.flags;
        View view;
        if (Build.VERSION.SDK_INT >= 28) {
            view = (View) ActivityViews.Api28.requireViewById(this, R.id.my_nav_host_fragment);
        } else {
            view = findViewById(R.id.my_nav_host_fragment);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }

        // Walk up the view parents and take the first attached NavController.
        Sequence parents = Sequences.generateSequence(view, ViewParentFunction.INSTANCE);
        ViewNavControllerFunction toController = ViewNavControllerFunction.INSTANCE;
        TransformingSequence controllers = new TransformingSequence<>(parents, toController);
        FilteringSequence nonNullControllers = new FilteringSequence<>(controllers);
        FilteringSequenceIterator iterator = new FilteringSequenceIterator(nonNullControllers);
        NavController controller = (NavController) (!iterator.hasNext() ? null : iterator.next());

        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362405");
        }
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

                Intrinsics.checkNotNull(hasLauncherCategory);
                if (Intrinsics.areEqual(hasLauncherCategory, Boolean.TRUE)) {
                    Intent launchIntent = this.getIntent();
                    if (Intrinsics.areEqual("android.intent.action.MAIN",
                            launchIntent == null ? null : launchIntent.getAction())) {
                        this.finish();
                        return;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        billingProcessor = new BillingManager(this,
                this.getResources().getString(R.string.Api_key),
                billingListener);
        billingProcessor.initialize();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            View inflate = inflater.inflate(R.layout.loading_dailaog, null);
            builder.setView(inflate);
            AlertDialog alertDialog = builder.create();
            this.loadingDialog = alertDialog;
            if (alertDialog != null) {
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
                    window.setBackgroundDrawableResource(17170445);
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
            if (billingProcessor != null && billingProcessor.isInitialized()) {
                Log.d("iabv3", "BillingClient can only be used once -- closing connection");
                BillingManager processor = billingProcessor;
                processor.billingClient.endConnection();
            }

            billingProcessor = null;
        } catch (Exception e) {
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        Log.d("TAG", "onNewIntentCalledJustNow: 1");
        getViewModel().selectedPage.k(0);
        super.onNewIntent(intent);
    }

    public final StatusViewModel getViewModel() {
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
