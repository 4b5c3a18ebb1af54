package app.statussaver.adapter;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.ads.ui.SaveFileSuspendLambda;
import app.util.UriFileResolver;

import java.io.File;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * The video twin of MainScreenSaveAction: saves the video at the given position on behalf of
 * MainScreen (run once the storage permission is granted), then hands the result to the caller's
 * callback.
 */
public final class SaveVideoAtPositionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;
    public final MainScreen screen;
    public final FileAdapter adapter;
    public final int position;

    public SaveVideoAtPositionCallback(final FileAdapter adapter, final int position, final MainScreen screen, final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(1);
        this.adapter = adapter;
        this.position = position;
        this.screen = screen;
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(final Object o) {
        final File uriToFile = UriFileResolver.toFile(adapter.activity, ((VideoItem) adapter.items.get(this.position)).file.getUri());
        final BooleanCallbackWrapper booleanCallbackWrapper = new BooleanCallbackWrapper(this.callback);
        Intrinsics.checkNotNullParameter(screen, "activity");
        Log.d("STATUS_SAVER", Intrinsics.stringPlus("SaveFileCurrentFile: ", uriToFile.getPath()));
        // Copy the file on the IO dispatcher, which reports the outcome, as the image action does
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFileSuspendLambda(uriToFile, booleanCallbackWrapper, screen, null));
        return kotlin.Unit.INSTANCE;
    }
}
