/*
 * Ends a set of watch sessions for the stored user, on the IntentService worker thread. For each
 * Watch in the intent's list it asks the server to stop watching that session's hash and then
 * deletes the locally stored locations for that hash.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;

import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.AlarmRemoteClient;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.workers.AlarmWorker;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import java.util.List;

import javax.inject.Inject;

/**
 * Run when the home screen closes while guardians are being watched: tells the server the user
 * stops watching each session ("STOP_WATCHING_LIST_KEY", a list of Watch) and drops their stored
 * traces.
 */
public class StopWatchingService extends InjectingIntentService {

    private static final String TAG = StopWatchingService.class.getSimpleName();
    public static final String EXTRA_STOP_WATCHING_LIST = "STOP_WATCHING_LIST_KEY";

    @Inject
    AlarmRemoteClient alarmRemoteClient;
    @Inject
    PreferenceUtils preferences;
    @Inject
    AlarmWorker alarmWorker;

    public StopWatchingService() {
        super(StopWatchingService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing intent or list means there is nothing to stop, so the service returns at once.
        List<Watch> watches = intent == null ? null : intent.<Watch>getParcelableArrayListExtra(EXTRA_STOP_WATCHING_LIST);
        if (watches == null) {
            return;
        }
        for (Watch watch : watches) {
            try {
                alarmRemoteClient.stopWatchingGuardian(preferences.getUserAccount(), watch.getHash());
            } catch (RemoteException e) {
                Log.e(TAG, "stop watching " + watch.getHash() + " failed: " + e.getStatusCode());
            }
            // Locations are deleted even when the server call failed, and the loop goes on to the
            // next watch either way, so one failed request does not keep other traces.
            alarmWorker.deleteLocations(watch.getHash());
        }
    }
}
