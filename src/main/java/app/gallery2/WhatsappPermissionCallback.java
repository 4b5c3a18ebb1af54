package app.gallery2;

import app.ads.ui.PreferenceHelper;

/**
 * Called with the result of the storage permission request for Whatsapp.
 * When granted, updates preferences and refreshes the UI.
 */
public final class WhatsappPermissionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final StatusFragment fragment;

    public WhatsappPermissionCallback(StatusFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object permitted) {
        // Only a granted result saves anything. defaultWhatsapp 1 here pairs with the 2 written by
        // the two w4b callbacks.
        if ((Boolean) permitted) {
            PreferenceHelper.getInstance(fragment.getContext()).putBoolean2("status_permission_whatsapp", true);
            PreferenceHelper.getInstance(fragment.getContext()).putInt2("defaultWhatsapp", 1);
            fragment.refreshUi();
        }
        return kotlin.Unit.INSTANCE;
    }
}
