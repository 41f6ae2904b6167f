/*
 * Holds a country code, national and full phone number, a name and three flags, parsed from JSON
 * with the shared Gson from BaseDomain. The String constructor parses into a temporary instance
 * and copies all seven fields, while fromJson and fromJson2 return the parsed instance directly,
 * the first as the BaseDomain override and the second as a static call that needs no instance.
 */
package com.calritia.app.bsafe.domain;

public class PhoneInfo extends BaseDomain<PhoneInfo> {

	private String countryCode;
	private String nationalNumber;
	private String fullPhoneNumber;
	private boolean facebookLogin;
	private boolean userExist;
	private boolean uniqueUser;
	private String name;
	
	/**
	 * Calls fromJson on this half-built object, which works because fromJson reads no instance
	 * field. Gson binds JSON keys to field names by default, so renaming a field can change which
	 * key fills it.
	 */
	public PhoneInfo(String json) {
		final PhoneInfo obj = fromJson(json);
		countryCode = obj.getCountryCode();
		nationalNumber = obj.getNationalNumber();
		fullPhoneNumber = obj.getFullPhoneNumber();
		facebookLogin = obj.isFacebookLogin();
		userExist = obj.isUserExist();
		uniqueUser = obj.isUniqueUser();
		name = obj.getName();
	}
	
	public PhoneInfo() {
	}

	@Override
	public PhoneInfo fromJson(String json) {
		return getGson().fromJson(json, PhoneInfo.class);
	}
	
	/**
	 * Same result as fromJson but callable without an instance.
	 */
	public static PhoneInfo fromJson2(String json) {
		return getGson().fromJson(json, PhoneInfo.class);
	}
	
	@Override
	public String toString() {
		// The labels differ from the field names (fullphoneNumber, userExists, userUnique), so log
		// text will not match the field names exactly.
		return "PhoneInfo [countryCode=" + countryCode + ", nationalNumber="
				+ nationalNumber + ", fullphoneNumber=" + fullPhoneNumber
				+ ", facebookLogin=" + facebookLogin + ", userExists=" + userExist
				+ ", userUnique=" + uniqueUser + ", name=" + name + "]";
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getNationalNumber() {
		return nationalNumber;
	}

	public void setNationalNumber(String nationalNumber) {
		this.nationalNumber = nationalNumber;
	}

	public String getFullPhoneNumber() {
		return fullPhoneNumber;
	}

	public void setFullPhoneNumber(String fullPhoneNumber) {
		this.fullPhoneNumber = fullPhoneNumber;
	}

	public boolean isFacebookLogin() {
		return facebookLogin;
	}

	public void setFacebookLogin(boolean facebookLogin) {
		this.facebookLogin = facebookLogin;
	}

	public boolean isUserExist() {
		return userExist;
	}

	public void setUserExist(boolean userExists) {
		this.userExist = userExists;
	}

	public boolean isUniqueUser() {
		return uniqueUser;
	}

	public void setUniqueUser(boolean userUnique) {
		this.uniqueUser = userUnique;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
