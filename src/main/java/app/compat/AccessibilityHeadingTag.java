/*
 * Property adapter that reads and writes a view's accessibility-heading flag through the Api28
 * helpers under its own tag id. shouldUpdate reports a change only when booleansEqual finds the
 * two values different.
 */
package app.compat;

import android.view.View;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class AccessibilityHeadingTag extends ViewSupport.TagProperty {

    public AccessibilityHeadingTag() {
        super(R.id.tag_accessibility_heading, Boolean.class, 0, 28);
    }

    @Override
    public final Object readValue(View view) {
        return ViewSupport.Api28.isAccessibilityHeading(view);
    }

    @Override
    public final void writeValue(View view, Object obj) {
        ViewSupport.Api28.setAccessibilityHeading(view, (Boolean) obj);
    }

    @Override
    public final boolean shouldUpdate(Object obj, Object obj2) {
        return !booleansEqual((Boolean) obj, (Boolean) obj2);
    }
}
