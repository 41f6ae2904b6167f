/*
 * Deprecated class that holds only a log tag and an empty constructor.
 */
package com.calritia.app.bsafe.controllers;

@Deprecated
public class ImageController {

	private final String TAG = getClass().getSimpleName();
	
	public ImageController() {
	}

}
