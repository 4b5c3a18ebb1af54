/*
 * Applies the outcome of an image save to its row. On success it shows a long confirmation toast,
 * clears the listener's selection, hides the stored view and shows the tick as the already-saved
 * icon; on failure it shows a failure toast. h builds a copy bound to the given continuation and
 * runs j on it at once, while b returns such a copy without running it. The fields are fixed at
 * construction, so every copy acts on the same holder, listener and view.
 */
package app.statussaver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import saveit.whatsappstatussaver.whatsappsaver.R;

@ad.e_2(c = "saveit.whatsappstatussaver.whatsappsaver.view.tabactivity.adapter.ImagesViewHolder$bind$3$2$1", f = "RecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class ImageSaveOutcomeCoroutine extends ad.g_2 implements ed.p_2 {
    public final boolean saved;
    public final FileAdapter.ItemActionListener openCallback;
    public final View view;
    public final ImagesViewHolder holder;

    public ImageSaveOutcomeCoroutine(final boolean saved, final ImagesViewHolder holder, final FileAdapter.ItemActionListener openCallback, final View view, final yc.d_2<? super ImageSaveOutcomeCoroutine> continuation) {
        super(continuation);
        this.saved = saved;
        this.holder = holder;
        this.openCallback = openCallback;
        this.view = view;
    }

    @Override
    public final Object h(final Object o, final Object o1) {
        final yc.d_2 continuation = (yc.d_2) o1;
        final ImageSaveOutcomeCoroutine coroutine = new ImageSaveOutcomeCoroutine(this.saved, this.holder, this.openCallback, this.view, continuation);
        final wc.j_2 unit = wc.j_2.a;
        // j does not wait on anything, so the view changes are complete when h returns Unit.
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(final Object o) {
        b1.a_2.i(o);
        if (this.saved) {
            final Context context = this.holder.saveButton.getContext();
            final String string = this.holder.saveButton.getContext().getString(R.string.tost_store_file);
            Toast.makeText(context, (CharSequence)string, 1).show();
            this.openCallback.onSelectionCleared();
            // Visibility 8 is View.GONE, so the save control stops taking space; the tick icon
            // below is set to 0, View.VISIBLE.
            this.view.setVisibility(8);
            this.holder.alreadySavedIcon.setImageResource(R.drawable.ic_tick);
            this.holder.alreadySavedIcon.setVisibility(0);
        }
        else {
            // Any exception while building or showing the failure toast is swallowed, so the
            // failure path returns Unit normally.
            try {
                Toast.makeText(this.holder.saveButton.getContext(), (CharSequence)this.holder.saveButton.getContext().getString(R.string.tost_failed_store_file), 1).show();
            }
            catch (Exception ex) {}
        }
        return wc.j_2.a;
    }

    @Override
    public final yc.d_2<wc.j_2> b(final Object o, final yc.d_2<?> continuation) {
        return (yc.d_2<wc.j_2>) (yc.d_2) new ImageSaveOutcomeCoroutine(this.saved, this.holder, this.openCallback, this.view, (yc.d_2<? super ImageSaveOutcomeCoroutine>)continuation);
    }
}
