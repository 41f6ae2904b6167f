/*
 * Holds a user's name and phone number, built from a JSONObject or read from a Parcel.
 * writeToParcel and the parcel constructor use the same field order, name then phone number, and
 * they must stay in step.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The user a session belongs to: name and phone number.
 */
public class User implements Parcelable {

	private String name;
	private String phoneNumber;

	public User() {
	}

	/**
	 * Reads in writeToParcel's order; reordering either method would swap the two fields.
	 */
	private User(Parcel in) {
		name = in.readString();
		phoneNumber = in.readString();
	}

	/**
	 * Reads "name" and "phoneNumber"; a missing one stays null.
	 */
	public static User fromJson(JSONObject json) {
		User user = new User();
		// When a key is absent, the fallback null is stored instead of the empty string optString
		// would otherwise return. A null json throws.
		user.name = json.optString("name", null);
		user.phoneNumber = json.optString("phoneNumber", null);
		return user;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public String toString() {
		return "User [name=" + name + ", phoneNumber=" + phoneNumber + "]";
	}

	@Override
	public int describeContents() {
		// 0 means no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(phoneNumber);
	}

	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
