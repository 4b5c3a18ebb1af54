package saveit.whatsappstatussaver.whatsappsaver.view.suplash

/**
 * What ended on the splash (SplashFragment.onAdLoadingDone): the language ad failed, back was
 * pressed, or the first-time step (Get Started, the loaded ad or the splash wait) is over.
 */
enum class AdState {
    BANNER_FAILED,
    BACK_PRESS,
    FIRST_TIME_NAVIGATION
}
