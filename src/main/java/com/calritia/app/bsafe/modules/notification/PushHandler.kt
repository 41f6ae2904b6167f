/*
 * Turns incoming Firebase data messages into app events and, for most message types, a visible
 * notification. handleMessage reads the message type from the data map and matches it against
 * FirebaseMessageType constant names. It then routes the message to one private handler per type.
 * Alarm payloads are mapped by AlarmPushNotificationMapper and guardian payloads by
 * GuardianPushNotificationMapper, and both mappers are created once and reused for every message.
 * Each handler posts an event on the default EventBus. The guardian and FollowMe handlers first
 * build a NotificationUtil with the stored Context and PrefsStorage and show a notification.
 */
package com.calritia.app.bsafe.modules.notification

import android.content.Context

import com.calritia.app.bsafe.modules.events.AcceptedGuardianEvent
import com.calritia.app.bsafe.modules.events.FollowMeStartAlarmEvent
import com.calritia.app.bsafe.modules.events.FollowMeStopAlarmEvent
import com.calritia.app.bsafe.modules.events.GuardiansChangedEvent
import com.calritia.app.bsafe.modules.events.InvitedGuardianEvent
import com.calritia.app.bsafe.modules.events.RemovedGuardianEvent
import com.calritia.app.bsafe.modules.events.SOSAlarmStoppedEvent
import com.calritia.app.bsafe.modules.events.StartAlarmEvent
import com.calritia.app.bsafe.modules.mapper.AlarmPushNotificationMapper
import com.calritia.app.bsafe.modules.mapper.GuardianPushNotificationMapper
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.google.firebase.messaging.RemoteMessage

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * The Context and PrefsStorage are used only to build a new NotificationUtil each time a
 * notification is shown.
 */
class PushHandler(private val context: Context,
                  private val prefsStorage: PrefsStorage) {
    private val alarmPushMapper = AlarmPushNotificationMapper()
    private val guardianPushMapper = GuardianPushNotificationMapper()

    fun handleMessage(remoteMessage: RemoteMessage) {
        // The type is the value under the gcmType key; a message without that key is only logged
        // at warning level and otherwise ignored.
        val messageType = remoteMessage.data[key_firebase_message_type]
        if (messageType != null) {
            // A value that is not an exact constant name matches no constant and falls to the
            // else branch, as do listed constants without their own case.
            when (FirebaseMessageType.values().firstOrNull { it.name == messageType }) {
                // Unlike the other alarm cases, the raw data map is passed on and is mapped inside
                // the handler itself.
                FirebaseMessageType.SOS_ALARM_STARTED -> handleSosAlarmStarted(remoteMessage.data)
                FirebaseMessageType.SOS_ALARM_STOPPED -> handleSosAlarmStopped(alarmPushMapper.transform(remoteMessage.data))
                FirebaseMessageType.FOLLOW_ME_STARTED -> handleFollowMeAlarmStarted(alarmPushMapper.transform(remoteMessage.data))
                FirebaseMessageType.FOLLOW_ME_STOPPED-> handleFollowMeAlarmStopped(alarmPushMapper.transform(remoteMessage.data))
                // This type carries no payload, so the data map is not read.
                FirebaseMessageType.CHANGED_GUARDIANS -> handleGuardiansChangedEvent()
                FirebaseMessageType.INVITED_GUARDIAN -> handleInvitedGuardian(guardianPushMapper.transform(remoteMessage.data))
                FirebaseMessageType.ACCEPTED_GUARDIAN -> handleAcceptedGuardian(guardianPushMapper.transform(remoteMessage.data))
                FirebaseMessageType.REJECTED_GUARDIAN -> handleRejectedGuardian(guardianPushMapper.transform(remoteMessage.data))
                else -> Unit
            }
        } else {
            Timber.w("FirebaseMessageType cannot be null")
        }
    }

    private fun handleInvitedGuardian(guardianPush: GuardianPush) {
        // Both text and phoneNumber must be present: a missing text throws at !! before the
        // notification, while a missing phone number throws after the notification is shown but
        // before any event is posted.
        NotificationUtil(context, prefsStorage)
                .showNotification(FirebaseMessageType.INVITED_GUARDIAN, guardianPush.header, guardianPush.text!!)
        // The contact name is the text up to its first space, so "Anna invited you" gives "Anna";
        // text without a space is used whole. The guardian is posted with status REQUESTED.
        EventBus.getDefault().post(InvitedGuardianEvent(
            Guardian(contact = Contact(guardianPush.phoneNumber!!, guardianPush.text.substringBefore(" ")),
                status =
            StatusType.REQUESTED)
        ))
    }

    /**
     * Same payload rules and name extraction as an invitation, but the guardian goes out with
     * status ACCEPTED.
     */
    private fun handleAcceptedGuardian(guardianPush: GuardianPush) {
        NotificationUtil(context, prefsStorage)
                .showNotification(FirebaseMessageType.ACCEPTED_GUARDIAN, guardianPush.header, guardianPush.text!!)
        EventBus.getDefault().post(
            AcceptedGuardianEvent(Guardian(
            contact = Contact(guardianPush.phoneNumber!!, guardianPush.text.substringBefore(" ")),
            status =
            StatusType.ACCEPTED)
        ))
    }

    /**
     * A rejection is posted as a RemovedGuardianEvent with status REMOVED; the payload rules match
     * the invitation handler.
     */
    private fun handleRejectedGuardian(guardianPush: GuardianPush) {
        NotificationUtil(context, prefsStorage)
                .showNotification(FirebaseMessageType.REJECTED_GUARDIAN, guardianPush.header, guardianPush.text!!)

        EventBus.getDefault().post(RemovedGuardianEvent(
            Guardian(contact = Contact(guardianPush.phoneNumber!!, guardianPush.text.substringBefore(" ")),
                status =
            StatusType.REMOVED)
        ))
    }

    /**
     * Notify guardians when user triggered SOS.
     */
    private fun handleSosAlarmStarted(pushMap: Map<String, String>) {
        // No event is posted when the mapped payload has no traceHash, and no notification is
        // shown for this type.
        alarmPushMapper.transform(pushMap).traceHash?.let { traceHash ->
            EventBus.getDefault().post(
                StartAlarmEvent(
                    traceHash
                )
            )
        }
    }

    /**
     * Notify guardians that user stopped SOS.
     */
    private fun handleSosAlarmStopped(pushMap: AlarmPush) {
        // Posted unconditionally; traceHash and phoneNumber are forwarded exactly as mapped,
        // without null checks.
        EventBus.getDefault().post(
            SOSAlarmStoppedEvent(
                pushMap.traceHash,
                pushMap.phoneNumber
            )
        )
    }

    /**
     * Notify guardians when user triggered FollowMe and show push.
     */
    private fun handleFollowMeAlarmStarted(followMeAlarmPush: AlarmPush) {
        // The notification is shown even when traceHash is missing; only the event depends on it.
        NotificationUtil(context, prefsStorage)
                .showNotification(FirebaseMessageType.FOLLOW_ME_STARTED, followMeAlarmPush.header, followMeAlarmPush.text!!)
        // The third event argument is the text before its first colon, so "Anna: started" gives
        // "Anna"; text without a colon is used whole.
        followMeAlarmPush.traceHash?.let { traceHash ->
            EventBus.getDefault().post(FollowMeStartAlarmEvent(
                    traceHash,
                    followMeAlarmPush.phoneNumber,
                    followMeAlarmPush.text.split(":")[0]))
        }
    }

    /**
     * Notify guardians when user stop FollowMe and show push.
     */
    private fun handleFollowMeAlarmStopped(pushData: AlarmPush) {
        NotificationUtil(context, prefsStorage)
                .showNotification(FirebaseMessageType.FOLLOW_ME_STOPPED, pushData.header, pushData.text!!)
        // This uses the hash field rather than traceHash. Both hash and phoneNumber must be
        // present, or !! throws after the notification has already been shown.
        EventBus.getDefault().post(FollowMeStopAlarmEvent(
                pushData.hash!!,
                pushData.phoneNumber!!))
    }

    /**
     * Notify when guardians are changed.
     */
    private fun handleGuardiansChangedEvent() {
        // The event carries no data about which guardians changed.
        EventBus.getDefault().post(GuardiansChangedEvent())
    }
}

private fun displayPush() {}

const val bSafeNotificationChannelId = "bsafe_notification_channel_id"
const val bSafeNotificationChannelName = "bsafe_notification_channel_name"
const val key_text = "text"
const val key_header = "header"
const val key_hash = "hash"
const val key_trace_hash = "traceHash"
/**
 * handleMessage reads this key to choose a handler; its value must equal a FirebaseMessageType
 * constant name exactly.
 */
const val key_firebase_message_type= "gcmType"
const val key_phone_number = "phoneNumber"
