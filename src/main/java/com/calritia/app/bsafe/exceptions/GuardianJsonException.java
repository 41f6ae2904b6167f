/*
 * Unchecked exception made from a message or wrapping a JSONException as its cause.
 */
package com.calritia.app.bsafe.exceptions;

import org.json.JSONException;

public class GuardianJsonException extends RuntimeException {

	public GuardianJsonException(String msg) {
		super(msg);
	}

	public GuardianJsonException(JSONException e) {
		super(e);
	}
}
