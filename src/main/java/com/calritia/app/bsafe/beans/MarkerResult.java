/*
 * Holds MarkerOptions together with a GuardianWrapper so the pair can be sent through a Parcel.
 * writeToParcel writes the guardian, then the options, and the private Parcel constructor reads
 * them in that same order. isDefaultImage inspects the guardian's PhotoData to tell whether no
 * photo source is known.
 */
package com.calritia.app.bsafe.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerResult implements Parcelable {

    private MarkerOptions options;
    private GuardianWrapper guardian;


    public MarkerResult(MarkerOptions options, GuardianWrapper guardian) {
        this.options = options;
        this.guardian = guardian;
    }

    /**
     * Leaves both fields null. In that state getters return null and isDefaultImage returns false.
     */
    public MarkerResult() {
    }

    /**
     * The read order (guardian, then options) must match writeToParcel.
     */
    private MarkerResult(Parcel in) {
        guardian = in.readParcelable(GuardianWrapper.class.getClassLoader());
        options = in.readParcelable(MarkerOptions.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(guardian, flags);
        dest.writeParcelable(options, flags);
    }

    public static final Creator<MarkerResult> CREATOR = new Creator<MarkerResult>() {

        @Override
        public MarkerResult createFromParcel(Parcel source) {
            return new MarkerResult(source);
        }

        @Override
        public MarkerResult[] newArray(int size) {
            return new MarkerResult[size];
        }
    };

    /**
     * True only when a guardian and its PhotoData both exist and the rank is HAVE_NONE. A missing
     * guardian or missing PhotoData yields false, not true.
     */
    public boolean isDefaultImage() {
        return (guardian != null && guardian.getPhotoData() != null
                && guardian.getPhotoData().getRank() == PhotoData.Rank.HAVE_NONE);
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public GuardianWrapper getGuardian() {
        return guardian;
    }
}
