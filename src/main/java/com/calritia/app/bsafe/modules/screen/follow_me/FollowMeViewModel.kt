/*
 * Drives the follow-me screen: it stops the active session, adds guardians to it through the
 * repository, and republishes the stored guardian list. The session hash and the follow-me
 * guardian list live in PrefsStorage. Each request reads them first and rewrites them only after a
 * Success, and any other result goes to onError. Requests run inside performRequest, and outcomes
 * reach the UI as Event-wrapped LiveData values.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.getCurrentDate
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.models.view.ViewSelectedGuardian
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.GuardianItemBody
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody
import com.calritia.app.bsafe.modules.network.entities.request.ShortGuardianInfoBody
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.repository.FollowMeRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.Event

class FollowMeViewModel(
    private val prefsStorage: PrefsStorage,
    private val analyticsUtils: AnalyticsUtils,
    private val followMeRepository: FollowMeRepository
) : BaseViewModel() {

    private val _onGetGuardians = MutableLiveData<Event<List<Guardian>>>()
    val onGetGuardians: LiveData<Event<List<Guardian>>> = _onGetGuardians

    private val _onFollowMeStopped = MutableLiveData<Event<Unit>>()
    val onFollowMeStopped: LiveData<Event<Unit>> = _onFollowMeStopped

    private val _onFollowMeGuardiansUpdated = MutableLiveData<Event<List<Guardian>>>()
    val onFollowMeGuardiansUpdated: LiveData<Event<List<Guardian>>> = _onFollowMeGuardiansUpdated

    fun sendFollowMeStopEvent() {
        analyticsUtils.logEvent("follow_home_active_stop")
    }

    fun sendFollowMeActiveStopCancelEvent() {
        analyticsUtils.logEvent("follow_active_stop_cancel")
    }


    fun stopFollowMe() = performRequest {
        // The analytics event is logged before the request, so a stop attempt is recorded even
        // when the call fails.
        sendFollowMeStopEvent()

        val response = followMeRepository.followMeStop(
            phoneNumber = prefsStorage.userAccount.fullPhoneNumber,
            hash = prefsStorage.followMeHash
        )

        when (response) {
            is ResultWrapper.Success -> {
                // Observers are notified before the stored hash and guardian list are reset.
                _onFollowMeStopped.value = Event(Unit)

                // Once this reset is done, a later stop or update request sends an empty hash.
                prefsStorage.followMeHash = ""
                prefsStorage.followMeGuardians = arrayListOf()
            }
            else -> onError(response)
        }
    }

    fun updateFollowMeGuardians(
        selectedGuardians: List<ViewSelectedGuardian>
    ) = performRequest {
        val response = followMeRepository.updateFollowMeGuardians(
            phoneNumber = prefsStorage.userAccount.fullPhoneNumber,
            hash = prefsStorage.followMeHash,
            body = GuardiansBody(
                guardians = selectedGuardians.map {
                    // Only name and phone number are sent for each guardian, each marked ACCEPTED,
                    // and one timestamp covers the whole body.
                    GuardianItemBody(
                        contact = ShortGuardianInfoBody(
                            name = it.contact.name,
                            phoneNumber = it.contact.phoneNumber
                        ),
                        status = StatusType.ACCEPTED
                    )
                },
                timestamp = getCurrentDate(DateFormat.ISO_8601_ZONE)
            )
        )

        when (response) {
            is ResultWrapper.Success -> {
                // Local entries come from the stored guardians matched by phone number. If
                // guardians A and C are stored and A and B are selected, only A is kept. B was
                // still sent to the server.
                val newGuardians = prefsStorage.guardians
                    .filter { guardian ->
                        selectedGuardians.any { selectedGuardian ->
                            selectedGuardian.contact.phoneNumber == guardian.contact.phoneNumber
                        }
                    }.toMutableList()

                val currentFollowMeGuardians = prefsStorage.followMeGuardians.toMutableList()

                // The new guardians are appended without any check for entries already in the
                // follow-me list.
                currentFollowMeGuardians.addAll(newGuardians)

                prefsStorage.followMeGuardians = currentFollowMeGuardians

                // The list is read back from storage after the write, so observers receive what
                // was persisted.
                _onFollowMeGuardiansUpdated.value = Event(prefsStorage.followMeGuardians)
            }
            else -> onError(response)
        }
    }

    /**
     * This makes no network call: it re-emits the stored follow-me guardians as a new Event.
     */
    fun getFollowMeGuardians() {
        _onGetGuardians.value = Event(prefsStorage.followMeGuardians)
    }

}
