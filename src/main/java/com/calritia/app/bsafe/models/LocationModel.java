/*
 * Holds the most recent Location in a plain field; setting it notifies no one.
 */
package com.calritia.app.bsafe.models;

import android.location.Location;

@Deprecated
public class LocationModel {

	private String TAG = getClass().getSimpleName();
	private Location location;
	
	public Location getLocation() {
		return location;
	}	
	
	public void setLocation(Location location) {
		this.location = location;
	}
}
