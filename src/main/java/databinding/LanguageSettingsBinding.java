/*
 * Binds the language screen. inflate builds language_settings, and bind fetches the save button, a
 * frame, the list and an included ad layout; it wraps the included layout in its own
 * LayoutLanguageNativeAdBinding through that class's bind. Each lookup goes through find, which
 * throws on the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout language_settings (LanguageSettingsFragment). */
public final class LanguageSettingsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnSave;
    public final FrameLayout frameLayout8;
    public final LayoutLanguageNativeAdBinding includedLayoutAdmobNative;
    public final RecyclerView languageList;

    public LanguageSettingsBinding(ConstraintLayout rootView, TextView btnSave, FrameLayout frameLayout8,
            LayoutLanguageNativeAdBinding includedLayoutAdmobNative, RecyclerView languageList) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.frameLayout8 = frameLayout8;
        this.includedLayoutAdmobNative = includedLayoutAdmobNative;
        this.languageList = languageList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LanguageSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.language_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LanguageSettingsBinding bind(View rootView) {
        // The include is looked up first. The constructor arguments below are then evaluated left
        // to right: btnSave, frameLayout8, the nested bind, then languageList. A missing
        // nativeAdView inside the include therefore fails in the nested bind before languageList
        // is looked up.
        View included = find(rootView, R.id.includedLayoutAdmobNative);
        return new LanguageSettingsBinding((ConstraintLayout) rootView, find(rootView, R.id.btnSave),
                find(rootView, R.id.frameLayout8), LayoutLanguageNativeAdBinding.bind(included),
                find(rootView, R.id.languageList));
    }

    /**
     * T is inferred from the constructor parameter each call feeds, so a view of the wrong class
     * fails with ClassCastException in bind rather than here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
