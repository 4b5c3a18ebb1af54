/*
 * Builds the app's ongoing foreground notification on the "RunningChannel" channel and creates
 * that channel. It also makes an intent to the system's notification settings for this app and
 * tells video paths by their extension. showForegroundNotification drops ".nomedia" paths and sets
 * up a NotificationCompat builder. It then picks a layout pair for type 2 (new status) or type 1
 * (running service) and gives the views and builder to a ForegroundNotifier. Call
 * createRunningChannel first on Android O and later; otherwise the channel lookup finds nothing
 * and its settings are not copied.
 */
package app.notify

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen
import java.util.Random

class NotificationHelper(context: Context) {

    /**
     * Keeps the application context rather than the context passed in, so the helper holds no
     * reference to a short-lived activity.
     */
    val context: Context = context.applicationContext
    @JvmField
    val notificationManager: NotificationManager =
        this.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * FLAG_IMMUTABLE from API 23, else 0; only the close action of type 1 uses it, combined with
     * FLAG_UPDATE_CURRENT.
     */
    val pendingFlags: Int = if (Build.VERSION.SDK_INT >= 23) {
        PendingIntent.FLAG_IMMUTABLE
    } else {
        0
    }

    private val random = Random()
    @JvmField
    var notificationId = 1111
    @JvmField
    var serviceNotificationId = 2222

    /**
     * Any notificationType other than 1 or 2 returns before the notifier is invoked, so nothing
     * further happens for it.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun showForegroundNotification(service: Service, notificationType: Int, str: String?) {
        // if one of the status have this extension we don't notify
        if (str?.endsWith(".nomedia") == true) return

        Log.d("TAG", "getForegroundNotificationCheckVurrentFIle 1: $str")
        // The notifier is created before the builder is set up; it gets the finished views and
        // builder only at the end.
        val notifier = ForegroundNotifier(notificationType, str, this, service)
        Log.d("TAG", "getForegroundNotificationCheckVurrentFIle: 2$str")

        val main = Intent(context, MainScreen::class.java)
        // Marks the launch of MainScreen as coming from the notification.
        main.putExtra("IntentFromNotification", true)

        val builder = androidx.core.app.NotificationCompat.Builder(
            context, "RunningChannel"
        )

        builder.apply {
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            setCategory(NotificationCompat.CATEGORY_SERVICE)
            setPriority(NotificationCompat.PRIORITY_HIGH)
        }

        // The drawable can be null, and then setLargeIcon receives null.
        var icon = ContextCompat.getDrawable(
            context,
            R.mipmap.ic_launcher
        )?.toBitmap()
        builder.setLargeIcon(icon)

        // Android 12 (S) and later require an explicit mutability flag, so FLAG_IMMUTABLE is
        // passed there and 0 before.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            main,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )
        builder.setContentIntent(pendingIntent)
        builder.setOngoing(true)


        // When the channel exists, its importance and vibration pattern override the builder's
        // values; type 2 later resets the priority to PRIORITY_HIGH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                notificationManager.getNotificationChannel("RunningChannel")
            if (notificationChannel != null) {
                builder.setShowWhen(false)
                builder.setPriority(notificationChannel.importance)
                val vibrationPattern = notificationChannel.vibrationPattern
                builder.setVibrate(vibrationPattern)
            }
        }
        // Both views are assigned in each branch that goes on, and the else branch returns, so the
        // compiler accepts them as definitely assigned.
        val remoteViews: RemoteViews
        val remoteViewsExpanded: RemoteViews

        when (notificationType) {
            // Type 2, a new status: setStyle(null) clears any style so the custom views are used,
            // and auto-cancel removes the notification when it is tapped.
            2 -> {
                remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.custom_notification_new_status
                )
                remoteViewsExpanded = RemoteViews(
                    context.packageName,
                    R.layout.custom_notification_new_status_expanded
                )
                builder.setContentTitle(context.getString(R.string.txt_status_saver_notification))
                builder.setContentText(context.getString(R.string.new_status_just_received))
                builder.setSmallIcon(R.mipmap.ic_launcher_round)
                builder.setStyle(null)
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setAutoCancel(true)
                builder.setCustomContentView(remoteViews)
                builder.setCustomBigContentView(remoteViewsExpanded)
            }
            // Type 1, the running service, with a close button in the expanded layout and a close
            // action.
            1 -> {
                remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.custom_notification_small
                )
                remoteViewsExpanded = RemoteViews(
                    context.packageName,
                    R.layout.custom_notification_big_content
                )
                // The close button and the close action below both send the same service intent
                // with request code 3.
                remoteViewsExpanded.setOnClickPendingIntent(
                    R.id.notif_close,
                    PendingIntent.getService(
                        context,
                        3,
                        IntentAction.SingletonAction.INSTANCE.createIntent(context),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                    )
                )
                builder.setContentTitle(context.getString(R.string.txt_service_title))
                builder.setContentText(context.getString(R.string.txt_get_notified_when_new_statuses_available))
                builder.setSmallIcon(R.mipmap.ic_launcher_round)

                val statusAction = NotificationCompat.Action(
                    R.drawable.ic_notification_exit_24dp,
                    context.getString(R.string.tedpermission_close),
                    PendingIntent.getService(
                        context,
                        3,
                        IntentAction.SingletonAction.INSTANCE.createIntent(context),
                        pendingFlags or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                builder.addAction(statusAction)
            }
            else -> {
                return
            }
        }

        builder.build()
        // Hands the collapsed view, the expanded view and the configured builder to the notifier
        // created at the start.
        notifier.invoke(remoteViews, remoteViewsExpanded, builder)
    }

    /**
     * Deletes the old "NOTIFICATION_CHANNEL_01" channel and registers "RunningChannel" at high
     * importance. Re-creating an existing channel does not change its importance after creation,
     * so the user's later changes are kept.
     */
    fun createRunningChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel("NOTIFICATION_CHANNEL_01")
            val notificationChannel = NotificationChannel(
                "RunningChannel", "Start/Stop notifications",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun createSettingsIntent(): Intent {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        return intent
    }

    /**
     * Compares the text after the last dot and is case-sensitive: "a/b.mp4" gives "mp4" and true,
     * but "a/b.MP4" gives false. A path with no dot is compared whole. gif counts as video.
     */
    fun isVideoFile(filePath: String): Boolean {
        Log.d("TAG", "isVideoStatusCheckPathhh: $filePath")
        val extensionOfPath = filePath.substringAfterLast(".")
        return when (extensionOfPath) {
            "3gp", "gif", "mp4" -> true
            else -> false
        }
    }
}
