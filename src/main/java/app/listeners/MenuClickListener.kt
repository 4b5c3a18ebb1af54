package app.listeners

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.gallery2.PackageSelectionHandler
import app.gallery2.StatusFragment
import dialogs.StatusDialogsKt
import saveit.whatsappstatussaver.whatsappsaver.R

/**
 * The status screen's toolbar menu (menu_search_setting): the source-app icon (mBtnWhatsIcon)
 * opens the popup to choose the app whose statuses are listed; the choice goes to
 * PackageSelectionHandler.
 */
class MenuClickListener(private val fragment: StatusFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.mBtnWhatsIcon) {
            val activity = fragment.activity ?: return true
            StatusDialogsKt.showStatusPopup(activity, fragment, PackageSelectionHandler(fragment))
            return true
        }
        return false
    }
}
