/*
 * Extends SimpleLocation with a timestamp and converts to and from Android types. The boxed
 * constructor turns nulls into zero, toAndroidLocation copies latitude, longitude and accuracy
 * into an android.location.Location, and the Parcelable methods pass the three coordinates and the
 * time in a fixed order. The latitude, longitude and accuracy fields are inherited, not declared
 * here.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Location extends SimpleLocation implements Parcelable {
    /**
     * Shared, mutable static Android location at latitude 0, longitude 0, accuracy 0, set up in
     * the static block below when the class loads.
     */
    public static android.location.Location fakeEmptyLocation = new android.location.Location("reverseGeocoded");
    static {
        fakeEmptyLocation.setLatitude(0d);
        fakeEmptyLocation.setLongitude(0d);
        fakeEmptyLocation.setAccuracy(0.0f);
    }

    private Date locationTime;

    public Location(Float latitude, Float longitude, Integer accuracy,
            Date locationTime) {
        // Boxed inputs allow null; each null becomes 0, so a missing coordinate reads as 0 rather
        // than failing.
        this.latitude = latitude == null ? 0d : latitude.doubleValue();
        this.longitude = longitude == null ? 0d : longitude.doubleValue();
        this.accuracy = accuracy == null ? 0f: accuracy.floatValue();
        this.locationTime = locationTime;
    }

    public Location() {
        super();
    }

    private Location(Parcel in) {
        super();
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readFloat();
        // Time 0 is the writer's marker for null, so a stored time of exactly 0 is also read back
        // as null.
        final long locTime = in.readLong();

        if (locTime == 0) {
            this.locationTime = null;
        } else {
            this.locationTime = new Date(locTime);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(accuracy);
        dest.writeLong(locationTime == null ? 0 : locationTime.getTime());
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * Only position and accuracy are copied; locationTime is not set on the result.
     */
    public android.location.Location toAndroidLocation() {
        android.location.Location l = new android.location.Location("bsafeLocation");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(accuracy);
        return l;
    }

    public Date getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(Date locationTime) {
        this.locationTime = locationTime;
    }
}
