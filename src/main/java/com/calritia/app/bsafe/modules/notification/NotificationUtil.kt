/*
 * Builds a high-priority notification whose tap opens MainActivity and posts it on one channel,
 * which is created on demand before each post. The message type's ordinal serves both as the
 * PendingIntent request code and as the notification id. Each type is thus tied to one intent slot
 * and one notification slot.
 */
package com.calritia.app.bsafe.modules.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.storage.PrefsStorage

/**
 * Shows the notifications of push messages on the app's notification channel. Tapping one opens
 * MainActivity.
 */
class NotificationUtil(
    private val context: Context,
    prefsStorage: PrefsStorage
) {

    companion object {
        /**
         * Creates the app's notification channel (a no-op when it exists) and returns its id.
         */
        fun createNotificationChannel(notificationManager: NotificationManager): String {
            // Channels exist only from Android O; on older versions the id is still returned and
            // NotificationCompat ignores it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    bSafeNotificationChannelId,
                    bSafeNotificationChannelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }
            return bSafeNotificationChannelId
        }
    }

    /**
     * One notification per message type: a newer message of the same type replaces the older one.
     */
    fun showNotification(type: FirebaseMessageType, header: String?, text: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = createNotificationChannel(notificationManager)

        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK lets the intent start from a non-Activity context; CLEAR_TOP reuses a
            // running MainActivity and closes the screens above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // FLAG_UPDATE_CURRENT refreshes the existing intent for that request code instead of
        // keeping the old one.
        val pendingIntent = PendingIntent.getActivity(
            context, type.ordinal, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // A null header falls back to the app name as the title.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(header ?: context.getString(R.string.app_name))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        notificationManager.notify(type.ordinal, notification)
    }
}
