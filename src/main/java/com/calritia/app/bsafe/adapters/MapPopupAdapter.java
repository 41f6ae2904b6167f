/*
 * Supplies the contents of Google Maps marker info windows. Returning null from getInfoWindow
 * keeps the default window frame, and getInfoContents inflates a fresh view holding the marker's
 * title and two lines taken from its snippet. The most recently inflated view is kept and returned
 * by getView.
 */
package com.calritia.app.bsafe.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MapPopupAdapter implements GoogleMap.InfoWindowAdapter {

	private View popup = null;
	private LayoutInflater inflater = null;

	public MapPopupAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return (null);
	}

	@Override
	public View getInfoContents(Marker marker) {
		popup = inflater.inflate(R.layout.map_popup, null);
		TextView tv = (TextView) popup.findViewById(R.id.title);

		String markerTitle = marker.getTitle();
		tv.setText(markerTitle);

		tv = (TextView) popup.findViewById(R.id.snippet);
		TextView tv2 = (TextView) popup.findViewById(R.id.snippet_2);
		String snippet = marker.getSnippet();

		if (snippet != null) {
			// The snippet is split at hyphens: the first part fills the first line and the second
			// part the accuracy line; without a snippet both lines are hidden.
			String[] text = snippet.split("-");
			String lastSeenDate = text[0];
			String accuracy = text[1];
			tv.setText(lastSeenDate);
			tv2.setText(accuracy);
			tv.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
			tv2.setVisibility(View.GONE);
		}
		return (popup);
	}

	public View getView() {
		return popup;
	}

}
