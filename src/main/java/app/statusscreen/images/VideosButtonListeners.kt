package app.statusscreen.images

import android.os.Build
import android.view.View
import dialogs.StatusDialogsKt

/** The Videos tab's "watch status" button: opens the chosen app (as FragmentClickListener does for Images). */
class WatchStatusClickListener(private val fragment: VideosFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.let { StatusDialogsKt.openWhatsApp(it) }
    }
}

/**
 * The Videos tab's "allow" button (as RateClickListener does for Images): up to Android 10 the
 * storage permission request; later versions set permissionRequest, which opens the folder grant.
 */
class AllowPermissionClickListener(private val fragment: VideosFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            fragment.activity?.let { StatusDialogsKt.checkStoragePermission(it, StoragePermissionCallback()) }
        } else {
            fragment.viewModel.permissionRequest.value = true
        }
    }
}
