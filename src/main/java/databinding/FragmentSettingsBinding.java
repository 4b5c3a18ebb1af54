/*
 * Builds the Settings page's binding either from a fresh inflation or from an existing view tree.
 * inflate hands its new root to bind, which finds the seven required children one after another.
 * It returns a binding only when every one exists; the first missing view ends the chain with an
 * exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout fragment_settings (the Settings page of home). */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Each field is non-null when built through bind, since bind throws before constructing if any
     * view is missing.
     */
    public final ScrollView root;
    public final TextView btnChangeWhatsapp;
    public final ConstraintLayout clSetting;
    public final TextView prefBtnContactus;
    public final TextView prefBtnHowToUse;
    public final TextView prefBtnPrivacyPolicy;
    public final TextView prefBtnShare;
    public final SwitchCompat switchCompat;

    public FragmentSettingsBinding(ScrollView root, TextView btnChangeWhatsapp, ConstraintLayout clSetting,
            TextView prefBtnContactus, TextView prefBtnHowToUse, TextView prefBtnPrivacyPolicy,
            TextView prefBtnShare, SwitchCompat switchCompat) {
        this.root = root;
        this.btnChangeWhatsapp = btnChangeWhatsapp;
        this.clSetting = clSetting;
        this.prefBtnContactus = prefBtnContactus;
        this.prefBtnHowToUse = prefBtnHowToUse;
        this.prefBtnPrivacyPolicy = prefBtnPrivacyPolicy;
        this.prefBtnShare = prefBtnShare;
        this.switchCompat = switchCompat;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToParent false and added to parent afterwards, so parent
     * still supplies layout params while bind gets the layout's own root rather than parent.
     * Passing true with a null parent fails at addView.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingsBinding bind(View rootView) {
        // id is updated before each lookup, so at the throw it holds the view that was not found.
        // For example, if prefBtnHowToUse is missing, the three lookups before it succeed and the
        // message names prefBtnHowToUse.
        int id = R.id.btnChangeWhatsapp;
        TextView btnChangeWhatsapp = ViewBindings.findChildViewById(rootView, id);
        if (btnChangeWhatsapp != null) {
            id = R.id.clSetting;
            ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
            if (clSetting != null) {
                id = R.id.prefBtnContactus;
                TextView prefBtnContactus = ViewBindings.findChildViewById(rootView, id);
                if (prefBtnContactus != null) {
                    id = R.id.prefBtnHowToUse;
                    TextView prefBtnHowToUse = ViewBindings.findChildViewById(rootView, id);
                    if (prefBtnHowToUse != null) {
                        id = R.id.prefBtnPrivacyPolicy;
                        TextView prefBtnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
                        if (prefBtnPrivacyPolicy != null) {
                            id = R.id.prefBtnShare;
                            TextView prefBtnShare = ViewBindings.findChildViewById(rootView, id);
                            if (prefBtnShare != null) {
                                id = R.id.switchCompat;
                                SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
                                if (switchCompat != null) {
                                    // The cast assumes the layout's root is a ScrollView; any
                                    // other root type ends in ClassCastException, not the
                                    // missing-view message.
                                    return new FragmentSettingsBinding((ScrollView) rootView, btnChangeWhatsapp,
                                            clSetting, prefBtnContactus, prefBtnHowToUse, prefBtnPrivacyPolicy,
                                            prefBtnShare, switchCompat);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
