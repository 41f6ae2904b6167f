/*
 * Carries the outcome of an SOS start or stop request: an alarm hash on success, or an exception
 * and error message on failure, plus an HTTP status. isSuccess, and so toString, judge success
 * only by whether an alarm hash is present.
 */
package com.calritia.app.bsafe.events;

import com.calritia.app.bsafe.domain.AlarmHash;

public class SosAlarmEvent {
	
	public enum Sos {
		START,
		STOP	
	}
	
	private AlarmHash alarmHash;
	private Exception exception;
	private String errorMsg;
	private Sos sos;
	private int httpStatus;
	
	public SosAlarmEvent(AlarmHash alarmHash, Sos sos) {
		// With no status known, -1 marks it as absent.
		this(alarmHash, sos, -1);
	}

	public SosAlarmEvent(AlarmHash alarmHash, Sos sos, int httpStatus) {
		this.alarmHash = alarmHash;
		this.sos = sos;
		this.httpStatus = httpStatus;
	}
	
	public SosAlarmEvent(AlarmHash alarmHash, Exception exception, String errorMsg, Sos sos) {
		this(exception, errorMsg, sos);
		this.alarmHash = alarmHash;
	}
	
	/**
	 * The error constructors leave httpStatus at 0, the int default, not -1.
	 */
	public SosAlarmEvent(Exception exception, String errorMsg, Sos sos) {
		this.exception = exception;
		this.errorMsg = errorMsg;
		this.sos = sos;
	}
	
	public String toString() {
		return String.format("Sos = %s, success = %s", sos, isSuccess());
	}
	
	public AlarmHash getAlarmHash() {
		return alarmHash;
	}

	/**
	 * Returns true whenever a hash was set, even through the constructor that also takes an
	 * exception.
	 */
	public boolean isSuccess() {
		return alarmHash != null;
	}
	
	public Exception getException() {
		return exception;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
	
	public Sos getSos() {
		return sos;
	}
	
	public int getHttpStatus() {
		return httpStatus;
	}
}
