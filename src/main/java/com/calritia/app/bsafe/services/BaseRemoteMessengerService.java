package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingService;

import javax.inject.Inject;

/**
 * A started and bound service that talks through Messengers. A subclass hands over, from its
 * onCreate, the handler that does the service's own work (mHandler) and the Messenger its
 * clients bind to; the client side's handler passes results on to the registered clients.
 */
public abstract class BaseRemoteMessengerService extends InjectingService {

    @Inject
    protected PreferenceUtils preferences;

    @Inject
    ConnectivityManager connectivityManager;

    protected Handler mHandler;
    private Messenger mMessenger;
    private boolean mStopped;

    protected void onCreate(Handler serviceHandler, Messenger clientMessenger) {
        mHandler = serviceHandler;
        mMessenger = clientMessenger;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        mStopped = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /** The Messenger clients bind to; messages sent to it reach the client-side handler. */
    public Messenger getMessenger() {
        return mMessenger;
    }

    public Handler getServiceHandler() {
        return mHandler;
    }

    public boolean isStopped() {
        return mStopped;
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
