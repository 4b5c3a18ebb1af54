/*
 * Routes one Observer callback to one of three fragment bodies, picked by the caseId fixed at
 * construction. Case 3 treats target as a SavedStatusFragment and the value as an Integer: it
 * clears the adapter's selections and redraws the list, and it reloads saved data only when the
 * value is 2. Case 4 treats target as a StatusFragment and hides its ad view when the Boolean
 * value is true. Any other caseId treats target as an ImagesFragment and, for a true value, calls
 * its loading method once a permission gate passes and the activity is still running.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;
import app.gallery2.StatusFragment;
import app.gallery2.SavedStatusFragment;

import app.statussaver.adapter.FileAdapter;

import app.statusscreen.images.ImagesFragment;

/**
 * Same merged-callback pattern as the other class: caseId picks the onChanged body.
 */
public final class CallbackRouter implements androidx.lifecycle.Observer {
    // Chooses which of the merged callback bodies a call runs.
    public final int caseId;
    /**
     * Fragment that the selected body casts and acts on. Its type must match what that caseId's
     * body expects.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (caseId) {
            case 3:
                SavedStatusFragment fragment = (SavedStatusFragment) target;
                Integer num = (Integer) value;
                int zero = SavedStatusFragment.ZERO;
                // Throws when target is null, so no adapter access is tried on a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any Exception from the clearing, the redraw or the reload is caught and dropped,
                // so onChanged still returns normally.
                try {
                    // Each read of fragment.adapter is null-checked on its own, so a missing
                    // adapter skips that step without stopping the later ones.
                    FileAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.clearSelectionsLog();
                    }
                    FileAdapter adapter2 = fragment.adapter;
                    if (adapter2 != null) {
                        adapter2.clearMultipleSelections();
                    }
                    // Redraws the list after both clears, so items no longer show selection marks.
                    RecyclerView.Adapter adapter3 = fragment.adapter;
                    if (adapter3 != null) {
                        adapter3.notifyDataSetChanged();
                    }
                    // A null value or any value other than 2 (for example 1) only resets the
                    // selection. A value of 2 also reloads the saved data.
                    if (num != null && num.intValue() == 2) {
                        fragment.fetchAllSavedData();
                    }
                } catch (Exception unused) {
                }
                return;
            case 4:
                StatusFragment fragment2 = (StatusFragment) target;
                Boolean bool = (Boolean) value;
                int defaultPosition = StatusFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // A null Boolean fails this named check before it can fail at unboxing.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // A false value does nothing.
                if (bool.booleanValue()) {
                    fragment2.hideAdView();
                    return;
                }
                return;
            default:
                ImagesFragment fragment3 = (ImagesFragment) target;
                Boolean bool2 = (Boolean) value;
                int defaultPosition2 = ImagesFragment.DEFAULT_POSITION;
                // For the gate below, a value of TRUE on SDK 30 with currentIndex 2 passes only if
                // status_permission_whatsapp_w4b is stored as true. An index outside 1–5, such as
                // 0, passes without reading any flag. SDK 29 or lower skips the flags entirely.
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // On newer Android versions the permission flag of the selected app variant must be stored
                if (Intrinsics.areEqual(bool2, Boolean.TRUE) && (Build.VERSION.SDK_INT <= 29 || (fragment3.getViewModel().currentIndex == 1 ? PreferenceHelper.getInstance(fragment3.getContext()).getBoolean("status_permission_whatsapp") : fragment3.getViewModel().currentIndex == 2 ? PreferenceHelper.getInstance(fragment3.getContext()).getBoolean("status_permission_whatsapp_w4b") : fragment3.getViewModel().currentIndex == 3 ? PreferenceHelper.getInstance(fragment3.getContext()).getBoolean("status_permission_gbwhatsapp") : fragment3.getViewModel().currentIndex == 4 ? PreferenceHelper.getInstance(fragment3.getContext()).getBoolean("status_permission_parallel_whatsapp") : fragment3.getViewModel().currentIndex != 5 || PreferenceHelper.getInstance(fragment3.getContext()).getBoolean("status_permission_parallel_whatsapp_w4b"))) && fragment3.getActivity() != null) {
                    Activity activity = fragment3.getActivity();
                    // getActivity is read again here. If it has become null, isFinishing is null
                    // and checkNotNull throws instead of skipping.
                    Boolean isFinishing = activity == null ? null : activity.isFinishing();
                    Intrinsics.checkNotNull(isFinishing);
                    // The load runs only while the activity is not finishing.
                    if (!isFinishing.booleanValue()) {
                        fragment3.checkDefaultWhatsappAndLoad();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Arguments come as target and then caseId. The fields are assigned in the reverse order.
     */
    public CallbackRouter(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
