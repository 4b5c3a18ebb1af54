package app.statussaver.adapter;

import android.util.Log;

import f8.bp;
import f8.h4_2;

import app.ads.ui.SaveFileSuspendLambda;

import java.io.File;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * Saves the image at the given position on behalf of MainScreen, then hands the result to the
 * caller's callback.
 */
public final class MainScreenSaveAction extends fd.g_2 implements ed.l_2 {
    public final ed.l_2<Boolean, wc.j_2> callback;
    public final MainScreen screen;
    public final FileAdapter adapter;
    public final int position;

    public MainScreenSaveAction(final FileAdapter adapter, final int position, final MainScreen screen, final ed.l_2<? super Boolean, wc.j_2> callback) {
        super(1);
        this.adapter = adapter;
        this.position = position;
        this.screen = screen;
        this.callback = (ed.l_2<Boolean, wc.j_2>) callback;
    }

    @Override
    public final Object a(final Object o) {
        final FileAdapter adapter = this.adapter;
        final File uriToFile = androidx.lifecycle.i0_2.i(adapter.activity, ((ImageStatusItem)adapter.items.get(this.position)).fileModel.getUri());
        final MainScreen screen = this.screen;
        final BooleanCallbackWrapper booleanCallbackWrapper = new BooleanCallbackWrapper(this.callback);
        bp.g(screen, "activity");
        Log.d("STATUS_SAVER", bp.k("SaveFileCurrentFile: ", uriToFile.getPath()));
        // Copy the file on the IO dispatcher, then report success right away
        h4_2.h(b1.a_2.b(nd.c0_2.b), null, new SaveFileSuspendLambda(uriToFile, booleanCallbackWrapper, screen, null), 3);
        booleanCallbackWrapper.a(Boolean.TRUE);
        return wc.j_2.a;
    }
}
