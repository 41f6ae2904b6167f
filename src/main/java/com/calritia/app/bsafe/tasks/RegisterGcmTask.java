package com.calritia.app.bsafe.tasks;

import android.os.AsyncTask;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.GcmRemoteClient;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.json.JSONException;

import javax.inject.Inject;

/**
 * Registers the device for push messages once: asks GCM for a registration id, tells the server
 * which user it belongs to and stores it. With an id stored already, it does nothing.
 */
public class RegisterGcmTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = RegisterGcmTask.class.getSimpleName();

    /** The push project this app's messages come from. */
    public static final String SENDER_ID = "bsafe-gcm-sender";

    @Inject
    GoogleCloudMessaging gcm;

    @Inject
    GcmRemoteClient gcmRemoteClient;

    @Inject
    PreferenceUtils preferences;

    @Override
    protected String doInBackground(Void... params) {
        String regId = preferences.getGCMRegistrationId();
        if (!regId.isEmpty()) {
            return regId;
        }
        UserAccount account = preferences.getUserAccount();
        try {
            regId = gcm.register(SENDER_ID);
            gcmRemoteClient.registerGSM(account.getFullPhoneNumber(), regId);
            preferences.storeGCMRegistrationId(regId);
            return regId;
        } catch (RemoteException e) {
            Log.e(TAG, "server refused the push registration: " + e.getStatusCode());
        } catch (IOException e) {
            Log.e(TAG, "push registration failed: " + e.getMessage());
        } catch (JSONException e) {
            Log.e(TAG, "push registration failed: " + e.getMessage());
        }
        return null;
    }
}
