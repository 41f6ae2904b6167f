package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;

import java.io.IOException;

import javax.inject.Inject;

import org.apache.http.auth.AuthenticationException;
import org.json.JSONException;

/**
 * Sends the edited profile to the server and, once it is accepted, keeps it as the stored
 * account. A 401/403 means the session is no longer accepted.
 */
public class ProfileUtils {

    private final UserRemoteClient mUserRemoteClient;
    private final PreferenceUtils mPreferences;

    @Inject
    public ProfileUtils(UserRemoteClient userRemoteClient, PreferenceUtils preferences) {
        mUserRemoteClient = userRemoteClient;
        mPreferences = preferences;
    }

    public void updateUser(UserAccount account)
            throws RemoteException, IOException, JSONException, AuthenticationException {
        try {
            mUserRemoteClient.updateUserAccountV2(account);
        } catch (RemoteException e) {
            if (e.getStatusCode() == 401 || e.getStatusCode() == 403) {
                throw new AuthenticationException("not authenticated (" + e.getStatusCode() + ")");
            }
            throw e;
        }
        mPreferences.storeUserCredentials(account);
    }
}
