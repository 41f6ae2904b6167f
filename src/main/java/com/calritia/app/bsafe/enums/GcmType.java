package com.calritia.app.bsafe.enums;

public enum GcmType {

	SOS_ALARM_STARTED,
	SOS_ALARM_STOPPED,
	FOLLOW_ME_STARTED,
	FOLLOW_ME_STOPPED,
	CHANGED_GUARDIANS,
	INVITED_GUARDIAN,
	ACCEPTED_GUARDIAN,
	REJECTED_GUARDIAN, 
	
	WATCH_STARTED,

	WATCH_STOPPED;

	/**
	 * 
	 * @return true if one of the guardian types.
	 */
	public boolean isGuardianRelated() {
		// Watch and alarm types never count as guardian related.
		return this == CHANGED_GUARDIANS || this == INVITED_GUARDIAN || this == ACCEPTED_GUARDIAN || this == REJECTED_GUARDIAN;
	}

	/**
	 * 
	 * @return true if one of the alarm types.
	 */
	public boolean isAlarmRelated() {
		return this == SOS_ALARM_STARTED || this == SOS_ALARM_STOPPED || this == FOLLOW_ME_STARTED || this == FOLLOW_ME_STOPPED;
	}

	public boolean isWatchRelated() {
		// Watch types are outside both the guardian and alarm groups.
		return this == WATCH_STARTED || this == WATCH_STOPPED;
	}

	/**
	 * Only certain gcm types need to show a notification.
	 */
	public boolean showNotification() {
		boolean show;
		// Alarm, follow-me and invite/accept/reject show a notification. Any other constant,
		// including ones added later, falls to false.
		switch (this) {
		case SOS_ALARM_STARTED:
		case SOS_ALARM_STOPPED:
		case FOLLOW_ME_STARTED:
		case FOLLOW_ME_STOPPED:
		case INVITED_GUARDIAN:
		case ACCEPTED_GUARDIAN:
		case REJECTED_GUARDIAN:
			show = true;
			break;
		case CHANGED_GUARDIANS:
			show = false;
			break;
		
		case WATCH_STARTED:
			show = false;
			
			break;
			
		case WATCH_STOPPED:
			show = false;
			
			break;
		default:
			show = false;
			break;
		}
		return show;
	}

	/**
	 * 
	 * @param str
	 * @return null if str is not found or str is null/empty
	 */
	public static GcmType fromStr(String str) {
		// Case-insensitive name match. Null, empty or unknown input returns null instead of
		// throwing.
		if (str != null && !str.isEmpty()) {
			for (GcmType gt : values()) {
				if (str.equalsIgnoreCase(gt.name())) {
					return gt;
				}
			}
		}
		return null;
	}
}
