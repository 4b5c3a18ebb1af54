/*
 * A RecyclerView grid layout manager with two columns by default, whose layout pass logs a failure
 * and returns instead of throwing.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends GridLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        // The one-argument form fixes the grid at two columns, while the attribute form takes its
        // settings from the XML attributes it is given.
        super(context, 2);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Layout errors after adapter changes are logged instead of crashing the list.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Any Exception is caught here, not just IndexOutOfBoundsException, and every failure
            // logs this same message.
            Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }
}
