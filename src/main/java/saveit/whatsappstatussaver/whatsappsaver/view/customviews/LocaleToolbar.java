/*
 * Toolbar that looks up its title again when notified of a locale change. It registers with
 * LocaleObserver on attach and unregisters on detach. In between, onLocaleChanged runs either the
 * listener that was set, cast to LocaleApplier, or the shared LocaleApplier instance, and then
 * reloads the title string.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

import localehelper.LocaleApplier;

import locale.LocaleAware;
import locale.LocaleObserver;
import locale.LocaleChangeListener;

import saveit.whatsappstatussaver.whatsappsaver.R;

public class LocaleToolbar extends Toolbar implements LocaleAware {
    public LocaleChangeListener onLocaleChangeListener;

    public int getLocaleResId() {
        Log.e("LocaleTabItem", "getLocaleResId:");
        return 0;
    }

    public LocaleChangeListener getOnLocaleChangeListener() {
        Log.e("LocaleTabItem", "getOnLocaleChangeListener:");
        return this.onLocaleChangeListener;
    }

    @Override
    public final void onLocaleChanged(Locale newLocal) {
        if (this.onLocaleChangeListener != null) {
            // a custom listener is expected to be a LocaleApplier
            ((LocaleApplier) this.onLocaleChangeListener).apply(getLocaleResId(), getContext(), this);
        } else {
            LocaleApplier.getInstance().apply(getLocaleResId(), getContext(), this);
        }
        // This runs after apply, so the title is read through the context in the new locale. Any
        // title set elsewhere is replaced by this fixed string.
        setTitle(getContext().getString(R.string.txt_status_saver));
    }

    @Override
    public void setText(CharSequence text) {
    }

    public void setOnLocaleChangeListener(LocaleChangeListener localeChangeListener) {
        Log.e("LocaleTabItem", "setOnLocaleChangeListener:");
        this.onLocaleChangeListener = localeChangeListener;
    }

    public LocaleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocaleObserver.register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocaleObserver.unregister(this);
    }
}
