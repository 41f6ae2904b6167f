/*
 * Sends an updated UserAccount through the injected ProfileUtils in doInBackground and reports to
 * the inherited listener, if set, with onSuccess(TASK_TYPE) or with onFailure carrying the stored
 * exception.
 */
package com.calritia.app.bsafe.remote;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.tasks.BaseAsyncTask;
import com.calritia.app.bsafe.util.ProfileUtils;

import java.io.IOException;

import javax.inject.Inject;

import org.apache.http.auth.AuthenticationException;
import org.json.JSONException;

public class UserUpdateTask extends BaseAsyncTask<UserAccount, Integer> {
    public static final String TASK_TYPE = UserUpdateTask.class.getSimpleName();
    private final String TAG = UserUpdateTask.class.getSimpleName();
    @Inject
    ProfileUtils profileUtils;

    // result codes: 1 = success, 2 = failure
    @Override
    protected Integer doInBackground(UserAccount... params) {
        // Only the first account is sent; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        UserAccount accountNew = params[0];

        Integer resultCode = 1;
        try {

            profileUtils.updateUser(accountNew);
        } catch (RemoteException e) {
            // Each failure is stored before returning 2 so onPostExecute can pass it to onFailure.
            this.exception = e;
            return 2;
        } catch (IOException e) {
            this.exception = e;
            return 2;
        } catch (JSONException e) {
            this.exception = e;
            return 2;
        } catch (AuthenticationException e) {
            this.exception = e;
            return 2;
        }

        return resultCode;
    }


    @Override
    protected void onPostExecute(Integer result) {
        // Without a listener the outcome is dropped.
        if (mListener != null) {
            if (result.intValue() == 1) {
                mListener.onSuccess(TASK_TYPE);
            } else {
                mListener.onFailure(exception);
            }
        }
    }
}
