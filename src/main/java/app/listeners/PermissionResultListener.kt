package app.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.gallery2.SavedStatusFragment

/**
 * Result of the viewers the Saved tab opens through its permissionLauncher (MediaItemListener).
 * Nothing is read from it: when the viewer closes, SavedStatusFragment.onResume reloads the list
 * and applies a delete made there.
 */
class PermissionResultListener(private val fragment: SavedStatusFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
