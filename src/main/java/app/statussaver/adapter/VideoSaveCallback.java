package app.statussaver.adapter;

import android.view.View;

import f8.h4_2;

/**
 * Takes the save result as a Boolean and hands it to VideoSaveResultCoroutine, which updates the
 * holder's views.
 */
public final class VideoSaveCallback extends fd.g_2 implements ed.l_2 {
    public final VideoViewHolder holder;
    public final View view;
    public final FileAdapter.ItemActionListener openCallback;

    public VideoSaveCallback(final VideoViewHolder holder, final View view, final FileAdapter.ItemActionListener openCallback) {
        super(1);
        this.holder = holder;
        this.view = view;
        this.openCallback = openCallback;
    }

    @Override
    public final Object a(final Object o) {
        // The result must not be null; unboxing a null Boolean throws NullPointerException.
        final boolean b = (Boolean) o;
        final sd.c_2 dispatcher = nd.c0_2.a;
        // Show the result on the main dispatcher
        h4_2.h(b1.a_2.b(rd.l_2.a), null, new VideoSaveResultCoroutine(b, this.holder, this.view, this.openCallback, null), 3);
        return wc.j_2.a;
    }
}
