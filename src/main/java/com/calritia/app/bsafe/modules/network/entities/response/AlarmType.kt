/*
 * Lists the alarm session kinds, each paired with its wire string, and maps incoming strings back
 * to a kind through either a nullable case-insensitive lookup or a defaulting exact lookup.
 */
package com.calritia.app.bsafe.modules.network.entities.response

enum class AlarmType(val type: String) {
    FOLLOW_ME("FOLLOW_ME"),
    RIDE_FOLLOW_ME("rideFollowMe"),
    TIMER_ALARM("timer_alarm"),
    SOS_ALARM("alarm"),;

    /**
     * Labels differ from both the constant names and the wire strings.
     */
    override fun toString(): String {

        return when(this) {
            SOS_ALARM -> "Alarm"
            FOLLOW_ME -> "Follow Me"
            TIMER_ALARM -> "Timer"
            RIDE_FOLLOW_ME -> "Ride Follow Me"
        }
    }

    /**
     * Instance method: it ignores its receiver and matches type or name ignoring case, plus the
     * alias followMeMode; null input matches nothing and yields null.
     */
    fun fromType(type: String?): AlarmType? {
        return when {
            type.equals(SOS_ALARM.type, true) || type.equals(SOS_ALARM.name, true) -> SOS_ALARM
            type.equals(FOLLOW_ME.type, true) || type.equals(FOLLOW_ME.name, true) || type.equals("followMeMode", true) -> FOLLOW_ME
            type.equals(TIMER_ALARM.type, true) || type.equals(TIMER_ALARM.name, true) -> TIMER_ALARM
            type.equals("rideFollowMe", true) || type.equals(RIDE_FOLLOW_ME.name, true) -> RIDE_FOLLOW_ME
            else -> null
        }
    }

    companion object {
        fun fromStringValue(value: String): AlarmType {
            // Rewrites the followMeMode alias to FOLLOW_ME's wire string before lookup.
            val cachedValue: String = if (value == "followMeMode") FOLLOW_ME.type else value
            // Matching is exact and case-sensitive, so "Alarm" misses "alarm" and falls back to
            // RIDE_FOLLOW_ME.
            return values().associateBy { it.type }[cachedValue] ?: RIDE_FOLLOW_ME
        }
    }
}
