package app.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.gallery2.SavedStatusFragment

/**
 * Result of the viewers the Saved tab opens through its viewerLauncher (MediaItemListener).
 * Nothing is read from it: when the viewer closes, SavedStatusFragment.onResume reloads the list,
 * which no longer holds a file deleted there. The video viewer's "deletedPos" (DeleteFileHandler,
 * below Android 11) is not turned into the "positionOfImg"/"DeleteImage"=12 marker: the Images tab
 * resumes with the Saved tab (all three pages stay attached) and reads the same marker first, and
 * its deleteItem would delete the status file at that row of its own list.
 */
class ViewerResultListener(private val fragment: SavedStatusFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
