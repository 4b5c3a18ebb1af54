/*
 * Keeps one app-open ad cached and shows it over the activity in front each time the whole process
 * comes back to the foreground, unless the "upgradeToPremium_" preference is set. The activity
 * callbacks keep currentActivity on the latest started or resumed activity. The process ON_START
 * observer calls showAdIfAvailable, which either shows the cached ad or starts loadAd. The load
 * callback stores the ad in appOpenAd and clears isLoadingAd. loadAttempts limits loadAd to two
 * issued requests between resets, and several lifecycle events reset it to zero.
 */
package saveit.whatsappstatussaver.whatsappsaver.Utils;

import app.ads.ui.AppOpenAdCallback;
import app.ads.ui.PreferenceHelper;
import app.data.loader.DataRepository;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import java.util.Date;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import utils.ArrayUtils;

import saveit.whatsappstatussaver.whatsappsaver.KoinApp;
import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver, KoinComponent {
    /**
     * Static, so every instance shares it; showAdIfAvailable skips showing while it is true, and
     * nothing in this class sets it.
     */
    public static boolean isShowingAd = false;
    /**
     * The single cached ad: while it is non-null loadAd requests nothing, and this class clears it
     * only when a MainScreen activity is destroyed.
     */
    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final KoinApp application;
    /**
     * Target of the delayed show; set to null when any activity is destroyed.
     */
    public Activity currentActivity;
    public boolean isLoadingAd = false;
    /**
     * Requests issued since the last reset; loadAd refuses once it exceeds 1.
     */
    public int loadAttempts = 0;

    public AppOpenManager(KoinApp myApplication) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        application = myApplication;
        DataRepository dataRepository = (DataRepository) getKoin().get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        // Registering both ways makes this object receive per-activity events and process-wide
        // foreground events; the process ON_START comes when the first activity starts after all
        // were stopped.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        Lifecycle lifecycle = processLifecycleOwner.getLifecycle();
        lifecycle.addObserver(this);
    }

    public final void loadAd() {
        try {
            // A premium user, an ad already cached or a request still in flight each end the call
            // without a request.
            if (PreferenceHelper.getInstance(application.getApplicationContext()).getBoolean("upgradeToPremium_") || appOpenAd != null || isLoadingAd) {
                return;
            }

            // Example: starting from 0, two calls that each issue a request leave the count at 2,
            // so a third call returns here until a reset sets it back to 0.
            if (loadAttempts > 1) {
                return;
            }

            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError p0) {
                    // A failure only clears the flag, so a later loadAd may retry if the attempt
                    // limit still allows it.
                    isLoadingAd = false;
                    Log.d("AppOpenAd", "App Open onAdFailedToLoad: ");
                }

                @Override
                public void onAdLoaded(AppOpenAd o) {
                    AppOpenAd p0 = (AppOpenAd) o;
                    isLoadingAd = false;
                    Log.d("AppOpenAd", "App Open Loaded: ");
                    // This stored ad is what showAdIfAvailable checks and shows later.
                    appOpenAd = p0;
                    long loadTime = (new Date()).getTime();
                }
            };

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            // Without a network nothing is requested, and neither the count nor the flag changes,
            // so a later call can try again.
            if (ArrayUtils.isNetworkAvailable(application.getApplicationContext())) {
                AppOpenAd.load(application,
                        application.getString(R.string.admob_app_open_ad),
                        request,
                        loadCallback);
                loadAttempts++;
                // The flag blocks overlapping requests until one of the two callbacks clears it.
                isLoadingAd = true;
            }
        } catch (Exception ignore) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        loadAttempts = 0;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Each return to the foreground lifts the attempt limit before trying to show.
        loadAttempts = 0;
        boolean shouldResumeBackgroundTasks = PreferenceHelper.getInstance(application.getApplicationContext()).getBoolean("upgradeToPremium_");
        if (application != null && !shouldResumeBackgroundTasks) {
            showAdIfAvailable();
        }
    }

    private void showAdIfAvailable() {
        Log.d("TAG", "showAdIfAvailableCalled: ");

        if (PreferenceHelper.getInstance(application.getApplicationContext()).getBoolean("upgradeToPremium_"))
            return;

        if (!isShowingAd && appOpenAd != null) {
            final AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);

            Handler handler = new Handler(Looper.getMainLooper());
            // The show runs on the main thread 500 ms later; postDelayed returns at once, so the
            // content callback set below is attached before the ad appears.
            handler.postDelayed(() -> {
                // The cached ad is shown over the activity in front, if both are still there.
                if (appOpenAd != null && currentActivity != null) {
                    appOpenAd.show(currentActivity);
                }
            }, 500L);

            var currentAd = appOpenAd;
            if (currentAd != null) {
                currentAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        } else {
            // With no cached ad, or while isShowingAd is true, the limit is reset and a load is
            // tried, so a later foreground start may find an ad.
            loadAttempts = 0;
            loadAd();
        }
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void onActivityCreated(Activity p0, Bundle p1) {
    }

    @Override
    public void onActivityDestroyed(Activity p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Destroying MainScreen discards the cached ad; destroying any activity resets the limit
        // and drops the show target.
        if (p0 instanceof MainScreen) {
            appOpenAd = null;
        }
        loadAttempts = 0;
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity p0) {
    }

    @Override
    public void onActivityResumed(Activity p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Both resume and start update the target, so the delayed show uses the activity in front.
        currentActivity = p0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity p0, Bundle p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
    }

    @Override
    public void onActivityStarted(Activity p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        currentActivity = p0;
    }

    @Override
    public void onActivityStopped(Activity p0) {
    }
}
