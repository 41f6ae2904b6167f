/*
 * Reports usage and history data for a user over the shared HttpManager, with paths built from the
 * user's full phone number and JSON bodies sent as UTF-8. sendOpenAppInfo and sendOsInformation
 * first ask the injected LoginRemoteClient to log in if no session is held, so their
 * cookie-carrying posts have one; the two history calls make no such request. Caught failures are
 * logged and turned into a null return.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.domain.history.HistoryItem;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.HttpManager;
import com.calritia.app.bsafe.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class StatRemoteClient extends BaseRemoteClient {
    private final String TAG = getClass().getSimpleName();

    private static final String SERVER_RESOURCE_OS_INFO = "/user/%s/updateOsInformation";

    private static final String SERVER_RESOURCE_CLIENT_HISTORY_ADD_ITEM = "/client-history/%s";

    /**
     * The page number and a showReceived flag go in the query; getHistoryItems always passes true,
     * e.g. page 2 gives /client-history/N?p=2&showReceived=true.
     */
    private static final String SERVER_RESOURCE_CLIENT_HISTORY_GET_ITEMS = "/client-history/%s?p=%s&showReceived=%s";

    private static final String SERVER_RESOURCE_STATISTIC_OPEN_APP = "/statistic/open-app";

    /**
     * Used only to make sure a login has happened before the statistics posts.
     */
    private LoginRemoteClient loginClient;

    @Inject
    public StatRemoteClient(HttpManager httpManager, LoginRemoteClient loginClient) {
        super(httpManager);
        this.loginClient = loginClient;
    }

    /**
     * Posts the given JSON unchanged and returns the response body, or null after a logged
     * encoding or I/O failure.
     */
    public String putHistoryItem(final UserAccount account, JSONObject obj)
            throws RemoteException {
        final HttpPost post = getHttpPost(String.format(SERVER_RESOURCE_CLIENT_HISTORY_ADD_ITEM, account.getFullPhoneNumber()));
        try {
            Log.d(TAG, "putHistoryItem url=" + post.getURI() + " json=" + obj.toString());
            post.setEntity(new StringEntity(obj.toString(), "UTF-8"));
            String s = httpManager.doPost(post,true);
            Log.d(TAG, "putHistoryItem response="+s);
            return s;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            logIOException(e);
        }
        return null;
    }

    public List<HistoryItem> getHistoryItems(final UserAccount account, int pageNum)
            throws RemoteException {
        String url = String.format(SERVER_RESOURCE_CLIENT_HISTORY_GET_ITEMS, account.getFullPhoneNumber(), pageNum, true);
        HttpGet get = getHttpGet(url);
        Log.d(TAG, "getHistoryItems uri="+ get.getURI());
        try {
            String response = httpManager.doGet(get,true);
            Log.d(TAG, "getHistoryItems="+response);
            // A malformed response is logged and gives null, the same as a network failure.
            return HistoryItem.parseHistoryJsonList(response);
        } catch (IOException e) {
            logIOException(e);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * With an account, a login is tried first and the post carries cookies and the phone number.
     * With a null account the post is sent without cookies or a phone number.
     */
    public String sendOpenAppInfo(final UserAccount account, final String udid, final String mnc, final String mcc, final String brandid)
            throws RemoteException {
        Log.d(TAG, "sendOpenAppInfo udid="+udid+" mcc="+mcc+" mnc="+mnc+" brandid="+brandid);
        final boolean useCookie;
        HttpPost post = getHttpPost(SERVER_RESOURCE_STATISTIC_OPEN_APP);
        JSONObject obj = new JSONObject();
        try {
            if (account!=null) {
                // A RemoteException from this login is caught below, so the method returns null
                // instead of throwing it.
                loginClient.loginIfNeeded(account);
                useCookie = true;
                putIfNotEmpty("phoneNumber", account.getFullPhoneNumber(),obj);
            } else {
                useCookie = false;
            }
            putIfNotEmpty("udid", udid, obj);
            putIfNotEmpty("mcc", mcc, obj);
            putIfNotEmpty("mnc", mnc, obj);
            putIfNotEmpty("brandId", brandid, obj);
            post.setEntity(new StringEntity(obj.toString(), "UTF-8"));
            String resp = httpManager.doPost(post,useCookie);
            Log.d(TAG, "sendOpenAppInfo resp=" + resp);
            return resp;
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        } catch (RemoteException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            logIOException(e);
        }
        return null;
    }

    public String sendOsInformation(final UserAccount account, String info)
            throws RemoteException {
        Log.d(TAG, "sendOsInformation info="+info+"account="+account);
        // Unlike sendOpenAppInfo, a RemoteException from this login propagates to the caller. The
        // account must not be null, because its phone number is read on the next line.
        loginClient.loginIfNeeded(account);
        HttpPost post = getHttpPost(String.format(SERVER_RESOURCE_OS_INFO, account.getFullPhoneNumber()));
        JSONObject obj = new JSONObject();
        try {
            obj.put("userOsInformation",info);
            post.setEntity(new StringEntity(obj.toString(), "UTF-8"));
            String resp = httpManager.doPost(post,true);
            Log.d(TAG, "sendOsInformation resp=" + resp);
            return resp;
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            logIOException(e);
        }
        return null;
    }

}
