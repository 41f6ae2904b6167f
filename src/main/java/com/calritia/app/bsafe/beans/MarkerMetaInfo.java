package com.calritia.app.bsafe.beans;

import com.google.android.gms.maps.model.LatLng;

/**
 * What a guardian's map marker shows: its snippet, its title and its position.
 */
public class MarkerMetaInfo {

	private final String snippet;
	private final String title;
	private final LatLng latLng;

	public MarkerMetaInfo(String snippet, String title, LatLng latLng) {
		this.snippet = snippet;
		this.title = title;
		this.latLng = latLng;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getTitle() {
		return title;
	}

	public LatLng getLatLng() {
		return latLng;
	}
}
