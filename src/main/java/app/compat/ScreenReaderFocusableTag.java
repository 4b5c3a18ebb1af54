/*
 * Property adapter that reads and writes whether a view is focusable by screen readers, through
 * the Api28 helpers under its own tag id. shouldUpdate reports a change only when booleansEqual
 * finds the values different.
 */
package app.compat;

import android.view.View;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class ScreenReaderFocusableTag extends ViewSupport.TagProperty {

    public ScreenReaderFocusableTag() {
        super(R.id.tag_screen_reader_focusable, Boolean.class, 0, 28);
    }

    @Override
    public final Object readValue(View view) {
        return ViewSupport.Api28.isScreenReaderFocusable(view);
    }

    @Override
    public final void writeValue(View view, Object obj) {
        ViewSupport.Api28.setScreenReaderFocusable(view, (Boolean) obj);
    }

    @Override
    public final boolean shouldUpdate(Object obj, Object obj2) {
        return !booleansEqual((Boolean) obj, (Boolean) obj2);
    }
}
