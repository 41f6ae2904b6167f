/*
 * Starts a countdown timer on the server for the chosen hours and minutes, and on success records
 * the expected end time locally and signals the UI to start a tick service. startTimerAlarm turns
 * the picker values into a duration and logs an analytics event. It then, in viewModelScope, sends
 * the user's phone number, the stored guardians and the start time to TimerRepository. A
 * successful result's hash is saved to PrefsStorage as a TimerCache and emitted through
 * startTimerTickServiceEvent; any other result goes to onError.
 */
package com.calritia.app.bsafe.modules.screen.timer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.format
import com.calritia.app.bsafe.sumTime
import com.calritia.app.bsafe.modules.models.storage.TimerCache
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.TimerArgs
import com.calritia.app.bsafe.modules.network.entities.request.GuardianItemBody
import com.calritia.app.bsafe.modules.network.entities.request.ShortGuardianInfoBody
import com.calritia.app.bsafe.modules.network.entities.request.TimerBody
import com.calritia.app.bsafe.modules.repository.TimerRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.Event
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

class TimerViewModel(
    private val analyticsUtils: AnalyticsUtils,
    private val timerRepository: TimerRepository,
    private val prefsStorage: PrefsStorage
) : BaseViewModel() {

    /**
     * Backing field for startTimerTickServiceEvent; it is written only through postValue after a
     * successful start, with each value wrapped in Event.
     */
    private val _startTimerTickServiceEvent = MutableLiveData<Event<TimerArgs>>()
    val startTimerTickServiceEvent: LiveData<Event<TimerArgs>>
        get() = _startTimerTickServiceEvent

    fun startTimerAlarm(hoursPickerValue: Int, minutesPickerValue: Int) {
        // The result is treated as milliseconds below: if it is 5,400,000 for 1 hour 30 minutes,
        // the analytics event gets 90 minutes and the request gets 5400 - 5 = 5395 seconds.
        val timerTime = sumTime(minutes = minutesPickerValue, hours = hoursPickerValue)
        //Log Analytics event
        analyticsUtils.logTimerStartEvent(TimeUnit.MILLISECONDS.toMinutes(timerTime).toInt())
        // Captured once before the request, so the ISO 8601 start time sent to the server and the
        // cached end timestamp share the same base.
        val currentTime = System.currentTimeMillis()
        viewModelScope.launch {
            val result = timerRepository.startTimer(
                prefsStorage.userAccount.fullPhoneNumber,
                TimerBody(
                    prefsStorage.guardians.map {
                        GuardianItemBody(
                            ShortGuardianInfoBody(
                                it.contact.name,
                                it.contact.phoneNumber
                            ),
                            it.id.toInt(),
                            status = it.status
                        )
                    },
                    format(currentTime, DateFormat.ISO_8601_ZONE),
                    timeOutInSeconds = TimeUnit.MILLISECONDS.toSeconds(timerTime).toInt() - 5
                )
            )
            // Only a Success carries the server hash needed for the cache and the tick service;
            // every other wrapper is passed to the base class's onError.
            if (result is ResultWrapper.Success) {
                storeTimerCache(currentTime, timerTime, result.value.hash)
                _startTimerTickServiceEvent.postValue(Event(TimerArgs(timerTime, result.value.hash)))
            } else {
                onError(result)
            }
        }
    }

    /**
     * Stores the absolute end time, which is start plus duration in epoch milliseconds, together
     * with the server hash as a TimerCache.
     */
    private fun storeTimerCache(currentTime: Long, timerTime: Long, timerId: String) {
        prefsStorage.timerCache = TimerCache(
            timestamp = currentTime + timerTime,
            hash = timerId
        )
        Timber.d("*** timerCache ${prefsStorage.timerCache}")
    }
}
