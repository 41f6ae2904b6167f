/*
 * Represents an active alarm session (hash, session id, trace URL and alarm type) and converts it
 * from server JSON and through Android parcels. Single objects are parsed by Gson in fromJson; the
 * JSON constructor calls it and then copies the result field by field. The list parsers take the
 * activeSessions array out with org.json and hand either the whole array or each element to Gson.
 * Parceling writes the four fields in a fixed order, and the private Parcel constructor reads them
 * back in that same order.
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

public class ActiveAlarm extends BaseDomain<ActiveAlarm> implements Parcelable {

	private String hash;
	private Integer sessionId;
	private String traceUrl;
	private AlarmType type;

	public ActiveAlarm(Integer sessionId, String hash, String traceUrl, AlarmType type) {
		this.sessionId = sessionId;
		this.hash = hash;
		this.traceUrl = traceUrl;
		this.type = type;
	}

	/**
	 * Parses a separate instance with fromJson and then copies its four fields, because a
	 * constructor cannot replace itself with the object Gson returns.
	 */
	public ActiveAlarm(String json) {
		ActiveAlarm obj = fromJson(json);
		this.hash = obj.getHash();
		this.sessionId = obj.getSessionId();
		this.traceUrl = obj.getTraceUrl();
		this.type = obj.getType();
	}

	/**
	 * Returns a new instance built by Gson; the object it is called on is left unchanged.
	 */
	@Override
	public ActiveAlarm fromJson(String json) {
		return getGson().fromJson(json, ActiveAlarm.class);
	}

	/**
	 * Expects an object whose activeSessions key holds an array; if the key is missing,
	 * JSONObject.get throws JSONException. The anonymous TypeToken subclass keeps the
	 * List<ActiveAlarm> element type, which Gson needs in order to build ActiveAlarm elements
	 * rather than maps.
	 */
	public static List<ActiveAlarm> listFromJson(String json) throws JSONException {
		JSONObject alarmSessions = new JSONObject(json);
		JSONArray jsonArray = (JSONArray) alarmSessions.get("activeSessions");

		Gson gson = BaseDomain.getGson();
		Type listType = new TypeToken<List<ActiveAlarm>>() {
		}.getType();

		return gson.fromJson(jsonArray.toString(), listType);
	}

	/**
	 * Unlike listFromJson, this returns an empty list when activeSessions is absent instead of
	 * throwing. Each array element is parsed on its own through the JSON constructor.
	 */
	public static List<ActiveAlarm> fromJson2(String json) throws JSONException {
		JSONObject alarmSessions = new JSONObject(json);

		JSONObject jObj;
		JSONArray jArr;
		List<ActiveAlarm> alarms = new ArrayList<ActiveAlarm>();

		if (alarmSessions.has("activeSessions")) {
            jArr = alarmSessions.getJSONArray("activeSessions");

			for (int i = 0; i < jArr.length(); i++) {

				UserAndLocation iprotect = new UserAndLocation();
				JSONObject obj = jArr.getJSONObject(i);

				if (obj.has("iprotect")) {
					JSONObject iprotectObj = obj.getJSONObject("iprotect");

					if (iprotectObj.has("name")) {
						iprotect.setName(iprotectObj.getString("name"));
					}

					if (iprotectObj.has("phone")) {
						iprotect.setPhone(iprotectObj.getString("phone"));
					}

					if (iprotectObj.has("location")) {

						jObj = iprotectObj.getJSONObject("location");
						Location loc = new Location(LocationManager.GPS_PROVIDER);

						loc.setLatitude(Double.parseDouble(jObj.getString("latitude")));
						loc.setLongitude(Double.parseDouble(jObj.getString("longitude")));
						loc.setAccuracy(Float.parseFloat(jObj.getString("accuracy")));
						loc.setTime(Long.parseLong(jObj.getString("locationTime")));

						iprotect.setLocation(loc);
					}
				}

				// Turns the element back into a string so the JSON constructor can run it through
				// Gson.
				alarms.add(new ActiveAlarm(obj.toString()));
			}
		}

		return alarms;
	}

	// Parcelling part

	private ActiveAlarm(Parcel in) {
		this.hash = in.readString();
		// A null session id is written as 0, and 0 is read back as null, so a real id of 0 also
		// comes back as null.
		int sessionIdInt = in.readInt();
		sessionId = sessionIdInt == 0 ? null : sessionIdInt;
		traceUrl = in.readString();
		// The type was written with getType(), and fromType maps it back. For example, TIMER_ALARM
		// is written as timer_alarm, which fromType matches to TIMER_ALARM.
		type = AlarmType.fromType(in.readString());
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the read order in the Parcel constructor.
	 */
	public void writeToParcel(Parcel dest, int parcelableFlags) {
		dest.writeString(this.hash);
		dest.writeInt(this.sessionId == null ? 0 : this.sessionId);
		dest.writeString(this.traceUrl);
		dest.writeString(this.type == null ? null : this.type.getType());
	}

	/**
	 * Android looks up this static CREATOR field to rebuild ActiveAlarm objects and arrays from a
	 * parcel.
	 */
	public static final Parcelable.Creator<ActiveAlarm> CREATOR = new Parcelable.Creator<ActiveAlarm>() {
		public ActiveAlarm createFromParcel(Parcel in) {
			return new ActiveAlarm(in);
		}

		public ActiveAlarm[] newArray(int size) {
			return new ActiveAlarm[size];
		}
	};

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public Integer getSessionId() {
		return sessionId;
	}

	public void setSessionId(Integer sessionId) {
		this.sessionId = sessionId;
	}

	public String getTraceUrl() {
		return traceUrl;
	}

	public void setTraceUrl(String traceUrl) {
		this.traceUrl = traceUrl;
	}

	public AlarmType getType() {
		return type;
	}

	public void setType(AlarmType type) {
		this.type = type;
	}
}
