package com.calritia.app.bsafe.domain;

/**
 * One phone number of a phonebook contact: row id, display name, number and its type label.
 * Two entries with the same number are equal.
 */
public class PhoneNumberEntry {

	private int id;
	private String name;
	private String number;
	private String type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PhoneNumberEntry)) return false;
		PhoneNumberEntry other = (PhoneNumberEntry) o;
		return number == null ? other.number == null : number.equals(other.number);
	}

	@Override
	public int hashCode() {
		return number == null ? 0 : number.hashCode();
	}

	@Override
	public String toString() {
		return name + " " + number + " (" + type + ")";
	}
}
