/*
 * Backs the alarm stream screen. closeAlarmStream asks AlarmRepository to stop the alarm, then
 * either fires a one-shot close event or hands the failure to the base class's onError. Two layout
 * helpers build RelativeLayout params: one places a video view full size under the toolbar, the
 * other a small bottom-end preview.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.widget.RelativeLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event

import kotlinx.coroutines.launch

class AlarmStreamViewModel(
    private val alarmRepository: AlarmRepository,
    private val prefsStorage: PrefsStorage
) : BaseViewModel() {

    private val _closeAlarmStreamEvent = MutableLiveData<Event<Unit>>()
    val closeAlarmStreamEvent: LiveData<Event<Unit>> get() = _closeAlarmStreamEvent

    fun closeAlarmStream(alarmHash: String) {
        // Runs in viewModelScope, so the stop request is cancelled if the view model is cleared
        // first. postValue lets the event be set from any thread.
        viewModelScope.launch {
            // The account's full phone number is sent as phoneNumber.
            val result = alarmRepository.stopAlarm(
                phoneNumber = prefsStorage.userAccount.fullPhoneNumber,
                hash = alarmHash
            )
            if (result is ResultWrapper.Success) {
                _closeAlarmStreamEvent.postValue(Event(Unit))
            } else {
                onError(result)
            }
        }
    }

    var switch = true

    fun getFullscreenParams(): RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT
    ).apply {
        setMargins(0, 0, 0, 0)
        addRule(RelativeLayout.BELOW, R.id.toolbar)
    }

    /**
     * Margins apply only at the end and bottom. BELOW with anchor 0 names no view, so the preview
     * is not pushed under the toolbar.
     */
    fun getPreviewParams(
        smallScreenVideoWidth: Int,
        smallScreenVideoHeight: Int,
        marginEnd: Int,
        marginBottom: Int
    ): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            smallScreenVideoWidth,
            smallScreenVideoHeight
        ).apply {
            setMargins(0, 0, marginEnd, marginBottom)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.BELOW, 0)
        }
    }
}
