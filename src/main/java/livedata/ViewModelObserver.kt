package livedata

import androidx.lifecycle.Observer
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment

/** Home's view of the status-folder grant: once it is granted, the folder prompt is closed. */
class ViewModelObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            fragment.permissionDialog?.dismiss()
        }
    }
}
