/*
 * Runs the app's launch screen: it starts messaging and mobile ads, shows either a consent step or
 * a Get Started panel, optionally loads a native ad for the language screen, and then navigates to
 * the language or main screen. Stored preference flags (FirstTimeDisplayedNew, consentuser,
 * LanguageDisplayed, upgradeToPremium_) choose the path on each launch. Listener objects built
 * with this fragment call back into its public methods, and the shared LanguageViewModel holds the
 * ad state that gates navigation. A single main-thread handler holds consentRunnable, which
 * scheduleNext posts with a delay and which proceed, onPause, onStop and onResume cancel.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.suplash

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import com.google.android.gms.ads.nativead.NativeAd
import utils.ArrayUtils
import androidx.navigation.Navigation
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.notifications.firebase.services.MessagingService
import app.ads.ui.PreferenceHelper as AppPreferences
import viewmodel.LanguageViewModel
import viewmodel.PremiumViewModel
import saveit.whatsappstatussaver.whatsappsaver.databinding.FragmentSplashScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.NativeAdLoadedListener
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.StateObserver
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.BackPressCallback
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.ConsentAction
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.ConsentCallback
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.GetStartedClickListener
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.LanguageCallback
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.LottieAnimatorListener
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.MobileAdsInitListener
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.listeners.NativeAdListener

/**
 * Most listener objects get this fragment as an argument. They are the entry points for the
 * consent, ad and button events that drive the splash flow.
 */
class SplashFragment : Fragment() {
    /**
     * Stays null unless every required view was found in onCreateView. Each use goes through a
     * safe call, so UI updates do nothing without it.
     */
    private var binding: FragmentSplashScreenBinding? = null
    /**
     * Scoped to the host activity by Koin, so the language screen sees the same appOpenAd,
     * languageAd and loading flags that this fragment reads and writes.
     */
    private val languageViewModel by lazy {
        getSharedViewModel<LanguageViewModel>()
    }
    private val premiumViewModel by lazy {
        getSharedViewModel<PremiumViewModel>()
    }
    /**
     * Every delayed consentRunnable post goes through this handler. removeCallbacks on it cancels
     * only posts made here, not the separate Handler created in proceed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Becomes true in onViewCreated after the keyboard-hide attempt, even if that attempt threw.
     * Until then, onAdLoadingDone ignores every state except BANNER_FAILED.
     */
    var keyboardHidden = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_splash_screen, container, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.btnGetStarted
        // Each lookup that finds nothing leaves this block with id still naming the missing view,
        // so the exception below can report its resource name.
        run {
            val btnGetStarted = ViewBindings.findChildViewById<Button>(root, id) ?: return@run
            id = R.id.concentLoading
            val concentLoading = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return@run
            id = R.id.conscentLottie
            val conscentLottie =
                ViewBindings.findChildViewById<LottieAnimationView>(root, id) ?: return@run
            id = R.id.guideline3
            // Checked only for presence; the guidelines and splashLogo are not passed to the
            // binding.
            ViewBindings.findChildViewById<Guideline>(root, id) ?: return@run
            id = R.id.guideline5
            ViewBindings.findChildViewById<Guideline>(root, id) ?: return@run
            id = R.id.layoutGetStarted
            val layoutGetStarted =
                ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.loadingAnimation
            val loadingAnimation =
                ViewBindings.findChildViewById<LottieAnimationView>(root, id) ?: return@run
            id = R.id.splashLogo
            ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.textView110
            val tvAgree = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            // Arguments go to the binding's constructor by position, so their order must match its
            // parameters.
            binding = FragmentSplashScreenBinding(
                root as ConstraintLayout,
                btnGetStarted,
                concentLoading,
                conscentLottie,
                layoutGetStarted,
                loadingAnimation,
                tvAgree
            )
            return root
        }
        // Reached only when a lookup above failed, since a full set of views returns root from
        // inside the block.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Exceptions from both SDK initializations are swallowed, so the splash continues without
        // them.
        try {
            MessagingService.initialize(context)
        } catch (e: Exception) {
        }
        try {
            context?.let { MobileAds.initialize(it, MobileAdsInitListener.instance) }
        } catch (e: Exception) {
        }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        languageViewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        lifecycleScope.launch(Dispatchers.Main) {
            premiumViewModel.checkPremium(requireContext())
        }
        // There are three cases. A returning user skips straight to the language step with both
        // panels hidden. A first-time user online either gets a consent check or, once consent is
        // stored, the Get Started panel. A user offline goes on with the panels as the layout sets
        // them.
        if (AppPreferences.get(context)
                .getBoolean("FirstTimeDisplayedNew")
        ) {
            binding?.concentLoading?.visibility = View.GONE
            binding?.layoutGetStarted?.visibility = View.GONE
            processAfterConcent()
        } else if (ArrayUtils.isNetworkAvailable(context)) {
            if (!AppPreferences.get(context)
                    .getBoolean("consentuser")
            ) { // Check Consent First Time
                handler.post(ConsentCallback(this))
            } else {
                binding?.concentLoading?.visibility = View.GONE
                binding?.layoutGetStarted?.visibility = View.VISIBLE
                processAfterConcent()
            }
        } else {
            processAfterConcent()
        }

        binding?.let {
            val string = resources.getString(R.string.agree_policy_link)
            // The flags overload of Html.fromHtml exists from API 24, so older devices use the
            // deprecated one-argument form; LinkMovementMethod makes the parsed links clickable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.textView110.text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                it.textView110.text = Html.fromHtml(string)
            }
            it.textView110.movementMethod = LinkMovementMethod.getInstance()
            it.btnGetStarted.setOnClickListener(GetStartedClickListener(this, it))
        }

        //ad
        languageViewModel.appOpenAd = null
        // The cast requires the host activity to be MainScreen.
        if (activity != null) {
            val mainScreen = activity as MainScreen
            mainScreen.supportActionBar?.hide()
        }
        try {
            Log.d("TAG", "hideKeyboardCalled: ")
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }
        keyboardHidden = true
        binding?.loadingAnimation?.let { animate ->
            animate.addAnimatorListener(LottieAnimatorListener(this))
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this))
        try {
            // When a launcher MAIN intent reaches an activity that is not the task root, that
            // extra instance finishes and the rest of setup is skipped. If activity is null, the
            // !! throws, the catch swallows it, and setup continues.
            if (!activity?.isTaskRoot!! && activity?.intent
                    ?.hasCategory("android.intent.category.LAUNCHER")!! &&
                "android.intent.action.MAIN" == activity?.intent?.action
            ) {
                activity?.finish()
                return
            }
        } catch (e: Exception) {
        }

        // If an AdActivity is on top of the task, navigation happens at once; otherwise the
        // appRestart flag is cleared.
        if (activity?.isAdActivityTop()!!) {
            navigateNext()
        } else {
            AppPreferences.get(context)
                .putBoolean("appRestart", false);
        }
    }

    /**
     * Decides whether an ad event may end the splash. With the Get Started panel visible, it never
     * proceeds. BANNER_FAILED waits only while an app-open or language ad is still loading without
     * a result. Other states wait for keyboardHidden: BACK_PRESS then waits only on a loading
     * language ad, and only FIRST_TIME_NAVIGATION goes on otherwise, provided no app-open ad is
     * still loading. Example: BANNER_FAILED with appOpenAd null and appOpenLoading true returns,
     * and so does any state other than these three.
     */
    fun onAdLoadingDone(finishCallBack: AdState) {
        Log.d(
            "TAG",
            "adLoadingDoneCallback: $finishCallBack"
        )
        // A local copy lets the compiler smart-cast the nullable property.
        val binding = binding
        if (binding != null && binding.layoutGetStarted.visibility == View.VISIBLE) {
            return
        }
        if (finishCallBack == AdState.BANNER_FAILED) {
            if (languageViewModel.appOpenAd == null && languageViewModel.appOpenLoading) {
                return
            } else if (languageViewModel.languageAd == null && languageViewModel.languageLoading) {
                return
            }
        } else {
            if (!keyboardHidden) return
            if (finishCallBack == AdState.BACK_PRESS) {
                if (languageViewModel.languageAd == null && languageViewModel.languageLoading) {
                    return
                }   // stop while the ad is still loading
            } else if (finishCallBack != AdState.FIRST_TIME_NAVIGATION ||
                (languageViewModel.appOpenAd == null && languageViewModel.appOpenLoading)
            ) {
                return
            }
        }
        proceed()
    }

    /**
     * Cancels any pending consentRunnable first so the consent action cannot run after navigation
     * starts. When an app-open ad exists, navigation waits 100 ms on a new Handler that onPause
     * cannot cancel.
     */
    private fun proceed() {
        if (languageViewModel.appOpenAd != null) {
            handler.removeCallbacks(consentRunnable)
            Handler(Looper.getMainLooper()).postDelayed({ navigateNext() }, 100)
        } else {
            handler.removeCallbacks(consentRunnable)
            navigateNext()
        }
    }

    private fun processAfterConcent() {
        Log.d("TAG", "processAfterConcent: ")
        // The language ad is requested only before the language screen has been shown, while
        // binding exists and the user is not premium. LanguageCallback is posted in every case.
        if (!AppPreferences.get(context)
                .getBoolean("LanguageDisplayed")
        ) {
            Log.d("TAG", "loadBottomNativeAdForLanguage: ")
            binding?.let {
                if (!isPremiumUser()) {
                    try {
                        // With no context, adLoader is null, every call below is skipped by its
                        // safe call, and no ad is requested.
                        val adLoader: AdLoader.Builder? = context?.let { ctx ->
                            AdLoader.Builder(
                                ctx,
                                resources.getString(R.string.Language_Selection_Native)
                            )
                        }

                        adLoader?.forNativeAd(NativeAdLoadedListener(this@SplashFragment))
                        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                        adLoader?.withNativeAdOptions(adOptions)
                        val adLoader2 = adLoader?.withAdListener(NativeAdListener(this))?.build()
                        adLoader2?.loadAd(AdRequest.Builder().build())
                    } catch (e: Exception) {
                    }
                }
            }
        }
        //show language dialog
        handler.post(LanguageCallback(this))
    }

    /**
     * Picks the delay before consentRunnable. Online and not premium, the delay is 8000 ms unless
     * an ad failed and an app-open ad exists, which gives 2000 ms. Premium or offline always gives
     * 2000 ms. Each call adds another post without cancelling earlier ones.
     */
    private fun scheduleNext(adFailed: Boolean) {
        try {
            if (ArrayUtils.isNetworkAvailable(activity)) {
                // A null context makes the !! throw; the catch swallows it and nothing is posted.
                if (!context?.let { isPremiumUser() }!!) {
                    if (adFailed) {
                        if (keyboardHidden && languageViewModel.appOpenAd != null) {
                            handler.postDelayed(consentRunnable, 2000)
                            return
                        }
                        if (languageViewModel.appOpenAd == null) {
                            handler.postDelayed(consentRunnable, 8000)
                        } else {
                            handler.postDelayed(consentRunnable, 2000)
                        }
                        return
                    }
                    handler.postDelayed(consentRunnable, 8000)
                    return
                }
                handler.postDelayed(consentRunnable, 2000)
            } else {
                handler.postDelayed(consentRunnable, 2000)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Does nothing once the activity is gone or finishing. The language fragment is chosen only
     * when the language screen was never shown and its ad has loaded; otherwise the route is the
     * main screen.
     */
    private fun navigateNext() {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        if (!AppPreferences.get(context)
                .getBoolean("LanguageDisplayed")
        ) {
            val actionId =
                if (languageViewModel.languageAd != null) R.id.action_splash_to_language_fragment else R.id.action_splash_to_main_screen
            val current = this.activity ?: return
            Navigation.findNavController(current, R.id.my_nav_host_fragment).navigate(actionId)
            return
        }
        this.activity?.let { Navigation.findNavController(it, R.id.my_nav_host_fragment).navigate(R.id.action_splash_to_main_screen) }
    }

    /**
     * Compares the top activity of the most recent task with the ads SDK's AdActivity class. Any
     * failure, such as a null receiver making the cast throw or an empty task list, yields false.
     */
    private fun Activity?.isAdActivityTop(): Boolean {
        var result = false
        try {
            val activityManager = this?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val componentInfo = activityManager.getRunningTasks(1)[0].topActivity
            val className = componentInfo!!.className
            result = className == AdActivity::class.java.name
        } catch (e: Exception) {
        }
        return result
    }

    private fun isPremiumUser(): Boolean {
        return AppPreferences.get(context).getBoolean("upgradeToPremium_")
    }


    override fun onPause() {
        handler.removeCallbacks(consentRunnable)
        super.onPause()
    }

    /**
     * Set in onStop and cleared on the next onResume, so a pause without a stop does not re-run
     * the resume logic.
     */
    private var wasStopped = false

    override fun onStop() {
        wasStopped = true
        handler.removeCallbacks(consentRunnable)
        super.onStop()
    }

    /**
     * After a return from the background, an existing pending consent post is dropped and the flow
     * restarts only if neither the Get Started panel nor the consent loader is showing. If the
     * language ad has settled, navigation happens now; otherwise scheduleNext(true) waits again.
     */
    override fun onResume() {
        super.onResume()
        if (wasStopped) {
            wasStopped = false
            handler.removeCallbacks(consentRunnable)
            // Don't continue while the Get Started button or the consent loading is shown
            if (binding?.layoutGetStarted?.visibility == View.VISIBLE) {
                return
            }
            if (binding?.concentLoading?.visibility == View.VISIBLE) {
                return
            }
            if (languageViewModel.isReady) {
                // ready, launch app screen
                handler.postDelayed(consentRunnable, 500)
                navigateNext()
            } else {
                // Not ready, schedule again
                scheduleNext(true)
            }
        }
    }

    private val navigateRunnable = Runnable {
        navigateNext()
    }

    /**
     * Posts ConsentAction to the same handler rather than running it directly. Removing
     * consentRunnable therefore cannot cancel a ConsentAction that has already been posted.
     */
    private val consentRunnable = Runnable {
        handler.post(ConsentAction(this))
    }

    /**
     * ConsentCallback's end: a settled consent (given, or not required) is remembered in consentuser;
     * either way the Get Started panel shows and the language step starts.
     */
    fun onConsentDone(remember: Boolean) {
        // Returns once the fragment is detached, because context and binding may no longer be
        // usable.
        if (!isAdded) return
        // When remember is false, consentuser stays unset, so the next online launch takes the
        // consent-check branch again.
        if (remember) {
            AppPreferences.get(context).putBoolean("consentuser", true)
        }
        binding?.concentLoading?.visibility = View.GONE
        binding?.layoutGetStarted?.visibility = View.VISIBLE
        processAfterConcent()
    }

    /**
     * The language ad settled (NativeAdLoadedListener, NativeAdListener): a loaded ad is kept in the
     * shared view model for the language screen and reported as the first-time step; a failure
     * (null) as BANNER_FAILED.
     */
    fun onLanguageAdResult(ad: NativeAd?) {
        // Clears loading and sets isReady before branching, so the loading checks in
        // onAdLoadingDone treat the language ad as settled. Example: with no app-open ad loading,
        // a failure reaches proceed unless the Get Started panel is visible.
        languageViewModel.languageLoading = false
        languageViewModel.isReady = true
        if (ad != null) {
            languageViewModel.languageAd = ad
            languageViewModel.state.value = AdState.FIRST_TIME_NAVIGATION
        } else {
            onAdLoadingDone(AdState.BANNER_FAILED)
        }
    }

    /** LanguageCallback: the splash waits (scheduleNext's delays) before the consent action moves on. */
    fun waitForAds() {
        scheduleNext(false)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
