package fullscreen;

import android.view.View;

import ed.l_2;

import f8.h4_2;

import nd.c0_2;

import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import wc.j_2;

/**
 * Receives a Boolean save outcome and hands it to a SaveResultContinuation.
 */
public final class StoreResultHandler extends fd.g_2 implements l_2 {
    public final View view;
    public final FullScreenActivity activity;

    public StoreResultHandler(FullScreenActivity activity, View view) {
        super(1);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object a(Object p1) {
        // Unboxing throws if p1 is null.
        boolean it = (Boolean) p1;
        sd.c_2 dispatcher = c0_2.a;
        // The UI work runs in SaveResultContinuation, scheduled through h4_2.h with rd.l_2.a
        // rather than run here.
        h4_2.h(b1.a_2.b(rd.l_2.a), null, new SaveResultContinuation(it, this.activity, this.view, null), 3);
        return j_2.a;
    }
}
