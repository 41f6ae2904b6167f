/*
 * Starts and stops SOS alarms and posts position updates through a Spring RestTemplate. Each URL
 * is rootUrl joined to a template whose {phoneNumber} and {hash} placeholders RestTemplate fills
 * from a map. Each method catches HttpClientErrorException; on 403 or 401 it authenticates through
 * loginClient and repeats the same post once. Any other status, or a failed authentication,
 * rethrows the original exception. The HTTP status is copied onto the returned object.
 */
package com.calritia.app.bsafe.remote.clients;

import android.location.Location;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.GuardianListWrapper;
import com.calritia.app.bsafe.domain.SimpleLocation;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.domain.guardian.GuardiansAndClientTime;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.remote.LoginResult;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.Log;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@Singleton
public class AlarmRestClient extends BaseRestClient {

    private final String TAG = AlarmRestClient.class.getSimpleName();

    /**
     * The placeholder names must match the keys put into the urlVariables maps below.
     */
    public static final String SERVER_RESOURCE_UPDATE_POSITION = "/position/user/{phoneNumber}/{hash}";
    public static final String SERVER_RESOURCE_UPDATE_PROTECTOR_POSITION = "/position/user/{phoneNumber}";
    public static final String SERVER_RESOURCE_START_ALARM = "/alarm/{phoneNumber}/start";
    public static final String SERVER_RESOURCE_STOP_ALARM = "/alarm/{phoneNumber}/stop/{hash}";


    /**
     * Package-private. Used to log in before a call and to re-authenticate after a 401 or 403.
     */
    LoginRemoteClient loginClient;


    @Inject
    public AlarmRestClient(
            @BsafeModule.RootUrl String rootUrl, RestTemplate restTemplate,
            LoginRemoteClient loginClient) {
        super(restTemplate, rootUrl);
        this.loginClient = loginClient;
    }

    /**
     * Posts the form as the body to the start URL and returns the AlarmHash response body with its
     * HTTP status value attached, such as 200.
     */
    public AlarmHash startSosAlarm(UserAccount user, GuardiansAndClientTime form) throws RemoteException, JSONException {
        loginClient.loginIfNeeded(user);
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneNumber", user.getFullPhoneNumber());

        AlarmHash alarmHash;
        try {
            ResponseEntity<AlarmHash> response =
                    restTemplate.postForEntity(rootUrl.concat(SERVER_RESOURCE_START_ALARM), form, AlarmHash.class, urlVariables);
            alarmHash = response.getBody();
            alarmHash.setHttpStatus(response.getStatusCode().value());
        } catch (HttpClientErrorException ex) {
            if(ex.getStatusCode() == HttpStatus.FORBIDDEN || ex.getStatusCode() == HttpStatus.UNAUTHORIZED) {
                // A RemoteException thrown by authenticate here is not caught, so it propagates to
                // the caller.
                LoginResult loginResult = loginClient.authenticate(user);
                if (loginResult.isAuthenticated()) {
                    ResponseEntity<AlarmHash> response =
                            restTemplate.postForEntity(rootUrl.concat(SERVER_RESOURCE_START_ALARM), form, AlarmHash.class, urlVariables);
                    alarmHash = response.getBody();
                    alarmHash.setHttpStatus(response.getStatusCode().value());
                } else {
                    // Rethrowing the original exception means the caller sees the 401/403
                    // response, not a login failure.
                    throw ex;
                }
            } else {
                throw ex;
            }

        }

        return alarmHash;
    }

    /**
     * Posts a null body to the stop URL for the given hash. It retries once after
     * re-authenticating, just like startSosAlarm.
     */
    public AlarmHash stopSosAlarm(UserAccount user, String alarmHash) throws RemoteException {
        loginClient.loginIfNeeded(user);
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneNumber", user.getFullPhoneNumber());
        urlVariables.put("hash", alarmHash);

        AlarmHash response;
        try {
            ResponseEntity<AlarmHash> responseEntity =
                    restTemplate.postForEntity(rootUrl.concat(SERVER_RESOURCE_STOP_ALARM), null, AlarmHash.class, urlVariables);
            response = responseEntity.getBody();
            response.setHttpStatus(responseEntity.getStatusCode().value());
        } catch (HttpClientErrorException ex) {
            if(ex.getStatusCode() == HttpStatus.FORBIDDEN || ex.getStatusCode() == HttpStatus.UNAUTHORIZED) {
                LoginResult loginResult = loginClient.authenticate(user);
                if (loginResult.isAuthenticated()) {
                    ResponseEntity<AlarmHash> responseEntity =
                            restTemplate.postForEntity(rootUrl.concat(SERVER_RESOURCE_STOP_ALARM), null, AlarmHash.class, urlVariables);
                    response = responseEntity.getBody();
                    response.setHttpStatus(responseEntity.getStatusCode().value());
                } else {
                    throw ex;
                }
            } else {
                throw ex;
            }

        }

        return response;
    }

    /**
     * Unlike the other two methods, it does not call loginIfNeeded before the first post; only a
     * 401 or 403 triggers login. A null location throws IllegalArgumentException.
     */
    public GuardianListWrapper updatePosition(UserAccount user, String alarmHash, Location location) {
        GuardianListWrapper result = null;
        if (location != null) {

            String res;
            // A non-empty hash posts to "/position/user/{phoneNumber}/{hash}". A null or empty
            // hash posts to "/position/user/{phoneNumber}".
            if (alarmHash != null && !alarmHash.isEmpty()) {
                res = SERVER_RESOURCE_UPDATE_POSITION;
            } else {
                res = SERVER_RESOURCE_UPDATE_PROTECTOR_POSITION;
            }

            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("phoneNumber", user.getFullPhoneNumber());
            // The hash is put into the map even when it is null or empty. The shorter template has
            // no {hash} placeholder, so that entry is simply unused.
            urlVariables.put("hash", alarmHash);

            // The Android Location is wrapped in a SimpleLocation, which serves as the request
            // body.
            SimpleLocation bsafeLocation = new SimpleLocation(location);

            try {
                ResponseEntity<GuardianListWrapper> response =
                        restTemplate.postForEntity(rootUrl.concat(res), bsafeLocation, GuardianListWrapper.class, urlVariables);
                result = response.getBody();
                if (response.getStatusCode() != null) {
                    result.setStatusCode(response.getStatusCode());
                }
            } catch (HttpClientErrorException ex) {
                Log.e(TAG, ex.getMessage());
                if(ex.getStatusCode() == HttpStatus.FORBIDDEN || ex.getStatusCode() == HttpStatus.UNAUTHORIZED) {
                    try {
                        LoginResult loginResult = loginClient.authenticate(user);
                        if (loginResult.isAuthenticated()) {
                            ResponseEntity<GuardianListWrapper> response =
                                    restTemplate.postForEntity(rootUrl.concat(res), bsafeLocation, GuardianListWrapper.class, urlVariables);
                            if (response != null) {
                                result = response.getBody();
                                result.setStatusCode(response.getStatusCode());
                            } else {
                                throw ex;
                            }
                        } else {
                            throw ex;
                        }
                    } catch (RemoteException remote) {
                        throw ex;
                    }
                } else {
                    throw ex;
                }

            }
        } else {
            throw new IllegalArgumentException("location is null");
        }
        return result;
    }
}
