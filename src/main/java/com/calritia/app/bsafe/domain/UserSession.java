/*
 * Represents one alarm session, built by fromJson from a server object in which every key is
 * optional. It holds the session's traces, guardians, type, hash, user, dates and watch. Parceling
 * carries only the hash, both dates, the active flag, the user and the outer-alarm flag. An
 * unparceled copy therefore comes back with empty traces and guardians and a null type and watch.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.app.bsafe.domain.watch.Watch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSession implements Parcelable {

	private static final String TAG = UserSession.class.getSimpleName();
	
	protected List<UserTrace> userTraces = new ArrayList<UserTrace>();
	/**
	 * The start date defaults to the moment the object is created, and fromJson keeps that value
	 * when the JSON has no startDate.
	 */
	private Date startDate = new Date();
	private Date endDate;
	private boolean active;
	private String hash;
	private User user;
	private AlarmType sessionType;
	private boolean isOuterAlarm = false;
	private List<Guardian> guardians = new ArrayList<Guardian>();
	private Watch watch;

	public boolean isOuterAlarm() {
		return isOuterAlarm;
	}

	public void setOuterAlarm(boolean isOuterAlarm) {
		this.isOuterAlarm = isOuterAlarm;
	}
	public UserSession() {
	};
	
	public UserSession(Parcel source) {
		this();
		this.hash = source.readString();
		// A null date is written as 0. The start date always reads back as a Date, so a null
		// start comes back as the 0 epoch instant; an end date of 0 reads back as null.
		this.startDate = new Date(source.readLong());
		long end = source.readLong();
		this.endDate = end != 0 ? new Date(end) : null;
		// Booleans travel as strings. Boolean.parseBoolean returns true only for "true" in any
		// case, so anything else reads back as false.
		this.active = Boolean.parseBoolean(source.readString());
		this.user = source.readParcelable(User.class.getClassLoader());
		this.isOuterAlarm = Boolean.parseBoolean(source.readString());
	}

	@Override
	public String toString() {
		return "UserSession [user=" + user + ", startDate=" + startDate + ", endDate=" + endDate + ", active=" + active + ", userTraces=" + userTraces + "]";
	}

	/**
	 * endDate, active, userTraces, guardians and watch are skipped when they are explicitly null.
	 * The other keys are read as soon as they are present, so a value of the wrong type makes the
	 * getter throw JSONException.
	 */
	public static UserSession fromJson(JSONObject obj) throws JSONException {
		UserSession session = new UserSession();
		if (obj.has("user")) {
			JSONObject userJson = obj.getJSONObject("user");
			User user = User.fromJson(userJson);
			session.setUser(user);
		}
		
		if (obj.has("startDate")) {
			Date date = new Date(obj.getLong("startDate"));
			session.setStartDate(date);
		}
		
		if (obj.has("sessionType")) {
			String alarmTypeStr = obj.getString("sessionType");
			// The alarm type is kept in the sessionType field, which is reached through
			// getAlarmType and setAlarmType.
			session.setAlarmType(AlarmType.fromType(alarmTypeStr));
		}
		
		if (obj.has("hash")) {
			session.setHash(obj.getString("hash"));
		}
		
		if (obj.has("endDate") && !obj.isNull("endDate")) {
			Date date = new Date(obj.getLong("endDate"));
			session.setEndDate(date);
		}
		
		if (obj.has("active") && !obj.isNull("active")) {
			session.setActive(obj.getBoolean("active"));
		}
		
		if (obj.has("outerAlarmMode")) {
			session.setOuterAlarm(obj.getBoolean("outerAlarmMode"));
		}
		
		if (obj.has("userTraces") && !obj.isNull("userTraces")) {
			JSONArray array = obj.getJSONArray("userTraces");
			// Traces and guardians are appended in array order to the lists created by the field
			// initializers.
			for (int i = 0; i < array.length(); i ++) {
				JSONObject jsonObj = array.getJSONObject(i);
				UserTrace trace = UserTrace.fromJson(jsonObj);	
				session.addUserTrace(trace);
			}
		}
		
		if (obj.has("guardians") && !obj.isNull("guardians")) {
			JSONArray array = obj.getJSONArray("guardians");
			for (int i = 0; i < array.length(); i ++) {
				JSONObject jsonObj = array.getJSONObject(i);
				Guardian guardian = Guardian.fromJson(jsonObj);
				session.addGuardian(guardian);
			}
		}
		if(obj.has("watch") && !obj.isNull("watch")){
			JSONObject watchJsonObj = obj.getJSONObject("watch");
			// The watch object is turned back into text because Watch.fromJson2 takes a string.
			Watch watch = Watch.fromJson2(watchJsonObj.toString());
			session.setWatch(watch);
		}
		
		
		return session ;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hash);
		// A null date is written as 0, which the Parcel constructor reads back as described there.
		dest.writeLong(startDate != null ? startDate.getTime() : 0);
		dest.writeLong(endDate != null ? endDate.getTime() : 0);
		dest.writeString(Boolean.toString(active));
		dest.writeParcelable(user, flags);
		dest.writeString(Boolean.toString(isOuterAlarm));
	}
	
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public List<UserTrace> getUserTraces() {
		return userTraces;
	}
	public void setUserTraces(List<UserTrace> userTraces) {
		this.userTraces = userTraces;
	}
	
	/**
	 * The trace is appended to the current list, which may be one passed in through setUserTraces.
	 */
	public void addUserTrace(UserTrace trace){
		userTraces.add(trace);
	}

	public void addGuardian(Guardian guardian){
		guardians.add(guardian);
	}

	public boolean hasUserTraces(){
		return !this.userTraces.isEmpty();
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public AlarmType getAlarmType() {
		return sessionType;
	}

	public void setAlarmType(AlarmType alarmType) {
		this.sessionType = alarmType;
	}

	public List<Guardian> getGuardians() {
		return guardians;
	}

	public void setGuardians(List<Guardian> guardians) {
		this.guardians = guardians;
	}

	public Watch getWatch() {
		return watch;
	}

	public void setWatch(Watch watch) {
		this.watch = watch;
	}

	
	public static final Creator<UserSession> CREATOR = new Creator<UserSession>() {
		@Override
		public UserSession createFromParcel(Parcel source) {
			return new UserSession(source);
		}

		@Override
		public UserSession[] newArray(int size) {
			return new UserSession[size];
		}
	}; 
		
}
