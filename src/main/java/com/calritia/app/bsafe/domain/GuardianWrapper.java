/*
 * Carries one guardian's name, phone number, active alarm, location and list of WatchingYou
 * entries, and adapts it to the GuardianDetails interface. Instances come from JSON through the
 * shared Gson (one object through fromJson or the String constructor, an array through
 * listFromJson) or from a Parcel. writeToParcel and the private Parcel constructor must keep the
 * same order: name, phone number, active session, location, then the WatchingYou array.
 * GuardianDetails members with no field behind them return null or 0 and ignore what they are
 * given.
 */
package com.calritia.app.bsafe.domain;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.beans.PhotoData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuardianWrapper extends BaseDomain<GuardianWrapper> implements GuardianDetails, Parcelable {

	private String name;
	private String phoneNumber;
	private ActiveAlarm activeSession;
	private Location location;
	private List<WatchingYou> watchingYouList;
	private PhotoData photoData;

	public GuardianWrapper(String phoneNumber, String name,
			ActiveAlarm activeSession, Location location,
			List<WatchingYou> watchingYouList) {
		this.phoneNumber = phoneNumber;
		this.name = name;
		this.activeSession = activeSession;
		this.location = location;
		this.watchingYouList = watchingYouList;
	}

	public GuardianWrapper() {
	}

	/**
	 * Parses into a temporary instance and copies its fields across, since a constructor cannot
	 * hand back the parsed object itself.
	 */
	public GuardianWrapper(String json) {
		GuardianWrapper obj = fromJson(json);
		this.name = obj.getName();
		this.phoneNumber = obj.getPhoneNumber();
		this.activeSession = obj.getActiveSession();
		this.location = obj.getLocation();
		this.watchingYouList = obj.getWatchingYouList();
	}

	@Override
	public GuardianWrapper fromJson(String json) {
		return getGson().fromJson(json, GuardianWrapper.class);
	}

	/**
	 * Returns a list in every handled case: a missing or JSON-null "guardians" key, or text that
	 * is not valid JSON, gives an empty list. For {"guardians":[{"name":"A"},{"name":"B"}]} it
	 * returns two wrappers in array order.
	 */
	public static List<GuardianWrapper> listFromJson(String json)
			{
		JSONObject jsonObj;
		List<GuardianWrapper> list;
		try {
			jsonObj = new JSONObject(json);

			if (jsonObj.has("guardians") && !jsonObj.isNull("guardians")) {
				list = new ArrayList<GuardianWrapper>();
				final Gson gson = getGson();

				// A "guardians" value that is not an array makes this cast throw
				// ClassCastException, which the JSONException handler does not catch.
				JSONArray array = (JSONArray) jsonObj.get("guardians");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					// Each element is turned back into text and parsed by Gson, so field mapping
					// follows the Gson setup rather than org.json.
					GuardianWrapper guardianWrapper = gson.fromJson(
							jsonObject.toString(), GuardianWrapper.class);
					list.add(guardianWrapper);
				}
			} else {
				list = new ArrayList<>();
			}
		} catch (JSONException e) {
			list = new ArrayList<>();
		}
		
		return list;
	}

	@Override
	public String toString() {
		return "name: " + name + " phoneNumber: " + phoneNumber + " location: "
				+ location;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(phoneNumber);
		dest.writeParcelable(activeSession, flags);
		dest.writeParcelable(location, flags);
		// A null list is written as a null array so the reader can restore null rather than an
		// empty list.
		if (watchingYouList == null) {
			dest.writeParcelableArray(null, flags);
		} else {
			// writeParcelableArray takes an array, so the list is first copied into one of exact
			// size.
			WatchingYou[] arr = new WatchingYou[watchingYouList.size()];
			watchingYouList.toArray(arr);
			dest.writeParcelableArray(arr, flags);
		}

	}

	public static final Parcelable.Creator<GuardianWrapper> CREATOR = new Parcelable.Creator<GuardianWrapper>() {
		@Override
		public GuardianWrapper createFromParcel(Parcel source) {
			return new GuardianWrapper(source);
		}

		@Override
		public GuardianWrapper[] newArray(int size) {
			return new GuardianWrapper[size];
		}
	};

	private GuardianWrapper(Parcel in) {
		name = in.readString();
		phoneNumber = in.readString();
		activeSession = in.readParcelable(ActiveAlarm.class.getClassLoader());
		location = in.readParcelable(Location.class.getClassLoader());

		// The WatchingYou class loader lets the parcel rebuild those objects; they come back typed
		// as Parcelable and are cast one by one.
		Parcelable[] arr = in.readParcelableArray(WatchingYou.class
				.getClassLoader());
		if (arr == null) {
			watchingYouList = null;
		} else {
			watchingYouList = new ArrayList<WatchingYou>();
			for (Parcelable parcel : arr) {
				watchingYouList.add((WatchingYou) parcel);
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public ActiveAlarm getActiveSession() {
		return activeSession;
	}

	public Location getLocation() {
		return location;
	}

	public List<WatchingYou> getWatchingYouList() {
		return watchingYouList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setActiveSession(ActiveAlarm activeSession) {
		this.activeSession = activeSession;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setWatchingYouList(List<WatchingYou> watchingYouList) {
		this.watchingYouList = watchingYouList;
	}

	/**
	 * Aliases getPhoneNumber, so the GuardianDetails number and the phone number are the same
	 * value.
	 */
	@Override
	public String getNumber() {
		return getPhoneNumber();
	}

	@Override
	public PhotoData getPhotoData() {
		return photoData;
	}

	@Override
	public void setPhotoData(PhotoData photoData) {
		this.photoData = photoData;
	}

	/**
	 * From here on the interface members have no backing field: getters return null or 0 and
	 * setters discard their argument.
	 */
	@Override
	public Guardian.Type getGuardianType() {
		return null;
	}

	@Override
	public void setGuardianType(Guardian.Type guardianType) {
	}

	@Override
	public Bitmap getProfilePic() {
		return null;
	}

	@Override
	public void setProfilePic(Bitmap profilePic) {
	}

	@Override
	public Object getTag() {
		return null;
	}

	@Override
	public void setTag(Object tag) {
	}

	@Override
	public long getContactId() {
		return 0l;
	}

	@Override
	public void setContactId(long contactId) {
	}
}
