/*
 * Tab bar that rebuilds its tab labels from string resource ids when notified of a locale change.
 * It registers with LocaleObserver while attached to a window and unregisters on detach, so
 * onLocaleChanged only receives events in that span. addLocaleTabs keeps a copy of the ids. Each
 * locale change runs a LocaleApplier, then replays those ids so every label is looked up again
 * through the context.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import locale.LocaleAware;
import locale.LocaleChangeListener;
import locale.LocaleObserver;
import localehelper.LocaleApplier;

public class LocaleTabLayout extends TabLayout implements LocaleAware {
    public LocaleChangeListener onLocaleChangeListener;
    /**
     * Raw list of the string ids last passed to addLocaleTabs. It is null until that first call,
     * and while it is null or empty a locale change leaves the tabs as they are.
     */
    public ArrayList localeResIds;

    public int getLocaleResId() {
        Log.e("LocaleTabItem", "getLocaleResId:");
        // Always 0, so every LocaleApplier.apply call in this class receives 0 as its resource id.
        return 0;
    }

    public LocaleChangeListener getOnLocaleChangeListener() {
        Log.e("LocaleTabItem", "getOnLocaleChangeListener:");
        return this.onLocaleChangeListener;
    }

    @Override
    public final void onLocaleChanged(Locale newLocal) {
        Log.e("LocaleTabItem", "localeChanged:" + newLocal.getLanguage() + " : "
                + (this.localeResIds == null ? 0 : this.localeResIds.size()));
        if (this.onLocaleChangeListener != null) {
            // a custom listener is expected to be a LocaleApplier
            ((LocaleApplier) this.onLocaleChangeListener).apply(getLocaleResId(), getContext(), this);
        } else {
            LocaleApplier.getInstance().apply(getLocaleResId(), getContext(), this);
        }
        if (this.localeResIds != null && !this.localeResIds.isEmpty()) {
            addLocaleTabs(this.localeResIds);
        }
    }

    @Override
    public void setText(CharSequence text) {
    }

    public void setOnLocaleChangeListener(LocaleChangeListener localeChangeListener) {
        Log.e("LocaleTabItem", "setOnLocaleChangeListener:");
        this.onLocaleChangeListener = localeChangeListener;
    }

    public LocaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        Log.e("LocaleTabItem", "LocaleTabItem-2:");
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

    public final void addLocaleTabs(List<Integer> localeResIds) {
        removeAllTabs();
        this.localeResIds = new ArrayList();
        this.localeResIds.addAll(localeResIds);
        for (int i = 0; i < localeResIds.size(); i++) {
            TabLayout.Tab tab = newTab();
            tab.setText(this.getContext().getString(localeResIds.get(i)));
            // Only the first tab added is selected, so each rebuild moves the selection back to
            // tab 0. For ids [a, b, c], three tabs are created and a is selected.
            this.addTab(tab, getTabCount() == 0);
        }
    }
}
