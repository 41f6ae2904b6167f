/*
 * Lists the kinds of push message and sorts out which ones need a bundle or carry info content.
 */
package com.calritia.app.bsafe.modules.notification

enum class FirebaseMessageType {
    SOS_ALARM_STARTED,
    SOS_ALARM_STOPPED,
    FOLLOW_ME_STARTED,
    FOLLOW_ME_STOPPED,
    CHANGED_GUARDIANS,
    INVITED_GUARDIAN,
    ACCEPTED_GUARDIAN,
    REJECTED_GUARDIAN,
    WATCH_STARTED,
    WATCH_STOPPED,
    INFO_MESSAGE,
    DISCOVER_VOICE_ACTIVATION,
    DISCOVER_LIVE_STREAMING,
    DISCOVER_USERS_EXPERIENCE,
    EXPLORE_PREMIUM_FEATURES,
    EXPLORE_SHARE_WITH_FRIENDS,
    EXPLORE_PREMIUM_USERS_EXPERIENCE,
    VIDEO_LINK_IS_ACCESSIBLE;

    /**
     * True only for SOS_ALARM_STOPPED, so SOS_ALARM_STARTED and every other constant return false.
     */
    fun withBundle(): Boolean =
        this == SOS_ALARM_STOPPED

    /**
     * True for the six DISCOVER_ and EXPLORE_ constants and false for the rest, so a new constant
     * of that kind counts only once it is added here.
     */
    fun withInfo(): Boolean =
        this == DISCOVER_VOICE_ACTIVATION ||
                this == DISCOVER_LIVE_STREAMING ||
                this == DISCOVER_USERS_EXPERIENCE ||
                this == EXPLORE_PREMIUM_FEATURES ||
                this == EXPLORE_SHARE_WITH_FRIENDS ||
                this == EXPLORE_PREMIUM_USERS_EXPERIENCE
}
