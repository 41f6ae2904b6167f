/*
 * Fetches the guardian wrappers for the stored account from AlarmRemoteClient on a worker thread.
 * It posts a ServerGuardiansEvent from the main thread on every outcome, carrying either the list
 * or the RemoteException. The fields are filled by injection before execute.
 */
package com.calritia.app.bsafe.tasks;

import android.os.AsyncTask;

import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.AlarmRemoteClient;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

/**
 * Fetches the user's guardians with their last positions from the server and posts them on the
 * bus (ServerGuardiansEvent).
 */
public class ServerGuardiansTask extends AsyncTask<Void, Void, List<GuardianWrapper>> {

    @Inject
    AlarmRemoteClient alarmRemoteClient;

    @Inject
    PreferenceUtils preferences;

    @Inject
    Bus bus;

    /**
     * Stays null on success; only RemoteException is caught, so other exceptions do not become an
     * event.
     */
    private RemoteException exception;

    @Override
    protected List<GuardianWrapper> doInBackground(Void... params) {
        try {
            return alarmRemoteClient.getGuardianWrappers(preferences.getUserAccount());
        } catch (RemoteException e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<GuardianWrapper> guardianWrappers) {
        bus.post(new ServerGuardiansEvent(guardianWrappers, exception));
    }

    public static class ServerGuardiansEvent {
        private final List<GuardianWrapper> guardianWrappers;
        private final RemoteException exception;

        public ServerGuardiansEvent(List<GuardianWrapper> guardianWrappers, RemoteException exception) {
            this.guardianWrappers = guardianWrappers;
            this.exception = exception;
        }

        public boolean isSuccess() {
            // A null list counts as failure even when no exception was kept.
            return guardianWrappers != null && exception == null;
        }

        public List<GuardianWrapper> getGuardianWrappers() {
            return guardianWrappers;
        }
    }
}
