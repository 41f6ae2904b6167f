package com.calritia.app.bsafe.remote.clients;

import android.annotation.SuppressLint;
import android.location.Location;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.domain.ImHere;
import com.calritia.app.bsafe.domain.TimerAlarmHash;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.HttpManager;
import com.calritia.app.bsafe.util.JsonHelper;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.Time;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@Singleton
public class AlarmRemoteClient extends BaseRemoteClient {
    private final static String TAG = AlarmRemoteClient.class.getSimpleName();


    /**
     * These templates are filled with String.format. The first %s is always the full phone number
     * and a second %s is a hash, so "/alarm/%s/stop/%s" with "123" and "abc" becomes
     * "/alarm/123/stop/abc".
     */
    private final static String SERVER_RESOURCE_IM_HERE = "/%s/here";
    public final static String SERVER_RESOURCE_FOLLOW_ME_START = "/followme/%s/start";
    private final static String SERVER_RESOURCE_FOLLOW_ME_STOP = "/followme/%s/stop/%s";
    private final static String SERVER_RESOURCE_GET_GUARDIANS_LOCATIONS = "/position/user/%s/guardians";
    private final static String SERVER_RESOURCE_STOP_ALARM = "/alarm/%s/stop/%s";
    private final static String SERVER_RESOURCE_FOLLOW_ME_UPDATE_GUARDIANS = "/followme/%s/addguardians/%s";
    private final static String SERVER_RESOURCE_START_TIMER = "/timeralarmv2/%s/start";
    private final static String SERVER_RESOURCE_UPDATE_TIMER = "/timeralarmv2/%s/update/%s";
    private final static String SERVER_RESOURCE_STOP_TIMER_WITH_HASH = "/timeralarmv2/%s/stop/%s";
    private final static String SERVER_RESOURCE_STOP_TIMER_WITHOUT_HASH = "/timeralarmv2/%s/stop";
    private final static String SERVER_RESOURCE_WATCH = "/%s/iwatch/%s";
    private final static String SERVER_RESOURCE_WATCH_STOP = "/%s/iwatch/%s/stop";

    /**
     * Each call uses this client to make sure the user has a session before the request is built.
     */
    private LoginRemoteClient loginClient;

    @Inject
    public AlarmRemoteClient(HttpManager httpManager, LoginRemoteClient loginClient) {
        super(httpManager);
        this.loginClient = loginClient;
    }

    /**
     * Returns the raw response body from the server. There is no null fallback: either a response
     * comes back or a RemoteException is thrown.
     */
    public String stopAlarm(UserAccount user, String hash) throws RemoteException {
        loginClient.loginIfNeeded(user);
        // getHttpPost also appends the siteLanguage query parameter to this path.
        HttpPost request = getHttpPost(String.format(SERVER_RESOURCE_STOP_ALARM, user.getFullPhoneNumber(), hash));
        String response;
        try {
            response = httpManager.doPost(request, true);
        } catch (ConnectTimeoutException cte) {
            throw new RemoteException(cte);
        } catch (IOException ioex) {
            throw new RemoteException(ioex);
        }

        return response;
    }

    /**
     * Returns the parsed guardian list, or null when encoding or I/O fails or the server rejects
     * the call with any status other than 401/403.
     */
    public List<GuardianWrapper> getGuardianWrappers(UserAccount user) throws RemoteException {
        String response = null;
        loginClient.loginIfNeeded(user);
        String url = String.format(SERVER_RESOURCE_GET_GUARDIANS_LOCATIONS, user.getFullPhoneNumber());
        HttpGet request = getHttpGet(url);
        try {
            response = httpManager.doGet(request, true);
            // parse the response to a Guardian List
            List<GuardianWrapper> guardians = GuardianWrapper.listFromJson(response);
            return guardians;
        } catch (UnsupportedEncodingException uee) {
            Log.e(TAG, uee.getMessage());
        } catch (IOException ioex) {
            logIOException(ioex);
        } catch (RemoteException remoteException) {
            Log.e(TAG, remoteException.getMessage());
            // On 401 or 403 the client re-authenticates and sends the same request object again. A
            // RemoteException from that second attempt is not caught here, so it propagates to the
            // caller.
            if (remoteException.getStatusCode() == 401 || remoteException.getStatusCode() == 403) {
                // try to login again
                loginClient.authenticate(user);
                try {
                    response = httpManager.doGet(request, true);
                    List<GuardianWrapper> guardians = GuardianWrapper.listFromJson(response);
                    return guardians;
                } catch (IOException ioex) {
                    logIOException(ioex);
                }
            }
        }
        return null;
    }

    /**
     * The body is the guardian-list JSON when guardians is non-empty. For a null or empty list it
     * is a fresh object holding only timestamp and sendSmsFromServer=false.
     */
    public String startFollowMe(UserAccount user, List<Guardian> guardians) throws RemoteException {
        String response = null;
        loginClient.loginIfNeeded(user);
        HttpPost request = getHttpPost(String.format(SERVER_RESOURCE_FOLLOW_ME_START, user.getFullPhoneNumber()));
        try {
            JSONObject json = new JSONObject();
            if (guardians != null && guardians.size() > 0) {
                // This replaces the empty object entirely rather than merging into it.
                json = JsonHelper.getGuardianListJson(guardians, Time.getTimeFormat(), true);
            }
            json.put("timestamp", Time.getTimeFormat());
            json.put("sendSmsFromServer", false);
            // The StringEntity is encoded as UTF-8, which matches the Accept-Charset header. It
            // throws UnsupportedEncodingException if the charset is unknown, and that case is
            // logged below.
            StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");
            request.setEntity(stringEntity);
            response = httpManager.doPost(request, true);
        } catch (UnsupportedEncodingException uee) {
            Log.e(TAG, uee.getMessage());
        } catch (IOException ioex) {
            logIOException(ioex);
        } catch (JSONException jsonEx) {
            Log.e(TAG, jsonEx.getMessage());
        }
        return response;
    }

    /**
     * I/O failures are logged and give null. A RemoteException from login still propagates.
     */
    public String stopFollowMe(UserAccount user, String hash) throws RemoteException {
        String response = null;
        loginClient.loginIfNeeded(user);
        HttpPost request = getHttpPost(String.format(SERVER_RESOURCE_FOLLOW_ME_STOP, user.getFullPhoneNumber(), hash));
        try {
            response = httpManager.doPost(request, true);
        } catch (IOException ioex) {
            logIOException(ioex);
        }
        return response;
    }

    /**
     * Starts watching a guardian's session (hash); the answer carries the watch ("iwatch").
     * I/O failures are logged and yield null.
     */
    public String watchGuardian(UserAccount user, String hash) throws RemoteException {
        return postWithoutBody(user, String.format(SERVER_RESOURCE_WATCH, user.getFullPhoneNumber(), hash));
    }

    /**
     * Stops watching a guardian's session. I/O failures are logged and yield null.
     */
    public String stopWatchingGuardian(UserAccount user, String hash) throws RemoteException {
        return postWithoutBody(user, String.format(SERVER_RESOURCE_WATCH_STOP, user.getFullPhoneNumber(), hash));
    }

    /**
     * Shared by the two watch methods. It sends a POST with no entity after the login check and
     * returns null on IOException.
     */
    private String postWithoutBody(UserAccount user, String res) throws RemoteException {
        String response = null;
        loginClient.loginIfNeeded(user);
        try {
            response = httpManager.doPost(getHttpPost(res), true);
        } catch (IOException ioex) {
            logIOException(ioex);
        }
        return response;
    }

    /**
     * There are no catches here, so JSON, I/O and remote failures all reach the caller. Unlike
     * follow-me, it asks the server to send SMS (sendSmsFromServer=true), and it parses the reply
     * into a TimerAlarmHash.
     */
    public TimerAlarmHash startTimer(UserAccount user, int timeoutInSeconds, List<Guardian> guardians)
            throws RemoteException, JSONException, IOException {
        loginClient.loginIfNeeded(user);
        HttpPost request = getHttpPost(String.format(SERVER_RESOURCE_START_TIMER, user.getFullPhoneNumber()));
        JSONObject json = JsonHelper.getGuardianListJson(guardians, Time.getTimeFormat(), true);
        json.put("timeOutInSeconds", timeoutInSeconds);
        json.put("sendSmsFromServer", true);
        StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");
        request.setEntity(stringEntity);
        String result = httpManager.doPost(request, true);
        return TimerAlarmHash.fromJsonFactory(result);
    }

    public String updateTimer(UserAccount user, String alarmHash, int timeoutInSeconds)
            throws RemoteException {
        loginClient.loginIfNeeded(user);
        // getHttpPut adds no siteLanguage parameter, unlike the POST and GET builders.
        HttpPut putRequest = getHttpPut(String.format(SERVER_RESOURCE_UPDATE_TIMER, user.getFullPhoneNumber(), alarmHash));
        String response = null;
        try {
            JSONObject jObject = JsonHelper.getUpdateTimerJson(timeoutInSeconds);
            StringEntity stringEntity = new StringEntity(jObject.toString(), "UTF-8");
            putRequest.setEntity(stringEntity);
            response = httpManager.doPut(putRequest, true);


        } catch (JSONException jsonEx) {
            Log.e(TAG, jsonEx.getMessage());
        } catch (ConnectTimeoutException cte) {
            throw new RemoteException(cte);
        } catch (UnsupportedEncodingException uee) {
            Log.e(TAG, uee.getMessage());
        } catch (IOException ioex) {
            logIOException(ioex);
        }
        return response;
    }

    public String stopTimer(UserAccount user, String alamHash)
            throws RemoteException {
        loginClient.loginIfNeeded(user);
        HttpPost request;
        // A null or empty hash selects the route without a hash. For example, phone "123" with no
        // hash posts to "/timeralarmv2/123/stop", and with hash "h1" it posts to
        // "/timeralarmv2/123/stop/h1".
        if (alamHash != null && !alamHash.isEmpty()) {
            request = getHttpPost(String.format(SERVER_RESOURCE_STOP_TIMER_WITH_HASH, user.getFullPhoneNumber(), alamHash));
        } else {
            request = getHttpPost(String.format(SERVER_RESOURCE_STOP_TIMER_WITHOUT_HASH, user.getFullPhoneNumber()));
        }

        String response;
        try {
            response = httpManager.doPost(request, true);
        } catch (ConnectTimeoutException cte) {
            throw new RemoteException(cte);
        } catch (IOException ioex) {
            throw new RemoteException(ioex);
        }

        return response;
    }

    /**
     * Sends a PUT whose body is {"guardians": short list}. JSON, encoding and I/O failures are
     * logged and give null.
     */
    public String updateFollowMeGuardians(
            UserAccount userAccount, String alarmHash,
            List<Guardian> guardians)
            throws RemoteException {
        String response = null;
        loginClient.loginIfNeeded(userAccount);
        HttpPut request = getHttpPut(String.format(SERVER_RESOURCE_FOLLOW_ME_UPDATE_GUARDIANS, userAccount.getFullPhoneNumber(),
                alarmHash));
        try {
            JSONObject guardiansObject = new JSONObject();
            guardiansObject.put("guardians", Guardian.getShortGuardianListJson(guardians, false));
            StringEntity stringEntity = new StringEntity(guardiansObject.toString(), "UTF-8");

            request.setEntity(stringEntity);
            response = httpManager.doPut(request, true);
        } catch (JSONException jsonEx) {
            Log.e(TAG, jsonEx.getMessage());
        } catch (UnsupportedEncodingException uee) {
            Log.e(TAG, uee.getMessage());
        } catch (IOException ioex) {
            logIOException(ioex);
        }
        return response;
    }

    /**
     * Posts the location, address and guardians as JSON built by ImHere.getAmHereJson. JSON,
     * encoding and I/O failures are logged and give null.
     */
    public String ImHere(
            UserAccount userAccount, Location userLocation, String address,
            List<Guardian> guardians)
            throws RemoteException {
        String response = null;
        loginClient.loginIfNeeded(userAccount);
        HttpPost request = getHttpPost(String.format(SERVER_RESOURCE_IM_HERE, userAccount.getFullPhoneNumber()));
        try {
            JSONObject jObject = ImHere.getAmHereJson(userLocation, address, guardians);
            StringEntity stringEntity = new StringEntity(jObject.toString(), "UTF-8");
            request.setEntity(stringEntity);
            response = httpManager.doPost(request, true);
        } catch (JSONException jsonEx) {
            Log.e(TAG, jsonEx.getMessage());
        } catch (UnsupportedEncodingException uee) {
            Log.e(TAG, uee.getMessage());
        } catch (IOException ioex) {
            logIOException(ioex);
        }
        return response;
    }
}
