package com.calritia.app.bsafe.enums;

/**
 * 
 * fromKey(String) throws IllegalArgumentException if key is not found.
 */
public enum ClientHistoryItemType {
	/**
	 * Keys can differ from constant names, such as IM_HERE to "I_AM_HERE" and FOLLOW_ME to
	 * "FOLLOWME".
	 */
	START("START"),
	STOP("STOP"),
	IM_HERE("I_AM_HERE"),
	ALARM("ALARM"),
	FOLLOW_ME("FOLLOWME"), ADD_GUARDIANS("ADD_GUARDIANS"), ALARM_RECEIVED("ALARM_RECEIVED"), FOLLOW_ME_RECEIVED("FOLLOWME_RECEIVED"), IM_HERE_RECEIVED("I_AM_HERE_RECEIVED");

	private String key;

	private ClientHistoryItemType(String key) {
		this.key = key;
	}

	/**
	 * 
	 * @param key
	 * @return enum value; throws IllegalArgumentException if key is null/empty or not found
	 */
	public static ClientHistoryItemType fromKey(String key) {
		if (key == null || key.isEmpty()) {
			throw new IllegalArgumentException("Key is null/empty=" + key);
		}
		for (ClientHistoryItemType t : values()) {
			// Matches the key, ignoring case. "followme" gives FOLLOW_ME, but "FOLLOW_ME" throws.
			if (key.equalsIgnoreCase(t.getKey())) {
				return t;
			}
		}
		throw new IllegalArgumentException("Key not found=" + key);
	}

	public String getKey() {
		return key;
	}
}
