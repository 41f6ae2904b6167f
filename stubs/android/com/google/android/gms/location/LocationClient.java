// Stand-in for com.google.android.gms.location.LocationClient (the old Play services location
// client, gone from the served libraries): it hands on to android.location.LocationManager.
// connect() reports onConnected on the main thread (onConnectionFailed when the device has no
// LocationManager); requestLocationUpdates asks the GPS provider for high accuracy and the
// network provider otherwise, falling back to whichever provider the device has.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationClient implements GooglePlayServicesClient {

    private final Context mContext;
    private final ConnectionCallbacks mConnectionCallbacks;
    private final OnConnectionFailedListener mConnectionFailedListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<LocationListener, android.location.LocationListener> mListeners =
            new HashMap<LocationListener, android.location.LocationListener>();
    private LocationManager mLocationManager;
    private boolean mConnected;

    public LocationClient(Context context, ConnectionCallbacks connectionCallbacks,
                          OnConnectionFailedListener connectionFailedListener) {
        mContext = context;
        mConnectionCallbacks = connectionCallbacks;
        mConnectionFailedListener = connectionFailedListener;
    }

    @Override
    public void connect() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mConnected) {
                    return;
                }
                mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (mLocationManager == null) {
                    mConnectionFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                    return;
                }
                mConnected = true;
                mConnectionCallbacks.onConnected(null);
            }
        });
    }

    @Override
    public void disconnect() {
        if (mLocationManager != null) {
            for (android.location.LocationListener listener : mListeners.values()) {
                mLocationManager.removeUpdates(listener);
            }
        }
        mListeners.clear();
        mConnected = false;
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    /** A second request with the same listener replaces the first. */
    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        checkConnected();
        removeLocationUpdates(listener);
        String provider = chooseProvider(request.getPriority());
        if (provider == null) {
            return;
        }
        android.location.LocationListener platformListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        mListeners.put(listener, platformListener);
        try {
            // Fixes arrive on the main looper, not on the calling thread as in Play services, and
            // only the request's interval is read, with a minimum distance of 0, whereas the fused
            // provider also honours settings such as smallest displacement.
            mLocationManager.requestLocationUpdates(provider, request.getInterval(), 0f, platformListener,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            mListeners.remove(listener);
            throw e;
        }
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener platformListener = mListeners.remove(listener);
        if (platformListener != null && mLocationManager != null) {
            mLocationManager.removeUpdates(platformListener);
        }
    }

    private String chooseProvider(int priority) {
        List<String> providers = mLocationManager.getProviders(true);
        // A single platform provider serves each request, where Play services fuses sources: GPS
        // for high accuracy, the network provider otherwise, then any non-passive enabled
        // provider, then the passive one alone.
        String wanted = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (providers.contains(wanted)) {
            return wanted;
        }
        for (String provider : providers) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                return provider;
            }
        }
        return providers.isEmpty() ? null : providers.get(0);
    }

    private void checkConnected() {
        if (!mConnected) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }
}
