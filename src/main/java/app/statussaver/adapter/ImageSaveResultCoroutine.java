/*
 * Main-thread step of an image save: given the Boolean outcome, it either confirms the save and
 * marks the row as saved, or shows a failure toast. ImageSaveCallback launches it on the main
 * dispatcher. invoke makes a new instance bound to the passed continuation and runs invokeSuspend
 * on it directly, and create returns such an instance without running it. Its steps match those of
 * ImageSaveOutcomeCoroutine.
 */
package app.statussaver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import saveit.whatsappstatussaver.whatsappsaver.R;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "saveit.whatsappstatussaver.whatsappsaver.view.tabactivity.adapter.ImagesViewHolder$bind$3$1$1$1", f = "RecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class ImageSaveResultCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean saved;
    public final FileAdapter.ItemActionListener openCallback;
    public final View view;
    public final ImagesViewHolder holder;

    public ImageSaveResultCoroutine(final boolean saved, final ImagesViewHolder holder, final FileAdapter.ItemActionListener openCallback, final View view, final kotlin.coroutines.Continuation<? super ImageSaveResultCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.saved = saved;
        this.holder = holder;
        this.openCallback = openCallback;
        this.view = view;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o1;
        final ImageSaveResultCoroutine coroutine = new ImageSaveResultCoroutine(this.saved, this.holder, this.openCallback, this.view, continuation);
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
            // Toast duration 1 is Toast.LENGTH_LONG; the context comes from the save button, so
            // the holder must still have its views.
            Toast.makeText(context, (CharSequence)string, 1).show();
            // The selection is cleared only when the file was stored; after a failed save the
            // listener keeps its selection.
            this.openCallback.onSelectionCleared();
            // Visibility 8 is View.GONE and 0 below is View.VISIBLE, so after a save the row shows
            // the tick icon where the save control was.
            this.view.setVisibility(8);
            this.holder.alreadySavedIcon.setImageResource(R.drawable.ic_tick);
            this.holder.alreadySavedIcon.setVisibility(0);
        }
        else {
            try {
                // Exceptions from building or showing the failure toast are caught and ignored, so
                // the coroutine still completes normally with Unit.
                Toast.makeText(this.holder.saveButton.getContext(), (CharSequence)this.holder.saveButton.getContext().getString(R.string.tost_failed_store_file), 1).show();
            }
            catch (Exception ex) {}
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object o, final kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ImageSaveResultCoroutine(this.saved, this.holder, this.openCallback, this.view, (kotlin.coroutines.Continuation<? super ImageSaveResultCoroutine>)continuation);
    }
}
