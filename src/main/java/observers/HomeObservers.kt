package observers

import androidx.lifecycle.Observer
import com.google.android.gms.ads.nativead.NativeAd
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

/** An update of home's content (StatusViewModel.homeUpdates): the pages are refreshed. */
class HomeUpdatesObserver(private val fragment: HomeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.refreshContent()
    }
}

/** A request for the status folder (StatusViewModel.folderUpdates): the folder prompt is shown. */
class FolderObserver(private val fragment: HomeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.scheduleShowPermissionDialog()
    }
}

/** The home native ad loaded: handed to home, which keeps it and shows it on the banner. */
class AdLoadListener(private val fragment: HomeFragment) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        fragment.onHomeNativeAdLoaded(nativeAd)
    }
}
