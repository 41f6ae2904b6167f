/*
 * Checked exception built empty, from a message, or wrapping another exception as its cause.
 */
package com.calritia.app.bsafe.exceptions;

public class BsafeContactException extends Exception {

	public BsafeContactException() {
		super();
	}
	
	public BsafeContactException(Exception e) {
		super(e);
	}
	
	public BsafeContactException(String message) {
		super(message);
	}
}
