/*
 * Holds one plan: name, plan type, duration and duration unit. It has getters only, so its fields
 * are filled through the parcel constructor or by reflection. Enum fields travel through the
 * parcel as their constant names, with null written as a null string, and reading must follow the
 * write order exactly.
 */
package com.calritia.app.bsafe.domain.premium;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One plan of a premium service: its name, kind and length.
 */
public class Plan implements Parcelable {

	private String name;
	private PlanType type;
	private int duration;
	private DurationUnit durationUnit;

	/**
	 * Leaves the name, type and unit null and the duration 0.
	 */
	public Plan() {
	}

	private Plan(Parcel in) {
		name = in.readString();
		String t = in.readString();
		// valueOf turns the stored name back into the constant. A name that matches no constant
		// throws IllegalArgumentException.
		type = t == null ? null : PlanType.valueOf(t);
		// The int sits between the two enum strings, in the same position that writeToParcel gives
		// it.
		duration = in.readInt();
		String u = in.readString();
		durationUnit = u == null ? null : DurationUnit.valueOf(u);
	}

	public String getName() {
		return name;
	}

	public PlanType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public DurationUnit getDurationUnit() {
		return durationUnit;
	}

	@Override
	public String toString() {
		return "Plan [name=" + name + ", type=" + type + ", duration=" + duration + " " + durationUnit + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		// Writes the constant's name, or null when type is unset, so the reader can tell the two
		// apart.
		dest.writeString(type == null ? null : type.name());
		dest.writeInt(duration);
		dest.writeString(durationUnit == null ? null : durationUnit.name());
	}

	public static final Parcelable.Creator<Plan> CREATOR = new Parcelable.Creator<Plan>() {
		@Override
		public Plan createFromParcel(Parcel source) {
			return new Plan(source);
		}

		@Override
		public Plan[] newArray(int size) {
			return new Plan[size];
		}
	};
}
