/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.calritia.app.bsafe.exceptions;

public class ImageNotFoundException extends Exception {

	public ImageNotFoundException(String message) {
		super(message);
	}
}
