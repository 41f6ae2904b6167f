/*
 * Stops a running timer alarm on the server and tells the screen when it has stopped. stopAlarm
 * hands off to stopTimerAlarm, which runs in viewModelScope and reads the cached timer from prefs.
 * It sends the timer's hash, with the account's full phone number, to timerRepository. On success
 * it clears the cache and posts a one-shot Event on onTimerAlarmStopped; any other result goes to
 * onError.
 */
package com.calritia.app.bsafe.modules.screen.count_down_timer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.repository.TimerRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event

import kotlinx.coroutines.launch

import timber.log.Timber

class CountDownTimerViewModel(
    private val alarmRepository: AlarmRepository,
    private val timerRepository: TimerRepository,
    private val prefs: PrefsStorage
) : BaseViewModel() {

    fun stopAlarm() {
        stopTimerAlarm()
    }

    private val _onTimerAlarmStopped = MutableLiveData<Event<Unit>>()
    val onTimerAlarmStopped: LiveData<Event<Unit>> = _onTimerAlarmStopped

    private fun stopTimerAlarm() {
        Timber.d("stop Timer Alarm*** timerCache " + prefs.timerCache)
        viewModelScope.launch {
            // With no cached timer, or a timer with no hash, the coroutine just ends: no request
            // is made and no event or error is posted.
            val timer = prefs.timerCache ?: return@launch

            val hash = timer.hash ?: return@launch
            val wrapper = timerRepository.stopTimerWithHash(prefs.userAccount.fullPhoneNumber, hash)
            if (wrapper is ResultWrapper.Success) {
                // The cache is cleared before the event is posted, so the screen that reacts to
                // the event no longer sees a running timer in prefs.
                prefs.timerCache = null
                _onTimerAlarmStopped.postValue(Event(Unit))
            } else {
                // On failure the cached timer is kept and no stopped event is posted, so the
                // screen stays, counting, with the error shown.
                onError(wrapper)
            }
        }
    }
}
