// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK). Fitting bounds
// centres on them at the largest zoom whose 256-pixel tiles show their span within a nominal
// 1080 x 1920 view less the padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final int VIEW_WIDTH = 1080, VIEW_HEIGHT = 1920;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(c -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(c -> new CameraPosition(latLng, GoogleMap.clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(c -> {
            double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
            double latSpan = Math.max(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude), 1e-9);
            double width = Math.max(VIEW_WIDTH - 2 * padding, 1);
            double height = Math.max(VIEW_HEIGHT - 2 * padding, 1);
            double zoomX = log2(width * 360.0 / (256.0 * lngSpan));
            double zoomY = log2(height * 2 * Math.PI / (256.0 * latSpan));
            // Rounded down to a whole level; the SDK fits bounds with a fractional zoom.
            float zoom = GoogleMap.clampZoom((float) Math.floor(Math.min(zoomX, zoomY)));
            return new CameraPosition(bounds.getCenter(), zoom, c.tilt, c.bearing);
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
