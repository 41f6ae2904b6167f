/*
 * Signs a user in against the server and keeps the outcome in mLoginResult. authenticate posts a
 * JSON login to /login/v3, or hands a FacebookUserAccount to facebookLogin, which posts to
 * /login-facebook instead. Either way the last cookie from the shared HttpManager is stored with
 * the parsed account. isAuthenticated and loginIfNeeded read that stored result, deauthenticate
 * clears it together with the cookies, and setLoginResult lets a caller install one. The same
 * HttpManager also serves the phone-number check and user lookup calls.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.domain.FacebookUserAccount;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.LoginResult;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.HttpManager;
import com.calritia.app.bsafe.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRemoteClient extends BaseRemoteClient {
    private final String TAG = getClass().getSimpleName();

    public static final String SERVER_RESOURCE_USER_INFO = "/user/";

    /**
     * Last login outcome, read and written by most methods here; null means no login has been
     * tried since construction or since deauthenticate.
     */
    protected LoginResult mLoginResult;

    public LoginRemoteClient(HttpManager httpManager) {
        super(httpManager);
    }

    public LoginResult authenticate(final UserAccount account)
            throws RemoteException {
        final HttpPost post = getHttpPost("/login/v3");
        post.getParams();
        Log.d(TAG, "authenticate url=" + post.getURI());
        try {
            // Checked before the JSON body is built, so a FacebookUserAccount goes to its own
            // endpoint and the post built above is never sent.
            if (account instanceof FacebookUserAccount) {
                FacebookUserAccount fba = (FacebookUserAccount) account;
                return facebookLogin(fba);
            }
            JSONObject obj = UserAccount.toLoginJSON(account);
            post.setEntity(new StringEntity(obj.toString(), "UTF-8"));
            final String response = httpManager.doPost(post,true);
            UserAccount userAcc = UserAccount.fromResponse(response);

            // Read straight after this post so the cookie stored in the result belongs to this
            // login's response.
            Cookie cookie = httpManager.getLastCookie();
            mLoginResult = new LoginResult(true, cookie, userAcc);
            mLoginResult.setResponse(response);
            return mLoginResult;
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        } catch (ConnectTimeoutException cte) {
            throw new RemoteException(cte);
        } catch (IOException e) {
            logIOException(e);
        }
        // Reached on JSON, encoding or non-timeout I/O failures: stores an unauthenticated result
        // with no cookie, so isAuthenticated then reports false.
        mLoginResult = new LoginResult(false, null, "");
        Log.d(TAG, "authenticate mLoginResult=" + mLoginResult);
        return mLoginResult;
    }

    /**
     * Sends the id, access token and email, and lets JSON and I/O errors propagate to the caller.
     * The result is marked authenticated as soon as the post returns, and the parsed account is
     * attached afterwards.
     */
    public LoginResult facebookLogin(FacebookUserAccount account)
            throws RemoteException, JSONException, IOException {
        final HttpPost post = getHttpPost("/login-facebook");
        JSONObject obj = new JSONObject();
        obj.put("userName", account.getFacebookId());
        obj.put("accessToken",
                ((FacebookUserAccount) account).getAccessToken());
        obj.put("email", account.getEmail());
        // Builds with IS_LF set add a fixed coupon code to the login body.
        if (BuildConfig.IS_LF) {
            obj.put("couponCode", "lansforsakringar");
        }
        post.setEntity(new StringEntity(obj.toString(), "UTF-8"));
        final String response = httpManager.doPost(post,true);
        Cookie cookie = httpManager.getLastCookie();
        mLoginResult = new LoginResult(true, cookie, response);
        FacebookUserAccount facebookObj = FacebookUserAccount.fromResponse(response);
        mLoginResult.setUserAccount(facebookObj);
        return mLoginResult;
    }

    /**
     * Clears both the stored result and the cookies, so the next loginIfNeeded sends a fresh
     * login.
     */
    public void deauthenticate() {
        mLoginResult = null;
        httpManager.clearCookies();
    }

    public boolean isAuthenticated() {
        boolean isAuthenticated;
        if( mLoginResult == null ) {
            Log.d(TAG, "isAuthenticated= false, mLoginResult=null" );
            isAuthenticated = false;
        } else {
            isAuthenticated = mLoginResult.isAuthenticated();
            Log.d(TAG, "isAuthenticated=" + isAuthenticated );
        }
        return isAuthenticated;
    }

    /**
     * The number is URL-encoded before going into the path, e.g. +46701234567 becomes
     * %2B46701234567. If encoding fails, the raw number is used. The response body is returned
     * unparsed.
     */
    public String checkPhoneNumber(String phoneNumber) throws RemoteException, IOException {
        try {
            phoneNumber = URLEncoder.encode(phoneNumber, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        }
        String resource = String.format("/user/%s/checkPhoneNumber", phoneNumber);
        final HttpGet get = getHttpGet(resource);
        return httpManager.doGet(get, true);
    }

    /**
     * Returns true only when this call performed a login that succeeded. When a session is already
     * held, no request is made and the result is false.
     */
    public boolean loginIfNeeded(UserAccount account) throws RemoteException {
        boolean loggedIn = false;
        if (!isAuthenticated()) {
            mLoginResult = authenticate(account);
            if (mLoginResult != null) {
                loggedIn = mLoginResult.isAuthenticated();
            }
        }
        return loggedIn;
    }

    /**
     * Fetches /user/ plus the unencoded username and builds an account from the response's "user"
     * object. Any HTTP, I/O or JSON failure is logged and gives null.
     */
    public UserAccount getUserAccount(String username) throws RemoteException {
        String resource = SERVER_RESOURCE_USER_INFO + username;
        final HttpGet get = getHttpGet(resource);
        try {
            final String result = httpManager.doGet(get, true);
            JSONObject jobj = new JSONObject(result);
            JSONObject json = jobj.getJSONObject("user");
            UserAccount account = UserAccount.fromJSON(json);
            return account;
        } catch (HttpResponseException e) {
            Log.e(TAG, e.getMessage());
        } catch (ClientProtocolException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public void setLoginResult(LoginResult loginResult){
        mLoginResult = loginResult;
    }
}
