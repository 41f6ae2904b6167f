// Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps SDK): a line on a
// GoogleMap stand-in.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
    }

    /** A copy: changing it changes the line only through setPoints. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        owner.remove(this);
    }
}
