/*
 * Turns each connectivity broadcast into one callback to the listener given at construction,
 * carrying the state of whichever network is active at that moment.
 */
package com.calritia.app.bsafe.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for connectivity changes: tells its listener the state of the active network
 * (DISCONNECTED when there is none).
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateChangedListener {
        void setNetworkState(NetworkInfo.State networkState);
    }

    private final NetworkStateChangedListener mListener;

    public NetworkStateReceiver(NetworkStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network leave info null, which the next
        // line reports as DISCONNECTED instead of passing a null state on.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        mListener.setNetworkState(info == null ? NetworkInfo.State.DISCONNECTED : info.getState());
    }
}
