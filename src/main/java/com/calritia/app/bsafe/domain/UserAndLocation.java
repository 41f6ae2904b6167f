/*
 * Describes one watcher: a name, a phone number and an Android Location. It can be built from JSON
 * in two ways. listFromJson maps the "watchers" array through Gson, while fromJson2 walks the
 * array by hand and builds each Location from string fields. The object is Parcelable, and
 * toGuardian turns it into a Guardian that keeps only the name and phone.
 */
package com.calritia.app.bsafe.domain;

import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAndLocation extends BaseDomain<UserAndLocation> implements Parcelable {

	// {
	// "watchers":
	// [
	// {
	// "name":"xxx xxx",
	// "phone":"<phone>",
	// "location":
	// {
	// "longitude":"34.972930908203125",
	// "latitude":"1.972930908203125",
	// "accuracy":"22.0",
	// "locationTime":"1385476228189"
	// }
	// }
	// ]
	// }

	private String name;
	private String phone;
	private Location location;

	public UserAndLocation() {
	}

	/**
	 * Parses into a temporary instance through the Gson-based fromJson, then copies its three
	 * fields, because a constructor cannot return the parsed object itself.
	 */
	public UserAndLocation(String json) {
		UserAndLocation obj = fromJson(json);

		this.name = obj.getName();
		this.phone = obj.getPhone();
		this.location = obj.getLocation();
	}

	public UserAndLocation(Parcel source) {
		name = source.readString();
		phone = source.readString();
		location = source.readParcelable(Location.class.getClassLoader());
	}

	@Override
	public UserAndLocation fromJson(String json) {
		Gson gson = getGson();
		return gson.fromJson(json, UserAndLocation.class);
	}

	@Override
	public String toString() {
		return "user: " + name + " " + phone + " loc: " + location;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * The location is not carried over; only the name and phone reach the Guardian.
	 */
	public Guardian toGuardian() {
		Guardian guard = new Guardian();
		guard.setDisplayName(name);
		guard.setPhoneNumber(phone);
		return guard;
	}

	/**
	 * Unlike fromJson2, a missing "watchers" key throws JSONException here, and a non-array value
	 * fails the cast. The array is converted back to text so that Gson can map it to a List
	 * through the TypeToken.
	 */
	public static List<UserAndLocation> listFromJson(String json) throws JSONException {
		JSONObject jsonObj = new JSONObject(json);
		JSONArray array = (JSONArray) jsonObj.get("watchers");

		Gson gson = getGson();
		Type listType = new TypeToken<List<UserAndLocation>>() {
		}.getType();

		List<UserAndLocation> list = gson.fromJson(array.toString(), listType);

		return list;
	}

	// Parses the watchers array field by field.
	public static List<UserAndLocation> fromJson2(String json) throws JSONException {
		// Returns an empty list when "watchers" is absent. A watcher without name, phone or
		// location keeps null in that field.
		List<UserAndLocation> watchersList = new ArrayList<UserAndLocation>();

		JSONObject jsonObj = new JSONObject(json);
		if (jsonObj.has("watchers")) {
			JSONArray watchers = (JSONArray) jsonObj.get("watchers");
			for (int i = 0; i < watchers.length(); i ++) {
				UserAndLocation user = new UserAndLocation();

				JSONObject watcherObj = watchers.getJSONObject(i);
				if (watcherObj.has("name")) {
					user.setName(watcherObj.getString("name"));
				}

				if (watcherObj.has("phone")) {
					user.setPhone(watcherObj.getString("phone"));
				}

				if (watcherObj.has("location")) {
					JSONObject locationsObj = watcherObj.getJSONObject("location");
					// Every Location is tagged as GPS-provided whatever its real source. All four
					// keys must be present and numeric, or getString or the parse call throws. For
					// example, the accuracy string "22.0" becomes 22.0f.
					Location loc = new Location(LocationManager.GPS_PROVIDER);
					loc.setLatitude(Double.parseDouble(locationsObj.getString("latitude")));
					loc.setLongitude(Double.parseDouble(locationsObj.getString("longitude")));
					loc.setAccuracy(Float.parseFloat(locationsObj.getString("accuracy")));
					loc.setTime(Long.parseLong(locationsObj.getString("locationTime")));
					user.setLocation(loc);
				}

				watchersList.add(user);
			}
		}

		return watchersList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here matches the reads in the Parcel constructor.
		dest.writeString(name);
		dest.writeString(phone);
		dest.writeParcelable(location, flags);
	}

	public static final Parcelable.Creator<UserAndLocation> CREATOR = new Parcelable.Creator<UserAndLocation>() {
		public UserAndLocation createFromParcel(Parcel in) {
			return new UserAndLocation(in);
		}

		public UserAndLocation[] newArray(int size) {
			return new UserAndLocation[size];
		}
	};

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
