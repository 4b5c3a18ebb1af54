/*
 * Main-thread step of a video save: given the Boolean outcome, it either confirms the save and
 * marks the row as saved, or shows a failure toast. VideoSaveCallback launches it on the main
 * dispatcher. invoke makes a new instance bound to the passed continuation and runs invokeSuspend
 * on it directly, and create returns such an instance without running it. Its steps match those of
 * VideoSaveOutcomeCoroutine, including the order in which the selection is cleared after the views
 * change.
 */
package app.statussaver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import saveit.whatsappstatussaver.whatsappsaver.R;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "saveit.whatsappstatussaver.whatsappsaver.view.tabactivity.adapter.VideoViewHolder$bind$4$1$1$1", f = "RecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class VideoSaveResultCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean saved;
    public final FileAdapter.ItemActionListener openCallback;
    public final View view;
    public final VideoViewHolder holder;

    public VideoSaveResultCoroutine(final boolean saved, final VideoViewHolder holder, final View view, final FileAdapter.ItemActionListener openCallback, final kotlin.coroutines.Continuation<? super VideoSaveResultCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.saved = saved;
        this.holder = holder;
        this.view = view;
        this.openCallback = openCallback;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o1;
        final VideoSaveResultCoroutine coroutine = new VideoSaveResultCoroutine(this.saved, this.holder, this.view, this.openCallback, continuation);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend has no suspension point, so every view change is done before invoke
        // returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows when o holds a failed Result; a normal start passes Unit, and the outcome is
        // read from saved instead.
        kotlin.ResultKt.throwOnFailure(o);
        if (this.saved) {
            final Context context = this.holder.saveButton.getContext();
            final String string = this.holder.saveButton.getContext().getString(R.string.tost_store_file);
            // Toast duration 1 is Toast.LENGTH_LONG; the context comes from the holder's save
            // button.
            Toast.makeText(context, (CharSequence)string, 1).show();
            // Hide the save button and show the "already saved" tick
            this.view.setVisibility(8);
            this.holder.alreadySavedIcon.setImageResource(R.drawable.ic_tick);
            this.holder.alreadySavedIcon.setVisibility(0);
            // Runs after the views change and only on success, so a failed save leaves the
            // listener's selection in place.
            this.openCallback.onSelectionCleared();
        }
        else {
            // No try block surrounds this toast, so an exception from it propagates out of
            // invokeSuspend, unlike the image row's failure path.
            Toast.makeText(this.holder.saveButton.getContext(), (CharSequence)this.holder.saveButton.getContext().getString(R.string.tost_failed_store_file), 1).show();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object o, final kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new VideoSaveResultCoroutine(this.saved, this.holder, this.view, this.openCallback, (kotlin.coroutines.Continuation<? super VideoSaveResultCoroutine>)continuation);
    }
}
