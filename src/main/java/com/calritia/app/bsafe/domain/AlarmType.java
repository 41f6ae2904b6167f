/*
 * Lists the alarm session kinds. Each kind has a server-side type string, a display label from
 * toString, and a lenient parser, fromType, for stored or received strings.
 */
package com.calritia.app.bsafe.domain;

public enum AlarmType {
    FOLLOW_ME("FOLLOW_ME"), TIMER_ALARM("timer_alarm"), SOS_ALARM("alarm"), RISK_MODE("riskMode");

    private String type;

    AlarmType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns display labels only. Storage code in this package writes name() or getType()
     * instead.
     */
    public String toString() {
        switch (this) {
            case FOLLOW_ME: return "Follow Me";
            case TIMER_ALARM: return "Timer";
            case SOS_ALARM: return "Alarm";
            case RISK_MODE: return "Risk";
        }
        return "";
    }

    /**
     * Null or empty input gives null. Each kind matches its name or its server spelling, ignoring
     * case; for example, followMeMode or follow_me both give FOLLOW_ME. Anything unmatched returns
     * null.
     */
    public static AlarmType fromType(String type) {
        if (type == null || type.isEmpty()) {
            return null;
        }

        if (type.equalsIgnoreCase("alarm") || type.equalsIgnoreCase(SOS_ALARM.name())) {
            return SOS_ALARM;
        } else if (type.equalsIgnoreCase("followMeMode") || type.equalsIgnoreCase(FOLLOW_ME.name())) {
            return FOLLOW_ME;
        } else if (type.equalsIgnoreCase("timer_alarm") || type.equalsIgnoreCase(TIMER_ALARM.name())) {
            return TIMER_ALARM;
        } else if (type.equalsIgnoreCase("riskMode") || type.equalsIgnoreCase(RISK_MODE.name())) {
            return RISK_MODE;
        }

        for (AlarmType alarmType : AlarmType.values()) {
            if (alarmType.getType().equals(type)) {
                return alarmType;
            }
        }

        return null;
    }
}
