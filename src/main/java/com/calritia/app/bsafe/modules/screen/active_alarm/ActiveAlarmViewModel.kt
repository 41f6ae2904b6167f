/*
 * Stops the active alarm on the server with the user's phone number and the alarm hash kept in
 * preferences, then tells the screen through a one-shot event. If no hash is stored, the event
 * fires at once and no network call is made.
 */
package com.calritia.app.bsafe.modules.screen.active_alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event
import kotlinx.coroutines.launch

class ActiveAlarmViewModel(
    private val alarmRepository: AlarmRepository,
    private val prefs: PrefsStorage
) : BaseViewModel() {

    private val _onTimerAlarmStopped = MutableLiveData<Event<Unit>>()
    val onTimerAlarmStopped: LiveData<Event<Unit>> = _onTimerAlarmStopped

    fun stopAlarm() {
        if (prefs.alarmHash.isNullOrEmpty()) {
            _onTimerAlarmStopped.postValue(Event(Unit))
            return
        }
        viewModelScope.launch {
            // The hash is read again inside the coroutine; the early return above has already
            // handled a null or empty hash.
            when (val result = alarmRepository.stopAlarm(prefs.userAccount.fullPhoneNumber, prefs.alarmHash!!)) {
                is ResultWrapper.Success -> {
                    _onTimerAlarmStopped.postValue(Event(Unit))
                    prefs.alarmHash = null
                }
                else -> {
                    onError(result)
                    // The hash is cleared on failure too, so the next stopAlarm call skips the
                    // network and just posts the stopped event.
                    prefs.alarmHash = null
                }
            }
        }
    }
}
