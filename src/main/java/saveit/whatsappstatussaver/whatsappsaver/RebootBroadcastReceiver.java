/*
 * After device boot, starts MyFileObserverService when the user's showNotification preference is
 * on and, from API 33, the notification permission is granted. The PreferenceHelper comes from the
 * Koin root scope through a lazy value, so it is looked up only when the first boot broadcast
 * reaches the preference check. The service intent comes from buildServiceIntent. Which start call
 * is used depends on whether the service already reports that it is observing.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.ads.ui.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;

import org.koin.core.scope.Scope;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RebootBroadcastReceiver extends BroadcastReceiver implements KoinComponent {
    public Context context;
    public final Lazy preferenceHelperLazy;

    public RebootBroadcastReceiver() {
        // Runs at construction, so Koin must already be started when the receiver is created.
        Scope resolver = getKoin().getScopeRegistry().getRootScope();
        PreferenceHelperProvider factory = new PreferenceHelperProvider(resolver);
        preferenceHelperLazy = LazyKt.lazy(factory);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Saved for the API 33 permission check below, which reads the field rather than the
        // parameter.
        this.context = context;
        Intrinsics.checkNotNull(intent);
        // Other actions are ignored; a null intent fails the preceding check with an exception.
        if (Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
            Log.d("TAG", "onReceiveCheck: ");
            // Nothing starts while the user's notification setting is off.
            if (!((PreferenceHelper) preferenceHelperLazy.getValue()).getBoolean("showNotification")) return;
            // From API 33, notifications need the POST_NOTIFICATIONS runtime permission. When it
            // is granted the service starts here and returns; otherwise nothing starts, as the
            // other starters do.
            if (Build.VERSION.SDK_INT >= 33) {
                Context savedContext = this.context;
                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                if (savedContext != null && ContextCompat.checkSelfPermission(savedContext, "android.permission.POST_NOTIFICATIONS") == 0) {
                    if (context == null)
                        return;
                    Log.d("TAG", "onReceiveCheck: 1");
                    // When the service is not yet observing, it is started in the foreground;
                    // otherwise a plain start is sent to the running service.
                    if (!MyFileObserverService.isObserving) {
                        MyFileObserverService.launcher.startForegroundSafely(context, buildServiceIntent(context));
                    } else
                        MyFileObserverService.launcher.startServiceSafely(context, buildServiceIntent(context));
                    return;  // Exit after starting the service
                }
                return;
            }
            if(context==null)return;
            Log.d("TAG", "onReceiveCheck: 2");
            if (!MyFileObserverService.isObserving) {
                MyFileObserverService.launcher.startForegroundSafely(context, buildServiceIntent(context));
            } else
                MyFileObserverService.launcher.startServiceSafely(context, buildServiceIntent(context));
        }
    }

    /**
     * Builds the launcher's intent for the service and tags it with the EXTRA_PARCELABLE extra set
     * to "IntentAction".
     */
    public final Intent buildServiceIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = MyFileObserverService.launcher.createIntent(context);
        intent.putExtra("EXTRA_PARCELABLE", "IntentAction");
        Intrinsics.checkNotNullExpressionValue(intent, "MyFileObserverService.ge\u2026RCELABLE, \"IntentAction\")");
        return intent;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
