/*
 * Drives the main screen's background work: sending device information on creation, registering
 * the messaging token, stopping an alarm and loading guardians. Alarm errors go to
 * `_genericErrorMessageNew`, which is inherited from `BaseViewModel`. Failed guardian loads go to
 * `onError`. Guardian loading maps each nullable network guardian into a domain `Guardian` with
 * fixed defaults and stores the whole list in `prefsStorage`. If a guardian is still in the
 * requested state, the screen gets an invitation event through `showInvitationGuardianEvent`. The
 * read-only `LiveData` properties expose the private mutable holders, so only this class can emit.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.RegisterGcmBody
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.repository.AuthRepository
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.screen.guardians.GuardianUtils
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivityViewModel(
    private val guardianRepository: GuardianRepository,
    private val accountRepository: AccountRepository,
    private val alarmRepository: AlarmRepository,
    private val authRepository: AuthRepository,
    private val guardianUtils: GuardianUtils,
    private val prefsStorage: PrefsStorage,
    private val loginUtils: LoginUtils,
    private val context: Context
) : BaseViewModel() {

    /**
     * Kotlin runs this block before the property initializers declared below it, so the coroutine
     * must not touch the `LiveData` fields. Because it is launched in `viewModelScope`, it is
     * cancelled if the view model is cleared first.
     */
    init {
        viewModelScope.launch {
            // Reads `prefsStorage.fullPhoneNumber` directly, while the other methods read the
            // number from `prefsStorage.userAccount`.
            loginUtils.sendDeviceInformation(context, prefsStorage.fullPhoneNumber)
        }
    }

    /**
     * Each holder wraps its payload in `Event` and is written only through its backing field. The
     * matching public getter below returns the same object typed as `LiveData`, so observers
     * cannot post.
     */
    private val _showCountDownTimerEvent = MutableLiveData<Event<String>>()
    private val _showMyAlarmEvent = MutableLiveData<Event<String>>()
    private val _showFollowMeAlarmEvent = MutableLiveData<Event<List<Guardian>>>()
    private val _showInvitationGuardianEvent = MutableLiveData<Event<Guardian>>()

    val showCountDownTimerEvent: LiveData<Event<String>>
        get() = _showCountDownTimerEvent
    val showMyAlarmEvent: LiveData<Event<String>>
        get() = _showMyAlarmEvent
    val showFollowMeAlarmEvent: LiveData<Event<List<Guardian>>>
        get() = _showFollowMeAlarmEvent
    val showInvitationGuardianEvent: LiveData<Event<Guardian>>
        get() = _showInvitationGuardianEvent

    /**
     * Fetches the messaging token asynchronously. A failed task returns silently, with no retry
     * and no error message posted.
     */
    fun registerToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                // On a successful task, `result` holds the current registration token.
                val token = task.result
                // Launched in `GlobalScope`, so the backend call is not tied to this view model
                // and keeps running after it is cleared. The empty trailing lambda means nothing
                // is done with whatever `registerGcm` hands back.
                GlobalScope.launch {
                    accountRepository.registerGcm(
                        RegisterGcmBody(
                            prefsStorage.userAccount.fullPhoneNumber,
                            token
                        )
                    ) {
                    }
                }
            })
    }

    /**
     * A null hash makes the call a no-op, with nothing posted. Otherwise the request uses the
     * stored account's phone number together with the hash.
     */
    fun stopAlarm(hash: String?) {
        if (hash != null) {
            viewModelScope.launch {
                // Success is only logged. A `GenericError` posts the server message, or an empty
                // string when there is none. A `NetworkError` posts a connection hint. Any other
                // result posts a generic failure text.
                when (val result =
                    alarmRepository.stopAlarm(prefsStorage.userAccount.fullPhoneNumber, hash)) {
                    is ResultWrapper.Success ->
                        Timber.d("Alarm stopped: Success")
                    is ResultWrapper.GenericError ->
                        _genericErrorMessageNew.postValue(result.error?.message ?: "")
                    is ResultWrapper.NetworkError ->
                        _genericErrorMessageNew.postValue("Please check your internet connection")
                    else -> _genericErrorMessageNew.postValue("Ooops! something went wrong")
                }
            }
        }
    }

    fun tempLoadGuardians() {
        // The lambda is handed to the inherited `performRequest`, and `onError` handles every
        // result that is not `Success`.
        performRequest(block = {
            val result = guardianRepository
                .getGuardians(prefsStorage.userAccount.fullPhoneNumber)

            if (result is ResultWrapper.Success) {
                // Replaces the stored guardian list entirely, keeping server order. Every null
                // field gets a default: numbers become 0, `contact` becomes `Contact.empty`,
                // `status` becomes `StatusType.INVALID`, `roles` becomes an empty list, strings
                // become "" and flags become false. For example, a guardian with a null position
                // and status is stored with position 0 and status `INVALID`.
                prefsStorage.guardians = result.value.guardians
                    .map {
                        com.calritia.app.bsafe.modules.models.domain.Guardian(
                            it.id ?: 0,
                            it.serverId ?: 0,
                            it.position ?: 0,
                            it.requestDate ?: 0,
                            it.acceptedDate ?: 0,
                            it.lastUpdateDate ?: 0,
                            it.localeLastUpdateDate ?: 0,
                            it.contact ?: Contact.empty,
                            it.status ?: StatusType.INVALID,
                            it.roles ?: emptyList(),
                            it.email ?: "",
                            it.displayName ?: "",
                            it.phoneNumber ?: "",
                            it.profileImageUrl ?: "",
                            it.isValid ?: false,
                            it.isPrimary ?: false,
                            it.shouldCall ?: false,
                            it.shouldSendSms ?: false
                        )
                    }.toMutableList()
                

                // Matches on the raw network status, so a guardian with a null status never
                // qualifies. When several are requested, only the first in server order gets an
                // invitation.
                val requestedGuardian = result.value.guardians.firstOrNull {
                    StatusType.REQUESTED == it.status
                }
                if (requestedGuardian != null) {
                    // Assigns `value` rather than calling `postValue`, so this block must run on
                    // the main thread, because `LiveData` throws when `setValue` is called from
                    // another thread. The guardian is mapped with the same defaults as the stored
                    // list.
                    _showInvitationGuardianEvent.value = Event(com.calritia.app.bsafe.modules.models.domain.Guardian(
                        requestedGuardian.id ?: 0,
                        requestedGuardian.serverId ?: 0,
                        requestedGuardian.position ?: 0,
                        requestedGuardian.requestDate ?: 0,
                        requestedGuardian.acceptedDate ?: 0,
                        requestedGuardian.lastUpdateDate ?: 0,
                        requestedGuardian.localeLastUpdateDate ?: 0,
                        requestedGuardian.contact ?: Contact.empty,
                        requestedGuardian.status ?: StatusType.INVALID,
                        requestedGuardian.roles ?: emptyList(),
                        requestedGuardian.email ?: "",
                        requestedGuardian.displayName ?: "",
                        requestedGuardian.phoneNumber ?: "",
                        requestedGuardian.profileImageUrl ?: "",
                        requestedGuardian.isValid ?: false,
                        requestedGuardian.isPrimary ?: false,
                        requestedGuardian.shouldCall ?: false,
                        requestedGuardian.shouldSendSms ?: false
                    ))

                    // Built from the same fields and defaults as the event payload above, and used
                    // only for the debug log below.
                    val g2 = com.calritia.app.bsafe.modules.models.domain.Guardian(
                        requestedGuardian.id ?: 0,
                        requestedGuardian.serverId ?: 0,
                        requestedGuardian.position ?: 0,
                        requestedGuardian.requestDate ?: 0,
                        requestedGuardian.acceptedDate ?: 0,
                        requestedGuardian.lastUpdateDate ?: 0,
                        requestedGuardian.localeLastUpdateDate ?: 0,
                        requestedGuardian.contact ?: Contact.empty,
                        requestedGuardian.status ?: StatusType.INVALID,
                        requestedGuardian.roles ?: emptyList(),
                        requestedGuardian.email ?: "",
                        requestedGuardian.displayName ?: "",
                        requestedGuardian.phoneNumber ?: "",
                        requestedGuardian.profileImageUrl ?: "",
                        requestedGuardian.isValid ?: false,
                        requestedGuardian.isPrimary ?: false,
                        requestedGuardian.shouldCall ?: false,
                        requestedGuardian.shouldSendSms ?: false
                    )

                    Timber.d("*** Test G: $g2")
                }
            } else {
                // On failure, neither the stored guardians nor the invitation event are touched.
                onError(result)
            }
        })
    }

    /**
     * Runs `guardianUtils.updateStoredGuardians()` inside `performRequest` and does not inspect
     * its result here.
     */
    fun updateStoredGuardians() {
        performRequest(block = {
            guardianUtils.updateStoredGuardians()
        })
    }
}
