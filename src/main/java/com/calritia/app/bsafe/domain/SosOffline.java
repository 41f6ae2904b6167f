/*
 * Bundles a list of guardians with an optional Android location so the pair can travel as one
 * Parcelable. writeToParcel writes the guardians as an array, then the location, then a
 * two-element boolean array, and the private Parcel constructor reads them back in that order. A
 * null guardian list is kept as null, distinct from an empty one.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SosOffline implements Parcelable{

    private List<Guardian> guardians;
    private android.location.Location location;
    
    /**
     * Leaves both guardians and location null.
     */
    public SosOffline() {}

    public SosOffline(List<Guardian> guardians) {
        this.guardians = guardians;
    }

    public SosOffline(List<Guardian> guardians, android.location.Location location) {
        this.guardians = guardians;
        this.location = location;
    }

    private SosOffline(Parcel in) {
        // The Guardian class loader lets the parcel rebuild each guardian; they come back typed as
        // Parcelable and are cast one by one.
        Parcelable[] arr = in.readParcelableArray(Guardian.class.getClassLoader());
        if (arr == null) {
            this.guardians = null;
        } else {
            this.guardians = new ArrayList<Guardian>();
            for (Parcelable parcel : arr) {
                this.guardians.add((Guardian) parcel);
            }
        }
        // android.location.Location is itself Parcelable, so it is nested whole, and a null
        // location stays null.
        this.location = in.readParcelable(android.location.Location.class.getClassLoader());
        // Reads and drops the trailing array so the parcel position moves past the end of this
        // object.
        in.createBooleanArray();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (guardians == null) {
            dest.writeParcelableArray(null, flags);
        } else {
            // writeParcelableArray needs an array, so the list is copied into one sized to match.
            Guardian[] arr = new Guardian[guardians.size()];
            guardians.toArray(arr);
            dest.writeParcelableArray(arr, flags);
        }
        dest.writeParcelable(location, flags);
        // This trailing two-element boolean array is read back and discarded. Anything added later must be
        // written before it, or the reader will go out of step.
        dest.writeBooleanArray(new boolean[2]);
    }
    
    public static final Parcelable.Creator<SosOffline> CREATOR = new Parcelable.Creator<SosOffline>() {
        @Override
        public SosOffline createFromParcel(Parcel source) {
            return new SosOffline(source);
        }

        @Override
        public SosOffline[] newArray(int size) {
            return new SosOffline[size];
        }
    };
    
    public List<Guardian> getGuardians() {
        return guardians;
    }

    public void setGuardians(List<Guardian> guardians) {
        this.guardians = guardians;
    }

    public android.location.Location getLocation() {
        return location;
    }

    public void setLocation(android.location.Location location) {
        this.location = location;
    }
}
