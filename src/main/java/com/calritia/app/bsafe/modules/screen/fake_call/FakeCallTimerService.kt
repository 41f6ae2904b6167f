/*
 * Runs a foreground countdown for a delayed fake call. Each start command reads FakeCallArgs from
 * the intent, or falls back to an unknown caller with 0L, and replaces any running timer. When the
 * timer finishes, the service leaves the foreground state and shows a high-priority notification
 * that opens MainActivity with the caller name. It then posts FakeCallTimerExpiredEvent on the
 * default EventBus and stops itself. startForeground() runs in onCreate, before any start command,
 * and the overridden notification properties are the values BaseForegroundService asks for.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer

import androidx.core.app.NotificationCompat

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.network.entities.FakeCallArgs
import com.calritia.app.bsafe.modules.screen.base.BaseForegroundService
import com.calritia.app.bsafe.modules.screen.main.MainActivity

import org.greenrobot.eventbus.EventBus

/**
 * This differs from the expired-timer request code 578, which keeps the cancel and expired
 * PendingIntents apart.
 */
private const val requestCodeFakeCallCancelTimerIntent = 579

class FakeCallTimerService : BaseForegroundService() {

    private var fakeCallTimer: CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()
        startForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system passes a null intent when it restarts a START_STICKY service. After such a
        // restart the fallback runs with an unknown caller and 0L.
        val args = (if (intent != null && intent.extras != null) {
            // The typed getParcelable overload needs API 33, so the deprecated one is used here.
            @Suppress("DEPRECATION")
            intent.extras!!.getParcelable<FakeCallArgs>(extraFakeCallArgs)
        } else {
            null
        }) ?: FakeCallArgs(getString(R.string.fake_call_caller_unknown), 0L)

        // Each start command cancels the previous timer and makes a new one in this field. Only
        // the last timer is cancelled in onDestroy.
        fakeCallTimer?.cancel()
        fakeCallTimer = object : CountDownTimer(
            args.delay,
            1000L,
        ) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // With a delay of 0 or less, CountDownTimer calls this directly from start(), so the
            // fallback case notifies at once.
            override fun onFinish() {
                stopForeground()
                showIncomingCallNotification(
                    callerName = args.name,
                )
                // Subscribers get the event after the notification is already posted.
                EventBus.getDefault().post(
                    FakeCallTimerExpiredEvent(
                        callerName = args.name,
                    )
                )
                // stopSelf leads to onDestroy, where cancelling the already finished timer has no
                // effect.
                stopSelf()
            }
        }.start()
        return START_STICKY
    }

    override fun onDestroy() {
        fakeCallTimer?.cancel()
        super.onDestroy()
    }

    private fun showIncomingCallNotification(callerName: String) {
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. With the shared request code 578, UPDATE_CURRENT replaces the extras of a
        // matching PendingIntent, so the latest caller name wins.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(baseContext, requestCodeFakeCallExpiredTimerIntent, Intent(baseContext, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a
                // new one, and the action tells it that the timer expired.
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                this.action = "ACTION_FAKE_CALL_TIMER_EXPIRED"
                val bundle = Bundle()
                bundle.putString(extraCallerName, callerName)
                this.putExtras(bundle)
            }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(baseContext, requestCodeFakeCallExpiredTimerIntent, Intent(baseContext, MainActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                this.action = "ACTION_FAKE_CALL_TIMER_EXPIRED"
                val bundle = Bundle()
                bundle.putString(extraCallerName, callerName)
                this.putExtras(bundle)
            }, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notification = NotificationCompat
            .Builder(
                this,
                notificationChannelId,
            )
            .setChannelId(notificationChannelId)
            .setSmallIcon(notificationIconId)
            .setContentTitle(getString(R.string.fake_call_timer_expired_notification_title))
            .setContentText(getString(R.string.fake_call_timer_expired_notification_text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // This uses incomingCallNotificationId (220) rather than notificationId (21), so it shows
        // as a separate notification from the foreground one.
        notificationManager
            .notify(
                incomingCallNotificationId,
                notification,
            )
    }

    override val notificationId: Int get() {
        return 21
    }

    override val notificationContentTitle: String get() {
        return getString(
            R.string.fake_call_timer_foreground_notification_title,
        )
    }

    /**
     * Writes are ignored, and reads always return the resource string.
     */
    override var notificationContentText: String
        get() {
            return getString(
                R.string.fake_call_timer_foreground_notification_text,
            )
        }
        set(value) {
            // Do nothing.
        }

    /**
     * A new intent is built on each read. It opens MainActivity with the canceled-timer action and
     * carries no extras.
     */
    override val notificationPendingIntent: PendingIntent get() {
        val intent = Intent(
            baseContext,
            MainActivity::class.java,
        ).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            this.action = "ACTION_FAKE_CALL_TIMER_CANCELED"
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                baseContext,
                requestCodeFakeCallCancelTimerIntent,
                intent,
                PendingIntent.FLAG_IMMUTABLE,
            )
        } else {
            PendingIntent.getActivity(
                baseContext,
                requestCodeFakeCallCancelTimerIntent,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
    }

    override val notificationChannelId: String get() {
        return "bsafe_notification_channel_id"
    }

    override val notificationChannelName: String get() {
        return "bsafe_notification_channel_name"
    }

    override val notificationIconId: Int get() {
        return R.drawable.icon
    }
}
