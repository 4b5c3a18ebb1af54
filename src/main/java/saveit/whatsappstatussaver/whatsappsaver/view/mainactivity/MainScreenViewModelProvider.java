/*
 * A Kotlin no-argument function object that MainScreen wraps in lazy to get its StatusViewModel.
 * invoke builds a Koin view model factory from the global root scope, then asks a
 * ViewModelProvider on the owner for StatusViewModel, so the owner gets the instance kept in its
 * ViewModelStore.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.mainactivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.core.context.GlobalContext;

import viewmodel.StatusViewModel;

public final class MainScreenViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public MainScreenViewModelProvider(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // GlobalContext.get() runs on each invoke, so Koin must already be started before the
        // first call.
        ViewModelProvider.Factory factory = GetViewModelFactoryKt.getViewModelFactory(() -> ViewModelOwner.Companion.from(this.owner),
                Reflection.getOrCreateKotlinClass(StatusViewModel.class), null, null, null,
                GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope());
        return new ViewModelProvider(this.owner, factory).get(StatusViewModel.class);
    }
}
