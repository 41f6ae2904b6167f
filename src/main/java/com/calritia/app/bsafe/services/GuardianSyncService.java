/*
 * Background service that pulls the user's guardian list from the server, reconciles it with local
 * data through GuardianUtils and announces the result as an in-app broadcast. Every intent is
 * handled the same way, whatever its action or data. When Environment reports testing mode, the
 * whole sync is skipped and only a debug line is logged. Remote and guardian failures are logged
 * with their message, and no broadcast is sent.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.beans.GuardianHolder;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import java.util.List;

import javax.inject.Inject;

public class GuardianSyncService extends InjectingIntentService {

    private final String TAG = GuardianSyncService.class.getSimpleName();

    @Inject
    GuardianUtils guardianUtils;

    @Inject
    PreferenceUtils preferences;

    @Inject
    GuardianRemoteClient guardianClient;

    @Inject
    LocalBroadcastManager localBroadcastManager;

    public GuardianSyncService() {
        // IntentService uses this name for its worker thread.
        super(GuardianSyncService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.d(TAG, "GuardianSyncService, onHandleIntent");

        if (Environment.isInTestingMode()) {
            Log.d(TAG, "GuardianSyncService, onHandleIntent  Environment.isInTestingMode() MEGAHACK !!!!");
        } else {

            try {

                List<Guardian> resultGuardiansFromServer = guardianClient.getGuardians(preferences.getUserAccount());
                GuardianHolder guardianHolder = guardianUtils.syncServerGuardiansWithClient(resultGuardiansFromServer);
                Intent broadCaseIntent = new Intent();
                broadCaseIntent.setAction("com.calritia.app.bsafe_SYNC_GUARDIANS_ACTION");
                // The GuardianHolder returned by the sync travels under the changedBeanKey extra,
                // so receivers of this action read the changes from that key.
                broadCaseIntent.putExtra("changedBeanKey", guardianHolder);

                //send broadcast to whomever there may possibly be
                localBroadcastManager.sendBroadcast(broadCaseIntent);
                Log.d(TAG, "called broadcast");

            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage());
            } catch (GuardianException e) {
                Log.e(TAG, e.getMessage());
            }

        }


    }

}
