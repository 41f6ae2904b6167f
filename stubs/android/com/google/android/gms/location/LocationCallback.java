// Stand-in for com.google.android.gms.location.LocationCallback (fused location provider):
// receives batches of locations.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
