/*
 * A foreground service that watches one status media folder with a FileObserver and announces each
 * new or changed file. The folder comes from the "defaultWhatsapp" preference and the API level.
 * Each start command re-posts the notification, restarts the watcher on a freshly computed path,
 * replaces the idle PollerThread and sets isObserving. A matching FolderObserver event stores the
 * file name, broadcasts "NewStatusUpdated" and posts a notification through the lazily resolved
 * NotificationHelper. A start intent that parses to SingletonAction switches the notification
 * preference off and stops the service. ServiceLauncher starts it and logs failures instead of
 * throwing.
 */
package saveit.whatsappstatussaver.whatsappsaver.service;

import app.ads.ui.PreferenceHelper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;
import android.util.Log;

import app.util.PackageUtils;

import kotlin.jvm.internal.Intrinsics;
import app.notify.IntentAction;
import app.notify.NotificationHelper;

import java.io.File;

import dialogs.StatusDialogsKt;

import kotlin.Result;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.core.content.ContextCompat;

public final class MyFileObserverService extends Service {
    /**
     * Volatile and static so other threads and classes see it; set true by onStartCommand and
     * false by onDestroy.
     */
    public static volatile boolean isObserving;
    /**
     * Stateless helper for callers that start the service.
     */
    public static final ServiceLauncher launcher = new ServiceLauncher();
    /**
     * Replaced on every start command; only the newest one is watching.
     */
    public FolderObserver folderObserver;
    public PollerThread pollerThread;
    /**
     * Wraps ServiceNotifierProvider, so the Koin lookup happens on the first getNotifier call
     * only.
     */
    public final Lazy notifierProvider;

    public final String tag = "MyForeGroundService";
    /**
     * Name of the file from the latest matching event, static so any reader can get it after the
     * broadcast.
     */
    public static String lastChangedFile = "";

    public MyFileObserverService() {
        notifierProvider = LazyKt.lazy(new ServiceNotifierProvider(this));
    }

    public final class FolderObserver extends FileObserver {
        public final String folderPath;

        public FolderObserver(String folderPath) {
            // Every event type arrives, and onEvent filters them.
            super(folderPath, ALL_EVENTS);
            Intrinsics.checkNotNullParameter(MyFileObserverService.this, "this$0");
            this.folderPath = folderPath;
        }


        @Override
        public void onEvent(int event, String str) {
            // Logged for every event, before any filtering.
            Log.d("ForAndroid!Check", Intrinsics.stringPlus("fileObserver: callback ", this.folderPath));

            // Only these four exact event values lead to a broadcast and a notification; deletes,
            // opens and reads are ignored.
            if (event == MODIFY || event == CLOSE_WRITE || event == MOVED_TO || event == CREATE) {
                Log.d("TAG", Intrinsics.stringPlus("showForegroundNotification: ", str));
                Log.d("ForAndroid!Check", Intrinsics.stringPlus("showForegroundNotification: file ", str));
                Log.d("ForAndroid!Check", Intrinsics.stringPlus("showForegroundNotification: folder ", this.folderPath));
                // str is the name relative to the watched folder, not a full path.
                lastChangedFile = str;
                Intent setAction = new Intent().setAction("NewStatusUpdated");

                MyFileObserverService.this.sendBroadcast(setAction);
                // File notifications pass id 2, while resetForegroundNotification passes 1 with no
                // file; FileObserver calls onEvent on its own background thread.
                MyFileObserverService.this.getNotifier().showForegroundNotification(MyFileObserverService.this, 2, str);
            }
        }
    }

    /**
     * Sleeps in one-second steps and does no other work; its running flag is what onDestroy clears
     * and then joins on.
     */
    public final class PollerThread extends Thread {
        public volatile boolean running;

        public PollerThread() {
            super();
            Intrinsics.checkNotNullParameter(MyFileObserverService.this, "this$0");
        }

        // Idles until onDestroy, or the next start command, clears the flag
        @Override
        public void run() {
            super.run();
            // running turns true only once the thread executes, never at construction.
            this.running = true;
            while (this.running) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e2) {
                    // An interrupt is printed and the loop goes on; only clearing running ends it.
                    e2.printStackTrace();
                }
            }
        }
    }

    public static final class ServiceLauncher {

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, MyFileObserverService.class);
        }


        /**
         * From API 26 the start goes through ContextCompat.startForegroundService, below that
         * through a plain start. Any throwable is caught as a kotlin Result failure and only its
         * message is logged, so the caller never sees it.
         */
        public final void startForegroundSafely(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Object result;

            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat.startForegroundService(context, intent);
                } else {
                    context.startService(intent);
                }

                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = kotlin.ResultKt.createFailure(th);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;

            if (error != null) {
                Log.e("TAG", Intrinsics.stringPlus("startForeground: ", error.getMessage()));
            }
        }

        public final void startServiceSafely(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");

            Object result;
            try {
                // startService returns a ComponentName or null, never a Result.Failure, so error
                // is set only when the call throws.
                result = context.startService(intent);
            } catch (Throwable th) {
                result = kotlin.ResultKt.createFailure(th);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null)
                Log.e("TAG", Intrinsics.stringPlus("startService: ", error.getMessage()));

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Binding is not supported; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel and notification are set up as soon as the service is created.
        resetForegroundNotification();
    }

    @Override
    public void onDestroy() {
        Log.d("ForAndroid!Check", "Service Destroying: callback ");
        // Stopping the watcher first means no further events arrive during teardown.
        FileObserver fileObserver = folderObserver;
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }

        PollerThread pollerThread = this.pollerThread;
        Boolean valueOf = pollerThread == null ? null : Boolean.valueOf(pollerThread.running);
        Intrinsics.checkNotNull(valueOf);

        // Clearing the flag lets run leave its loop after the current sleep, so join waits about
        // one second at most.
        if (valueOf) {
            PollerThread pollerThread2 = this.pollerThread;
            if (pollerThread2 != null) {
                pollerThread2.running = false;
            }
            try {
                Intrinsics.checkNotNull(pollerThread2);
                pollerThread2.join();
            } catch (InterruptedException e2) {
            }
        }
        // The starters read this to choose between a plain and a foreground start.
        isObserving = false;
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int i2) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onStart(intent, i2);

    }

    @Override
    public int onStartCommand(Intent intent, int i2, int i3) {
        // A sticky restart delivers a null intent: the parser below reads it as no action.
        Log.d("obServiceonStartCommand", "started");
        // Every command re-posts the notification, as onCreate does.
        resetForegroundNotification();

        FileObserver fileObserver = folderObserver;
        if (fileObserver != null) {
            // The previous watcher stops before it is replaced, so only the newest path is
            // watched.
            fileObserver.stopWatching();
        }

        Log.d("ForAndroid!Check", Intrinsics.stringPlus("CurrentPathToObserve  ", getPathToObserve()));


        // The path is read again here, so a preference changed since the last command takes effect
        // now.
        folderObserver = new FolderObserver(getPathToObserve());

        boolean isStopAction = true;
        // The thread of an earlier command is stopped before its reference is replaced.
        if (pollerThread != null) {
            pollerThread.running = false;
        }
        pollerThread = new PollerThread();
        isObserving = true;

        PollerThread pollerThread = this.pollerThread;
        Boolean valueOf = pollerThread == null ? null : Boolean.valueOf(pollerThread.running);
        Intrinsics.checkNotNull(valueOf);
        // A just-constructed thread still has running false, because only run sets it, so this
        // branch always starts the new thread.
        if (!valueOf) {
            Thread thread = this.pollerThread;
            Intrinsics.checkNotNull(thread);
            thread.start();
        }


        Log.d(tag, "startObservingCalled: ");
        FileObserver fileObserver2 = folderObserver;
        if (fileObserver2 != null) {
            // Watching begins only after the new thread is started.
            fileObserver2.startWatching();
        }

        try {
            IntentAction action = IntentAction.parser.parse(intent);
            if (action == null) {
                // With no action, the service keeps observing.
                return START_STICKY;
            }
            // Any action other than SingletonAction leaves the service running.
            if (!Intrinsics.areEqual(action, IntentAction.SingletonAction.INSTANCE))
                isStopAction = false;

            if (isStopAction) {
                // The preference is switched off first, then the notification is cancelled,
                // foreground status dropped with its notification, the service stopped and
                // "StopServiceNow" broadcast for listeners.
                PreferenceHelper.getInstance(getApplicationContext()).putBoolean("showNotification", false);
                NotificationHelper notificationHelper = getNotifier();
                notificationHelper.notificationManager.cancel(notificationHelper.serviceNotificationId);
                stopForeground(true);
                stopSelf();
                Intent setAction = new Intent().setAction("StopServiceNow");
                sendBroadcast(setAction);
            }
        } catch (Exception ignore) {
        }
        return START_STICKY;
    }

    /**
     * The channel is created first because notifications on API 26 and later need an existing
     * channel; then the id-1 notification is shown and the helper's serviceNotificationId
     * notification cancelled, in that order.
     */
    public final void resetForegroundNotification() {
        NotificationHelper notifier = getNotifier();
        notifier.createRunningChannel();

        NotificationHelper notifier2 = getNotifier();
        notifier2.showForegroundNotification(this, 1, null);

        NotificationHelper notificationHelper = getNotifier();

        notificationHelper.notificationManager.cancel(notificationHelper.serviceNotificationId);
    }

    /**
     * Example: with external storage at /storage/emulated/0 and suffix "/X/Media/.Statuses", the
     * result is "/storage/emulated/0/X/Media/.Statuses", since File drops the trailing slash.
     */
    public final String buildStoragePath(String suffix) {
        String absolutePath = (new File(Environment.getExternalStorageDirectory().getPath() + suffix + "/")).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "File(Environment.getExte\u2026rPath + \"/\").absolutePath");
        return absolutePath;
    }

    public final NotificationHelper getNotifier() {
        // The first call resolves the helper; later calls reuse the same one.
        return (NotificationHelper) notifierProvider.getValue();
    }

    /**
     * Picks a folder from the stored selection, 0 to 5, and the API level. Above 29 it is the app
     * folder under Android/media. At 29 or below it is the top-level folder when the package from
     * getWhatsAppPackage is installed, else the Android/media folder. Every selection checks that
     * same package.
     */
    public final String getPathToObserve() {

        String fallbackPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        switch (PreferenceHelper.getInstance(getApplicationContext()).getInt("defaultWhatsapp")) {
            case 0:
                Log.d(tag, Intrinsics.stringPlus("getPathToObserveCheck: 1 ", PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))));
                if (Build.VERSION.SDK_INT > 29) {
                    return buildStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                }
                if (PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))) {
                    return buildStoragePath("/WhatsApp/Media/.Statuses");
                }
                return buildStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            // Selection 1 gives the same three paths as selection 0.
            case 1:
                Log.d(tag, Intrinsics.stringPlus("getPathToObserveCheck: 2 ", PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))));
                if (Build.VERSION.SDK_INT > 29) {

                    return buildStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                }

                if (PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))) {
                    return buildStoragePath("/WhatsApp/Media/.Statuses");
                }

                return buildStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            case 2:
                if (Build.VERSION.SDK_INT > 29) {
                    return buildStoragePath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                }
                if (PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))) {
                    return buildStoragePath("/WhatsApp Business/Media/.Statuses");
                }
                return buildStoragePath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
            case 3:
                if (Build.VERSION.SDK_INT > 29) {
                    // Above API 29 this case returns the GB WhatsApp folder.
                    buildStoragePath("/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
                    return buildStoragePath("/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
                }
                if (PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))) {
                    return buildStoragePath("/GBWhatsApp/Media/.Statuses");
                }
                return buildStoragePath("/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
            // Selections 4 and 5 prefix the paths with parallel_intl; above 29, and when the
            // package is absent, a "0" segment follows that prefix, while the installed case has
            // none.
            case 4:
                if (Build.VERSION.SDK_INT > 29) {
                    // Built by hand, but File drops the trailing slash, so it equals
                    // buildStoragePath with the same suffix.
                    String k2 = Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
                    String absolutePath = (new File(k2)).getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "File(Environment.getExte\u2026_PATH + \"/\").absolutePath");
                    return absolutePath;
                }
                if (PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))) {
                    return buildStoragePath("/parallel_intl/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                }
                return buildStoragePath("/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            case 5:
                if (Build.VERSION.SDK_INT > 29) {

                    return buildStoragePath("/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                }
                if (PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))) {
                    return buildStoragePath("/parallel_intl/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                }
                return buildStoragePath("/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
        }
        // Any other selection falls back to the stock WhatsApp folder
        if (Build.VERSION.SDK_INT > 29) {
            return buildStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        }
        if (PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(this))) {
            return buildStoragePath("/WhatsApp/Media/.Statuses");
        }
        // fallbackPath is the same Android/media folder that selection 0 uses.
        return buildStoragePath(fallbackPath);
    }


}
