package com.calritia.app.bsafe.tasks;

import android.os.AsyncTask;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;

/**
 * A server call made for the user's account; on failure exception and statusCode say what went
 * wrong. The listener (may be null) hears the outcome: onSuccess with the result, or onFailure.
 */
public abstract class BaseSafetyModeTask<Result> extends AsyncTask<UserAccount, Void, Result> {

    protected Exception exception;
    protected int statusCode;
    protected AsyncCallbackListener mListener;

    protected BaseSafetyModeTask(AsyncCallbackListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (mListener == null) {
            return;
        }
        if (exception == null) {
            mListener.onSuccess(result);
        } else {
            mListener.onFailure(exception, statusCode);
        }
    }
}
