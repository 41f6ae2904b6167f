/*
 * Runs one save of the guardian list. doInBackground reads every local guardian except incoming
 * requests from GuardianDao and sends them with the account to GuardianRemoteClient.addGuardians.
 * GuardianUtils then merges the server's answer into a GuardianHolder. onPostExecute broadcasts
 * that holder within the process, or on failure logs the exception and shows a toast. Every
 * collaborator arrives through the constructor.
 */
package com.calritia.app.bsafe.tasks;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.beans.GuardianHolder;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Sends the locally edited guardian list (everything but incoming requests) to the server, stores
 * the list the server answers with, and tells the guardian screens (SYNC_GUARDIANS_ACTION with
 * the changes under "changedBeanKey"). A failure is shown as a toast while the fragment is still
 * attached. execute(account).
 */
public class SaveGuardiansTask extends AsyncTask<UserAccount, Void, GuardianHolder> {

    private static final String TAG = SaveGuardiansTask.class.getSimpleName();
    public static final String SYNC_GUARDIANS_ACTION = "com.calritia.app.bsafe_SYNC_GUARDIANS_ACTION";

    private final StringsUtils stringsUtils;
    private final Fragment fragment;
    private final GuardianRemoteClient guardianClient;
    private final ToastUtils toastUtils;
    private final PreferenceUtils preferences;
    private final GuardianUtils guardianUtils;
    private final GuardianDao guardianDao;
    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Set on the background thread and read in onPostExecute; AsyncTask makes that write visible
     * to the main thread.
     */
    private Exception exception;

    public SaveGuardiansTask(StringsUtils stringsUtils, Fragment fragment, GuardianRemoteClient guardianClient,
                             ToastUtils toastUtils, PreferenceUtils preferences, GuardianUtils guardianUtils,
                             GuardianDao guardianDao, LocalBroadcastManager localBroadcastManager) {
        this.stringsUtils = stringsUtils;
        // The fragment is held until the task ends and is only used to check that it is still
        // attached.
        this.fragment = fragment;
        this.guardianClient = guardianClient;
        this.toastUtils = toastUtils;
        this.preferences = preferences;
        this.guardianUtils = guardianUtils;
        this.guardianDao = guardianDao;
        this.localBroadcastManager = localBroadcastManager;
    }

    @Override
    protected GuardianHolder doInBackground(UserAccount... params) {
        // With no account passed, or a null one, the account stored in preferences is used.
        UserAccount account = params.length > 0 && params[0] != null ? params[0] : preferences.getUserAccount();
        try {
            List<Guardian> guardians = guardianDao.getAllContactsWitoutRequested();
            List<Guardian> serverGuardians = guardianClient.addGuardians(account, guardians);
            return guardianUtils.syncServerGuardiansWithClient(serverGuardians);
        } catch (RemoteException e) {
            // Each of the four checked failures is kept for the log line and turns into a null
            // result; unchecked exceptions are not caught here.
            exception = e;
        } catch (GuardianException e) {
            exception = e;
        } catch (JSONException e) {
            exception = e;
        } catch (IOException e) {
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(GuardianHolder holder) {
        // A null holder is treated as failure.
        if (holder != null) {
            Intent intent = new Intent(SYNC_GUARDIANS_ACTION);
            // LocalBroadcastManager delivers only to receivers registered in this process.
            intent.putExtra("changedBeanKey", holder);
            localBroadcastManager.sendBroadcast(intent);
        } else {
            Log.e(TAG, "saving guardians failed: " + exception);
            // The toast is skipped once the fragment is detached, so a screen the user has left
            // shows nothing.
            if (fragment.isAdded()) {
                toastUtils.showToast(stringsUtils.getString(R.string.dialog_guardian_save_failed_body));
            }
        }
    }
}
