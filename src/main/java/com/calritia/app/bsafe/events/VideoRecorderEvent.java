/*
 * Reports a video recorder status, optionally with the exception behind it. toString shows that
 * exception's message, or an empty string when there is none.
 */
package com.calritia.app.bsafe.events;

import com.calritia.app.bsafe.enums.VideoStatus;

public class VideoRecorderEvent {

	private VideoStatus videoStatus;
	private Exception exception;
	
	public VideoRecorderEvent(VideoStatus videoStatus) {
		this.videoStatus = videoStatus;
	}

	/**
	 * The exception stays null when the one-argument constructor is used.
	 */
	public VideoRecorderEvent(VideoStatus videoStatus, Exception exception) {
		this(videoStatus);
		this.exception = exception;
	}

	public VideoStatus getVideoStatus() {
		return videoStatus;
	}

	public Exception getException() {
		return exception;
	}
		
	public String toString() {
		return String.format("Status = %s, exception = %s", videoStatus, exception != null ? exception.getMessage() : "");
	}
}
