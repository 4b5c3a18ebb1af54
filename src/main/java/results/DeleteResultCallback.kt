package results

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.gallery2.StatusFragment
import saveit.whatsappstatussaver.whatsappsaver.R

/**
 * Result of the MediaStore delete request for the Saved tab's selection
 * (StatusFragment.requestMediaDelete). When the user allowed it: the queued items are dropped, the
 * action mode ends, the Saved list reloads and a toast says so.
 */
class DeleteResultCallback(private val fragment: StatusFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.pendingDeleteList.clear()
            fragment.actionMode?.finish()
            fragment.getStatusViewModel().loadSavedData()
            Toast.makeText(fragment.context, fragment.getString(R.string.txt_status_deleted), Toast.LENGTH_SHORT).show()
        }
    }
}
