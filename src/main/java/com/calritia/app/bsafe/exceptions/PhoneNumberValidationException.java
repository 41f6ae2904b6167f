/*
 * Checked exception with a fixed message that carries an int string resource id. A handler reads
 * the id through the getter.
 */
package com.calritia.app.bsafe.exceptions;

public class PhoneNumberValidationException extends Exception {

	private int stringResourceId;
	
	public PhoneNumberValidationException(int stringResourceId) {
		super("PhoneNumber Validation Exception");
		this.stringResourceId = stringResourceId;
	}

	public int getStringResourceId() {
		return stringResourceId;
	}
}
