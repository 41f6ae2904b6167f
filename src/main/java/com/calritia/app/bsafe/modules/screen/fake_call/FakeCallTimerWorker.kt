/*
 * Performs the same delayed fake call as a WorkManager job. doWork reads a delay and a caller name
 * from inputData and blocks an IO thread for the delay. Only if the name exists does it show the
 * expired-timer notification and post FakeCallTimerExpiredEvent on the default EventBus. Every
 * path returns success, so a missing name ends the work without a retry. The notification reuses
 * the service's channel id, texts and request code 578.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class FakeCallTimerWorker(
    private val context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    var defaultTimerDelay: Long = 0L
        private set

    /**
     * These members shadow the top-level constants of the same names inside this class, and they
     * hold the same values.
     */
    val incomingCallNotificationId = 220

    val extraFakeCallArgs = "fakeCallArgs"

    val extraCallerName = "callerName"

    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(context)
    }

    override suspend fun doWork(): Result {
        // Thread.sleep takes milliseconds, so the fallback 5L means 5 ms.
        val delay = inputData.getLong(extraFakeCallArgsDelay, 5L)
        withContext(Dispatchers.IO) {
            // This sleeps instead of suspending, so one IO-pool thread is held for the whole wait.
            Thread.sleep(delay)
        }
        // With no name, neither the notification nor the event follows.
        val name = inputData.getString(extraFakeCallArgsName) ?: return Result.success()
        showIncomingCallNotification(name)
        EventBus.getDefault().post(
            FakeCallTimerExpiredEvent(callerName = name)
        )
        return Result.success()
    }

    private suspend fun showIncomingCallNotification(callerName: String) {
        // Unlike the service, this always passes FLAG_IMMUTABLE, whatever the API level.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCodeFakeCallExpiredTimerIntent,
            Intent(context, MainActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                this.action = "ACTION_FAKE_CALL_TIMER_EXPIRED"
                val bundle = Bundle()
                bundle.putString(extraCallerName, callerName)
                this.putExtras(bundle)
            }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder =
            NotificationCompat.Builder(context, "bsafe_notification_channel_id")
                .setChannelId("bsafe_notification_channel_id")
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.fake_call_timer_expired_notification_title))
                .setContentText(context.getString(R.string.fake_call_timer_expired_notification_text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
        with(notificationManager) {
            // Returning here skips only the notification, and doWork still posts the event
            // afterwards.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            notify(incomingCallNotificationId, builder.build())
        }
    }
}
