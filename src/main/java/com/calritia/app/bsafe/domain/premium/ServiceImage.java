/*
 * Describes one service image by name, ServiceImageType and URL, and carries it across a Parcel as
 * three strings written and read in the same order.
 */
package com.calritia.app.bsafe.domain.premium;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceImage implements Parcelable {
	private String name;
    private ServiceImageType type;
    private String url;
    
    public static final Parcelable.Creator<ServiceImage> CREATOR = new Parcelable.Creator<ServiceImage>() {

        public ServiceImage createFromParcel(Parcel source) {
            return new ServiceImage(source);
        }

        public ServiceImage[] newArray(int size) {
            return new ServiceImage[size];
        }

    };
    
    public ServiceImage(String name, ServiceImageType type, String url) {
		this.name = name;
		this.type = type;
		this.url = url;
	}
    
    public ServiceImage(Parcel parcel) {
		name = parcel.readString();
		String typeStr = parcel.readString();
		// The type travels as its enum name, so valueOf restores it; an unrecognised name throws
		// IllegalArgumentException.
		type = ServiceImageType.valueOf(typeStr);
		url = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		// type must be non-null here, because name() is called on it.
		dest.writeString(type.name());
		dest.writeString(url);
	}
    
    public String getName() {
		return name;
	}

	public ServiceImageType getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
