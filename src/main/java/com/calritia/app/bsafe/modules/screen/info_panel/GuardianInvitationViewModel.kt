/*
 * Holds the guardian shown on an invitation screen and sends the user's accept or decline decision
 * for that guardian. saveGuardian must run first with a non-null guardian, because acceptGuardian
 * and dismissGuardian read the lateinit field it sets, while a null guardian emits a close event
 * instead. Each request sends a one-item body with the guardian's contact name and phone number, a
 * status and the current time in DateFormat.ISO_8601_ZONE. The request is addressed by the stored
 * account's full phone number. A success closes the screen, and any other result goes to onError.
 */
package com.calritia.app.bsafe.modules.screen.info_panel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.getCurrentDate
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.GuardianItemBody
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody
import com.calritia.app.bsafe.modules.network.entities.request.ShortGuardianInfoBody
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event

class GuardianInvitationViewModel(
    private val guardianRepository: GuardianRepository,
    private val prefsStorage: PrefsStorage,
) : BaseViewModel() {

    /**
     * Set only by saveGuardian; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var guardian: Guardian

    private val _showGuardianInfo = MutableLiveData<Event<Guardian>>()
    val showGuardianInfo: LiveData<Event<Guardian>> = _showGuardianInfo

    private val _closeScreenEvent = MutableLiveData<Event<Unit>>()
    val closeScreenEvent: LiveData<Event<Unit>> = _closeScreenEvent

    /**
     * A non-null guardian is kept for the later requests and published for display; null leaves
     * nothing to show, so the screen is asked to close.
     */
    fun saveGuardian(guardian: Guardian?) {
        guardian?.let {
            this.guardian = it
            _showGuardianInfo.value = Event(it)
        } ?: run { _closeScreenEvent.value = Event(Unit) }
    }

    fun acceptGuardian() {
        // The repository call and the handling of its result both run inside the block passed to
        // performRequest.
        performRequest {
            val response = guardianRepository.acceptGuardian(
                phoneNumber = prefsStorage.userAccount.fullPhoneNumber,
                body = GuardiansBody(
                    guardians = listOf(
                        GuardianItemBody(
                            ShortGuardianInfoBody(guardian.contact.name, guardian.contact.phoneNumber),
                            status = StatusType.ACCEPTED,
                        )
                    ),
                    getCurrentDate(DateFormat.ISO_8601_ZONE),
                ),
            )

            // Only ResultWrapper.Success sends the close event; every other result is passed to
            // onError, and no close event is sent from here.
            when (response) {
                is ResultWrapper.Success -> _closeScreenEvent.value = Event(Unit)
                else -> onError(response)
            }
        }
    }

    /**
     * Same flow as acceptGuardian, but it calls declineGuardian and marks the guardian REJECTED
     * instead of ACCEPTED.
     */
    fun dismissGuardian() {
        performRequest {
            val response = guardianRepository.declineGuardian(
                phoneNumber = prefsStorage.userAccount.fullPhoneNumber,
                body = GuardiansBody(
                    guardians = listOf(
                        GuardianItemBody(
                            ShortGuardianInfoBody(guardian.contact.name, guardian.contact.phoneNumber),
                            status = StatusType.REJECTED,
                        )
                    ),
                    getCurrentDate(DateFormat.ISO_8601_ZONE),
                ),
            )

            when (response) {
                is ResultWrapper.Success -> _closeScreenEvent.value = Event(Unit)
                else -> onError(response)
            }
        }
    }
}
