package listeners

import android.content.Context
import android.content.res.Configuration
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ads.ui.PreferenceHelper
import model.Language
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.LanguageSettingsFragment
import java.util.Locale

/**
 * A language picked on the language screen: stored as selectedLanguage, applied to the app's
 * resources, LanguageDisplayed written (the splash then goes straight to home), and home shown in
 * place of the language screen.
 */
class LanguageClickListener(private val fragment: LanguageSettingsFragment, val languages: List<Language>) {

    fun onLanguageClick(position: Int) {
        val context = fragment.context ?: return
        val code = languages[position].code
        val prefs = PreferenceHelper.getInstance(context)
        prefs.putString2("selectedLanguage", code)
        applyLocale(context, Locale(code))
        prefs.putBoolean2("LanguageDisplayed", true)
        val navController = NavHostFragment.findNavController(fragment)
        val current = navController.currentDestination?.id ?: return
        navController.navigate(
            R.id.main_screen, null,
            NavOptions.Builder().setPopUpTo(current, true).build()
        )
    }

    private fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
