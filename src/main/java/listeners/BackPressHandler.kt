package listeners

import androidx.activity.OnBackPressedCallback
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.LanguageSettingsFragment

/** Back on the language screen (shown in place of the splash) leaves the app. */
class BackPressHandler(private val fragment: LanguageSettingsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.activity?.finish()
    }
}
