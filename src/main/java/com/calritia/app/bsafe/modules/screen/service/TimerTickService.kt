/*
 * Runs a foreground countdown that hands off to SendLocationService with the alarm's hash when it
 * reaches zero. Each start command goes foreground, reads TimerArgs from the intent and replaces
 * any running CountDownTimer. The timer ticks once per second, posting TimerTickEvent and
 * refreshing the notification title. On finish it posts TimerRunOutEvent, starts
 * SendLocationService and stops itself. onDestroy cancels the timer, clears the cached timer in
 * prefs and posts TimerRunOutEvent again. Tapping the notification reopens MainActivity with the
 * stored hash.
 */
package com.calritia.app.bsafe.modules.screen.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer

import com.calritia.app.bsafe.formatMillisecondsToTickTimeReverse
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.events.TimerRunOutEvent
import com.calritia.app.bsafe.modules.events.TimerTickEvent
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.mapper.base.JsonAdapter
import com.calritia.app.bsafe.modules.network.entities.TimerArgs
import com.calritia.app.bsafe.modules.screen.base.BaseForegroundService
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus

class TimerTickService : BaseForegroundService() {
    override fun onCreate() {
        super.onCreate()

        val gson = Gson()
        val jsonAdapter: JsonAdapter = GsonAdapter(gson)
        prefsStorage = PrefsStorageImpl(jsonAdapter, baseContext)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Goes foreground before reading the intent, so a start without TimerArgs still leaves the
        // service in the foreground with no timer running.
        startForeground()

        val timerArgs: TimerArgs? = intent?.extras?.getParcelable(intentExtraTimerArgs)

        timerArgs?.let {
            hash = timerArgs.hash

            // A repeated start cancels the previous countdown so only one timer ticks at a time.
            timer?.cancel()

            // Counts down timerTime milliseconds in 1000 ms steps; for 5000 ms, onTick sees
            // roughly 5000, 4000, 3000, 2000 and 1000 remaining before onFinish.
            timer = object : CountDownTimer(timerArgs.timerTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    emitTimerTickEvent(millisUntilFinished)

                    updateNotificationContentTitle(
                        getString(
                            R.string.scheduled_alarm_will_start_in_s,
                            formatMillisecondsToTickTimeReverse(millisUntilFinished)
                        )
                    )
                }

                override fun onFinish() {
                    emitTimerRunOutEvent()

                    val sendLocationIntent =
                        Intent(
                            this@TimerTickService,
                            SendLocationService::class.java
                        ).apply {
                            putExtra("hash", timerArgs.hash)
                        }

                    // Leaves the foreground before starting the next service; stopSelf then leads
                    // to onDestroy, which posts TimerRunOutEvent a second time.
                    stopForeground()

                    startService(sendLocationIntent)

                    stopSelf()
                }
            }.start()
        }

        // The system does not restart the service if it is killed, so a lost countdown is not
        // resumed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        timer?.cancel()

        // Runs on every destroy, whether the countdown finished or was cancelled.
        prefsStorage.timerCache = null

        emitTimerRunOutEvent()

        super.onDestroy()
    }

    private var timer: CountDownTimer? = null

    private var hash: String? = null

    private lateinit var prefsStorage: PrefsStorage

    private fun emitTimerTickEvent(currentTimestamp: Long) {
        EventBus.getDefault().post(TimerTickEvent(currentTimestamp))
    }

    private fun emitTimerRunOutEvent() {
        EventBus.getDefault().post(TimerRunOutEvent())
    }

    override val notificationContentTitle: String
        get() = getString(R.string.forground_timer_service_title)

    override var notificationContentText: String = String.empty()

    override val notificationPendingIntent: PendingIntent
        get() {
            val intent = Intent(this, MainActivity::class.java).apply {
                action = "ACTION_TIMER_ALARM_CANCELED"
                // hash is null until a start command carrying TimerArgs has arrived.
                putExtra("hash", hash)
            }

            // Android 12 and later require an explicit mutability flag; FLAG_UPDATE_CURRENT
            // replaces the extras of an existing PendingIntent with this request code, keeping the
            // hash current.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return PendingIntent.getActivity(
                    this, requestCodeStopSendLocationIntent, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            return PendingIntent.getActivity(
                this,
                requestCodeStopSendLocationIntent,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    override val notificationChannelId: String
        get() {
            return "bsafe_notification_channel_id"
        }

    override val notificationId: Int
        get() {
            return 322
        }

    override val notificationChannelName: String
        get() {
            return "bsafe_notification_channel_name"
        }

    override val notificationIconId: Int
        get() {
            return R.drawable.icon
        }
}
