/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.calritia.app.bsafe.exceptions;

public class AgeException extends Exception {

	private static final long serialVersionUID = -1885403794408569809L;

	public AgeException(String message) {
		super(message);
	}
}
