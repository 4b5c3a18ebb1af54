/*
 * Coroutine body that checks whether the file named in pathRef already exists in a fixed subfolder
 * of the public Downloads directory, and sets the video item's views to match. If it exists the
 * save button is hidden and a tick icon shown; otherwise the save button is shown and the icon
 * hidden. create builds a fresh copy bound to a new completion, and invoke runs that copy at once
 * with Unit. It changes views, so it must run on the main thread, which is where
 * VideoBindCoroutine launches it.
 */
package app.statussaver.adapter;

import android.os.Environment;
import android.view.View;

import common.Intrinsics;

import java.io.File;

import app.coroutines.DebugMetadata;
import app.coroutines.LambdaContinuation;
import functions.Function2Callback;
import refs.MutableRef;
import utils.ArrayUtils;
import saveit.whatsappstatussaver.whatsappsaver.R;
import lang.Unit;
import continuation.Continuation;

@DebugMetadata(m = "invokeSuspend", c = "saveit.whatsappstatussaver.whatsappsaver.view.tabactivity.adapter.VideoViewHolder$bind$1$1", f = "RecyclerViewAdapter.kt", l = {})
public final class DownloadCheckCoroutine extends LambdaContinuation implements Function2Callback {
    public final MutableRef<String> pathRef;
    public final VideoViewHolder viewHolder;

    public DownloadCheckCoroutine(MutableRef<String> mutableRef, VideoViewHolder videoViewHolder, Continuation<? super DownloadCheckCoroutine> continuation) {
        super(continuation);
        this.pathRef = mutableRef;
        this.viewHolder = videoViewHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MutableRef<String> mutableRef = this.pathRef;
        VideoViewHolder videoViewHolder = this.viewHolder;
        DownloadCheckCoroutine downloadCheckCoroutine = new DownloadCheckCoroutine(mutableRef, videoViewHolder, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) downloadCheckCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object create = create(obj, (Continuation) obj2);
        return ((DownloadCheckCoroutine) create).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ArrayUtils.throwOnFailure(result);
        // The appended part starts with a slash and contains a double slash; File normalizes
        // repeated separators, so a name such as a.mp4 resolves to one file directly inside the
        // subfolder.
        File updateDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Intrinsics.stringPlus("/Whatsapp Status Data//", pathRef.element));
        if (updateDirectory.exists()) {
            viewHolder.saveButton.setVisibility(View.GONE);
            viewHolder.alreadySavedIcon.setImageResource(R.drawable.ic_tick);
            viewHolder.alreadySavedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.saveButton.setVisibility(View.VISIBLE);
            viewHolder.alreadySavedIcon.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
