package saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.ads.ui.PreferenceHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import saveit.whatsappstatussaver.whatsappsaver.databinding.FragmentSplashScreenBinding
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.AdState
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.SplashFragment

/** Passes each AdState the language view model reports to the splash. */
class StateObserver(private val fragment: SplashFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        if (value is AdState) {
            fragment.onAdLoadingDone(value)
        }
    }
}

/** The language native ad loaded: kept for the language screen, then the splash may move on. */
class NativeAdLoadedListener(private val fragment: SplashFragment) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        fragment.onLanguageAdResult(nativeAd)
    }
}

/** The language native ad failed: nothing to wait for, the splash moves on without it. */
class NativeAdListener(private val fragment: SplashFragment) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        fragment.onLanguageAdResult(null)
    }
}

/** First-run consent (UMP): asks for the consent form when one is required, then the splash goes on. */
class ConsentCallback(private val fragment: SplashFragment) : Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    fragment.onConsentDone(formError == null)
                }
            },
            { fragment.onConsentDone(false) }
        )
    }
}

/** The splash wait is over: move on as a first-time step. */
class ConsentAction(private val fragment: SplashFragment) : Runnable {
    override fun run() {
        fragment.onAdLoadingDone(AdState.FIRST_TIME_NAVIGATION)
    }
}

/** After the language ad request: starts the splash wait, after which ConsentAction moves on. */
class LanguageCallback(private val fragment: SplashFragment) : Runnable {
    override fun run() {
        fragment.waitForAds()
    }
}

/** Get Started (first run): remembered, the panel hidden, and the splash moves on. */
class GetStartedClickListener(
    private val fragment: SplashFragment,
    private val binding: FragmentSplashScreenBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        PreferenceHelper.getInstance(view?.context ?: fragment.context).putBoolean2("FirstTimeDisplayedNew", true)
        binding.layoutGetStarted.visibility = View.GONE
        fragment.onAdLoadingDone(AdState.FIRST_TIME_NAVIGATION)
    }
}

/** The loading animation ended: a first-time step is over. */
class LottieAnimatorListener(private val fragment: SplashFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.onAdLoadingDone(AdState.FIRST_TIME_NAVIGATION)
    }
}

/** Back on the splash moves on once the language ad is no longer loading. */
class BackPressCallback(private val fragment: SplashFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.onAdLoadingDone(AdState.BACK_PRESS)
    }
}

/** MobileAds.initialize's listener: nothing waits for the initialisation. */
class MobileAdsInitListener private constructor() : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
    }

    companion object {
        @JvmField
        val instance = MobileAdsInitListener()
    }
}
