/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.calritia.app.bsafe.exceptions;

public class Http400ParseValidationMapException extends Exception {

	public Http400ParseValidationMapException(String msg) {
		super(msg);
	}
}
