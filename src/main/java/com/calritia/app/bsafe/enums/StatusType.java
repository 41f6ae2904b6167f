package com.calritia.app.bsafe.enums;

/**
 * Each status carries a numeric code from 1 to 8 in declaration order.
 */
public enum StatusType {
	ACCEPTED(1),
	REJECTED(2),
	PENDING(3), 	// User has not responded yet. But still awaiting a response.
	REQUESTED(4), 	// User has requested this contact, awaiting response.
	TO_BE_REMOVED(5), // User chose to delete
	TO_BE_RENEWED(6),// contact was rejected previously and invite is about to be sent. 
	INVALID(7),		// Status cannot be changed
	TO_BE_ACCEPTED(8);// Accept bit has been clicked but is awaiting a response from the server

	public int status;

	private StatusType(int status) {
		this.status = status;
	}

	/**
	 * 
	 * @return defaults to PENDING
	 */
	public static StatusType from(Integer status) {
		// Null and unknown codes both fall back to PENDING, so they can't be told apart from a
		// real code 3.
		if (status != null) {
			for (StatusType t : values()) {
				if (t.status == status) {
					return t;
				}
			}
			return PENDING;
		} else {
			return PENDING;
		}
	}

	/**
	 * 
	 * @return defaults to PENDING
	 */
	public static StatusType fromString(String status) {
		// Case-insensitive name match. A null or unknown string also falls back to PENDING.
		for (StatusType t : values()) {
			if (t.name().equalsIgnoreCase(status)) {
				return t;
			}
		}
		return PENDING;
	}
}
