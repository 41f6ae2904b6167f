/*
 * Creates a user account on the server off the main thread and reports the outcome to the task's
 * listener. doInBackground sends the given account through UserRemoteClient, fills in the password
 * from the input when the answer lacks one, and stores the resulting credentials in preferences.
 * Any failure is kept in the inherited exception field, and onPostExecute passes it on when the
 * result is null. setFacebook has to be called before execute to affect the request.
 */
package com.calritia.app.bsafe.remote;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.tasks.BaseAsyncTask;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Creates the user's account on the server (a Facebook account when isFacebook is set) and keeps
 * the account the server answers with, including the password typed here. The listener hears
 * onSuccess(TASK_TYPE) or onFailure(exception). execute(account).
 */
public class CreateProfileTask extends BaseAsyncTask<UserAccount, UserAccount> {

    public static final String TASK_TYPE = CreateProfileTask.class.getSimpleName();

    @Inject
    UserRemoteClient userRemoteClient;

    @Inject
    PreferenceUtils preferences;

    private boolean isFacebook;

    public void setFacebook(boolean isFacebook) {
        this.isFacebook = isFacebook;
    }

    @Override
    protected UserAccount doInBackground(UserAccount... params) {
        UserAccount account = params[0];
        try {
            UserAccount created = userRemoteClient.createNewUserV2(account, isFacebook);
            // A null answer counts as failure: a RemoteException with status 0 is recorded so
            // onPostExecute has an exception to hand to onFailure.
            if (created == null) {
                exception = new RemoteException(0, "no account in the answer", "");
                return null;
            }
            // The server's answer may carry no password, and copying the typed one in keeps the
            // stored credentials complete.
            if (created.getPassword() == null) {
                created.setPassword(account.getPassword());
            }
            preferences.storeUserCredentials(created);
            return created;
        } catch (RemoteException e) {
            exception = e;
        } catch (JSONException e) {
            exception = e;
        } catch (IOException e) {
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(UserAccount account) {
        if (mListener != null) {
            if (account != null) {
                mListener.onSuccess(TASK_TYPE);
            } else {
                mListener.onFailure(exception);
            }
        }
    }
}
