/*
 * Wraps one location sample belonging to an alarm and moves it between three forms: factory inputs
 * (raw coordinates, an Android Location, or a GuardianWrapper's active session), a database cursor
 * row read by fromCursor, and ContentValues written by getContentValues. fromCursor and
 * getContentValues use the same set of column names, so a point written through one reads back
 * through the other. The caller of the base factory sets the status code; the Location overload
 * passes 0 and the GuardianWrapper overload passes 200. getStatusContentValue builds a status-only
 * update for rows that are already stored.
 */
package com.calritia.app.bsafe.domain.alarm;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import com.calritia.app.bsafe.domain.AlarmType;
import com.calritia.app.bsafe.domain.GuardianWrapper;

import java.io.Serializable;

/**
 * Location Point per alarm wrapping class
 */
public class LocationPoint implements Serializable {

    /**
     * Instance field rather than a constant, so it is serialized with the point and can be
     * replaced through setTAG; toString prints it.
     */
    private String TAG = LocationPoint.class.getSimpleName();

    /**
     * Stays 0 for points built by the factories; only fromCursor or setDatabaseId gives it a row
     * id, and that id decides whether getContentValues writes _id.
     */
    private long databaseId;

    private double latitude;

    private double longitude;

    private double accuracy;

    private int statusCode;

    private String ownerPhone;

    private AlarmType type;
    
    private String hash;

    /**
     * Base factory that every other toLocationPoint overload funnels into; it leaves databaseId at
     * 0, so the result counts as not yet stored.
     */
    public static LocationPoint toLocationPoint(double latitude, double longitude, double accuracy, int statusCode, String ownerPhone,
            AlarmType type, String hash) {
        LocationPoint location = new LocationPoint();

        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setStatusCode(statusCode);
        location.setOwnerPhone(ownerPhone);
        location.setType(type);
        location.setHash(hash);

        return location;
    }

    /**
     * 
     * @param c cursor with data to be transformed to LocationPoint
     * @return the location read from the current row
     */
    public static LocationPoint fromCursor(Cursor c) {
        // Reads the row the cursor currently points at, so the caller must first move the cursor
        // onto a row; each column is looked up by the same name getContentValues writes.
        LocationPoint location = new LocationPoint();

        location.databaseId = c.getLong(c.getColumnIndex("_id"));
        location.latitude = c.getDouble(c.getColumnIndex("latitude"));
        location.longitude = c.getDouble(c.getColumnIndex("longitude"));
        location.accuracy = c.getDouble(c.getColumnIndex("accuracy"));
        location.ownerPhone = c.getString(c.getColumnIndex("phonenumber"));
        location.statusCode = c.getInt(c.getColumnIndex("statuscode"));
        // The alarmtype column holds the enum name written through getTypeName, and that string is
        // passed to AlarmType.fromType for the reverse step.
        String type = c.getString(c.getColumnIndex("alarmtype"));
        location.type = AlarmType.fromType(type);
        location.hash = c.getString(c.getColumnIndex("hash"));

        return location;
    }

    public static LocationPoint toLocationPoint(Location location, String fullPhoneNumber, AlarmType type, String hash) {
        // Status code 0 marks a fix from the device; Location reports accuracy as a float, which
        // is widened here to double.
        return toLocationPoint(location.getLatitude(), location.getLongitude(), location.getAccuracy(), 0, fullPhoneNumber, type, hash);
    }

    public static LocationPoint toLocationPoint(GuardianWrapper guardianWrapper) {
    	// Needs a non-null active session and location on the wrapper, because both are
    	// dereferenced without checks.
    	String hash = guardianWrapper.getActiveSession().getHash();
        AlarmType alarmType = guardianWrapper.getActiveSession().getType();
        String fullPhoneNumber = guardianWrapper.getPhoneNumber();
        com.calritia.app.bsafe.domain.Location location = guardianWrapper.getLocation();

        // Status code 200 marks points copied from a guardian wrapper; latitude comes from a
        // second getLocation call, while longitude and accuracy come from the local reference.
        return toLocationPoint(guardianWrapper.getLocation().getLatitude(), location.getLongitude(), location.getAccuracy(), 200,
                fullPhoneNumber, alarmType, hash);
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // An unsaved point (id 0) carries no _id value, while a point loaded by fromCursor keeps
        // its id; for example, id 42 puts _id=42 alongside the other columns.
        if (databaseId > 0) {
            values.put("_id", this.getDatabaseId());
        }
        values.put("latitude", this.getLatitude());
        values.put("longitude", this.getLongitude());
        values.put("accuracy", this.getAccuracy());
        values.put("phonenumber", this.getOwnerPhone());
        // Stored as the enum name, or as null when no type is set.
        values.put("alarmtype", this.getTypeName());
        values.put("statuscode", this.getStatusCode());
        values.put("hash", this.getHash());

        return values;
    }


    /**
     * Holds only statuscode, so an update with these values changes the status of stored rows and
     * leaves every other column as it is.
     */
    public static ContentValues getStatusContentValue(int status) {
        ContentValues values = new ContentValues();

        values.put("statuscode", status);

        return values;
    }

    /**
     * @return the databaseId
     */
    public long getDatabaseId() {
        return databaseId;
    }

    /**
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * @return the longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * @return the accuracy
     */
    public double getAccuracy() {
        return accuracy;
    }

    /**
     * @return the statusCode
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @return the ownerPhone
     */
    public String getOwnerPhone() {
        return ownerPhone;
    }

    /**
     * @return the type
     */
    public AlarmType getType() {
        return type;
    }

    public String getTypeName() {
        // Null-safe name used for the alarmtype column.
        return type == null ? null : type.name();
    }

    /**
     * @param databaseId
     *            the databaseId to set
     */
    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    /**
     * @param latitude
     *            the latitude to set
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude
     *            the longitude to set
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @param accuracy
     *            the accuracy to set
     */
    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * @param statusCode
     *            the statusCode to set
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @param ownerPhone
     *            the ownerPhone to set
     */
    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(AlarmType type) {
        this.type = type;
    }

    /**
     * @return the tAG
     */
    public String getTAG() {
        return TAG;
    }

    /**
     * @param tAG
     *            the tAG to set
     */
    public void setTAG(String tAG) {
        TAG = tAG;
    }

    /**
     * Getter for {@code hash}.
     *
     * @return the hash
     */
    public String getHash() {
        return hash;
    }

    /**
     * Setter for {@code hash}.
     *
     * @param hash the hash to set
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "LocationPoint [TAG=" + TAG + ", databaseId=" + databaseId + ", latitude=" + latitude + ", longitude=" + longitude
                + ", accuracy=" + accuracy + ", statusCode=" + statusCode + ", ownerPhone=" + ownerPhone + ", type=" + type + ", hash=" + hash + "]";
    }


}
