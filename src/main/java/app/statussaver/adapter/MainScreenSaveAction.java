/*
 * Starts saving the image at a stored adapter position for the main screen. It resolves that
 * item's URI to a File through the adapter's activity, wraps the given Boolean callback in a
 * BooleanCallbackWrapper and launches SaveFileSuspendLambda on the IO dispatcher with the screen
 * as the context. The invoke argument is ignored, and the caller learns the outcome only through
 * its callback, after the copy ends.
 */
package app.statussaver.adapter;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.ads.ui.SaveFileSuspendLambda;

import java.io.File;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class MainScreenSaveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;
    public final MainScreen screen;
    public final FileAdapter adapter;
    public final int position;

    public MainScreenSaveAction(final FileAdapter adapter, final int position, final MainScreen screen, final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(1);
        this.adapter = adapter;
        this.position = position;
        this.screen = screen;
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(final Object o) {
        final FileAdapter adapter = this.adapter;
        // There is no try block here, so a failed URI lookup, or an item at position that is not
        // an ImageStatusItem, throws straight out of invoke and the callback is never called.
        final File uriToFile = app.util.UriFileResolver.toFile(adapter.activity, ((ImageStatusItem)adapter.items.get(this.position)).fileModel.getUri());
        final MainScreen screen = this.screen;
        final BooleanCallbackWrapper booleanCallbackWrapper = new BooleanCallbackWrapper(this.callback);
        // Throws when screen is null, before anything is logged or launched.
        Intrinsics.checkNotNullParameter(screen, "activity");
        Log.d("STATUS_SAVER", Intrinsics.stringPlus("SaveFileCurrentFile: ", uriToFile.getPath()));
        // Copy the file on the IO dispatcher, which reports the outcome
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFileSuspendLambda(uriToFile, booleanCallbackWrapper, screen, null));

        // Returns as soon as the coroutine is launched, before the copy has finished.
        return kotlin.Unit.INSTANCE;
    }
}
