package app.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the image preview and the video player started from the status tabs. Nothing is read
 * from it: the tabs reload in onResume when the viewer closes.
 */
object ViewerResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult?) {
    }
}
