/*
 * Dispatches one Observer callback to one of three fragment bodies, picked by the caseId fixed at
 * construction. Case 4 receives the saved-items list for a SavedStatusFragment. It publishes the
 * count to the view model, switches the progress bar, empty layout and RecyclerView visibility,
 * then hands the list to the adapter. Case 5 receives a Boolean for a StatusFragment. Above API
 * 29, a true value runs a per-index permission flow, and every path that does not return early
 * ends by refreshing the toolbar menu. Any other caseId resets selections in an ImagesFragment's
 * adapter.
 */
package app.callbacks;

import android.os.Build;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import app.gallery2.PermissionGrantedHandler;
import app.gallery2.StatusFragment;
import app.gallery2.SavedStatusFragment;
import app.gallery2.W4bPermissionMenuCallback;

import databinding.FragmentStatusBinding;
import databinding.SavedStatusBinding;

import app.ads.ui.PreferenceHelper;
import app.util.PackageUtils;
import dialogs.StatusDialogsKt;
import app.statussaver.adapter.FileAdapter;
import app.statusscreen.images.ImagesFragment;

/**
 * One observer serves several fragments. caseId is fixed at construction and picks the
 * body that runs. target must have the type that body casts it to, or the call throws
 * ClassCastException.
 */
public final class MultiCallback implements androidx.lifecycle.Observer {
    // Chooses which of the merged callback bodies a call runs.
    public final int caseId;
    /**
     * Fragment the selected body casts to its own fragment type.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        int caseId = this.caseId;
        // i starts at 1 and serves as a flag. Case 4 uses it for progress-bar visibility, and case
        // 5 uses it for stored permission flags. menu and linearLayout start null, so a missing
        // binding leaves them null.
        int i = 1;
        Menu menu = null;
        LinearLayout linearLayout = null;
        switch (caseId) {
            case 4:
                SavedStatusFragment fragment = (SavedStatusFragment) target;
                ArrayList newList = (ArrayList) value;
                int zero = SavedStatusFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The count is published before any view change. A list of 3 items sets 3, and an
                // empty list sets 0. A null list throws here.
                fragment.getViewModel().savedCount.setValue(newList.size());
                if (newList.size() > 0) {
                    try {
                        SavedStatusBinding binding = fragment.binding;
                        View progressBar = null;
                        // i drops to 0 when the binding or progress bar is missing or when the bar
                        // is not VISIBLE (0). In that case the bar is left untouched.
                        if (binding == null || (progressBar = binding.progressBar) == null || progressBar.getVisibility() != 0) {
                            i = 0;
                        }
                        if (i != 0) {
                            SavedStatusBinding binding2 = fragment.binding;
                            progressBar = binding2 == null ? null : binding2.progressBar;
                            if (progressBar != null) {
                                // 8 is View.GONE.
                                progressBar.setVisibility(8);
                            }
                        }
                    } catch (Exception unused) {
                    }
                    // Items are present, so the empty layout is hidden and the list is shown (0 is
                    // View.VISIBLE).
                    SavedStatusBinding binding = fragment.binding;
                    if (binding != null) {
                        linearLayout = binding.emptyLayout;
                    }
                    if (linearLayout != null) {
                        linearLayout.setVisibility(8);
                    }
                    fragment.getRecyclerView().setVisibility(0);
                } else {
                    // The list is empty, so the empty layout is shown and the RecyclerView is
                    // hidden.
                    SavedStatusBinding binding = fragment.binding;
                    if (binding != null) {
                        linearLayout = binding.emptyLayout;
                    }
                    if (linearLayout != null) {
                        linearLayout.setVisibility(0);
                    }
                    fragment.getRecyclerView().setVisibility(8);
                }
                FileAdapter fileAdapter = fragment.adapter;
                // The adapter must exist at this point. Otherwise checkNotNull throws after the
                // visibility changes have already been applied.
                Intrinsics.checkNotNull(fileAdapter);
                // The list goes to the adapter whether or not it is empty.
                fileAdapter.setItems(newList);
                return;
            case 5:
                StatusFragment fragment2 = (StatusFragment) target;
                Boolean bool = (Boolean) value;
                int defaultPosition = StatusFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // A false value or SDK 29 or lower skips the permission flow and goes straight to
                // the menu refresh.
                if (bool.booleanValue() && Build.VERSION.SDK_INT > 29) {
                    Log.d(fragment2.logTag, Intrinsics.stringPlus("onViewCreatedCheckCurrentIndex: ", Integer.valueOf(fragment2.getStatusViewModel().currentIndex)));
                    // Index 0 is rewritten to 1 in the view model, so it is handled as index 1
                    // from here on.
                    if (fragment2.getStatusViewModel().currentIndex == 0) {
                        fragment2.getStatusViewModel().currentIndex = 1;
                    }
                    int statusId = fragment2.getStatusViewModel().currentIndex;
                    // Indexes 1 and 2 first ask PackageUtils.isInstalled about a package. If it is
                    // installed, a storage-permission check runs with a fragment callback and the
                    // method returns without refreshing the menu.
                    if (statusId != 1) {
                        if (statusId != 2) {
                            boolean showDialog = false;
                            // Indexes 3–5 show the permission dialog only when their stored flag
                            // is false. For example, index 4 with
                            // status_permission_parallel_whatsapp false shows the dialog for index
                            // 4. Any other index shows nothing.
                            switch (statusId) {
                                case 3:
                                    if (!PreferenceHelper.getInstance(fragment2.getContext()).getBoolean("status_permission_gbwhatsapp")) {
                                        showDialog = true;
                                    }
                                    if (showDialog) {
                                        fragment2.showPermissionDialog(fragment2.getStatusViewModel().currentIndex);
                                        break;
                                    }
                                    break;
                                case 4:
                                    if (!PreferenceHelper.getInstance(fragment2.getContext()).getBoolean("status_permission_parallel_whatsapp")) {
                                        showDialog = true;
                                    }
                                    if (showDialog) {
                                        fragment2.showPermissionDialog(fragment2.getStatusViewModel().currentIndex);
                                        break;
                                    }
                                    break;
                                case 5:
                                    if (!PreferenceHelper.getInstance(fragment2.getContext()).getBoolean("status_permission_parallel_whatsapp_w4b")) {
                                        showDialog = true;
                                    }
                                    if (showDialog) {
                                        fragment2.showPermissionDialog(fragment2.getStatusViewModel().currentIndex);
                                        break;
                                    }
                                    break;
                            }
                        } else if (PackageUtils.isInstalled("com.whatsapp.w4b")) {
                            FragmentActivity activity = fragment2.getActivity();
                            // A null activity returns early, which also skips the menu refresh.
                            if (activity == null) {
                                return;
                            }
                            StatusDialogsKt.checkStoragePermission(activity, new W4bPermissionMenuCallback(fragment2));
                            return;
                        } else {
                            // i is still 1 here. A false flag sets it to 0, and that triggers the
                            // dialog.
                            if (!PreferenceHelper.getInstance(fragment2.getContext()).getBoolean("status_permission_whatsapp_w4b")) {
                                i = 0;
                            }
                            if (i == 0) {
                                fragment2.showPermissionDialog(fragment2.getStatusViewModel().currentIndex);
                            }
                        }
                    } else if (PackageUtils.isInstalled("com.whatsapp")) {
                        FragmentActivity activity2 = fragment2.getActivity();
                        if (activity2 == null) {
                            return;
                        }
                        StatusDialogsKt.checkStoragePermission(activity2, new PermissionGrantedHandler(fragment2));
                        return;
                    } else {
                        if (!PreferenceHelper.getInstance(fragment2.getContext()).getBoolean("status_permission_whatsapp")) {
                            i = 0;
                        }
                        if (i == 0) {
                            fragment2.showPermissionDialog(fragment2.getStatusViewModel().currentIndex);
                        }
                    }
                }
                // If the binding or toolbar is null, menu stays null and checkNotNull throws
                // before updateMenu is called.
                FragmentStatusBinding binding2 = fragment2.binding;
                Toolbar toolbar;
                if (!(binding2 == null || (toolbar = binding2.toolbar) == null)) {
                    menu = toolbar.getMenu();
                }
                Intrinsics.checkNotNull(menu);
                fragment2.updateMenu(menu);
                return;
            default:
                ImagesFragment fragment3 = (ImagesFragment) target;
                Integer num = (Integer) value;
                int defaultPosition2 = ImagesFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // Any Exception from these adapter steps is caught and dropped. Each step is
                // skipped when imagesAdapter is null.
                try {
                    FileAdapter fileAdapter2 = fragment3.imagesAdapter;
                    if (fileAdapter2 != null) {
                        fileAdapter2.clearSelectionsLog();
                    }
                    FileAdapter fileAdapter3 = fragment3.imagesAdapter;
                    if (fileAdapter3 != null) {
                        fileAdapter3.clearMultipleSelections();
                    }
                    // Redraws after both clears so the selection marks disappear.
                    RecyclerView.Adapter adapter = fragment3.imagesAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception unused) {
                }
                return;
        }
    }

    /**
     * Arguments come as target and then caseId, the same order CallbackRouter uses.
     */
    public MultiCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
