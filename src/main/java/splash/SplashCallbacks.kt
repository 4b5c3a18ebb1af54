package splash

import app.ads.ui.FinishCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.RemoteAdValuesStatusSaver
import saveit.whatsappstatussaver.whatsappsaver.remotedateconfigration.RemoteDateClient
import saveit.whatsappstatussaver.whatsappsaver.view.suplash.SplashScreenFragment

/** The splash interstitial's end (its load failed): passed on to the splash. */
class SplashAdCallback(private val fragment: SplashScreenFragment) : FinishCallback {
    override fun onFinished() {
        fragment.onFinished()
    }
}

/**
 * Remote Config fetched on the splash: the ad settings JSON (RemoteDateClient.AD_SETTING_RELEASE)
 * becomes the repository's ad configuration. An empty or unreadable value keeps the current one.
 */
class SplashRemoteConfigCallback(private val fragment: SplashScreenFragment) {
    fun onConfigFetched(remoteConfig: FirebaseRemoteConfig) {
        val json = remoteConfig.getString(RemoteDateClient.AD_SETTING_RELEASE)
        if (json.isEmpty()) return
        val values = try {
            Gson().fromJson(json, RemoteAdValuesStatusSaver::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return
        val repository = fragment.viewModel.repository
        repository.adConfig = values
        repository.remoteAdValuesLiveData.value = values
    }
}
