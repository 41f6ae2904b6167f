/*
 * Holds the outcome of a login: an authenticated flag, the session cookie, and either a parsed
 * UserAccount or the raw response text, depending on the constructor used. isAuthenticated checks
 * the stored flag against the cookie's expiry at the time from Time.getNowSystemMilliseconds, and
 * userIsPremium reads the raw response as JSON.
 */
package com.calritia.app.bsafe.remote;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.Time;

import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult {
    private boolean isAuthenticated;
    private Cookie loginCookie;
    private UserAccount userAccount;
    private String response;

    public LoginResult(boolean isAuthenticated, Cookie loginCookie, UserAccount userAccount) {
        this.isAuthenticated = isAuthenticated;
        this.loginCookie = loginCookie;
        this.userAccount = userAccount;
    }

    public LoginResult(boolean isAuthenticated, Cookie loginCookie, String response) {
        this.isAuthenticated = isAuthenticated;
        this.loginCookie = loginCookie;
        this.response = response;
    }

    /**
     * The stored flag is returned only while a cookie exists and is unexpired: a true flag with a
     * cookie that expired before now gives false, without changing the flag.
     */
    public boolean isAuthenticated() {
        if (loginCookie != null) {
            Date now = new Date(Time.getNowSystemMilliseconds());
            if (loginCookie.isExpired(now)) {
                return false;
            }

            return this.isAuthenticated;
        }

        // without a login cookie the user is never authenticated
        return false;
    }

    public void setAuthenticated(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public Cookie getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(Cookie loginCookie) {
        this.loginCookie = loginCookie;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Prints the raw flag, not the expiry-checked value from isAuthenticated.
     */
    @Override
    public String toString() {
        return "LoginResult [isAuthenticated=" + isAuthenticated
                + ", loginCookie=" + loginCookie + ", userAccount=" + userAccount + ", response=" + response + "]";
    }

    /**
     * Premium means the response has a "myService" object whose "name" is present and not JSON
     * null: {"myService":{"name":"x"}} gives true, {"myService":{"name":null}} gives false. A
     * missing "myService" or unparsable text throws JSONException, which is logged as a warning
     * and gives false.
     */
    public boolean userIsPremium() {
        try {
            if (!new JSONObject(response).getJSONObject("myService").isNull("name")) {
                return true;
            }
        } catch (JSONException jex) {
            Log.w("LoginResult", "response not contain myService, the user not is premium: " + jex.getMessage());
        }
        return false;
    }

}
