/*
 * Registers the app's Koin definitions on the module it receives. Each single is built once and
 * shared, each viewModel is built per ViewModel owner, get() fills a constructor argument from
 * another definition by type, and androidContext() returns the Context given at startup.
 */
package saveit.whatsappstatussaver.whatsappsaver.di

import app.ads.ui.PreferenceHelper
import app.ads.ui.StatusFileManager
import app.data.loader.DataRepository
import app.notify.NotificationHelper
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import saveit.whatsappstatussaver.whatsappsaver.KoinApp
import saveit.whatsappstatussaver.whatsappsaver.Utils.AppOpenManager
import saveit.whatsappstatussaver.whatsappsaver.remotedateconfigration.RemoteDateClient
import viewmodel.LanguageViewModel
import viewmodel.PremiumViewModel
import viewmodel.StatusViewModel

/**
 * The app's Koin module: what KoinApp hands to startKoin. Declares every class the code resolves from Koin.
 */
class AppModules(private val appClass: KoinApp) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Hands back the very application object passed in, so resolving KoinApp yields that same
        // instance.
        module.single { appClass }
        module.single { StatusFileManager(androidContext()) }
        module.single { RemoteDateClient() }
        module.single { FirebaseAnalytics.getInstance(androidContext()) }
        // Each of the four get() calls is resolved by the type of the matching DataRepository
        // constructor parameter, so each needed type must be declared in this module.
        module.single { DataRepository(get(), get(), get(), get()) }
        module.single { PreferenceHelper.getInstance(androidContext()) }
        module.single { NotificationHelper(androidContext()) }
        module.viewModel { StatusViewModel(get()) }
        module.viewModel { LanguageViewModel() }
        module.viewModel { PremiumViewModel() }
        // createdAtStart makes Koin build AppOpenManager as soon as startup creates its eager
        // instances, not when it is first requested.
        module.single(createdAtStart = true) { AppOpenManager(get()) }
    }
}
