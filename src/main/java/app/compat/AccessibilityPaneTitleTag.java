/*
 * Property adapter for a view's accessibility pane title, read and written through the Api28
 * helpers under its tag id. shouldUpdate uses TextUtils.equals, so two nulls count as equal and
 * text is compared by content.
 */
package app.compat;

import android.text.TextUtils;
import android.view.View;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class AccessibilityPaneTitleTag extends ViewSupport.TagProperty {

    public AccessibilityPaneTitleTag(Class cls) {
        super(R.id.tag_accessibility_pane_title, cls, 8, 28);
    }

    @Override
    public final Object readValue(View view) {
        return ViewSupport.Api28.getAccessibilityPaneTitle(view);
    }

    @Override
    public final void writeValue(View view, Object obj) {
        ViewSupport.Api28.setAccessibilityPaneTitle(view, (CharSequence) obj);
    }

    @Override
    public final boolean shouldUpdate(Object obj, Object obj2) {
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
