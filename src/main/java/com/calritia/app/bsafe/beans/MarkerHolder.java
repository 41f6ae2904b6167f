/*
 * Pairs a MarkerResult with a Google Maps Marker so both travel together. Both references are
 * stored as given and are only read back.
 */
package com.calritia.app.bsafe.beans;

import com.google.android.gms.maps.model.Marker;

public class MarkerHolder {

    private MarkerResult result;
    private Marker marker;

    public MarkerHolder(MarkerResult result, Marker marker) {
        this.result = result;
        this.marker = marker;
    }


    public MarkerResult getResult() {
        return result;
    }

    public Marker getMarker() {
        return marker;
    }
}
