package com.calritia.app.bsafe.tasks;

import android.os.AsyncTask;

import com.calritia.app.bsafe.menu.SlidingMainActivity;

/**
 * A background job of the main (sliding) screen, which it reports to (mListener) through its
 * controllers. getProgressString names the progress text the job stands for (-1: the generic one).
 */
public abstract class BaseSlidingAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {

    protected SlidingMainActivity mListener;

    public void setListener(SlidingMainActivity listener) {
        mListener = listener;
    }

    public abstract int getProgressString();
}
