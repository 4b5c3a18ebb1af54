/*
 * A ViewPager subclass with no behaviour of its own: both constructors pass straight to ViewPager,
 * one for code and one for layout inflation.
 */
package saveit.whatsappstatussaver.whatsappsaver.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The status screen's pager (fragment_status: view_pager). */
public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
