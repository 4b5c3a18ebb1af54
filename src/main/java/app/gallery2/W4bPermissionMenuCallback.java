/*
 * Kotlin one-argument callback for a storage-permission result. A true result records the
 * permission flag, sets the default-app preference to 2 and rebuilds StatusFragment's toolbar menu
 * instead of refreshing the whole UI. A false result changes nothing.
 */
package app.gallery2;

import android.view.Menu;

import databinding.FragmentStatusBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ads.ui.PreferenceHelper;

/**
 * Called with the result of the storage permission request for WhatsApp Business.
 * When granted, updates preferences and refreshes the UI menu.
 */
public final class W4bPermissionMenuCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final StatusFragment fragment;

    public W4bPermissionMenuCallback(StatusFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object permitted) {
        if ((Boolean) permitted) {
            PreferenceHelper.getInstance(fragment.getContext()).putBoolean2("status_permission_whatsapp_w4b", true);
            PreferenceHelper.getInstance(fragment.getContext()).putInt2("defaultWhatsapp", 2);
            StatusFragment statusFragment = fragment;
            FragmentStatusBinding b = statusFragment.binding;
            Menu menu = b == null || (b.toolbar) == null ? null : b.toolbar.getMenu();
            // This throws when the binding or toolbar is gone, after both preferences are already
            // written.
            Intrinsics.checkNotNull(menu);
            statusFragment.updateMenu(menu);
        }
        return kotlin.Unit.INSTANCE;
    }
}
