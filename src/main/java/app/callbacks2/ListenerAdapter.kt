/*
 * Routes two unrelated callbacks through one object. As an activity-result callback, it handles a
 * folder picked from HomeFragment. As a LiveData observer, it feeds a video list into
 * VideosFragment. Each entry point casts target to the fragment it expects, so an instance
 * registered for the other role fails with ClassCastException. The picker path compares the chosen
 * folder with the fragment's expected status folder URI, then either stores the access in
 * preferences or re-shows the permission dialog. The observer path updates the adapter and view
 * visibility, then stops the refresh indicator after a delay.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import org.json.JSONException
import app.ads.ui.PreferenceHelper
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel
import saveit.whatsappstatussaver.whatsappsaver.view.ToturialPromptActivity
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import app.statusscreen.images.VideosFragment

/**
 * Shared callback holder: each interface method casts [target] to the object it was created for.
 */
public class ListenerAdapter(@JvmField public val target: Any?) :
    ActivityResultCallback<Any?>, Observer<Any?> {

    override fun onActivityResult(result: Any?) {
        val homefragment = target as HomeFragment
        val activityResult = result as ActivityResult
        // A cancelled or failed pick goes to the else branch.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            // A null intent or a null URI falls through here with no reset and no dialog.
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    val uriString = uri.toString()
                    val documentUri = uriString.replace("/tree/", "/document/")
                    // Keep read and write access to the picked folder
                    homefragment.activity?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    homefragment.viewModel.folderAccessState = 1
                    // Only an exact string match counts as the right folder; any other picked
                    // folder goes to the else branch.
                    if (homefragment.statusFolderUri == documentUri) {
                        homefragment.permissionDialog?.dismiss()
                        val mainScreen = homefragment.activity as MainScreen
                        val currentItem = homefragment.binding?.viewPager?.currentItem
                        // The !! throws if binding or its viewPager is null at this point.
                        mainScreen.updateLoadingDialog(true, currentItem!!, homefragment.viewModel.launchCount)
                        PreferenceHelper.getInstance(homefragment.requireContext()).putBoolean2("status_permission_whatsapp", true)
                        PreferenceHelper.getInstance(homefragment.requireContext()).putString2("FOLDER_URI_WHATSAPP", uri.toString())
                        PreferenceHelper.getInstance(homefragment.requireContext()).putInt2("defaultWhatsapp", 1)
                        // The tutorial screen opens only when promptCount is 0, launchCount is at
                        // most 1 and the StickerPromptShown flag is unset.
                        if (homefragment.viewModel.promptCount == 0 && homefragment.viewModel.launchCount <= 1 && !PreferenceHelper.getInstance(homefragment.requireContext()).getBoolean("StickerPromptShown")) {
                            homefragment.showNotificationPrompt()
                            homefragment.startActivity(Intent(homefragment.activity, ToturialPromptActivity::class.java))
                        }
                    } else {
                        homefragment.folderPickerLaunched = false
                        val mainScreen2 = homefragment.activity as MainScreen
                        val currentItem = homefragment.binding?.viewPager?.currentItem
                        mainScreen2.updateLoadingDialog(false, currentItem!!, homefragment.viewModel.launchCount)
                        homefragment.showPermissionDialogAndroid11()
                        PreferenceHelper.getInstance(homefragment.requireContext()).putBoolean2("status_permission_whatsapp", false)
                        homefragment.folderPickerLaunched = false
                        Toast.makeText(homefragment.requireContext(), "Folder Path Not Valid", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else {
            // Resets folderPickerLaunched as the invalid-folder branch does, then shows the
            // permission dialog again.
            homefragment.folderPickerLaunched = false
            homefragment.showPermissionDialogAndroid11()
        }
    }

    override fun onChanged(value: Any?) {
        val videosFragment = target as VideosFragment
        @Suppress("UNCHECKED_CAST")
        val videoList = value as ArrayList<FileModel>
        // With no adapter, the whole update is skipped, including the delayed stopRefreshing call.
        if (videosFragment.videosAdapter != null) {
            if (videoList.size > 0) {
                try {
                    // 0 and 8 are View.VISIBLE and View.GONE; any exception while hiding the
                    // loading layout is swallowed, so the list still updates.
                    if (videosFragment.binding?.loadingLayout?.root?.visibility == 0) {
                        videosFragment.binding?.loadingLayout?.root?.visibility = 8
                    }
                } catch (unused: Exception) {
                }
                videosFragment.emptyView.visibility = 8
                videosFragment.recyclerView.visibility = 0
            } else {
                videosFragment.emptyView.visibility = 0
                videosFragment.recyclerView.visibility = 8
            }
            val fileAdapter = videosFragment.videosAdapter!!
            fileAdapter.setItems(videoList)
            // A new main-looper Handler on each emission calls stopRefreshing 600 ms later, so
            // rapid emissions queue several calls.
            Handler(Looper.getMainLooper()).postDelayed({ videosFragment.stopRefreshing() }, 600L)
        }
    }
}
