package saveit.whatsappstatussaver.whatsappsaver.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.ui.PreferenceHelper
import app.player.MediaPreviewAssigner
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import helpers.loadInterstitial
import org.koin.androidx.viewmodel.ext.android.getViewModel
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment
import utils.ArrayUtils.isNetworkAvailable
import viewmodel.StatusViewModel

/**
 * The image viewer, started by the Images grid (live statuses) and the Saved grid with the extras
 * isLiveStatus and position; the grid's list waits in cache.MemoryCache. Its page,
 * GalleryFullscreenFragment, swipes through the images and saves, shares or deletes the one shown.
 * Back shows the preloaded back-press interstitial first, when one has loaded, then closes with
 * RESULT_OK; the extra "isDeletedSomeStatus" tells whether an image was deleted here.
 */
class MediaPreviewActivity : AppCompatActivity() {

    /** Set once an image has been deleted here. */
    var deletedSomeStatus = false

    /** The back-press interstitial, stored by MediaPreviewAssigner once it has loaded. */
    @JvmField
    var backPressInterstitial: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, GalleryFullscreenFragment())
                .commit()
        }
        // Live statuses and saved files each have their own ad unit and remote switch.
        if (isNetworkAvailable(this) && !PreferenceHelper.getInstance(this).getBoolean("upgradeToPremium_")) {
            val adConfig = getViewModel<StatusViewModel>().repository.adConfig
            val isLiveStatus = intent.getBooleanExtra("isLiveStatus", false)
            if (isLiveStatus && adConfig.Image_Preview_BP_Int.toShow) {
                loadInterstitial(this, getString(R.string.Image_Preview_BP_Int), MediaPreviewAssigner(this))
            } else if (!isLiveStatus && adConfig.Saved_Preview_BP_Int.toShow) {
                loadInterstitial(this, getString(R.string.Saved_Preview_BP_Int), MediaPreviewAssigner(this))
            }
        }
    }

    override fun onBackPressed() {
        val interstitial = backPressInterstitial
        if (interstitial == null) {
            finishWithResult()
            return
        }
        backPressInterstitial = null
        interstitial.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                finishWithResult()
            }
        })
        interstitial.show(this)
    }

    /** The last image has been deleted: there is nothing left to show. */
    fun onAllItemsDeleted() {
        finishWithResult()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK, Intent().putExtra("isDeletedSomeStatus", deletedSomeStatus))
        finish()
    }
}
