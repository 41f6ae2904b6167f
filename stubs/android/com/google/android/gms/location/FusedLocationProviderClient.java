// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (fused location
// provider): hands on to the device's android.location.LocationManager (GPS and network
// providers), where a test can set locations through Robolectric's ShadowLocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix of the device's providers, or null when there is none. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : providers()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return TaskCompletionSource.forResult(best);
        } catch (SecurityException e) {
            return TaskCompletionSource.forException(e);
        }
    }

    /** Each fix of a provider reaches the callback on looper as a one-location LocationResult. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        try {
            removeLocationUpdates(callback);
            android.location.LocationListener listener =
                    location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            for (String provider : providers()) {
                locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
            }
            synchronized (listeners) {
                listeners.put(callback, listener);
            }
            return TaskCompletionSource.forResult(null);
        } catch (SecurityException e) {
            return TaskCompletionSource.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return TaskCompletionSource.forResult(null);
    }

    /** The device's providers, less the passive one (which repeats the others' fixes). */
    private List<String> providers() {
        List<String> providers = new ArrayList<>(locationManager.getAllProviders());
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }
}
