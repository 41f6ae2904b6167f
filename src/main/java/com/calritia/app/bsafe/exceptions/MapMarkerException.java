/*
 * Checked exception that wraps an IllegalArgumentException as its cause.
 */
package com.calritia.app.bsafe.exceptions;

public class MapMarkerException extends Exception {

	public MapMarkerException(IllegalArgumentException e) {
		super(e);
	}
}
