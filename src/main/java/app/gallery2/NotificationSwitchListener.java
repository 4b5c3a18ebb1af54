package app.gallery2;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import app.ads.ui.PreferenceHelper;
import app.notify.IntentAction;

import androidx.core.content.ContextCompat;

import databinding.FragmentSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;

/**
 * Saves the switch state, updates the shared view model, and on API 33 and above forces the switch
 * off without the POST_NOTIFICATIONS permission. Otherwise it starts or stops the watcher to match.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final FragmentSettingsBinding binding;

    public NotificationSwitchListener(SettingsFragment settingsFragment, FragmentSettingsBinding binding) {
        this.fragment = settingsFragment;
        this.binding = binding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment settingsFragment = this.fragment;
        FragmentSettingsBinding settingsBinding = this.binding;
        int i = SettingsFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(settingsBinding, "$this_apply");
        // Any toggle clears "dialogShowForFirstTime". "showNotification" is written before the
        // check below, so it briefly holds true even when the switch is then forced off.
        PreferenceHelper.getInstance(settingsFragment.getContext()).putBoolean("dialogShowForFirstTime", false);
        PreferenceHelper.getInstance(settingsFragment.getContext()).putBoolean("showNotification", isChecked);
        settingsFragment.getViewModel().notificationEnabled.setValue(Boolean.valueOf(isChecked));
        if (Build.VERSION.SDK_INT >= 33) {
            androidx.fragment.app.FragmentActivity activity = settingsFragment.getActivity();
            Boolean valueOf = activity == null ? null : Boolean.valueOf(ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0);
            Intrinsics.checkNotNull(valueOf);
            if (!valueOf.booleanValue()) {
                // setChecked(false) from inside this listener does not fire it again, so false
                // is stored here. A null activity reaches Intrinsics.checkNotNull instead.
                settingsBinding.switchCompat.setChecked(false);
                PreferenceHelper.getInstance(settingsFragment.getContext()).putBoolean("showNotification", false);
                return;
            }
        }
        Log.d("TAG", Intrinsics.stringPlus("onViewCreatedSwitchChange: ", Boolean.valueOf(isChecked)));
        // On the permitted path, the same value is written a second time.
        PreferenceHelper.getInstance(settingsFragment.getContext()).putBoolean("showNotification", isChecked);
        // The watcher follows the switch: on starts it with the intent this page builds (a plain
        // start when it already observes), off stops a running one through the service's own stop
        // action, as its notification's close button does.
        Context context = settingsFragment.getContext();
        if (context != null) {
            MyFileObserverService.ServiceLauncher launcher = MyFileObserverService.launcher;
            if (isChecked) {
                if (MyFileObserverService.isObserving) {
                    launcher.startServiceSafely(context, settingsFragment.getServiceIntent(context));
                } else {
                    launcher.startForegroundSafely(context, settingsFragment.getServiceIntent(context));
                }
            } else if (MyFileObserverService.isObserving) {
                launcher.startServiceSafely(context, IntentAction.SingletonAction.INSTANCE.createIntent(context));
            }
        }
    }
}
