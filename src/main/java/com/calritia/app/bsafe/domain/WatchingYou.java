/*
 * Holds an immutable record of a watched session: its id, hash, trace URL and alarm type. Values
 * are set only by the public constructor or restored from a Parcel.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchingYou implements Parcelable {

	private Integer sessionId;
	private String hash;
	private String traceUrl;
	private AlarmType type;

	public WatchingYou(String hash, Integer sessionId, String traceUrl, AlarmType type) {
		super();
		this.hash = hash;
		this.sessionId = sessionId;
		this.traceUrl = traceUrl;
		this.type = type;
	}

	private WatchingYou(Parcel in) {
		// An id of 0 encodes null, so a real id of 0 is written as 0 and comes back as null.
		int sessionIdInt = in.readInt();
		this.sessionId = sessionIdInt == 0 ? null  : sessionIdInt;
		this.hash = in.readString();
		this.traceUrl = in.readString();
		this.type = AlarmType.fromType(in.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(sessionId == null ? 0 : sessionId);
		dest.writeString(hash);
		dest.writeString(traceUrl);
		// The type travels as the string from getType and is restored through AlarmType.fromType.
		// A null type is written as a null string.
		dest.writeString(type == null ? null : type.getType());
	}

	public static final Creator<WatchingYou> CREATOR = new Creator<WatchingYou>() {
		public WatchingYou createFromParcel(Parcel in) {
			return new WatchingYou(in);
		}

		public WatchingYou[] newArray(int size) {
			return new WatchingYou[size];
		}
	};

	public String getHash() {
		return hash;
	}

	public Integer getSessionId() {
		return sessionId;
	}

	public String getTraceUrl() {
		return traceUrl;
	}
	
	public AlarmType getType() {
		return type;
	}
}
