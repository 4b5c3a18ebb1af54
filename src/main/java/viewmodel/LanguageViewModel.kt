package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Activity-scoped state of the splash and the language screen (Koin: `viewModel { LanguageViewModel() }`).
 * The language native ad loaded on the splash is the one the language screen shows.
 */
class LanguageViewModel : ViewModel() {
    /** Splash ad progress, observed by the splash. */
    @JvmField val state = MutableLiveData<Any>()
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var appOpenLoading = false
    /** The language screen's native ad, loaded during the splash. */
    @JvmField var languageAd: NativeAd? = null
    @JvmField var languageLoading = false
    @JvmField var isReady = false
    /** Index of the language row to scroll to. */
    @JvmField val languageChanges = MutableLiveData<Int>()
}
