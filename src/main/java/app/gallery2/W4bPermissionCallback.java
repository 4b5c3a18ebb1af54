package app.gallery2;

import app.ads.ui.PreferenceHelper;

/**
 * Called with the result of the storage permission request for Whatsapp Business.
 * When granted, updates preferences and refreshes the UI.
 */
public final class W4bPermissionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final StatusFragment fragment;

    public W4bPermissionCallback(StatusFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object permitted) {
        // On grant, defaultWhatsapp becomes 2, matching W4bPermissionMenuCallback, while
        // WhatsappPermissionCallback writes 1. A denial changes nothing.
        if ((Boolean) permitted) {
            PreferenceHelper.getInstance(fragment.getContext()).putBoolean2("status_permission_whatsapp_w4b", true);
            PreferenceHelper.getInstance(fragment.getContext()).putInt2("defaultWhatsapp", 2);
            fragment.refreshUi();
        }
        return kotlin.Unit.INSTANCE;
    }
}
