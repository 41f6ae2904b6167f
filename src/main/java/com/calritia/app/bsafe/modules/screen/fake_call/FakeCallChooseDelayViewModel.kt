/*
 * Holds the fake-call name and the chosen hours, minutes and seconds, and turns them into a start
 * event. The save methods only store values. onDelayChosen combines whatever values were saved
 * last.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.modules.network.entities.FakeCallArgs
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.sumTime

class FakeCallChooseDelayViewModel : BaseViewModel() {
    /**
     * Used as the name when nothing else is assigned.
     */
    var fakeCallEtName: String = "Unknown"
    private var hoursValue = 0
    private var minutesValue = 0
    private var secondsValue = 0

    private val _startFakeCallTimerEvent = MutableLiveData<Event<FakeCallArgs>>()
    val startFakeCallTimerEvent: LiveData<Event<FakeCallArgs>> get() = _startFakeCallTimerEvent

    fun saveHoursDelayTime(newHours: Int) {
        hoursValue = newHours
    }

    fun saveMinutesDelayTime(newMinutes: Int) {
        minutesValue = newMinutes
    }

    fun saveSecondsDelayTime(newSeconds: Int) {
        secondsValue = newSeconds
    }

    fun onDelayChosen() {
        // postValue can be called off the main thread. The delay is sumTime of seconds, minutes
        // and hours, passed in that order.
        _startFakeCallTimerEvent.postValue(Event(FakeCallArgs(fakeCallEtName, sumTime(secondsValue, minutesValue, hoursValue))))
    }
}
