/*
 * Checked exception with no message that carries the GuardianWrapper involved, so a handler can
 * read it back through the getter.
 */
package com.calritia.app.bsafe.exceptions;

import com.calritia.app.bsafe.domain.GuardianWrapper;

public class NoLocationException extends Exception {

	private GuardianWrapper guardianWrapper;

	public NoLocationException(GuardianWrapper guardianWrapper) {
		super();
		this.guardianWrapper = guardianWrapper;
	}

	public GuardianWrapper getGuardianWrapper() {
		return guardianWrapper;
	}
}
