/*
 * Reads and deletes LocationPoint rows in the app's location content provider through the injected
 * ContentResolver. Rows are grouped by a hash string. Methods fetch the points for one hash, all
 * points, all points grouped by hash, or the distinct hashes, and remove every hash missing from
 * an active list except the user's own. A single-item URI is turned into all points that share
 * that item's hash.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.alarm.LocationPoint;
import com.calritia.app.bsafe.providers.LocationContentProvider.LocationMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationUtils {
    private final String TAG = LocationUtils.class.getSimpleName();
    private ContentResolver contentResolver;

    @Inject
    public LocationUtils(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * The hash is bound as a selection argument, and rows become LocationPoint objects in cursor
     * order. The finally block closes the cursor even if fromCursor throws.
     */
    public List<LocationPoint> getLocationPoints(String hash) {
        List<LocationPoint> list = new ArrayList<LocationPoint>();
        Cursor c = null;
        try {
            c = contentResolver.query(LocationMetaData.CONTENT_URI, null,
                    "hash=?",
                    new String[] { hash },
                    null);

            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
            // runs and an empty list is returned.
            c.moveToFirst();
            while (!c.isAfterLast()) {

                LocationPoint loc = LocationPoint.fromCursor(c);
                list.add(loc);
                c.moveToNext();
            }
        }
        finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Groups every point by hash, keeping cursor order inside each list. For example, points with
     * hashes a, b, a give {a: [p1, p3], b: [p2]}.
     */
    public Map<String, List<LocationPoint>> getLocationPointsMyHash() {
        Map<String, List<LocationPoint>> map = new HashMap<String, List<LocationPoint>>();

        List<LocationPoint> allPoints = getLocationPoints();

        for (LocationPoint point : allPoints) {
            if (map.containsKey(point.getHash())) {
                List<LocationPoint> sublist = map.get(point.getHash());
                sublist.add(point);
            }
            else {
                List<LocationPoint> sublist = new ArrayList<LocationPoint>();
                sublist.add(point);
                map.put(point.getHash(), sublist);
            }
        }
        return map;
    }

    public List<LocationPoint> getLocationPoints() {
        List<LocationPoint> list = new ArrayList<LocationPoint>();
        Cursor c = null;
        try {
            c = contentResolver.query(LocationMetaData.CONTENT_URI, null,
                    null,
                    null,
                    null);

            c.moveToFirst();
            while (!c.isAfterLast()) {

                LocationPoint loc = LocationPoint.fromCursor(c);
                list.add(loc);
                c.moveToNext();
            }
        }
        finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Deletes all rows of each stored hash that is not in activeHashs, but never the user's own
     * hash, which is compared case-insensitively. Membership in activeHashs is case-sensitive, and
     * a null activeHashs deletes nothing. For example, stored {h1, h2, h3}, active [h1] and own
     * hash h3 deletes only h2.
     */
    public void deleteTracesNotActive(List<String> activeHashs, AlarmHash myActiveHash) {
        List<String> hashs = getHashs();
        for (String hashInDb : hashs) {
            // must not delete the owners hash!
            if (activeHashs != null && (myActiveHash == null || !hashInDb.equalsIgnoreCase(myActiveHash.getHash()))) {
                if (!activeHashs.contains(hashInDb)) {
                    contentResolver.delete(LocationMetaData.CONTENT_URI,
                            "hash = ?", new String[] { hashInDb });
                }
            }
        }
    }

    /**
     * Returns distinct hashes in first-seen order, found with a List.contains check per point.
     */
    public List<String> getHashs() {
        List<String> hash = new ArrayList<String>();
        List<LocationPoint> points = getLocationPoints();
        for (LocationPoint locationPoint : points) {
            if (!hash.contains(locationPoint.getHash())) {
                hash.add(locationPoint.getHash());
            }
        }
        return hash;
    }

    public LocationPoint getLocationPoint(Uri locationPointUri) {
        Cursor c = null;
        try {
            c = contentResolver.query(locationPointUri, null,
                    null,
                    null,
                    null);
            // From the initial position -1, move(1) lands on the first row. A false result means
            // the URI matched no row, which is reported as a RuntimeException.
            boolean movedSuccess = c.move(1);
            if (movedSuccess == false) {
                throw new RuntimeException("Invalid URI=" + locationPointUri);
            }
            LocationPoint loc = LocationPoint.fromCursor(c);
            return loc;
        }
        finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public List<LocationPoint> getLocationPointsForHashInUri(Uri locationPointUri) {

        List<LocationPoint> locationPoints = null;
        String type = contentResolver.getType(locationPointUri);
        // Only the single-item MIME type is accepted. Any other type is logged and gives an empty
        // list.
        if (type.equalsIgnoreCase("vnd.android.cursor.item/vnd.bsafe.locations")) {
            LocationPoint point = getLocationPoint(locationPointUri);
            locationPoints = getLocationPoints(point.getHash());
        }
        else {
            Log.e(TAG, "type not correct=" + type);
            locationPoints = new ArrayList<LocationPoint>();
        }

        return locationPoints;
    }

}
