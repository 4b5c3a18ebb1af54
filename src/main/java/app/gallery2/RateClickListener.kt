/*
 * A click listener for two screens, chosen by id. With id 0 it marks the app as rated in
 * preferences, cancels HomeFragment's rating dialog and opens the app's Google Play details page.
 * With any other id it starts a storage-permission request for ImagesFragment. On Android 10 and
 * below this goes through checkStoragePermission; on newer versions it sets the view model's
 * permissionRequest value to true.
 */
package app.gallery2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.ui.PreferenceHelper
import app.statusscreen.images.ImagesFragment
import app.statusscreen.images.StoragePermissionCallback
import dialogs.StatusDialogsKt.checkStoragePermission
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

class RateClickListener(val fragment: Fragment, val id: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (id) {
            0 -> {
                val f = fragment as HomeFragment
                try {
                    // The flag is written first, so the dialog counts as answered even if opening
                    // the store fails later.
                    PreferenceHelper.getInstance(f.context)
                        .putBoolean2("isAlreadyRated", true)
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + f.activity?.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    if (f.context != null && !(f.context as Activity).isFinishing) {
                        f.ratingDialog?.cancel()
                    }
                    if (f.context != null && f.context != null) {
                        f.context?.startActivity(intent)
                    }
                    f.ratingDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val f = fragment as ImagesFragment
                // Q is API 29. Above it, the request goes to the view model instead of the dialog
                // helper.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    f.activity?.let { checkStoragePermission(it, StoragePermissionCallback()) }
                } else {
                    f.viewModel.permissionRequest.value = true
                }
            }
        }
    }
}
