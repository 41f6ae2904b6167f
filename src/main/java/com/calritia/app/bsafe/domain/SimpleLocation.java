/*
 * Holds a position as latitude, longitude and accuracy. The values are either copied from an
 * Android Location or set one at a time through the setters.
 */
package com.calritia.app.bsafe.domain;

/**
 * A position as the server takes it: latitude, longitude and accuracy.
 */
public class SimpleLocation {

	protected double latitude;
	protected double longitude;
	protected float accuracy;

	/**
	 * All three values stay 0 until they are set.
	 */
	public SimpleLocation() {
	}

	/**
	 * Copies the values once, so later changes to location are not seen. A null location throws.
	 */
	public SimpleLocation(android.location.Location location) {
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
		this.accuracy = location.getAccuracy();
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}
}
