package fullscreen;

import app.ads.ui.SaveFileSuspendLambda;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.util.UriFileResolver;

import databinding.FullScreenBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;


import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import kotlin.Unit;
/**
 * Acts only when p1 is TRUE. It resolves the view model's currentVideoUri to a File and schedules
 * SaveFileSuspendLambda on Dispatchers.IO.
 */
public final class SaveFileHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FullScreenActivity activity;
    public final View view;

    public SaveFileHandler(FullScreenActivity activity, View view) {
        super(1);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1) {
        if ((Boolean) p1) {
            File
                    currentFile = UriFileResolver.toFile(this.activity, this.activity.getViewModel().currentVideoUri);

            FullScreenBinding binding = this.activity.viewBinding;
            View contentView;
            // The context comes from the binding's contentView and is null without a binding.
            Context context = binding != null && (contentView = binding.contentView) != null
                    ? contentView.getContext() : null;

            Intrinsics.checkNotNull(context);
            StoreResultHandler callback = new StoreResultHandler(this.activity, this.view);
            // getPath throws if UriFileResolver.toFile returned null.
            Log.d("STATUS_SAVER", Intrinsics.stringPlus("SaveFileCurrentFile: ", currentFile.getPath()));
            // The lambda reports the save's outcome to the callback once the copy has ended.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFileSuspendLambda(currentFile, callback, context, null));
        }
        return Unit.INSTANCE;
    }
}
