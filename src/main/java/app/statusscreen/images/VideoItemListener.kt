/*
 * Reacts to actions on video items and routes them to the fragment's view model, the full-screen
 * player, and the ad and dialog helpers. A tap either feeds the current selection or, when nothing
 * is selected, opens the player on a copy of the list. A long press starts selection, and
 * selecting an item asks the user to confirm deletion. Clearing the selection shows a held
 * interstitial through MainScreen.adController if there is one, and otherwise a rating dialog.
 */
package app.statusscreen.images

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.ui.VideoDeleteDismissClickListener
import app.ads.ui.PreferenceHelper
import app.ads.ui.VideoDeleteClickListener
import app.statussaver.adapter.FileAdapter
import dialogs.StatusDialogsKt.showInAppPrompt
import dialogs.StatusDialogsKt.showRatingDialog
import timber.log.Timber
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

/**
 * Item action callback handler for the video item in [VideosFragment].
 */
class VideoItemListener(private val fragment: VideosFragment) : FileAdapter.ItemActionListener {

    override fun onItemClick(
        view: View, file: FileModel, position: Int,list: ArrayList<FileModel>  ) {


        try {
            // A nonzero selectedCount means selection mode is on, so a tap only publishes its
            // position to the view model and no player opens. A null adapter throws here and lands
            // in the catch below.
            if (fragment.videosAdapter!!.selectedCount > 0) {
                fragment.viewModel.selectedPosition.value = position
                fragment.viewModel.selectionEnabled.value = false
            } else {
                val clicked: Uri? = fragment.videosAdapter?.getFileUri(position)
                // This is written before the uri check below, so the value is stored even when the
                // click then ends without opening the player.
                PreferenceHelper.getInstance(fragment.activity).putInt2("check", 2)
                // This throws when no uri resolves for the position. The catch below then logs it
                // and ends the click without opening the player.
                clicked!!
                PreferenceHelper.getInstance(fragment.activity).putInt2("position_of_video",position)
                PreferenceHelper.getInstance(fragment.context)?.putInt2("select",1)!!

                // The player reads this shared static copy by page index, so position must index
                // the same list that is passed here.
                FullScreenActivity.videoList = ArrayList<FileModel?>(list)

                val intent = Intent(fragment.activity, FullScreenActivity::class.java)

                intent.putExtra("videoUri", clicked.toString())
                intent.putExtra("isLiveStatus", true)
                intent.putExtra(
                    "PREVIEW_BOTTOM_NATIVEAD_ID",
                    fragment.getString(R.string.Video_Preview_Native)
                )

                PreferenceHelper.getInstance(fragment.activity).putInt2("position_of_video",position)
                fragment.viewerLauncher.launch(intent)
            }
        } catch (ex: Exception) { Timber.d("onItemClickException: ${ex.message}") }

    }

    override fun onSelectionCleared() {
        val adController = MainScreen.adController
        if (adController != null) {
            // The callback is set before show, so the dismissal steps are in place when the ad
            // closes.
            adController?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    showInAppPrompt(
                        fragment.activity as MainScreen,
                        false
                    )
                    // The shown ad is dropped from the shared field before a new interstitial load
                    // is requested.
                    MainScreen.adController =
                        null
                    VideosFragment.loadDownloadInterstitial(fragment)
                }
            })
            fragment.activity?.let { activity -> MainScreen.adController?.show(activity) }
        } else {
            fragment.activity?.let { activity -> showRatingDialog(activity) }
            // Without a held ad, a new load is requested only when no session is marked active.
            if (!MainScreen.sessionActive) {
                VideosFragment.loadDownloadInterstitial(fragment)
            }
        }
    }

    override fun onItemSelected(position: Int, file: FileModel) {
        // These two lookups sit outside the try, so a missing activity or adapter is not caught by
        // it.
        val context = fragment.activity!!
        val videosAdapter = fragment.videosAdapter!!
        try {
            val deleteDialog: AlertDialog.Builder = AlertDialog.Builder(context)
            val inflater = context.layoutInflater
            val popUp = inflater.inflate(R.layout.dialog, null)
            val button_yes = popUp.findViewById<View>(R.id.cv_btn_yes) as CardView
            val button_no = popUp.findViewById<View>(R.id.cv_btn_no) as CardView
            val messageView=popUp.findViewById<TextView>(R.id.tv_confirm_to_del)

            val string = context.getString(R.string.delete_videos_dialog)
            messageView!!.text=string

            deleteDialog.setView(popUp)

            val alertdialog = deleteDialog.create()
            // The dialog is shown only while the activity is not finishing, but both button
            // listeners are attached either way.
            if (alertdialog != null && !context.isFinishing) {
                alertdialog.show()
            }

            // The callback receives the size logged as the count after deletion; when it is 0, the
            // view model's deleteCount is reset to 0.
            button_yes.setOnClickListener(VideoDeleteClickListener(videosAdapter, position, alertdialog, context) { sizeVideos ->
                    Timber.d("after delete size videos $sizeVideos")

                    if (sizeVideos == 0) {
                        fragment.viewModel.deleteCount.value = 0
                    }
                })

            button_no.setOnClickListener(VideoDeleteDismissClickListener(alertdialog, context))

        }catch (e:Exception){ e.printStackTrace() }
    }


    /**
     * isSelecting is set before the position is published, so the flag is already on when
     * selectedPosition changes.
     */
    override fun onItemLongClick(view: View, file: FileModel, position: Int) {
        fragment.viewModel.isSelecting = true
        fragment.viewModel.selectedPosition.value = position
    }

}
