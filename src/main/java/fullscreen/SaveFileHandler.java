package fullscreen;

import app.ads.ui.SaveFileSuspendLambda;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.i0_2;

import databinding.FullScreenBinding;

import ed.l_2;

import f8.bp;
import f8.h4_2;

import java.io.File;

import nd.c0_2;

import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import wc.j_2;

/**
 * Acts only when p1 is TRUE. It resolves the view model's fileUri to a File and schedules
 * SaveFileSuspendLambda on c0_2.b.
 */
public final class SaveFileHandler extends fd.g_2 implements l_2 {
    public final FullScreenActivity activity;
    public final View view;

    public SaveFileHandler(FullScreenActivity activity, View view) {
        super(1);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object a(Object p1) {
        if ((Boolean) p1) {
            File
                    myCurrentFile = i0_2.i(this.activity, this.activity.getViewModel().fileUri);

            FullScreenBinding binding = this.activity.viewBinding;
            View contentView;
            // The context comes from the binding's contentView and is null without a binding.
            Context context = binding != null && (contentView = binding.contentView) != null
                    ? contentView.getContext() : null;

            bp.d(context);
            StoreResultHandler callback = new StoreResultHandler(this.activity, this.view);
            // getPath throws if i0_2.i returned null.
            Log.d("STATUS_SAVER", bp.k("SaveFileCurrentFile: ", myCurrentFile.getPath()));
            h4_2.h(b1.a_2.b(c0_2.b), null, new SaveFileSuspendLambda(myCurrentFile, callback, context, null), 3);
            // The callback gets TRUE right after scheduling, not from the save's outcome. The
            // lambda also receives the callback.
            callback.a(Boolean.TRUE);
        }
        return j_2.a;
    }
}
