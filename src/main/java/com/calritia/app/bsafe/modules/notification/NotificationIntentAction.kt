/*
 * Names the intent actions for fake call timer and timer alarm outcomes.
 */
package com.calritia.app.bsafe.modules.notification

enum class NotificationIntentAction {
    ACTION_FAKE_CALL_TIMER_CANCELED,
    ACTION_FAKE_CALL_TIMER_EXPIRED,
    ACTION_TIMER_ALARM_STOPPED,
    ACTION_TIMER_ALARM_CANCELED
}
