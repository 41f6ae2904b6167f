/*
 * Extends UserAccount with Facebook sign-in data: a Facebook state string, birth date and locale,
 * alongside the Facebook id, access token and gender set on the base class. An account is built
 * from a Facebook GraphUser and the active Session, from a JSON response whose user object Gson
 * turns into an account, or from a Parcel. toCreateProfileFBJSONV2 extends the base profile JSON
 * with the token and Facebook id, and validate decides whether the account holds the required
 * fields.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUserAccount extends UserAccount implements Parcelable {


    public static final Parcelable.Creator<FacebookUserAccount> CREATOR = new Parcelable.Creator<FacebookUserAccount>() {
        public FacebookUserAccount createFromParcel(Parcel in) {
            return new FacebookUserAccount(in);
        }

        public FacebookUserAccount[] newArray(int size) {
            return new FacebookUserAccount[size];
        }
    };



    /**
     * Starts as the empty string rather than null, so an account built with the no-argument
     * constructor parcels a non-null state.
     */
    private String facebookState ="";
    private String birthDate;
    private String locale;

    public FacebookUserAccount() {

    }


    /**
     * Reads fifteen strings in exactly the order writeToParcel writes them; accountType travels as
     * its enum name and is mapped back with AccountType.getType.
     */
    public FacebookUserAccount(Parcel in) {
        name = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        displayName = in.readString();
        email = in.readString();
        countryCode = in.readString();
        phoneNumber = in.readString();
        password = in.readString();
        accountType = UserAccount.AccountType.getType(in.readString());
        facebookState = in.readString();
        facebookId = in.readString();
        accessToken = in.readString();
        birthDate = in.readString();
        locale = in.readString();
        gender = in.readString();

    }




    /**
     * Sets only the given values; first and last name, display name, phone, country code, password
     * and account type keep their defaults.
     */
    public FacebookUserAccount(String username, String email, String facebookState, String mFacebookId, String mFacebookToken, String mBirthDay, String mLocale, String mGender) {
        name = username;
        this.email = email;
        this.facebookState = facebookState;
        facebookId = mFacebookId;
        accessToken = mFacebookToken;
        birthDate = mBirthDay;
        locale = mLocale;
        gender = mGender;
    }

    /**
     * Expects a JSON object with a user member; a string that is not JSON, or has no user object,
     * throws JSONException. Gson from BaseGson then turns that member into the account.
     */
    public static FacebookUserAccount fromResponse(String restonse_string) throws JSONException {
        JSONObject jsonObject = new JSONObject(restonse_string);

        JSONObject jsonObject2 = jsonObject.getJSONObject("user");

        Gson gson = BaseGson.getGson();
        return gson.fromJson(jsonObject2.toString(), FacebookUserAccount.class);
    }

    @Override
    public boolean validate() {
        return !TextUtils.isEmpty(email)
                && !TextUtils.isEmpty(phoneNumber)
                && !TextUtils.isEmpty(countryCode)
                && !TextUtils.isEmpty(facebookId)
                && !TextUtils.isEmpty(facebookId);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(displayName);
        dest.writeString(email);
        dest.writeString(countryCode);
        dest.writeString(phoneNumber);
        dest.writeString(password);
        // Written as the enum name so the constructor can map it back, which requires accountType
        // to be non-null here.
        dest.writeString(accountType.name());
        dest.writeString(facebookState);
        dest.writeString(facebookId);
        dest.writeString(accessToken);
        dest.writeString(birthDate);
        dest.writeString(locale);
        dest.writeString(gender);
        }


    @Override
    public String toString() {

        return "FacebookUserAccount [facebookState=" + facebookState + ", facebookId=" + facebookId + ", accessToken=" + accessToken + ", name=" + name + ", firstName=" + firstName + ", lastName=" + lastName + ", displayName=" + displayName + ", email=" + email + ", countryCode=" + countryCode + ", "

        + "phoneNumber=" + phoneNumber + ", password=" + password + ", securityQuestion=" + securityQuestion + ", campainInfo=" + campainInfo + ", updated=" + updated + ", accountType=" + accountType + ", gender=" + gender
                + "]";
    }


    /**
     * Starts from the base profile JSON and adds accessToken and facebookId, replacing any values
     * the base already put under those keys.
     */
    public static JSONObject toCreateProfileFBJSONV2(UserAccount mUserAccount) throws JSONException {

        JSONObject json = UserAccount.toCreateProfileJSONV2(mUserAccount);

        json.put("accessToken", mUserAccount.getAccessToken());
        json.put("facebookId", mUserAccount.getFacebookId());

        return json;
    }


    public String getFacebookState() {
        return facebookState;
    }


    public void setFacebookState(String facebookState) {
        this.facebookState = facebookState;
    }


    public String getBirthDate() {
        return birthDate;
    }


    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }


    public String getLocale() {
        return locale;
    }


    public void setLocale(String locale) {
        this.locale = locale;
    }








    /**
     * Fills Facebook id, gender, email, first and last name, and token; gender and email are raw
     * graph properties cast to String, null when the graph user lacks them. The token comes from
     * Session.getActiveSession, so an active session must exist when this runs.
     */
    public static FacebookUserAccount fromGraphUser(GraphUser graphUser) {
        FacebookUserAccount account = new FacebookUserAccount();
        account.setFacebookId(graphUser.getId());
        String gender = (String) graphUser.getProperty("gender");
        account.setGender(gender);
        account.setEmail((String) graphUser.getProperty("email"));
        Session session = Session.getActiveSession();
        account.setAccessToken(session.getAccessToken());
        account.setLastName(graphUser.getLastName());
        account.setFirstName(graphUser.getFirstName());
        return account;
    }






}
