/*
 * Handles the result of a folder-picker request made from the status screen and checks that the
 * chosen folder is the one that was asked for. On a match, it keeps read and write access to the
 * folder and saves the folder URI and a granted flag under keys chosen by the fragment's
 * pendingRequestType. It then marks permission as granted on the shared view model so its
 * observers are notified. A folder that doesn't match clears the granted flag for that type and
 * shows a toast. The fragment's pendingUri and pendingRequestType must be set before the picker is
 * launched, since both are read here.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.ui.PreferenceHelper
import app.gallery2.StatusFragment
import dialogs.StatusDialogsKt.popupWindow
import saveit.whatsappstatussaver.whatsappsaver.view.ToturialPromptActivity
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen

class FolderPermissionListener(private val target: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as StatusFragment
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled picker, or a result with no URI, does nothing, and stored flags stay as
            // they were.
            result.data?.data?.let {
                Log.e("11", "result: $it")
                val strFolderPath = it.toString().replace(
                    "/tree/",
                    "/document/"
                )
                Log.e("11", "result: $strFolderPath")
                // Access is persisted before the match check, so it is kept even when the folder
                // turns out to be the wrong one. The strings saved below are the original tree
                // URI, not the rewritten form.
                fragment.activity?.contentResolver?.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                if (fragment.pendingUri == strFolderPath) {
                    Log.e("11", "request and result matched")
                    // The tutorial prompt opens only for source 0, within the first session
                    // (sessionCount 0 or 1), and while StickerPromptShown reads false.
                    if (fragment.statusViewModel.statusSource == 0 && fragment.statusViewModel.sessionCount <= 1 && !PreferenceHelper.getInstance(
                            fragment.context
                        ).getBoolean("StickerPromptShown")
                    ) {
                        fragment.startActivity(
                            Intent(
                                fragment.activity, ToturialPromptActivity::class.java
                            )
                        )
                    }
                    Log.d(
                        fragment.logTag,
                        "onActivityResultCheck: " + fragment.pendingRequestType
                    )

                    // The request type is stored as the default source even when it falls outside
                    // 1 to 5; in that case no folder URI or flag is written below.
                    PreferenceHelper.getInstance(fragment.context).putInt(
                        "defaultWhatsapp",
                        fragment.pendingRequestType
                    )
                    // Each type from 1 to 5 has its own pair of keys, a granted flag and the tree
                    // URI string, so folders for several sources can be held at once.
                    when (fragment.pendingRequestType) {
                        1 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_whatsapp",
                                true
                            )
                            PreferenceHelper.getInstance(fragment.context).putString(
                                "FOLDER_URI_WHATSAPP",
                                it.toString()
                            )
                        }
                        2 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_whatsapp_w4b",
                                true
                            )
                            PreferenceHelper.getInstance(fragment.context).putString(
                                "FOLDER_URI_WHATSAPP_BUSINESS",
                                it.toString()
                            )
                        }
                        3 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_gbwhatsapp",
                                true
                            )
                            PreferenceHelper.getInstance(fragment.context).putString(
                                "FOLDER_URI_GBWhatsApp",
                                it.toString()
                            )
                        }
                        4 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_parallel_whatsapp",
                                true
                            )
                            PreferenceHelper.getInstance(fragment.context).putString(
                                "FOLDER_URI_ParallelSpace_whatsapp",
                                it.toString()
                            )
                        }
                        5 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_parallel_whatsapp_w4b",
                                true
                            )
                            PreferenceHelper.getInstance(fragment.context).putString(
                                "FOLDER_URI_ParallelSpace_whatsapp_wb4",
                                it.toString()
                            )
                        }
                    }
                    popupWindow?.dismiss()
                    // currentIndex is read back from the preference just written, so it follows
                    // pendingRequestType.
                    fragment.statusViewModel.currentIndex = PreferenceHelper.getInstance(
                        fragment.context
                    ).getInt("defaultWhatsapp")
                    // Setting this LiveData value notifies its observers of the grant.
                    fragment.statusViewModel.isPermissionGranted.value = true
                    // The loading dialog is shown only before the first session (sessionCount
                    // below 1), passing -1 and the pager's current page.
                    if (fragment.statusViewModel.sessionCount < 1) {
                        (fragment.activity as MainScreen).updateLoadingDialog(
                            true,
                            -1,
                            fragment.viewPager.currentItem
                        )
                    }
                    // binding and its toolbar menu must exist here, or the !! throws
                    // NullPointerException after the preferences have already been written.
                    fragment.updateMenu(fragment.binding?.toolbar?.menu!!)
                } else {
                    // Type 1 has an empty branch, so a mismatch leaves its flag as it was, while
                    // types 2 to 5 are set to false.
                    when (fragment.pendingRequestType) {
                        1 -> {}
                        2 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_whatsapp_w4b",
                                false
                            )
                        }
                        3 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_gbwhatsapp",
                                false
                            )
                        }
                        4 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_parallel_whatsapp",
                                false
                            )
                        }
                        5 -> {
                            PreferenceHelper.getInstance(fragment.context).putBoolean(
                                "status_permission_parallel_whatsapp_w4b",
                                false
                            )
                        }
                    }
                    // The toast is shown for every mismatch, including types that have no flag to
                    // clear.
                    Toast.makeText(
                        fragment.context,
                        "Folder Path Not Valid",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
