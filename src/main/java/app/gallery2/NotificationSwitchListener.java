package app.gallery2;

import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import app.ads.ui.PreferenceHelper;

import databinding.FragmentSettingsBinding;

import f8.bp;

import viewmodel.StatusViewModel;

/**
 * Saves the switch state, updates the shared view model, and on API 33 and above forces the switch
 * off when i0_2.w returns false.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final FragmentSettingsBinding binding;

    public NotificationSwitchListener(SettingsFragment settingsFragment, FragmentSettingsBinding binding) {
        this.fragment = settingsFragment;
        this.binding = binding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsFragment settingsFragment = this.fragment;
        FragmentSettingsBinding settingsBinding = this.binding;
        int i = SettingsFragment.INITIAL_STATE;
        bp.g(settingsFragment, "this$0");
        bp.g(settingsBinding, "$this_apply");
        // Any toggle clears "dialogShowForFirstTime". "showNotification" is written before the
        // check below, so it briefly holds true even when the switch is then forced off.
        PreferenceHelper.getInstance(settingsFragment.p()).putBoolean("dialogShowForFirstTime", false);
        PreferenceHelper.getInstance(settingsFragment.p()).putBoolean("showNotification", z);
        ((StatusViewModel) settingsFragment.activityViewModelLazy.a()).notificationEnabled.k(Boolean.valueOf(z));
        if (Build.VERSION.SDK_INT >= 33) {
            androidx.fragment.app.u_2 activity = settingsFragment.l();
            Boolean valueOf = activity == null ? null : Boolean.valueOf(androidx.lifecycle.i0_2.w(activity));
            bp.d(valueOf);
            if (!valueOf.booleanValue()) {
                // setChecked(false) fires this listener again with false, and that pass stores
                // false. A null activity reaches bp.d instead.
                settingsBinding.notificationSwitch.setChecked(false);
                return;
            }
        }
        Log.d("TAG", bp.k("onViewCreatedSwitchChange: ", Boolean.valueOf(z)));
        // On the permitted path, the same value is written a second time.
        PreferenceHelper.getInstance(settingsFragment.p()).putBoolean("showNotification", z);
    }
}
