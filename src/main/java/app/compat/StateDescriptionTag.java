/*
 * Property adapter for a view's state description, read and written through the Api30 helpers
 * under its tag id. shouldUpdate uses TextUtils.equals, so two nulls, or two texts with the same
 * content, count as unchanged.
 */
package app.compat;

import android.text.TextUtils;
import android.view.View;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class StateDescriptionTag extends ViewSupport.TagProperty {

    public StateDescriptionTag(Class cls) {
        super(R.id.tag_state_description, cls, 64, 30);
    }

    @Override
    public final Object readValue(View view) {
        return ViewSupport.Api30.getStateDescription(view);
    }

    @Override
    public final void writeValue(View view, Object obj) {
        ViewSupport.Api30.setStateDescription(view, (CharSequence) obj);
    }

    @Override
    public final boolean shouldUpdate(Object obj, Object obj2) {
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
