/*
 * Checked exception for a failed guardian operation that keeps the affected Guardian. Most
 * constructors build the message from the guardian's phone number. The boolean-taking constructor
 * ignores the flag's value and always reports an update.
 */
package com.calritia.app.bsafe.exceptions;

import com.calritia.app.bsafe.domain.Guardian;

public class GuardianException extends Exception {

	private static final long serialVersionUID = 1L;

	public enum TypeError {
		INSERT,
		UPDATE,
		NOT_UNIQUE
	}

	private Guardian guardian;
	
	public GuardianException(String message) {
		super(message);
	}
	
	public GuardianException(Guardian guardian){
		// A null guardian gives an empty number, so the message ends in "number ".
		super("Could not add number " + (guardian != null ? guardian.getPhoneNumber() : ""));
		this.guardian = guardian;
	}
	
	public GuardianException(Guardian guardian, boolean update){
		super("Could not update number " + (guardian != null ? guardian.getPhoneNumber() : ""));
		this.guardian = guardian;
	}
	
	public GuardianException(Guardian guardian, TypeError typeError){
		// The TypeError is appended through its name, e.g. "typeError=NOT_UNIQUE".
		super("Error guardian " + (guardian != null ? guardian.getPhoneNumber() : "") + " typeError=" + typeError);
		this.guardian = guardian;
	}

	public Guardian getGuardian() {
		return guardian;
	}
}
