/*
 * Uploads the locally stored guardians, minus pending requests, and brings the local store in line
 * with the list the server returns. On the IntentService worker thread it queries the content
 * store, posts through GuardianRemoteClient, merges the answer with GuardianUtils, then broadcasts
 * the resulting GuardianHolder locally so open screens can refresh. Nothing runs without a valid
 * stored account. Every failure is only logged, and then no broadcast goes out.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.beans.GuardianHolder;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import org.json.JSONException;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Run when the guardians menu closes: sends the guardian list as edited on the phone (without
 * incoming requests) to the server, stores the list the server answers with, and tells the
 * guardian screens (SYNC_GUARDIANS_ACTION, changes under "changedBeanKey").
 */
public class GuardianPostSyncService extends InjectingIntentService {

    private static final String TAG = GuardianPostSyncService.class.getSimpleName();

    @Inject
    GuardianRemoteClient guardianClient;
    @Inject
    GuardianContentUtils guardianContentUtils;
    @Inject
    GuardianUtils guardianUtils;
    @Inject
    PreferenceUtils preferences;
    @Inject
    LocalBroadcastManager localBroadcastManager;

    public GuardianPostSyncService() {
        super(GuardianPostSyncService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!preferences.validateUserAccount()) {
            return;
        }
        try {
            List<Guardian> guardians = guardianContentUtils.queryWithoutRequested();
            // The server answers with its full guardian list after the upsert, and that list, not
            // the one just sent, is what gets merged locally.
            List<Guardian> serverGuardians = guardianClient.addGuardians(preferences.getUserAccount(), guardians);
            GuardianHolder holder = guardianUtils.syncServerGuardiansWithClient(serverGuardians);
            // Receivers must register for this exact action string with the LocalBroadcastManager;
            // the broadcast stays inside the app.
            Intent changed = new Intent("com.calritia.app.bsafe_SYNC_GUARDIANS_ACTION");
            changed.putExtra("changedBeanKey", holder);
            localBroadcastManager.sendBroadcast(changed);
        } catch (RemoteException e) {
            Log.e(TAG, "guardian upload failed: " + e.getStatusCode());
        } catch (GuardianException e) {
            Log.e(TAG, e.getMessage());
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
