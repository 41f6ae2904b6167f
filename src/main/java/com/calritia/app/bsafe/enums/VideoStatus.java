/*
 * Tracks a video from recording through upload.
 */
package com.calritia.app.bsafe.enums;

public enum VideoStatus {

	INIT, SOS_OFFLINE, FILE_ACCESS_ERROR, RECORDING, FINISHED_RECORDING, STARTED_UPLOADING, FINISHED_UPLOADING, UPLOADING_FAILED;

	/**
	 * Null gives null; any other value must match a constant name exactly, or valueOf throws.
	 */
	public static VideoStatus fromValue(String value) {
		return value == null ? null : valueOf(value);
	}
}
