/*
 * Represents one trace of a session: a hash, an active flag, a URL and a list of Android
 * Locations. fromJson fills any fields present in a JSON object and hands the coordinates to
 * JsonHelper. Parceling writes the four fields in a fixed order that the Parcel constructor reads
 * back.
 */
package com.calritia.app.bsafe.domain;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.util.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTrace implements Parcelable{
	
	private static final String TAG = "bSafe.UserTrace";  
	
	private String hash;
	private boolean active;
	private String url;
	/**
	 * The default is the shared immutable empty list, so adding to it throws. It is replaced only
	 * through setCoordinates, fromJson or the Parcel constructor.
	 */
	private List<Location> coordinates = Collections.emptyList();
	
	public UserTrace() {
	}

	public UserTrace(Parcel source) {
		hash = source.readString();
		active = Boolean.parseBoolean(source.readString());
		url = source.readString();
		// the default empty list is immutable, so read into a fresh one
		coordinates = new ArrayList<Location>();
		source.readList(coordinates, null);
	}
	
	public UserTrace(String hash, boolean active, String url) {
		super();
		this.hash = hash;
		this.active = active;
		this.url = url;
	}
	public String getHash() {
		return hash;
	}
	public void setHash(String hash) {
		this.hash = hash;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public String getUrl() {
		return url;
	}
	
	public List<Location> getCoordinates() {
		return coordinates;
	}
	public void setCoordinates(List<Location> coordinates) {
		this.coordinates = coordinates;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	
	@Override
	public String toString() {
		return "UserTrace [hash=" + hash + ", active=" + active + ", url=" + url + ", coordinates=" + coordinates + "]";
	}

	/**
	 * Each key is optional, and a missing one leaves the default: a null string, false, or the
	 * empty list. For coordinates, the whole object is passed to JsonHelper.getLocations rather
	 * than just the array.
	 */
	public static UserTrace fromJson(JSONObject jsonObj) throws JSONException {
		UserTrace trace = new UserTrace();
		if (jsonObj.has("hash")) {
			trace.setHash(jsonObj.getString("hash"));
		}
		if (jsonObj.has("active")) {
			trace.setActive(jsonObj.getBoolean("active"));
		}
		if (jsonObj.has("url")) {
			trace.setUrl(jsonObj.getString("url"));
		}
    	if (jsonObj.has("coordinates")) {
    		trace.setCoordinates(JsonHelper.getLocations(jsonObj));
    	}
    	return trace;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hash);
		// The flag is written as "true" or "false" and read back with Boolean.parseBoolean.
		dest.writeString(String.valueOf(active));
		dest.writeString(url);
		dest.writeList(coordinates);
	}
	
	public static final Parcelable.Creator<UserTrace> CREATOR = new Parcelable.Creator<UserTrace>() {
		public UserTrace createFromParcel(Parcel in) {
			return new UserTrace(in);
		}

		public UserTrace[] newArray(int size) {
			return new UserTrace[size];
		}
	};
}
