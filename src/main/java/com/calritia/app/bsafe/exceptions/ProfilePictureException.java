/*
 * Checked exception made from a message or from another exception. In the second case it copies
 * only that exception's message and keeps no cause.
 */
package com.calritia.app.bsafe.exceptions;

public class ProfilePictureException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProfilePictureException(String message) {
		super(message);
	}
	
	public ProfilePictureException(Exception e) {
		super(e.getMessage());
	}
}
