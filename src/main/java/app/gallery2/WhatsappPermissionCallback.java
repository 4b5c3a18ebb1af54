package app.gallery2;

import app.ads.ui.PreferenceHelper;

/**
 * Called with the result of the storage permission request for Whatsapp.
 * When granted, updates preferences and refreshes the UI.
 */
public final class WhatsappPermissionCallback extends fd.g_2 implements ed.l_2 {
    public final StatusFragment fragment;

    public WhatsappPermissionCallback(StatusFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object a(Object permitted) {
        // Only a granted result saves anything. defaultWhatsapp 1 here pairs with the 2 written by
        // the two w4b callbacks.
        if ((Boolean) permitted) {
            PreferenceHelper.getInstance(fragment.p()).putBoolean2("status_permission_whatsapp", true);
            PreferenceHelper.getInstance(fragment.p()).putInt2("defaultWhatsapp", 1);
            fragment.refreshUi();
        }
        return wc.j_2.a;
    }
}
