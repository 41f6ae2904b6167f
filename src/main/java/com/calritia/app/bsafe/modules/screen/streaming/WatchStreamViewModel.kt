/*
 * Backs a screen that shows a watch stream. Its main job is to ask the alarm repository to stop
 * watching an alarm for the stored user's full phone number. On success it signals the view
 * through a one-shot event, and on failure it passes the error to the base handler. It also finds
 * a stored guardian by phone number and builds RelativeLayout parameters to switch a video view
 * between a full area under the toolbar and a small corner preview.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.widget.RelativeLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event

import kotlinx.coroutines.launch

class WatchStreamViewModel(
    private val alarmRepository: AlarmRepository,
    private val prefsStorage: PrefsStorage
) : BaseViewModel() {

    var switch: Boolean = false

    private val _closeWatchStreamEvent = MutableLiveData<Event<Unit>>()
    val closeWatchStreamEvent: LiveData<Event<Unit>> = _closeWatchStreamEvent

    /**
     * The call runs in viewModelScope, so it is cancelled when the view model is cleared;
     * postValue lets the event be set from whichever thread the coroutine resumes on.
     */
    fun closeWatchStream(hash: String) = viewModelScope.launch {
        when (val result = alarmRepository.stopWatchAlarm(prefsStorage.userAccount.fullPhoneNumber, hash)) {
            is ResultWrapper.Success -> {
                // Event wraps the close signal so observers that read it through
                // getContentIfNotHandled act on it once.
                _closeWatchStreamEvent.postValue(Event(Unit))
            }
            is ResultWrapper.GenericError, is ResultWrapper.NetworkError -> onError(result)
        }
    }

    /**
     * Returns the first guardian whose number equals the argument, or null when none matches.
     */
    fun getGuardianByPhoneNumber(phoneNumber: String?): Guardian? =
        prefsStorage.guardians.find { it.phoneNumber == phoneNumber }

    fun getFullscreenParams(): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // MATCH_PARENT in both directions, with the BELOW and ABOVE rules that follow, fills just
        // the band between toolbarView and bottom_view.
        params.setMargins(0, 0, 0, 0);
        params.addRule(RelativeLayout.BELOW, R.id.toolbarView)
        params.addRule(RelativeLayout.ABOVE, R.id.bottom_view)

        return params;
    }

    fun getPreviewParams(
        smallScreenVideoWidth: Int,
        smallScreenVideoHeight: Int,
        marginEnd: Int,
        marginBottom: Int
    ): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(smallScreenVideoWidth, smallScreenVideoHeight)
        // Margins apply only at the end and bottom; for example, marginEnd 16 and marginBottom 16
        // inset the preview 16 px from both edges.
        params.setMargins(0, 0, marginEnd, marginBottom);
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // An anchor of 0 means no rule in RelativeLayout, so the preview is not pinned under any
        // view.
        params.addRule(RelativeLayout.BELOW, 0)
        params.addRule(RelativeLayout.ABOVE, R.id.bottom_view)

        return params
    }
}
