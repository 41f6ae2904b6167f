// Stand-in for com.google.android.gms.common.GooglePlayServicesClient (the old Play services
// client interface, gone from the served libraries): a client that connects asynchronously and
// reports through ConnectionCallbacks / OnConnectionFailedListener.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

    void connect();

    void disconnect();

    boolean isConnected();

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
