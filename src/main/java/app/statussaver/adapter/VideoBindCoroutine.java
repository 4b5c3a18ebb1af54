/*
 * Coroutine body that gets the file name for the item's URI, stores it in the shared pathRef, then
 * launches DownloadCheckCoroutine in the same scope on MainDispatcherHolder.dispatcher to update
 * the views. The lookup runs in whatever context started this coroutine; only the view changes are
 * moved to that dispatcher. create records the value it receives as the scope, which invoke
 * supplies as its first argument.
 */
package app.statussaver.adapter;

import android.app.Activity;

import common.CoroutineLauncher;
import common.Intrinsics;

import app.coroutines.DebugMetadata;
import app.coroutines.LambdaContinuation;
import dialogs.StatusDialogsKt;
import functions.Function2Callback;
import refs.MutableRef;
import dispatch.CoroutineScope;
import utils.ArrayUtils;
import queue.MainDispatcherHolder;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import lang.Unit;
import continuation.Continuation;

@DebugMetadata(m = "invokeSuspend", c = "saveit.whatsappstatussaver.whatsappsaver.view.tabactivity.adapter.VideoViewHolder$bind$1", f = "RecyclerViewAdapter.kt", l = {})
public final class VideoBindCoroutine extends LambdaContinuation implements Function2Callback {
    public Object scope;
    public final MutableRef<String> pathRef;
    public final Activity activity;
    public final FileModel fileModel;
    public final VideoViewHolder viewHolder;

    public VideoBindCoroutine(MutableRef<String> mutableRef, Activity activity, FileModel fileModel, VideoViewHolder viewHolder, Continuation<? super VideoBindCoroutine> continuation) {
        super(continuation);
        this.pathRef = mutableRef;
        this.activity = activity;
        this.fileModel = fileModel;
        this.viewHolder = viewHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        VideoBindCoroutine videoBindCoroutine = new VideoBindCoroutine(pathRef, activity, fileModel, viewHolder, (Continuation) completion);
        videoBindCoroutine.scope = value;
        return (Continuation<Unit>) (Continuation) videoBindCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object create = create(obj, (Continuation) obj2);
        return ((VideoBindCoroutine) create).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ArrayUtils.throwOnFailure(result);
        CoroutineScope launch = (CoroutineScope) this.scope;
        // Any exception skips the check silently; if it comes from the name lookup or its null
        // check, pathRef keeps its earlier value and the views are left as they were.
        try {
            MutableRef<String> pathRef = this.pathRef;
            String fileName = StatusDialogsKt.getFileName(activity, fileModel.getUri());
            Intrinsics.checkNotNull(fileName);
            pathRef.element = fileName;
            // The child gets this same pathRef object, so it reads the name just written here.
            CoroutineLauncher.launch(launch, MainDispatcherHolder.dispatcher, new DownloadCheckCoroutine(this.pathRef, viewHolder, null), 2);
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
