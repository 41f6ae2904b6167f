/*
 * Lets the user pick accepted guardians for a follow-me session and starts that session on the
 * server. getGuardians publishes the stored guardians that are accepted and not already following.
 * onGuardianClicked and onSmsSwitchChanged build up the state that startFollowMe reads when it
 * runs. On success, the returned hash and the matching stored guardians are saved to prefsStorage,
 * so a later getGuardians call leaves those guardians out. Results reach the UI as Event values on
 * LiveData.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.models.dto.network.request.BodyFollowMeGuardian
import com.calritia.app.bsafe.modules.models.dto.network.request.BodyStartFollowMe
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.ShortGuardianInfoBody
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.repository.FollowMeRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event

class ChooseFollowMeGuardiansViewModel(
    private val followMeRepository: FollowMeRepository,
    private val prefsStorage: PrefsStorage,
) : BaseViewModel() {

    companion object {
        const val TAG = "ChooseFollowMeGuardiansViewModel"
    }

    private val _guardians = MutableLiveData<Event<List<Guardian>>>()
    private val _showFollowMeToolbarScreen = MutableLiveData<Event<List<Guardian>>>()
    private val _showSelectGuardianToast = MutableLiveData<Event<Unit>>()
    private val _sendSMSLive = MutableLiveData<Event<List<Guardian>>>()

    /**
     * Read only by startFollowMe after a successful start, and changed through onSmsSwitchChanged.
     */
    var isSmsEnabled = false

    /**
     * Kept in click order and mapped into the request in that order; onGuardianClicked never adds
     * an entry equal to one already in the list.
     */
    val selectedGuardians = arrayListOf<Guardian>()
    val showFollowMeToolbarScreen: LiveData<Event<List<Guardian>>> = _showFollowMeToolbarScreen
    val sendSMSLive: LiveData<Event<List<Guardian>>> = _sendSMSLive
    val showSelectGuardianToast: LiveData<Event<Unit>> = _showSelectGuardianToast
    val guardians: LiveData<Event<List<Guardian>>> = _guardians

    fun startFollowMe() = performRequest(showSpinner = true) {
        // With nothing selected, no request is sent and only the toast event is emitted.
        if (selectedGuardians.isEmpty()) {
            _showSelectGuardianToast.value = Event(Unit)
        } else {
            val followMePhoneNumber =
                prefsStorage.userAccount.fullPhoneNumber
            val request = BodyStartFollowMe(
                selectedGuardians.map {
                    // Every guardian is sent with the SMS and call flags off; isSmsEnabled only
                    // decides below whether sendSMSLive fires.
                    BodyFollowMeGuardian(
                        ShortGuardianInfoBody(
                            it.contact.name,
                            it.contact.phoneNumber
                        ), shouldSendSms = false, shouldCall = false
                    )
                }
            )
            val response = followMeRepository.followMeStart(followMePhoneNumber, request)
            if (response is ResultWrapper.Success) {
                val data = response.value
                prefsStorage.followMeHash = data.hash!!
                // Keep only stored guardians whose phone number matches a selected one
                val followMeGuardians = prefsStorage.guardians.filter { userGuardian ->
                    selectedGuardians.any { selectedGuardian -> selectedGuardian.contact.phoneNumber == userGuardian.contact.phoneNumber }
                }
                // This is saved before sendSMSLive reads it back below. getGuardians later uses it
                // to hide guardians already in the session.
                prefsStorage.followMeGuardians = followMeGuardians.toMutableList()
                if (isSmsEnabled) {
                    _sendSMSLive.value = Event(prefsStorage.followMeGuardians)
                }
                // Server guardians are mapped with each null field replaced by a default (0, empty
                // string, false, Contact.empty, StatusType.INVALID), and a null list becomes an
                // empty one.
                _showFollowMeToolbarScreen.value = Event(
                    data.guardians?.map { guardian ->
                        Guardian(
                            id = guardian.id ?: 0L,
                            serverId = guardian.serverId ?: 0,
                            position = guardian.position ?: 0,
                            requestDate = guardian.requestDate ?: 0L,
                            acceptedDate = guardian.acceptedDate ?: 0L,
                            lastUpdateDate = guardian.lastUpdateDate ?: 0,
                            localeLastUpdateDate = guardian.localeLastUpdateDate ?: 0,
                            contact = guardian.contact ?: Contact.empty,
                            status = guardian.status ?: StatusType.INVALID,
                            roles = guardian.roles ?: listOf(),
                            email = guardian.email ?: "",
                            displayName = guardian.displayName ?: "",
                            phoneNumber = guardian.phoneNumber ?: "",
                            profileImageUrl = guardian.profileImageUrl ?: "",
                            isValid = guardian.isValid ?: false,
                            isPrimary = guardian.isPrimary ?: false,
                            shouldCall = guardian.shouldCall ?: false,
                            shouldSendSms = guardian.shouldSendSms ?: false
                            )
                    } ?: listOf()
                )
            } else {
                // Any non-success result leaves the stored hash and follow-me guardians unchanged.
                onError(response)
            }
        }
    }

    /**
     * Toggles by equality, so clicking the same guardian twice adds it and then removes it,
     * leaving the list as it was.
     */
    fun onGuardianClicked(guardian: Guardian) {
        when (selectedGuardians.contains(guardian)) {
            true -> {
                selectedGuardians.remove(guardian)
            }
            false -> {
                selectedGuardians.add(guardian)
            }
        }
    }

    /**
     * Example: stored A and B are accepted, C is pending, and followMeGuardians holds B. The
     * filter keeps A and B, the set subtraction drops B, and the event carries only A.
     */
    fun getGuardians() {
        _guardians.value = Event(
            prefsStorage.guardians
                .filter { it.status == StatusType.ACCEPTED }
                .toMutableList() - prefsStorage.followMeGuardians.toSet()
        )
    }

    fun onSmsSwitchChanged(checked: Boolean) {
        isSmsEnabled = checked
    }

}
