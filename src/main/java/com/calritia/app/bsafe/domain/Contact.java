/*
 * A contact made of a name and a phone number. It can be read from JSON through the Gson instance
 * shared by BaseGson, and it can be passed in a Parcel. The parcel constructor reads the two
 * strings in the same order that writeToParcel writes them, name first, so the two must change
 * together.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person as the server names one: a name and a phone number.
 */
public class Contact extends BaseGson implements Parcelable {

	private String name;
	private String phoneNumber;

	public Contact() {
	}

	public Contact(String name, String phoneNumber) {
		this.name = name;
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Reads the fields in writeToParcel's order; swapping them would swap name and number.
	 */
	private Contact(Parcel in) {
		name = in.readString();
		phoneNumber = in.readString();
	}

	public static Contact fromJson(String json) {
		// Gson fills the fields by their JSON keys "name" and "phoneNumber". A null or empty
		// string gives null.
		return getGson().fromJson(json, Contact.class);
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

	/**
	 * The name with its first letter upper case; an empty or missing name gives "".
	 */
	public String getNameCapitalized() {
		if (name == null || name.isEmpty()) {
			return "";
		}
		// For example, "ab" gives "Ab"; only the first character changes.
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	@Override
	public String toString() {
		return "Contact [name=" + name + ", phoneNumber=" + phoneNumber + "]";
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(phoneNumber);
	}

	public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
		@Override
		public Contact createFromParcel(Parcel source) {
			return new Contact(source);
		}

		@Override
		public Contact[] newArray(int size) {
			return new Contact[size];
		}
	};
}
