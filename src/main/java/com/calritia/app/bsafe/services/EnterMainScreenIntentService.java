/*
 * Reports the device's Android release, API level, maker and model to the server for the stored
 * user, on the IntentService worker thread. It does nothing when no valid account is stored, and a
 * server failure is only logged with its status code, with no retry.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.os.Build;

import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.StatRemoteClient;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import javax.inject.Inject;

/**
 * Started a few seconds after the home screen opened: tells the server which Android version and
 * device the logged-in user has.
 */
public class EnterMainScreenIntentService extends InjectingIntentService {

    private static final String TAG = EnterMainScreenIntentService.class.getSimpleName();

    @Inject
    StatRemoteClient statRemoteClient;

    @Inject
    PreferenceUtils preferences;

    public EnterMainScreenIntentService() {
        super(EnterMainScreenIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!preferences.validateUserAccount()) {
            return;
        }
        // The result looks like "Android 8.1.0 (API 27), Maker Model1".
        String info = "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "), "
                + Build.MANUFACTURER + " " + Build.MODEL;
        try {
            statRemoteClient.sendOsInformation(preferences.getUserAccount(), info);
        } catch (RemoteException e) {
            Log.e(TAG, "sending the OS information failed: " + e.getStatusCode());
        }
    }
}
