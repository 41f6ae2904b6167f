/*
 * Represents a watch session, with a contact, a hash, dates, an active flag and an alarm type,
 * built from a UserSession, from JSON or from a Parcel. JSON wrapped under an "iwatch" key goes
 * through fromJson and the String constructor, while bare JSON goes through fromJson2; both use
 * getGson(). Parceling writes six values in a fixed order and turns nulls into defaults.
 */
package com.calritia.app.bsafe.domain.watch;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.domain.AlarmType;
import com.calritia.app.bsafe.domain.BaseDomain;
import com.calritia.app.bsafe.domain.Contact;
import com.calritia.app.bsafe.domain.UserSession;
import com.calritia.app.bsafe.util.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Watch extends BaseDomain<Watch>implements Parcelable {

	private static final String TAG = Watch.class.getSimpleName();
	private String hash;
	private Contact contact;
	private Date startDate;
	private Boolean active;
	private AlarmType sessionType;
	private Date sessionStartDate;

	public Watch() {
	}

	public Watch(Parcel p) {
		hash = p.readString();
		contact = p.readParcelable(Contact.class.getClassLoader());
		// A null startDate was written as 0, so it comes back as a Date at epoch 0 rather than
		// null.
		startDate = new Date(p.readLong());
		// Boolean.valueOf gives true only for "true" in any case; a null active was written as
		// "false".
		active = Boolean.valueOf(p.readString());
		sessionType = AlarmType.fromType(p.readString());
		sessionStartDate = new Date(p.readLong());
	}

	public Watch(UserSession us) {
		hash = us.getHash();
		contact = new Contact();
		// When the session has no user, the name and phone number fall back to empty strings;
		// startDate stays null on this path.
		contact.setName(us.getUser() != null ? us.getUser().getName() : "");
		contact.setPhoneNumber(us.getUser() != null ? us.getUser().getPhoneNumber() : "");
		active = us.isActive();
		sessionType = us.getAlarmType();
		sessionStartDate = us.getStartDate();
	}

	public Watch(String json) {
		// Parses into a temporary Watch and copies its fields over, since a constructor cannot
		// hand back the object Gson creates.
		Watch watch = fromJson(json);
		hash = watch.getHash();
		contact = watch.getContact();
		startDate = watch.getStartDate();
		active = watch.getActive();
		sessionType = watch.getSessionType();
		sessionStartDate = watch.getSessionStartDate();
	}

	@Override
	public Watch fromJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			// A missing "iwatch" key makes get throw JSONException, which is logged and rethrown
			// unchecked.
			JSONObject iWatchJsonObject = (JSONObject) jObject.get("iwatch");
			return getGson().fromJson(iWatchJsonObject.toString(), Watch.class);
		} catch (JSONException e) {
			Log.e(TAG, "json=" + json);
			Log.e(TAG, e.getMessage());
			throw new RuntimeException(e);
		}
	}

	public static Watch fromJson2(String json) {
		return getGson().fromJson(json, Watch.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hash);
		dest.writeParcelable(contact, flags);
		dest.writeLong(startDate != null ? startDate.getTime() : 0);
		dest.writeString(active == null ? Boolean.toString(false) : Boolean.toString(active));
		// A null session type is written as an empty string, which the Parcel constructor passes
		// to AlarmType.fromType.
		dest.writeString(sessionType == null ? "" : sessionType.getType());
		dest.writeLong(sessionStartDate != null ? sessionStartDate.getTime() : 0);
	}

	public static final Parcelable.Creator<Watch> CREATOR = new Parcelable.Creator<Watch>() {

		@Override
		public Watch createFromParcel(Parcel source) {
			return new Watch(source);
		}

		@Override
		public Watch[] newArray(int size) {
			return new Watch[size];
		}
	};

	@Override
	public String toString() {
		return "name: " + contact.getName() + " phone: " + contact.getPhoneNumber() + " active: " + active;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public AlarmType getSessionType() {
		return sessionType;
	}

	public void setSessionType(AlarmType sessionType) {
		this.sessionType = sessionType;
	}

	public Date getSessionStartDate() {
		return sessionStartDate;
	}

	public void setSessionStartDate(Date sessionStartDate) {
		this.sessionStartDate = sessionStartDate;
	}

}
