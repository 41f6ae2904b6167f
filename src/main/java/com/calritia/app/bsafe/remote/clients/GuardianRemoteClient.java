/*
 * Reads and uploads a user's guardian list on the server, keyed both times by the user's
 * URL-encoded full phone number in the path. Each call first asks LoginRemoteClient to log in if
 * needed, then sends the request through HttpManager and parses the response body with
 * Guardian.parseGuardianList. getGuardians wraps I/O failures in RemoteException, while
 * addGuardians lets IOException and JSONException through to its caller.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.HttpManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The guardian list calls of the older client: GET /{phone}/guardiansv2 reads the user's
 * guardians, POST /{phone}/guardiansv2/add sends the local list (a status-driven upsert) and
 * answers with the list the server now holds. Both log in first when there is no session.
 */
@Singleton
public class GuardianRemoteClient extends BaseRemoteClient {

    public static final String SERVER_RESOURCE_GUARDIANS = "/%s/guardiansv2";
    public static final String SERVER_RESOURCE_ADD_GUARDIANS = "/%s/guardiansv2/add";

    private final LoginRemoteClient loginClient;

    @Inject
    public GuardianRemoteClient(HttpManager httpManager, LoginRemoteClient loginClient) {
        super(httpManager);
        this.loginClient = loginClient;
    }

    public List<Guardian> getGuardians(UserAccount user) throws RemoteException {
        loginClient.loginIfNeeded(user);
        try {
            // URLEncoder turns a number such as +4412 into %2B4412 before it is placed in the
            // path.
            String res = String.format(SERVER_RESOURCE_GUARDIANS, URLEncoder.encode(user.getFullPhoneNumber(), "UTF-8"));
            String response = httpManager.doGet(getHttpGet(res), true);
            return Guardian.parseGuardianList(response);
        } catch (IOException e) {
            throw new RemoteException(e);
        }
    }

    public List<Guardian> addGuardians(UserAccount user, List<Guardian> guardians)
            throws RemoteException, JSONException, IOException {
        loginClient.loginIfNeeded(user);
        String res = String.format(SERVER_RESOURCE_ADD_GUARDIANS, URLEncoder.encode(user.getFullPhoneNumber(), "UTF-8"));
        JSONObject body = new JSONObject();
        // The body is one object whose "guardians" key holds the short JSON form of the list built
        // by Guardian.getShortGuardianListJson.
        body.put("guardians", Guardian.getShortGuardianListJson(guardians, true));
        HttpPost post = getHttpPost(res);
        post.setEntity(new StringEntity(body.toString(), HTTP.UTF_8));
        // The response is parsed as the server's whole list after the upsert, not as an echo of
        // what was sent, so callers should store this result.
        String response = httpManager.doPost(post, true);
        return Guardian.parseGuardianList(response);
    }
}
