package prompts

import android.view.View
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

/** A tap around the status-folder prompt's card (type 1, home's prompt) closes the prompt. */
class PermissionOutsideClickListener(private val fragment: HomeFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (type == 1) {
            fragment.permissionDialog?.dismiss()
        }
    }
}
