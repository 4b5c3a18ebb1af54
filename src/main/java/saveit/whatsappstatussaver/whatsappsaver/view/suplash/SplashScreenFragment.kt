/*
 * Holds the splash screen for a timed delay and then navigates to the main screen. On view
 * creation it starts the messaging and ads SDKs and asks the billing library whether the in-app
 * product or subscription is owned, storing the answer as "upgradeToPremium_". Users who are not
 * premium and have network get a remote config fetch and an interstitial load, with navigation
 * scheduled after 10 seconds; everyone else gets 2 seconds. The same runnable on the same handler
 * is cancelled in onPause and posted again in onResume, so navigation waits while the fragment is
 * paused.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.suplash

import app.ads.ui.FinishCallback
import ads.InterstitialLoadCallback
import app.ads.ui.PreferenceHelper
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.SkuDetails
import listeners.RemoteConfigCompleteListener
import splash.SplashAdCallback
import splash.SplashRemoteConfigCallback
import utils.ArrayUtils
import viewmodel.StatusViewModel
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.databinding.FragmentSplashScreenBinding
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.notifications.firebase.services.MessagingService

import kotlin.jvm.internal.Ref

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SplashScreenFragment : Fragment(), FinishCallback {
    var subscriptionDetails: SkuDetails? = null
    /**
     * Starts false, so the first onResume after onViewCreated keeps the delay posted there and
     * does not replace it.
     */
    var isPaused = false
    var handler = Handler()

    val viewModel: StatusViewModel by sharedViewModel()

    /**
     * A single instance lets removeCallbacks match the pending post by identity, so at most one
     * navigation is queued.
     */
    var navigateRunnable = Runnable { navigateToMainScreen() }

    /**
     * Passed to BillingProcessor in onViewCreated; only the history-restored callback writes
     * anything, storing a subscription description under "Disc", and any exception there is
     * swallowed so preferences stay unchanged.
     */
    val billingListener = object : BillingProcessor.IBillingHandler {
        override fun onPurchaseHistoryRestored() {
            try {
                subscriptionDetails = subscriptionDetails!!
                val details = subscriptionDetails
                if (details != null) {
                    PreferenceHelper.getInstance(context)
                        .putString2("Disc", details.description)
                }
            } catch (e: Exception) {
            }
        }

        // Neither branch records the purchase; premium status is read from BillingProcessor in
        // onViewCreated instead.
        override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
            if (details != null) {
                try {
                    if (productId != "status_subscription") {
                        productId == getString(R.string.topic_for_in_app)
                        return
                    }
                    // The subscription branch always fails here; the catch below swallows it.
                    throw NullPointerException()
                } catch (e: Exception) {
                    return
                }
            }
        }

        override fun onBillingInitialized() {
        }

        override fun onBillingError(errorCode: Int, error: Throwable?) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: if the fragment pauses at 3 s into the 10 s wait, onPause drops the post and
        // this re-posts it, so the main screen appears 2 s after resuming.
        if (isPaused) {
            isPaused = false
            handler.removeCallbacks(navigateRunnable)
            handler.postDelayed(navigateRunnable, 2000L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back finishes the activity instead of leaving the splash; the callback is bound to the
        // view lifecycle, so it goes away when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })
        val binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sharedPrefs = PreferenceHelper.getInstance(context)
        sharedPrefs.getInt("PolicyChecked")

        // SDK start-up failures are ignored so the splash still reaches the timed navigation.
        try {
            MessagingService.initialize(context)
        } catch (_: Exception) {
        }

        try {
            context?.let { context ->
                MobileAds.initialize(context) { }
            }
        } catch (_: Exception) {
        }

        viewModel.splashEvents.observe(viewLifecycleOwner) { }

        val billingHelper = BillingProcessor(
            activity?.applicationContext,
            resources.getString(R.string.Api_key),
            billingListener
        )

        val topic = getString(R.string.topic_for_in_app)
        val isProductPurchased = billingHelper.isPurchased(topic)
        val isSubscribed = billingHelper.isSubscribed("status_subscription")

        // The flag is rewritten on every launch, so a purchase that is no longer reported clears
        // it.
        if (isProductPurchased || isSubscribed) {
            sharedPrefs.putBoolean2("upgradeToPremium_", true)
        } else {
            sharedPrefs.putBoolean2("upgradeToPremium_", false)
        }

        if (!sharedPrefs.getBoolean("upgradeToPremium_") && ArrayUtils.isNetworkAvailable(context)) {
            fetchRemoteConfig()
        }

        if (ArrayUtils.isNetworkAvailable(context) && !sharedPrefs.getBoolean("upgradeToPremium_")) {
            if (ArrayUtils.isNetworkAvailable(context)) {
                context?.let { adContext ->
                    val adId = getString(R.string.Splash_Int)
                    val adCallback = SplashAdCallback(this)
                    // The holder is filled by InterstitialLoadCallback when the load finishes;
                    // SplashAdCallback receives this fragment.
                    val loadedAd = Ref.ObjectRef<InterstitialAd>()
                    Log.d("STATUS_SAVER", "newAdMobInterstitialAdADID: $adId")
                    InterstitialAd.load(
                        adContext,
                        adId,
                        AdRequest.Builder().build(),
                        InterstitialLoadCallback(loadedAd, adCallback)
                    )
                }
            }
            // The longer wait gives the interstitial time to load and show before the timed
            // navigation.
            handler.postDelayed(navigateRunnable, 10000L)
        } else {
            handler.postDelayed(navigateRunnable, 2000L)
        }
    }

    private fun fetchRemoteConfig() {
        // Returns without fetching when the fragment has no activity; the listener is registered
        // with the activity, so the callback is scoped to it.
        val fragmentActivity = activity ?: return
        val statusViewModel = viewModel
        val callback = SplashRemoteConfigCallback(this)
        val repository = statusViewModel.remoteConfigRepository
        repository.remoteConfig.fetchAndActivate()
            .addOnCompleteListener(fragmentActivity, RemoteConfigCompleteListener(repository, callback))
    }

    fun navigateToMainScreen() {
        // Navigation only happens while the activity is not finishing and the controller is still
        // on the splash destination, so a late or repeated run does not navigate again.
        val isFinishing: Boolean? = activity?.isFinishing
        if (!isFinishing!!) {
            val isOnSplash = (activity as MainScreen).navController?.currentDestination?.id == R.id.splash_screen
            if (isOnSplash) {
                (activity as MainScreen).navController?.navigate(R.id.action_splash_to_main_screen)
            }
        }
    }

    override fun onPause() {
        isPaused = true
        // Cancelling here keeps navigation from firing while the screen is not in the foreground.
        handler.removeCallbacks(navigateRunnable)
        super.onPause()
    }

    /**
     * Only logs; moving on from the splash is left to the posted runnable.
     */
    override fun onFinished() {
        Log.d("TAG", "onAdFailedCalled: ")
    }
}
