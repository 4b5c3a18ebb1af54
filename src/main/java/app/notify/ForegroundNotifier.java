/*
 * Sets up and posts the service's notification once its collapsed view, expanded view and builder
 * are ready; it is written as a three-argument Kotlin function. Mode 2 turns the notification into
 * a dismissible, high-priority alert with the default notification sound. In that mode it starts a
 * NotificationUpdateTask on the main thread to load the status thumbnail, then posts under the
 * helper's service notification id. Any other mode makes the notification silent and minimal and
 * promotes the service to the foreground under the helper's other id.
 */
package app.notify;

import android.app.Service;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import app.ads.ui.PreferenceHelper;
import app.ui.main.ContextRunnable;
import app.ui.main.MainHandlerHolder;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import androidx.core.app.NotificationCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;
public final class ForegroundNotifier extends Lambda<Unit> implements Function3<RemoteViews, RemoteViews, NotificationCompat.Builder, Unit>
{
	public final Service service;
	/**
	 * Only the value 2 takes the alert path, and every other value takes the foreground path.
	 */
	public final int mode;
	/**
	 * Passed to the task as its file name, so it is appended to a folder location there.
	 */
	public final String statusPath;
	public final NotificationHelper notifier;
	
	@Override
	public final Unit invoke(RemoteViews remoteViewsArg, RemoteViews bigContentArg, NotificationCompat.Builder builderArg) {
		RemoteViews remoteViews = (RemoteViews) remoteViewsArg;
		RemoteViews bigContentRemoteView = (RemoteViews) bigContentArg;
		NotificationCompat.Builder builder = builderArg;
		Intrinsics.checkNotNullParameter(remoteViews, "remoteViews");
		Intrinsics.checkNotNullParameter(bigContentRemoteView, "bigContentRemoteView");
		Intrinsics.checkNotNullParameter(builder, "Builder");
        // Values such as 0 or 1 fall through to the silent foreground branch, the same as any
        // other value except 2.
        if (this.mode == 2) {
            builder.setOngoing(false);
            builder.setPriority(1);
            builder.setSmallIcon(saveit.whatsappstatussaver.whatsappsaver.R.drawable.ic_status_bn_noti);
            // Type 2 is the notification sound type, so the alert plays the user's default
            // notification tone.
            builder.setSound(RingtoneManager.getDefaultUri(2));
            // The stored preference selects which status folder the task resolves, and it becomes
            // the task's mode in place of this.mode.
            int defaultWhatsapp = PreferenceHelper.getInstance(TedPermissionProvider.context).getInt("defaultWhatsapp");
			// The task writes the resolved folder or document location into this shared holder.
			Ref.ObjectRef<String> pathRef = new Ref.ObjectRef<String>();
            pathRef.element = "";
            String path = this.statusPath;
            // With no status path, no thumbnail load starts, but the notification is still posted
            // below.
            if (path != null)
            {
				NotificationHelper notifierLocal = this.notifier;
				Context context = TedPermissionProvider.context;
				Intrinsics.checkNotNullExpressionValue(context, "context");
                NotificationUpdateTask task = new NotificationUpdateTask(remoteViews, builder, notifierLocal, bigContentRemoteView, pathRef, path, defaultWhatsapp);
                // The task changes RemoteViews and starts Glide requests, so it runs on the main
                // thread. It runs directly when already there; otherwise it is posted through the
                // shared main handler.
                if (Looper.getMainLooper() == Looper.myLooper())
                {
                    task.invoke(context);
                } else
                {
					MainHandlerHolder holder = MainHandlerHolder.INSTANCE;
                    MainHandlerHolder.mainHandler.post(new ContextRunnable(context, task));
                }
            }
            NotificationHelper notifier = this.notifier;
            // This posts right after the task is scheduled, so the first version can show without
            // a thumbnail; the task's NotificationTargets post it again as each bitmap arrives.
            notifier.notificationManager.notify(notifier.serviceNotificationId, builder.build());
        }
        else {
			Log.d("TAG", "showForegroundNotificationCalled: Running ");
            builder.setOngoing(false);
            builder.setSilent(true);
            builder.setLargeIcon(null);
            // Priority -2 is the minimum level, which keeps the required foreground notification
            // as unobtrusive as the system allows.
            builder.setPriority(-2);
            builder.setSmallIcon(saveit.whatsappstatussaver.whatsappsaver.R.drawable.ic_status_bn_noti);
            // On API 30 and up, the three-argument startForeground declares foreground service
            // type 1, the data-sync type.
            if (Build.VERSION.SDK_INT > 29) {
                this.service.startForeground(this.notifier.notificationId, builder.build(), 1);
            } else {
                this.service.startForeground(this.notifier.notificationId, builder.build());
            }
        }
        return Unit.INSTANCE;
    }

	public ForegroundNotifier(int mode, String statusPath, NotificationHelper notifier, Service service) {
		super(3);
		this.mode = mode;
		this.statusPath = statusPath;
		this.notifier = notifier;
		this.service = service;
	}
}
