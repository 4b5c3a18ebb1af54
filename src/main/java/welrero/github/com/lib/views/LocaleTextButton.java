/*
 * Button that takes its text from a string resource named in XML and reapplies it whenever the
 * locale observer reports a change while the button is attached to a window. Updates go through a
 * caller-set listener when one exists, otherwise through the shared applier.
 */
package welrero.github.com.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import styleable.LocaleTextButtonAttrs;

import java.util.Locale;

import locale.LocaleApplier;

import observer.LocaleAware;
import observer.LocaleObserver;
import observer.LocaleChangeListener;

public class LocaleTextButton extends AppCompatButton implements LocaleAware {

    public int localeResId;
    public LocaleChangeListener onLocaleChangeListener;

    public LocaleTextButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        try {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, LocaleTextButtonAttrs.LocaleTextButton, 0, 0);
            // Reads index 0 of the styleable array with a default of 0. The value 0 means no
            // resource, and the text is then left as the superclass set it.
            localeResId = typedArray.getResourceId(0, 0);
            typedArray.recycle();
        } catch (final Exception e) {
            // ignore
        }
        try {
            if (localeResId != 0) {
                this.setText(localeResId);
            }
        } catch (final Exception e) {
            // ignore
        }
    }

    public int getLocaleResId() {
        return localeResId;
    }

    public LocaleChangeListener getOnLocaleChangeListener() {
        return onLocaleChangeListener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means the observer holds only buttons
        // that are currently attached.
        LocaleObserver.register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocaleObserver.unregister(this);
    }

    @Override
    public final void updateLocale(final Locale locale) {
        try {
            // A set listener is cast to LocaleApplier. Any exception here, including one from that
            // cast, is swallowed and the text stays as it was.
            if (onLocaleChangeListener != null) {
                ((LocaleApplier) onLocaleChangeListener).apply(getLocaleResId(), getContext(), this);
            } else {
                LocaleApplier.getInstance().apply(getLocaleResId(), getContext(), this);
            }
        } catch (final Exception e) {
            // ignore
        }
    }

    public void setOnLocaleChangeListener(final LocaleChangeListener onLocaleChangeListener) {
        this.onLocaleChangeListener = onLocaleChangeListener;
    }

}
