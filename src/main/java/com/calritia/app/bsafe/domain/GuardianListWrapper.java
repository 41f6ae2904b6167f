/*
 * Holds a list of guardians together with an HTTP status, built from JSON through the shared Gson
 * from BaseGson and passed between Android components as a Parcelable. writeToParcel writes the
 * guardian list and then the status enum name as a string, and the Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;

public class GuardianListWrapper extends BaseGson implements Parcelable {
    
    private List<GuardianWrapper> guardians = new ArrayList<GuardianWrapper>();
    private HttpStatus statusCode;
    
    public HttpStatus getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(HttpStatus statusCode) {
        this.statusCode = statusCode;
    }

    public List<GuardianWrapper> getGuardians() {
        return guardians;
    }
    
    public static GuardianListWrapper fromJson(String json) {
        return getGson().fromJson(json, GuardianListWrapper.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(guardians);
        // A null status is written as a null string, which the reader leaves as a null status.
        dest.writeString(statusCode != null ? statusCode.name() : null);
    }
    
    public static final Parcelable.Creator<GuardianListWrapper> CREATOR = new Parcelable.Creator<GuardianListWrapper>() {

        @Override
        public GuardianListWrapper createFromParcel(Parcel source) {
            return new GuardianListWrapper(source);
        }

        @Override
        public GuardianListWrapper[] newArray(int size) {
            return new GuardianListWrapper[size];
        }
    };
    
    public GuardianListWrapper(Parcel source) {
        this();
        // readList appends into the empty list made by the field initializer rather than replacing
        // it.
        source.readList(guardians, GuardianWrapper.class.getClassLoader());
        final String httpStatusStr = source.readString();
        if (httpStatusStr != null && !httpStatusStr.isEmpty()) {
            // HttpStatus.valueOf(String) is the enum's name lookup, so "NOT_FOUND" gives
            // HttpStatus.NOT_FOUND, and a name it doesn't know throws IllegalArgumentException.
            statusCode = HttpStatus.valueOf(httpStatusStr);
        }
    }

    public GuardianListWrapper() {
        super();
    }
}
