/*
 * Coroutine body that copies a status file into a fixed subfolder of the public Downloads
 * directory and reports the result through onSaved. invoke and create each build a fresh instance
 * with the same file, callback and context, and invoke then runs invokeSuspend at once with Unit.
 * The body never suspends: it copies the file, asks the media scanner to index the copy and calls
 * onSaved with true, or calls it with false as soon as the copy throws.
 */
package app.ads.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.files.FileCopier;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import java.io.File;

/* compiled from: CommonUtils.kt */
@DebugMetadata(c = "saveit.whatsappstatussaver.whatsappsaver.Utils.CommonUtils$Companion$SaveFile$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class SaveFileSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final Context context;
    public final Function1<Boolean, Unit> onSaved;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation completion = (Continuation) continuation;
        // The scope is not used; a new instance bound to the caller's continuation runs the body
        // at once.
        return new SaveFileSuspendLambda(file, onSaved, context, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveFileSuspendLambda(file, onSaved, context, (Continuation) continuation);
    }

    public SaveFileSuspendLambda(File file, Function1<? super Boolean, Unit> onSaved, Context context, Continuation<? super SaveFileSuspendLambda> continuation) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.file = file;
        this.onSaved = (Function1<Boolean, Unit>) onSaved;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of Unit.
        ResultKt.throwOnFailure(obj);
        String name = file == null ? null : file.getPath();
        final File file = new File(name);

        // Target is Downloads/Whatsapp Status Data, which is created on first use.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Whatsapp Status Data/");
        if (!directory.exists()) {
            directory.mkdirs();

        }

        try {
            // A failing copy reports false and returns before any scan, so onSaved is called
            // exactly once on either path.
            FileCopier.copy(file, directory);
        } catch (Exception e1) {
            Log.d("STATUS_SAVER", "SaveFileException: " + e1.getMessage());

            onSaved.invoke(false);
            return Unit.INSTANCE;
        }
        Log.d("STATUS_SAVER", "SaveFileFileName: " + file.getName());

        // Points at the source file's name inside the target folder, and both scan requests below
        // use this path.
        File savedFile = new File(directory.toString(), file.getName());


        // Older Android versions also get the media scanner broadcast
        if (Build.VERSION.SDK_INT <= 29) {
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(savedFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
        // The scan runs on every version with a null MIME type, so the type is inferred from the
        // path; its completion is ignored.
        MediaScannerConnection.scanFile(context, new String[]{savedFile.toString()}, null, EmptyScanCompletedListener.INSTANCE);
        // True is reported once both scans are requested, without waiting for either to finish.
        onSaved.invoke(true);
        return Unit.INSTANCE;
    }

}
