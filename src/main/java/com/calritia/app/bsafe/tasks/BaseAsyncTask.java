package com.calritia.app.bsafe.tasks;

import android.os.AsyncTask;

import com.calritia.app.bsafe.listeners.AsyncCallbackListener;

/**
 * A background call whose screen (the listener) shows a progress dialog while it runs and hears
 * the outcome; a failure's exception is kept in exception for onPostExecute.
 */
public abstract class BaseAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {

    protected Exception exception;
    protected AsyncCallbackListener mListener;

    public void setListener(AsyncCallbackListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.onShowProgressBar();
        }
    }
}
