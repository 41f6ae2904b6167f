package com.calritia.app.bsafe.modules.screen.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calritia.app.bsafe.modules.events.TimerRunOutEvent
import com.calritia.app.bsafe.modules.events.TimerTickEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * Counts a timer alarm down from "timerTimeArgs" milliseconds, posting a TimerTickEvent with the
 * time left every second. When the time is up it posts TimerRunOutEvent and starts
 * SendLocationService as a foreground service with the "timerHashArgs" hash, which a worker
 * in the background may start. Cancelling the work stops the countdown
 * before that.
 */
class TimerTickWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val hash = inputData.getString(KEY_TIMER_HASH) ?: return Result.failure()
        val timerTime = inputData.getLong(KEY_TIMER_TIME, 0L)

        val endTime = System.currentTimeMillis() + timerTime
        var left = timerTime
        while (left > 0) {
            EventBus.getDefault().post(TimerTickEvent(left))
            delay(minOf(TICK_MILLIS, left))
            left = endTime - System.currentTimeMillis()
        }

        EventBus.getDefault().post(TimerRunOutEvent())
        ContextCompat.startForegroundService(
            applicationContext,
            Intent(applicationContext, SendLocationService::class.java).putExtra(intentExtraHash, hash)
        )
        return Result.success()
    }

    companion object {
        private const val KEY_TIMER_HASH = "timerHashArgs"
        private const val KEY_TIMER_TIME = "timerTimeArgs"
        private const val TICK_MILLIS = 1000L
    }
}
