/*
 * Base service that puts itself in the foreground with an ongoing notification and lets subclasses
 * change its text later. Subclasses supply the notification's id, title, text, icon and channel
 * details. startForeground must run first, because it initializes notificationManager and
 * notificationBuilder, which updateNotificationContentTitle and buildNotification depend on. The
 * notification shown at start comes from a separate builder on a fixed channel, while later
 * updates go through notificationBuilder on the channel that NotificationUtil returns.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.notification.NotificationUtil
import com.calritia.app.bsafe.modules.utils.extensions.empty

abstract class BaseForegroundService: Service() {

    abstract val notificationId: Int

    abstract val notificationPendingIntent: PendingIntent

    abstract val notificationContentTitle: String

    abstract var notificationContentText: String

    abstract val notificationIconId: Int

    abstract val notificationChannelName: String

    abstract val notificationChannelId: String

    /**
     * Set only in startForeground, and left empty below Android O.
     */
    lateinit var channelId: String

    lateinit var notificationManager: NotificationManager

    lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
    }

    fun startForeground() {
        notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager)
        channelId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtil.createNotificationChannel(notificationManager)
        } else {
            // In earlier version of Android, channel id is not used
            String.empty()
        }
        notificationBuilder = NotificationCompat.Builder(this, channelId)
        // The returned Notification is discarded, and this call only prepares notificationBuilder
        // for later updates. Because no text is passed, notificationContentText keeps the
        // subclass's value.
        buildNotification()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                    "bsafe_notification_channel_id",
                    "bsafe_notification_channel_name",
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
        val notification = NotificationCompat.Builder(this, "bsafe_notification_channel_id")
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(notificationContentTitle)
                .setContentText(notificationContentText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()

        // Later notify calls with the same notificationId replace this notification.
        startForeground(notificationId, notification)
    }

    fun stopForeground() {
        // Passing true also removes the notification.
        stopForeground(true)
    }


    /**
     * This method also fill local variable [BaseForegroundService.notificationContentText]
     * with the same content text value
     * */
    fun updateNotificationContentTitle(contentTitle: String) {
        // This throws UninitializedPropertyAccessException if startForeground has not run yet. The
        // text passed here becomes the content text, while the title stays
        // notificationContentTitle.
        notificationManager.notify(
            notificationId,
                buildNotification(contentTitle)
        )
    }
    private fun buildNotification(contentText: String? = null):
            Notification {
        // With null, the last stored text is reused, so startForeground's call shows the
        // subclass's original text.
        if (contentText != null) {
            notificationContentText = contentText
        }
        return notificationBuilder
                .setContentTitle(notificationContentTitle)
                .setContentText(notificationContentText)
                .setSmallIcon(notificationIconId)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
    }
}
