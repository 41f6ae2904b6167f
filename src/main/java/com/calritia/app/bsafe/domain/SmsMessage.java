/*
 * Holds one message and its send state. Getters and setters carry the recipient, the text and the
 * result data. increaseRetryCount is the only way to change the retry count, and createTime is
 * fixed at construction.
 */
package com.calritia.app.bsafe.domain;

/**
 * One text message waiting in the send queue: recipient, text, and the bookkeeping the sender
 * keeps for retries (creation time, retry count, request code, result code).
 */
public class SmsMessage {

	private String number;
	private String message;
	private int messageType;
	/**
	 * Starts at 0 and only grows, through increaseRetryCount.
	 */
	private int retryCount;
	private int intentRequestCode;
	private int resultCode;
	/**
	 * Stays false until setTimeOut changes it.
	 */
	private boolean timeOut;
	/**
	 * Stamped when the object is created and final with no setter, so it measures time since
	 * construction, not since a send.
	 */
	private final long createTime = System.currentTimeMillis();

	public SmsMessage() {
	}

	public SmsMessage(String number, String message) {
		this.number = number;
		this.message = message;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void increaseRetryCount() {
		retryCount++;
	}

	public int getIntentRequestCode() {
		return intentRequestCode;
	}

	public void setIntentRequestCode(int intentRequestCode) {
		this.intentRequestCode = intentRequestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isTimeOut() {
		return timeOut;
	}

	public void setTimeOut(boolean timeOut) {
		this.timeOut = timeOut;
	}

	public long getCreateTime() {
		return createTime;
	}

	@Override
	public String toString() {
		// Leaves out the message text, the result code and the request code; only number, type and
		// retry count are printed.
		return "SmsMessage [number=" + number + ", messageType=" + messageType + ", retryCount=" + retryCount + "]";
	}
}
