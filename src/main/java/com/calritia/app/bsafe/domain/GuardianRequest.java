/*
 * Holds a contact name and phone number, a request date, and two flags taken from shouldCall and
 * shouldSendSms. fromJson fills it from an object whose name and phoneNumber sit under a nested
 * "contact" object, and the Parcelable methods copy the same five fields in a fixed order: date,
 * phone number, name, call flag, SMS flag.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardianRequest implements Parcelable {
	private Date requestDate;
	private String phoneNumber;
	private String name;
	private boolean isCall;
	private boolean isSMS;

	public GuardianRequest() {
	}

	public GuardianRequest(Parcel source) {
		long date = source.readLong();
		// Long.MIN_VALUE is the marker writeToParcel uses for a null date.
		requestDate = date == Long.MIN_VALUE ? null : new Date(date);
		phoneNumber = source.readString();
		name = source.readString();
		// The writer stores true as 1 and false as -1, so the test > 0 maps them back; a 0 would
		// also read as false.
		isCall = source.readInt() > 0;
		isSMS = source.readInt() > 0;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "GuardianRequest [name=" + name + ", phoneNumber="
				+ phoneNumber + ", requestDate=" + requestDate + ", isSMS="
				+ isSMS + ", isCall=" + isCall + "]";
	}

	public boolean isSMS() {
		return isSMS;
	}

	public void setSMS(boolean isSMS) {
		this.isSMS = isSMS;
	}

	public boolean isCall() {
		return isCall;
	}

	public void setCall(boolean isCall) {
		this.isCall = isCall;
	}

	/**
	 * Every key is optional: a missing "contact", "name", "phoneNumber", "shouldCall",
	 * "shouldSendSms" or "requestDate" leaves that field null or false. A key that is present with
	 * the wrong type makes its getter throw JSONException, which passes to the caller.
	 */
	public static GuardianRequest fromJson(JSONObject obj) throws JSONException {
		GuardianRequest gr = new GuardianRequest();
		if (obj.has("contact")) {
			JSONObject json = obj.getJSONObject("contact");
			if (json.has("name")) {
				gr.setName(json.getString("name"));
			}
			if (json.has("phoneNumber")) {
				gr.setPhoneNumber(json.getString("phoneNumber"));
			}
		}
		if (obj.has("shouldCall")) {
			gr.setCall(obj.getBoolean("shouldCall"));
		}

		if (obj.has("shouldSendSms")) {
			gr.setSMS(obj.getBoolean("shouldSendSms"));
		}
		
		if (obj.has("requestDate")) {
			// requestDate is read as milliseconds since the epoch and passed straight to new
			// Date(long).
			gr.setRequestDate(new Date(obj.getLong("requestDate")));
		}
		return gr;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null requestDate is written as Long.MIN_VALUE and read back as null.
		dest.writeLong(requestDate != null ? requestDate.getTime() : Long.MIN_VALUE);
		dest.writeString(phoneNumber);
		dest.writeString(name);
		dest.writeInt(isCall ? 1 : -1);
		dest.writeInt(isSMS ? 1: -1);
	}
	
	public static final Parcelable.Creator<GuardianRequest> CREATOR = new Parcelable.Creator<GuardianRequest>() {

		@Override
		public GuardianRequest createFromParcel(Parcel source) {
			return new GuardianRequest(source);
		}

		@Override
		public GuardianRequest[] newArray(int size) {
			return new GuardianRequest[size];
		}
	};

}
