/*
 * Converts Android and domain locations to map coordinates, measures distances, frames a GoogleMap
 * camera around a set of points, and splits comma-separated addresses over two lines. Most helpers
 * are static; an instance holds the injected ListManager and ImageUtils plus a marker map that
 * clearMap empties together with the GoogleMap.
 */
package com.calritia.app.bsafe.util;

import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MapHelper {
    private static final String TAG = MapHelper.class.getSimpleName();

    private ListManager mListManager;
    private ImageUtils imageHelper;


    /**
     * Markers keyed by string, emptied by clearMap in the same step that removes all markers from
     * the map.
     */
    private HashMap<String, Marker> guardianMarkers = new HashMap<String, Marker>();
    /**
     * Distance in meters below which isSimilarLocation treats two different coordinates as the
     * same place.
     */
    private static final float MIN_DISTANCE_BETWEEN_POINTS = 1f;

    @Inject
    public MapHelper(ListManager mListManager, ImageUtils imageHelper) {
        this.mListManager = mListManager;
        this.imageHelper = imageHelper;
    }

    /**
     * Null in gives null out; altitude, time and accuracy are dropped.
     */
    public static LatLng toLatLng(Location location) {
        return location != null ? new LatLng(location.getLatitude(),
                location.getLongitude()) : null;
    }

    public static LatLng toLatLng(com.calritia.app.bsafe.domain.Location location) {
        return location != null ? new LatLng(location.getLatitude(),
                location.getLongitude()) : null;
    }

    /**
     * The output has one entry per input in the same order; a null element yields a null entry,
     * while a null list throws.
     */
    public static List<LatLng> toLatLngList(List<Location> points) {
        ArrayList<LatLng> list = new ArrayList<>();
        for (Location loc : points) {
            list.add(toLatLng(loc));
        }
        return list;
    }

    // calculate the distance in meters.
    // if second location is null, return -1
    public static float calcDistanceBetween(LatLng fist, Location second) {
        float distance = -1;

        // if second location is null, return -1
        if (second != null) {
            float[] res = new float[2];

            // Writes the distance in meters to res[0] and the initial bearing to res[1]; only the
            // distance is kept.
            Location.distanceBetween(
                    fist.latitude,
                    fist.longitude,
                    second.getLatitude(),
                    second.getLongitude(),
                    res);

            distance = res[0];
        }

        return distance;
    }

    public static void fixZoom(GoogleMap map, List<LatLng> points) {
        LatLngBounds.Builder bc = new LatLngBounds.Builder();

        for (LatLng item : points) {
            bc.include(item);
        }

        // The 100 pixel padding keeps the outer points off the map edges; build throws if points
        // was empty.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bc.build(), 100);

        map.moveCamera(update);
    }

    private static boolean isSimilarLocation(Location src, Location dest) {
        // if two locations is invalid then return false
        if (src == null || dest == null) return false;
        // if two location is equal, return true
        if (src.equals(dest)) return true;

        boolean isSimilar = false;

        // if two locations have same coordinates or diff not very much then
        if (src.getLatitude() == dest.getLatitude() && src.getLongitude() == dest.getLongitude()) {
            // return true
            isSimilar = true;
        } else {
            // calc distance between location
            float distance = calcDistanceBetween(MapHelper.toLatLng(src), dest);

            // The test is strict, so fixes 0.6 m apart count as similar but fixes exactly 1.0 m
            // apart do not.
            if (distance < MIN_DISTANCE_BETWEEN_POINTS) {
                Log.d(TAG, "isSimilarLocation distance=" + distance);
                // return true
                isSimilar = true;
            }
        }

        return isSimilar;
    }

    public void clearMap(GoogleMap mMap) {
        guardianMarkers.clear();
        mMap.clear();
    }

    /**
     * Empty or null input returns the text "null", one or two parts come back unchanged, three to
     * five parts gain a line break (for example "a,b,c,d" becomes "a, b", a new line, then "c,
     * d"), and six or more parts return null.
     */
    public static CharSequence getAdressString(String address) {
        if (TextUtils.isEmpty(address))
            address = "null";
        else {
            final String[] adr = address.split(",");
            if (adr.length > 2) {

                if (adr.length == 3) {
                    address = adr[0] + "\n" + adr[1] + ", " + adr[2];
                } else if (adr.length == 4) {
                    address = adr[0] + ", " + adr[1] + "\n" + adr[2] + ", " + adr[3];
                } else if (adr.length == 5) {
                    address = adr[0] + ", " + adr[1] + "\n" + adr[2] + ", " + adr[3] + ", " + adr[4];
                } else {
                    address = null;
                }
            }
        }

        return address;
    }
}
