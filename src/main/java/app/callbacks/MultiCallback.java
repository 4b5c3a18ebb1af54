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

import f8.bp;

import java.util.ArrayList;

import app.gallery2.PermissionGrantedHandler;
import app.gallery2.StatusFragment;
import app.gallery2.SavedStatusFragment;
import app.gallery2.W4bPermissionMenuCallback;

import ef.FragmentStatusBinding;
import ef.NativeAdBinding;
import ef.IncludedAdBinding;
import ef.SavedStatusBinding;

import app.ads.ui.PreferenceHelper;
import app.util.PackageUtils;
import dialogs.StatusDialogsKt;
import app.statussaver.adapter.FileAdapter;
import app.statusscreen.images.ImagesFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

import app.listeners.c2_2;
import app.listeners.e2_2;
import app.listeners.p0_2;

/**
 * One object implements several callback interfaces. caseId is fixed at construction and picks the
 * body that runs. target must have the type that body casts it to, or the call throws
 * ClassCastException.
 */
public final class MultiCallback implements o.a_2, t6.n_2.a_2, k7.b_2.c_2, androidx.lifecycle.Observer {
    // Chooses which of the merged callback bodies a call runs.
    public final int caseId;
    public final Object target;

    /**
     * caseId 1 needs a c2_2 target and an e2_2.c_2 value. Every other caseId casts value to v4.b_2
     * and does not read target.
     */
    @Override
    public final void a(Object value) {
        switch (caseId) {
            case 1:
                c2_2 task = (c2_2) target;
                e2_2.c_2 listener = (e2_2.c_2) value;
                listener.o0(p0_2.g0(task));
                return;
            default:
                ((v4.b_2) value).j0();
                return;
        }
    }

    /**
     * caseId 4 needs a SavedStatusFragment target and an ArrayList value, and caseId 5 a
     * StatusFragment and a Boolean. Any other caseId needs an ImagesFragment, and the Integer
     * value is not read.
     */
    @Override
    public final void onChanged(Object value) {
        int caseId = this.caseId;
        int i = 1;
        Menu menu = null;
        LinearLayout linearLayout = null;
        switch (caseId) {
            case 4:
                SavedStatusFragment fragment = (SavedStatusFragment) target;
                ArrayList newList = (ArrayList) value;
                int zero = SavedStatusFragment.ZERO;
                bp.g(fragment, "this$0");
                // The selected count follows the list size before any view changes, so an empty
                // list sets it to zero.
                fragment.getViewModel().selectedCount.setCount(newList.size());
                if (newList.size() > 0) {
                    // Exceptions here are swallowed so the empty-layout and list updates below
                    // still run.
                    try {
                        SavedStatusBinding binding = fragment.binding;
                        View progressBar = null;
                        // i starts at 1 and drops to 0 unless the binding and bar exist and the
                        // bar is VISIBLE (0). Only a visible bar gets hidden.
                        if (binding == null || (progressBar = binding.progressBar) == null || progressBar.getVisibility() != 0) {
                            i = 0;
                        }
                        if (i != 0) {
                            SavedStatusBinding binding2 = fragment.binding;
                            progressBar = binding2 == null ? null : binding2.progressBar;
                            if (progressBar != null) {
                                progressBar.setVisibility(8);
                            }
                        }
                    } catch (Exception unused) {
                    }
                    SavedStatusBinding binding = fragment.binding;
                    if (binding != null) {
                        linearLayout = binding.emptyLayout;
                    }
                    if (linearLayout != null) {
                        linearLayout.setVisibility(8);
                    }
                    // A non-empty list hides the empty layout (GONE, 8) and shows the list. The
                    // else branch does the reverse.
                    fragment.getRecyclerView().setVisibility(0);
                } else {
                    SavedStatusBinding binding = fragment.binding;
                    if (binding != null) {
                        linearLayout = binding.emptyLayout;
                    }
                    if (linearLayout != null) {
                        linearLayout.setVisibility(0);
                    }
                    fragment.getRecyclerView().setVisibility(8);
                }
                // Both branches hand the list to the adapter, so an empty list also clears the
                // items shown.
                FileAdapter fileAdapter = fragment.adapter;
                bp.d(fileAdapter);
                fileAdapter.setItems(newList);
                return;
            case 5:
                StatusFragment fragment2 = (StatusFragment) target;
                Boolean bool = (Boolean) value;
                int defaultPosition = StatusFragment.DEFAULT_POSITION;
                bp.g(fragment2, "this$0");
                bp.f(bool, "it");
                // Permission checks run only when the value is true and the API level is above 29.
                // Otherwise control goes straight to the menu update.
                if (bool.booleanValue() && Build.VERSION.SDK_INT > 29) {
                    Log.d(fragment2.logTag, bp.k("onViewCreatedCheckCurrentIndex: ", Integer.valueOf(fragment2.getStatusViewModel().currentIndex)));
                    // Index 0 becomes 1, so the branches below see 1 to 5. An index above 5
                    // matches no case and shows no dialog.
                    if (fragment2.getStatusViewModel().currentIndex == 0) {
                        fragment2.getStatusViewModel().currentIndex = 1;
                    }
                    int statusId = fragment2.getStatusViewModel().currentIndex;
                    if (statusId != 1) {
                        if (statusId != 2) {
                            boolean showDialog = false;
                            // For indexes 3, 4 and 5, the dialog for the current index opens only
                            // when that index's stored preference flag is false.
                            switch (statusId) {
                                case 3:
                                    if (!PreferenceHelper.getInstance(fragment2.p()).getBoolean("status_permission_gbwhatsapp")) {
                                        showDialog = true;
                                    }
                                    if (showDialog) {
                                        fragment2.showPermissionDialog(fragment2.getStatusViewModel().currentIndex);
                                        break;
                                    }
                                    break;
                                case 4:
                                    if (!PreferenceHelper.getInstance(fragment2.p()).getBoolean("status_permission_parallel_whatsapp")) {
                                        showDialog = true;
                                    }
                                    if (showDialog) {
                                        fragment2.showPermissionDialog(fragment2.getStatusViewModel().currentIndex);
                                        break;
                                    }
                                    break;
                                case 5:
                                    if (!PreferenceHelper.getInstance(fragment2.p()).getBoolean("status_permission_parallel_whatsapp_w4b")) {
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
                            if (activity == null) {
                                return;
                            }
                            StatusDialogsKt.checkStoragePermission(activity, new W4bPermissionMenuCallback(fragment2));
                            return;
                        } else {
                            // i is still 1 from its declaration here. It becomes 0 only when the
                            // stored flag is false, and that opens the dialog.
                            if (!PreferenceHelper.getInstance(fragment2.p()).getBoolean("status_permission_whatsapp_w4b")) {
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
                        if (!PreferenceHelper.getInstance(fragment2.p()).getBoolean("status_permission_whatsapp")) {
                            i = 0;
                        }
                        if (i == 0) {
                            fragment2.showPermissionDialog(fragment2.getStatusViewModel().currentIndex);
                        }
                    }
                }
                // Reached after every dialog path, when the value is false, or at API level 29 and
                // below. A missing binding or toolbar leaves menu null.
                FragmentStatusBinding binding2 = fragment2.binding;
                Toolbar toolbar;
                if (!(binding2 == null || (toolbar = binding2.toolbar) == null)) {
                    menu = toolbar.getMenu();
                }
                bp.d(menu);
                fragment2.updateMenu(menu);
                return;
            default:
                ImagesFragment fragment3 = (ImagesFragment) target;
                Integer num = (Integer) value;
                int defaultPosition2 = ImagesFragment.DEFAULT_POSITION;
                bp.g(fragment3, "this$0");
                // Clears the selection log and the multi-selection, then redraws. Each step skips
                // a null adapter, and any exception is swallowed.
                try {
                    FileAdapter fileAdapter2 = fragment3.imagesAdapter;
                    if (fileAdapter2 != null) {
                        fileAdapter2.clearSelectionsLog();
                    }
                    FileAdapter fileAdapter3 = fragment3.imagesAdapter;
                    if (fileAdapter3 != null) {
                        fileAdapter3.clearMultipleSelections();
                    }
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
     * The argument order is (target, caseId), the reverse of the field order.
     */
    public MultiCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * The value is cast but not read, so any non-t1.b_2 value still throws. The method calls k()
     * on the target and always returns null.
     */
    @Override
    public final Object apply(Object value) {
        y_2 refreshable = (y_2) this.target;
        t1.b_2 input = (t1.b_2) value;
        refreshable.k();
        return null;
    }

    @Override
    public final void c(k7.b_2 nativeAdModel) {
        VideoPlayerActivity activity = (VideoPlayerActivity) target;
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
        bp.g(activity, "this$0");
        // The slide animation runs only while the activity is not finishing. The populate step
        // below runs either way.
        try {
            if (!activity.isFinishing()) {
                Transition slideTransition = new Slide(Gravity.BOTTOM);
                NativeAdBinding nativeAdBinding = activity.binding;
                IncludedAdBinding includedAdBinding;
                slideTransition.addTarget((nativeAdBinding == null || (includedAdBinding = nativeAdBinding.includedAd) == null) ? null : includedAdBinding.nativeAdView);
                slideTransition.setDuration(1000);
                NativeAdBinding nativeAdBinding2 = activity.binding;
                // The transition must begin before the visibility change so that the change is
                // animated. A missing binding passes null as the root.
                TransitionManager.beginDelayedTransition(nativeAdBinding2 == null ? null : nativeAdBinding2.rootLayout, slideTransition);
                NativeAdBinding nativeAdBinding3 = activity.binding;
                NativeAdView currentAdView;
                boolean isHidden = false;
                if (nativeAdBinding3 != null && (includedAdBinding = nativeAdBinding3.includedAd) != null && (currentAdView = includedAdBinding.nativeAdView) != null && currentAdView.getVisibility() == 8) {
                    isHidden = true;
                }
                // Only an ad view that is currently GONE is switched to VISIBLE inside the
                // transition.
                if (isHidden) {
                    NativeAdBinding nativeAdBinding4 = activity.binding;
                    NativeAdView hiddenAdView = null;
                    if (!(nativeAdBinding4 == null || (includedAdBinding = nativeAdBinding4.includedAd) == null)) {
                        hiddenAdView = includedAdBinding.nativeAdView;
                    }
                    if (hiddenAdView != null) {
                        hiddenAdView.setVisibility(0);
                    }
                }
            }
            // This runs even when the activity is finishing. Populating and showing stay inside
            // the try, so failures are swallowed.
            NativeAdBinding nativeAdBinding5 = activity.binding;
            IncludedAdBinding includedAdBinding3;
            NativeAdView nativeAdView = null;
            if (!(nativeAdBinding5 == null || (includedAdBinding3 = nativeAdBinding5.includedAd) == null)) {
                nativeAdView = includedAdBinding3.nativeAdView;
            }
            bp.d(nativeAdView);
            activity.populateNativeAdView(nativeAdModel, nativeAdView);
            NativeAdBinding nativeAdBinding6 = activity.binding;
            View view = null;
            if (!(nativeAdBinding6 == null || (includedAdBinding3 = nativeAdBinding6.includedAd) == null)) {
                view = includedAdBinding3.nativeAdView;
            }
            if (view != null) {
                view.setVisibility(0);
            }
        } catch (Exception unused) {
        }
    }
}
