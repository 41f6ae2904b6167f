/*
 * Holds a user's profile and credentials, passes it between Android components as a Parcelable,
 * and converts it to and from the JSON bodies of account requests. Name, first name and last name
 * derive from each other: getName joins first and last when name is empty, and the first and last
 * getters split getName when their own field is empty. The JSON builders call these getters, so
 * they send derived values. Parceling carries only a subset of the fields, in a fixed order shared
 * by writeToParcel and the Parcel constructor.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calritia.app.bsafe.BuildConfig;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount implements Parcelable {
	
	public static final String INDIAN_PHONE_PREFIX = "+91";
	
	protected String name;
	/**
	 * Several fields start as empty strings rather than null, so getters such as getFirstName and
	 * getEmail return "" on a fresh object.
	 */
	protected String firstName = "", lastName = "", displayName, email = "", countryCode = "",
			phoneNumber = "", fullPhoneNumber = "", accessToken = "", password, facebookId = "", 
			securityQuestion, securityAnswer, gender;
	protected String hash;
	protected Integer userId;
	protected CampainInfo campainInfo;
	protected long updated;
	
	/**
	 * An account stays FREEMIUM unless a setter, the Parcel or the parsed JSON replaces the value.
	 */
	protected AccountType accountType=AccountType.FREEMIUM ;

	public UserAccount() {
	}

	/**
	 * Stamps the update time with the current clock; the no-arg constructor leaves it at 0.
	 */
	public UserAccount(String name, String displayName, String email,
			String countryCode, String phoneNumber, String fullPhoneNumber) {
		this.name = name;
		this.displayName = displayName;
		this.email = email;
		this.countryCode = countryCode;
		this.phoneNumber = phoneNumber;
		this.fullPhoneNumber = fullPhoneNumber;
		this.updated = System.currentTimeMillis();
	}
	
	/**
	 * Matches the country code to "+91" ignoring case; a null code gives false.
	 */
	public boolean isIndian() {
		boolean result = false;
		if (this.countryCode != null) {
			if (this.countryCode.equalsIgnoreCase(INDIAN_PHONE_PREFIX)) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * With name empty and first and last names "Ana" and "Lee", this returns "Ana Lee". With only
	 * "Ana", it returns "Ana " with a trailing space.
	 */
	public String getName() {
		return !TextUtils.isEmpty(this.name) 
				? this.name 
				: this.firstName + " " + this.lastName;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getFirstName() {
		if (this.firstName == null) {
			return "";
		}
		if (!TextUtils.isEmpty(this.firstName)) {
			return this.firstName;
		}
		// Reached only when the first-name field is empty, so the first word of the name is used:
		// "Ana Maria Lee" gives "Ana".
		String[] names = getName().split(" ");
		if (names.length > 0) {
			return names[0];
		}
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		if (this.lastName == null) {
			return "";
		}
		if (!TextUtils.isEmpty(this.lastName)) {
			return lastName;
		}
		// Joins every word after the first: "Ana Maria Lee" gives "Maria Lee". A single-word name
		// falls through to the empty field.
		String[] names = getName().split(" ");
		if (names.length > 1) {
			String last = "";
			for (int i = 1; i < names.length; i++) {
				last = last + names[i] + " ";
			}
			
			return last.trim();
		}
		
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return (email);
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCountryCode() {
		return (countryCode);
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getPhoneNumber() {
		return (phoneNumber);
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public void setFullPhoneNumber(String fullPhoneNumber) {
		this.fullPhoneNumber = fullPhoneNumber;
	}

	/**
	 * When the stored full number is empty, it falls back to plain string concatenation of country
	 * code and phone number, so a null part is appended as the text null.
	 */
	public String getFullPhoneNumber() {
		return !TextUtils.isEmpty(this.fullPhoneNumber) 
			? this.fullPhoneNumber 
			: getCountryCode() + getPhoneNumber(); 
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String title) {
		this.displayName = title;
	}

	public AccountType getAccountType() {
		return accountType;
	}

	public void setAccountType(AccountType premium) {
		this.accountType = premium;
	}

	/**
	 * Unlike getFullPhoneNumber, this skips null or empty parts: "+91" and "12345" give
	 * "+9112345", and both empty give "".
	 */
	public String makeFullPhoneNumber() {
		String fullNumber = "";
		if (!TextUtils.isEmpty(countryCode)) {
			fullNumber += countryCode;
		}
		if (!TextUtils.isEmpty(phoneNumber)) {
			fullNumber += phoneNumber;
		}
		return fullNumber;
	}
	
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public long getTimeUpdated() {
		return this.updated;
	}

	public void setTimeUpdated(long updated) {
		this.updated = updated;
	}
	
	public String getSecurityQuestion() {
		return this.securityQuestion;
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}
	
	public String getSecurityAnswer() {
		return this.securityAnswer;
	}

	public void setSecurityAnswer(String securityAnswer) {
		this.securityAnswer = securityAnswer;
	}
	
	public boolean hasSecurityQuestion () {
	    // Treats the literal text "null" as no question, along with null or empty.
	    return !TextUtils.isEmpty(getSecurityQuestion()) && !getSecurityQuestion().equals("null");
	}
	
	public boolean hasSecurityAnswer () {
        return !TextUtils.isEmpty(getSecurityAnswer());
    }
	
	public CampainInfo getCampainInfo() {
		return campainInfo;
	}

	public void setCampainInfo(CampainInfo campainInfo) {
		this.campainInfo = campainInfo;
	}

	/**
	 * Requires a password, an email and a phone number in either form.
	 */
	public boolean validate() {
		return !TextUtils.isEmpty(password) 
				&& !TextUtils.isEmpty(email) && validatePhoneNumber();
	}
	
	/**
	 * Passes when both the country code and the phone number are set, or when the full number
	 * alone is set.
	 */
	public boolean validatePhoneNumber() {
		return (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber)) 
				|| (!TextUtils.isEmpty(fullPhoneNumber));
	}

	@Override
	public String toString() {
		return "UserAccount [userId=" + userId + ", name=" + name + "hash=" + hash + ", firstName="
				+ firstName + ", lastName=" + lastName + ", displayName=" + displayName
				+ ", email=" + email + ", countryCode=" + countryCode + ", phoneNumber="
				+ phoneNumber + ", fullPhoneNumber=" + fullPhoneNumber + ", password=" + password + ", securityQuestion=" + securityQuestion + ", securityAnswer=" + securityAnswer
				+ ", campainInfo=" + campainInfo + ", gender=" + gender 
				+ ", updated=" + updated + ", accountType=" + accountType + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null id is written as -1, and the Parcel constructor turns -1 back into null, so an id
		// of -1 reads back as null.
		dest.writeInt(userId != null ? userId.intValue() : -1);
		dest.writeString(hash);
		// Writes getName, so a name derived from the first and last names is stored as the name.
		// First name, last name, access token, Facebook id and campaign info are not written and
		// come back at their field defaults.
		dest.writeString(getName());
		dest.writeString(displayName);
		dest.writeString(email);
		dest.writeString(countryCode);
		dest.writeString(phoneNumber);
		dest.writeString(fullPhoneNumber);
		dest.writeString(password);
		// Written by enum name and read back through AccountType.getType.
		dest.writeString(accountType.name());
		dest.writeLong(updated);
		dest.writeString(securityQuestion);
		dest.writeString(securityAnswer);
		dest.writeString(gender);
	}

	public static final Parcelable.Creator<UserAccount> CREATOR = new Creator<UserAccount>() {

		@Override
		public UserAccount[] newArray(int size) {
			return new UserAccount[size];
		}

		@Override
		public UserAccount createFromParcel(Parcel in) {
			return new UserAccount(in);
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A new field must be added to
	 * both at the same position.
	 */
	public UserAccount(Parcel in) {
		int uid = in.readInt();
		if (uid != -1) {
			userId = Integer.valueOf(uid);
		}
		hash = in.readString();
		name = in.readString();
		displayName = in.readString();
		email = in.readString();
		countryCode = in.readString();
		phoneNumber = in.readString();
		fullPhoneNumber = in.readString();
		password = in.readString();
		accountType = AccountType.getType(in.readString());
		updated = in.readLong();
		securityQuestion=in.readString();
		securityAnswer=in.readString();
		gender = in.readString();
	}
	
	/**
	 * Expects the response to be a JSON object with a "user" member; malformed text throws
	 * JSONException.
	 */
	public static UserAccount fromResponse(String response) throws JSONException {		UserAccount user = null;		final JSONObject userJSON = new JSONObject(response);		user = fromJSON(userJSON);		return user;	}
	
	public static UserAccount fromJSON(JSONObject json) throws JSONException {
		// getJSONObject throws JSONException when "user" is missing or not an object. Gson then
		// maps its keys onto fields by field name, and absent keys keep the no-arg constructor's
		// defaults.
		final JSONObject userJSON = json.getJSONObject("user");
		
		Gson gson = new Gson();                    
		return gson.fromJson(userJSON.toString(), UserAccount.class);
	}
	
	/**
	 * Adds the password twice, the second time as its confirmation, on top of the basic user
	 * fields.
	 */
	public static JSONObject toJSON(UserAccount account) throws JSONException {
		JSONObject obj = getBasicUserJson(account);		
		obj.put("password", account.getPassword());
		obj.put("passwordConfirmation", account.getPassword());
		return obj;
	}
	
	/**
	 * First and last names come from the deriving getters, so an account holding only a name still
	 * sends split names. When BuildConfig.IS_LF is set, a fixed coupon code is added, as in the
	 * basic and login bodies.
	 */
	public static JSONObject toCreateProfileJSONV2(UserAccount account) throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("firstName", account.getFirstName());
		obj.put("lastName", account.getLastName());
		obj.put("countryCode", account.getCountryCode());
		obj.put("phoneNumber", account.getPhoneNumber());
		obj.put("email", account.getEmail());
		obj.put("password", account.getPassword());
		obj.put("gender", account.getGender());
		if (BuildConfig.IS_LF) {
			obj.put("couponCode", "examplepartner");
		}
		return obj;
	}
	
	public static JSONObject toUpdateProfileJSONV2(UserAccount account) throws JSONException {
		JSONObject obj = toCreateProfileJSONV2(account);
		// userId is omitted when it is null.
		if (account.getUserId() != null) {
			obj.put("userId", account.getUserId());
		}
		return obj;
	}
	
	private static JSONObject getBasicUserJson(UserAccount account) throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("name", account.getName());
		obj.put("displayName", account.getDisplayName());
		obj.put("email", account.getEmail());
		obj.put("phoneNumber", account.getPhoneNumber());
		obj.put("fullPhoneNumber", account.getFullPhoneNumber());
		obj.put("countryCode", account.getCountryCode());
		// The server keys are secureQuestion and secureAnswer, not the field names.
		obj.put("secureQuestion", account.getSecurityQuestion());
		obj.put("secureAnswer", account.getSecurityAnswer());
		if (BuildConfig.IS_LF) {
			obj.put("couponCode", "examplepartner");
		}
		return obj;
	}
	
	public static JSONObject toLoginJSON(UserAccount account) throws JSONException {
		JSONObject obj = new JSONObject();
		// getFullPhoneNumber never returns null and already falls back to country code plus phone
		// number. The else branch therefore runs only when that result is empty, and it sends "+"
		// followed by makeFullPhoneNumber.
		if (account.getFullPhoneNumber() != null && account.getFullPhoneNumber().length() > 0) {
			obj.put("loginPhoneNumber", account.getFullPhoneNumber());
		} else {
			obj.put("loginPhoneNumber", "+" +account.makeFullPhoneNumber());
		}
		obj.put("loginPassword", account.getPassword());
		if (BuildConfig.IS_LF) {
			obj.put("couponCode", "examplepartner");
		}
		return obj;
	}
	
	public static JSONObject toUpdateJSON(UserAccount account) throws JSONException {
		return getBasicUserJson(account);
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
	
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public static enum AccountType {
		FREEMIUM, PREMIUM;
		
		/**
		 * Matches the name ignoring case; null or unknown text, e.g. "gold", gives FREEMIUM.
		 */
		public static AccountType getType(String state) {
			for (AccountType item : AccountType.values()) {
				if (item.name().equalsIgnoreCase(state)) {
					return item;
				}
			}
			return FREEMIUM;
		}
		
		/**
		 * Returns null when "userStatus" is absent, but FREEMIUM for an unknown value.
		 */
		public static AccountType fromJSON(JSONObject obj) throws JSONException {
			AccountType type = null;
			if (obj.has("userStatus")) {
				type = getType(obj.getString("userStatus"));
			}
			return type;
		}
	}
	
	public static enum Gender {
		FEMALE, MALE;

		/**
		 * Matches the name ignoring case; null or unknown text gives FEMALE.
		 */
		public static Gender getType(String gender) {
			for (Gender item : Gender.values()) {
				if (item.name().equalsIgnoreCase(gender)) {
					return item;
				}
			}
			return FEMALE;
		}
	}


}
