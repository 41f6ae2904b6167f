/*
 * Sends push-registration calls to the server through the shared HttpManager. Registering and
 * unregistering share one private helper that posts a JSON body and returns the raw response text.
 * Confirming a delivered message posts to a path built from the message hash and swallows
 * failures, so callers never see them.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.HttpManager;
import com.calritia.app.bsafe.util.Log;

import java.io.IOException;
import java.net.URLEncoder;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push (GCM) calls of the older client: registering a device's push id, removing it at
 * logout, and confirming a delivered message by its hash.
 */
@Singleton
public class GcmRemoteClient extends BaseRemoteClient {

    private static final String TAG = GcmRemoteClient.class.getSimpleName();

    public static final String SERVER_RESOURCE_REGISTER = "/gcm/register";
    public static final String SERVER_RESOURCE_UNREGISTER = "/gcm/unregister";
    /**
     * The %s is filled with the URL-encoded hash, so a hash "a b" becomes /gcm/confirm/a+b.
     */
    public static final String SERVER_RESOURCE_CONFIRM = "/gcm/confirm/%s";

    @Inject
    public GcmRemoteClient(HttpManager httpManager) {
        super(httpManager);
    }

    public String registerGSM(String fullPhoneNumber, String regId) throws RemoteException, IOException, JSONException {
        return post(SERVER_RESOURCE_REGISTER, fullPhoneNumber, regId);
    }

    public String unregisterGSM(String fullPhoneNumber, String regId) throws RemoteException, IOException, JSONException {
        return post(SERVER_RESOURCE_UNREGISTER, fullPhoneNumber, regId);
    }

    /** Failures are only logged: a missing receipt is not worth more. */
    public void confirmReceivedGSMmessage(String hash) {
        try {
            HttpPost post = getHttpPost(String.format(SERVER_RESOURCE_CONFIRM, URLEncoder.encode(hash, "UTF-8")));
            httpManager.doPost(post, true);
        } catch (RemoteException e) {
            Log.e(TAG, "confirmReceivedGSMmessage failed: " + e);
        } catch (IOException e) {
            logIOException(e);
        }
    }

    /**
     * Builds {"fullPhoneNumber", "regId", "platform": "android"} and sends it UTF-8 encoded. A
     * null phone number or push id leaves its key out of the body, since JSONObject.put with a
     * null value removes the key.
     */
    private String post(String res, String fullPhoneNumber, String regId) throws RemoteException, IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("fullPhoneNumber", fullPhoneNumber);
        body.put("regId", regId);
        body.put("platform", "android");
        HttpPost post = getHttpPost(res);
        post.setEntity(new StringEntity(body.toString(), HTTP.UTF_8));
        return httpManager.doPost(post, true);
    }
}
