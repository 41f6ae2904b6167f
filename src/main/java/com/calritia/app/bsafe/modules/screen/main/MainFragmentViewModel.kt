/*
 * Drives the main screen by reading the stored account and preferences, calling the subscription,
 * account and alarm repositories inside coroutines, and posting the results as Event values on
 * LiveData that the screen observes. Subscription checks write the premium flags into prefsStorage
 * before posting, and coupon redemption always ends in a fresh subscription check. The status
 * check walks the user's own alarm sessions and those of people they guard, re-showing Follow Me
 * and SOS alarms or opening a watch stream for someone else's SOS. Starting an SOS either posts a
 * countdown in milliseconds or starts the alarm directly, and the ringtone runs as WorkManager
 * work.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.getCurrentDate
import com.calritia.app.bsafe.modules.events.FollowMeStartAlarmEvent
import com.calritia.app.bsafe.modules.models.domain.AlarmHash
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.TwilioCredentials
import com.calritia.app.bsafe.modules.network.entities.request.AcceptedGuardiansBody
import com.calritia.app.bsafe.modules.network.entities.request.UseCouponBody
import com.calritia.app.bsafe.modules.network.entities.response.AccountType
import com.calritia.app.bsafe.modules.network.entities.response.AlarmType
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.network.entities.response.SubscriptionModel
import com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.repository.AuthRepository
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.repository.SubscriptionRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.GeneralPrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Each repository call reads the phone number from prefsStorage.userAccount when it runs, so a
 * change to the stored account affects the next request rather than requests already sent.
 */
class MainFragmentViewModel(private val prefsStorage: PrefsStorage,
                            private val authRepository: AuthRepository,
                            private val alarmRepository: AlarmRepository,
                            private val accountRepository: AccountRepository,
                            private val guardianRepository: GuardianRepository,
                            private val subscriptionRepository: SubscriptionRepository,
                            private val generalPrefsStorage: GeneralPrefsStorage
) : BaseViewModel() {

    /**
     * The mutable holders stay private and are exposed below only as read-only LiveData, so values
     * can be posted only from this view model.
     */
    private val _showAlarmStreamEvent = MutableLiveData<Event<TwilioCredentials>>()
    private val _openWatchStreamEvent = MutableLiveData<Event<WatchWrapper>>()
    private val _openFakeCallEvent = MutableLiveData<Event<Unit>>()
    private val _showActiveAlarmEvent = MutableLiveData<Event<AlarmHash>>()
    private val _showUseCouponEvent = MutableLiveData<Event<Boolean>>()
    private val _updatedPremiumEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Carries the countdown length in milliseconds, derived from alarmDelay seconds times 1000.
     */
    private val _openSosCountDownDialogEvent = MutableLiveData<Event<Long>>()
    /**
     * Carries the hash stored with the running timer, which may be null.
     */
    private val _showCountDownTimerEvent = MutableLiveData<Event<String?>>()
    private val _showFollowMeAlarmEvent = MutableLiveData<Event<List<Guardian>>>()
    private val _showMyAlarmEvent = MutableLiveData<Event<String>>()
    private val _showVoiceActivationRemoveEvent = MutableLiveData<Event<Boolean>>()

    val showAlarmStreamEvent: LiveData<Event<TwilioCredentials>> get() = _showAlarmStreamEvent
    val openWatchStreamEvent: LiveData<Event<WatchWrapper>> get() = _openWatchStreamEvent
    val openFakeCallEvent: LiveData<Event<Unit>> get() = _openFakeCallEvent
    val showActiveAlarmEvent: LiveData<Event<AlarmHash>> get() = _showActiveAlarmEvent
    val showUseCouponEvent: LiveData<Event<Boolean>> get() = _showUseCouponEvent
    val updatedPremiumEvent: LiveData<Event<Boolean>> get() = _updatedPremiumEvent
    val openSosCountDownDialogEvent: LiveData<Event<Long>> get() = _openSosCountDownDialogEvent
    val showCountDownTimerEvent: LiveData<Event<String?>> get() = _showCountDownTimerEvent
    val showFollowMeAlarmEvent: LiveData<Event<List<Guardian>>> get() = _showFollowMeAlarmEvent
    val showMyAlarmEvent: LiveData<Event<String>> get() = _showMyAlarmEvent
    val showVoiceActivationRemoveEvent: LiveData<Event<Boolean>> get() = _showVoiceActivationRemoveEvent

    /**
     * Runs on its own and also as the last step of every useCoupon path, whether a code was
     * redeemed, rejected or absent.
     */
    fun checkSubscription() {
        performRequest(true) {
            val result = subscriptionRepository.getSubscription(prefsStorage.userAccount.fullPhoneNumber)

            if (result is ResultWrapper.Success) {
                handleSubscriptionResponse(result.value)
            } else {
                onError(result)
            }
        }
    }

    fun useCoupon() {
        performRequest(true) {
            // A voucher the login tour stored (a link that opened a new install) goes the same way.
            val code = prefsStorage.startUpCoupon.ifEmpty { prefsStorage.couponCode }
            // For example, with startUpCoupon empty and couponCode set, couponCode is sent; with
            // both set, only startUpCoupon is sent, yet both are cleared below. With neither set,
            // redemption is skipped but the subscription is still refreshed.
            if (code.isNotEmpty()) {
                viewModelScope.launch {
                    val result = subscriptionRepository.useCoupon(UseCouponBody(prefsStorage.userAccount.fullPhoneNumber, code))

                    if (result is ResultWrapper.Success) {
                        // Both stored codes are cleared on success and on failure alike, so a
                        // rejected code is not sent again on the next call.
                        prefsStorage.startUpCoupon = ""
                        prefsStorage.couponCode = ""
                        _showUseCouponEvent.postValue(Event(true))
                        checkSubscription()
                    } else {
                        prefsStorage.startUpCoupon = ""
                        prefsStorage.couponCode = ""
                        onError(result)
                        checkSubscription()
                    }
                }
            } else checkSubscription()
        }
    }

    /**
     * timerCache holds an end time in epoch milliseconds; if it still lies in the future, the
     * stored hash is posted so the countdown can be resumed, otherwise the expired cache is
     * dropped. A null cache does nothing.
     */
    fun checkIsTimerRun(){
        prefsStorage.timerCache?.let {
            if (it.timestamp > System.currentTimeMillis()){
                _showCountDownTimerEvent.postValue(Event(it.hash))
            } else clearTimerCache()
        }
    }

    private fun clearTimerCache(){
        prefsStorage.timerCache = null
    }

    /**
     * With shouldCheckAngels false only the user's own sessions are handled and the sessions where
     * the user acts as a guardian are ignored.
     */
    fun checkUserStatus(shouldCheckAngels: Boolean = true) {
        viewModelScope.launch {
                val result = accountRepository.getUserAccountStatus(prefsStorage.userAccount.fullPhoneNumber)

            if (result is ResultWrapper.Success) {
                // A null or empty session list produces no events.
                result.value.alarmSessions?.let {
                    if (it.isNotEmpty()) {
                        Timber.d("Active Alarms: ${it.size}")
                        it.forEach {
                            Timber.d("Alarm Type: ${it.sessionType} Alarm Hash: ${it.hash}")
                            if (it.sessionType == AlarmType.FOLLOW_ME) {
                                it.hash?.let { hash ->
                                    _showFollowMeAlarmEvent.value = Event(it.guardians.map {
                                        // Every missing server field falls back to zero, an empty
                                        // string or list, false, Contact.empty or
                                        // StatusType.INVALID, so Guardian receives no nulls.
                                        Guardian(
                                            it.id ?: 0L,
                                            it.serverId ?: 0,
                                            it.position ?: 0,
                                            it.requestDate ?: 0L,
                                            it.acceptedDate ?: 0L,
                                            it.lastUpdateDate ?: 0L,
                                            it.localeLastUpdateDate ?: 0L,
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
                                    })
                                    prefsStorage.followMeHash = hash
                                }
                            } else if (it.sessionType == AlarmType.SOS_ALARM) {
                                // Sessions without a hash are skipped. When the owner's phone
                                // matches the account, the alarm is the user's own, so it is
                                // re-shown and its hash stored; otherwise a watch stream is opened
                                // for it.
                                it.hash?.let { hash ->
                                    if (prefsStorage.userAccount.fullPhoneNumber == it.user?.phoneNumber) {
                                        _showMyAlarmEvent.value = Event(hash)
                                        prefsStorage.alarmHash = it.hash
                                    } else openWatchStream(hash, AlarmType.SOS_ALARM)
                                }
                            }
                        }
                    }
                }

                if (shouldCheckAngels) {
                    result.value.guardianAlarmSessions?.let {
                        if (it.isNotEmpty()) {
                            Timber.d("Guardian Active Alarms: ${it.size}")
                            it.forEach {
                                Timber.d("Guardian Alarm Type: ${it.sessionType} Alarm Hash: ${it.hash}")
                                if (it.sessionType == AlarmType.FOLLOW_ME) {
                                    // Follow Me sessions of guarded users are broadcast on the
                                    // default EventBus with the owner's phone and display name,
                                    // either of which may be null.
                                    it.hash?.let { hash ->
                                        EventBus.getDefault().post(FollowMeStartAlarmEvent(hash, it.user?.phoneNumber, it.user?.displayName))
                                    }
                                } else if (it.sessionType == AlarmType.SOS_ALARM) {
                                    // Here the owner is compared with prefsStorage.phoneNumber,
                                    // and matching sessions are skipped, so only other users' SOS
                                    // alarms open a watch stream.
                                    if (prefsStorage.phoneNumber != it.user?.phoneNumber) {
                                        it.hash?.let { hash ->
                                            openWatchStream(hash, AlarmType.SOS_ALARM)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                onError(result)
            }
        }
    }

    /**
     * Premium is true only when userStatus is exactly BSAFE_PLUS; a missing Google flag is stored
     * as false and a missing end date as 0. The posted value is read back from prefsStorage, so it
     * matches the flag just written.
     */
    private fun handleSubscriptionResponse(subscriptionModel: SubscriptionModel) {
        prefsStorage.isBSafePremium = subscriptionModel.userStatus == AccountType.BSAFE_PLUS
        prefsStorage.isGoogleSubscription = subscriptionModel.isGoogleSubscription ?: false
        prefsStorage.bSafePlusEndTime = subscriptionModel.endDate ?: 0

        _updatedPremiumEvent.postValue(Event(prefsStorage.isBSafePremium))
    }

    /**
     * Example: with alarmDelay 5 and delayCompleted false, 5000 is posted and no alarm starts; a
     * later call with delayCompleted true sends startAlarm. An alarmDelay of 0 always starts at
     * once.
     */
    fun openAlarmStream(delayCompleted: Boolean = false) {
        viewModelScope.launch {
            // The body carries the stored guardians, the current time formatted as ISO 8601 with
            // zone, and a true flag.
            val model = AcceptedGuardiansBody(prefsStorage.guardians, getCurrentDate(DateFormat.ISO_8601_ZONE), true)

            // With a configured delay the countdown dialog is shown first; the alarm starts once it completes
            if (prefsStorage.alarmDelay != 0 && !delayCompleted) {
                _openSosCountDownDialogEvent.postValue(Event(prefsStorage.alarmDelay * 1000L))
            } else {
                val result = alarmRepository.startAlarm(prefsStorage.userAccount.fullPhoneNumber, model)
                if (result is ResultWrapper.Success) {
                    // On success the room name, access token and alarm hash are packed into
                    // TwilioCredentials for the stream screen.
                    _showAlarmStreamEvent.postValue(Event(TwilioCredentials(result.value.videoRoom.roomName,
                            result.value.videoRoom.accessToken,
                            result.value.hash)))
                } else {
                    onError(result)
                }
            }
        }
    }
  
    /**
     * Nothing is enqueued while sound is disabled; the application context is used so the work
     * request is not tied to the caller's lifetime.
     */
    fun startSoundAlarmWorker(context: Context) {
        if (prefsStorage.alarmSoundEnabled) {
            val workRequest = OneTimeWorkRequest
                    .Builder(RingtoneWorker::class.java)
                    .build()
            WorkManager.getInstance(context.applicationContext).enqueue(workRequest)
        }
    }
  
    fun setSoundEnabled(isEnabled: Boolean) {
        prefsStorage.alarmSoundEnabled = isEnabled
    }

    fun isSoundEnabled() : Boolean{
        return prefsStorage.alarmSoundEnabled
    }

    /**
     * Work built with Builder(Class) carries the worker's class name as a tag, so this cancels
     * every queued or running RingtoneWorker, whatever the sound setting.
     */
    fun stopSoundAlarmWorker(context: Context) {
        WorkManager.getInstance(context.applicationContext).cancelAllWorkByTag(RingtoneWorker::class.java.name)
    }

    /**
     * For SOS the whole watch response is posted; for FOLLOW_ME only the iwatch hash and its
     * contact phone are posted, and nothing if iwatch or its hash is missing; other types post
     * nothing.
     */
    fun openWatchStream(hash: String, alarmType: AlarmType) {
        performRequest(true) {
            val result = alarmRepository.startWatchAlarm(prefsStorage.userAccount.fullPhoneNumber, hash)
            if (result is ResultWrapper.Success) {
                when (alarmType) {
                    AlarmType.SOS_ALARM -> {
                        _openWatchStreamEvent.postValue(Event(result.value))
                    }
                    AlarmType.FOLLOW_ME -> {
                        result.value.iwatch?.let {
                            it.hash?.let { hash ->
                                _showActiveAlarmEvent.postValue(Event(AlarmHash(hash, result.value.iwatch.contact?.phoneNumber)))
                            }
                        }
                    }
                    else -> {}
                }
            } else {
                onError(result)
            }
        }
    }

    fun stopFollowMe(hash: String, alarmType: AlarmType) {
        performRequest(true) {
        }
    }

    /**
     * Returns true only when the given number differs from the account's own full phone number.
     */
    fun showFollowMeStartedPush(phoneNumber: String): Boolean {
        return phoneNumber != prefsStorage.userAccount.fullPhoneNumber
    }

    /**
     * Posts true while the voice activation removal notice has not yet been acknowledged, and
     * false afterwards.
     */
    fun checkForVoiceActivationRemoveShow() {
        _showVoiceActivationRemoveEvent.postValue(Event(generalPrefsStorage.voiceActivationRemoveAcknowledged.not()))
    }
}
