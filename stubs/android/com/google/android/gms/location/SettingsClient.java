// Stand-in for com.google.android.gms.location.SettingsClient (location settings API): reads the
// device's location settings from LocationManager; fails when no location source is switched on.
package com.google.android.gms.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsPresent = lm.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        boolean ble = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        // BLE is usable whenever present here; the library also needs Bluetooth on.
        LocationSettingsStates states = new LocationSettingsStates(
                gpsPresent, gpsPresent && lm.isProviderEnabled(LocationManager.GPS_PROVIDER),
                networkPresent, networkPresent && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER),
                ble, ble);
        if (!request.getRequests().isEmpty() && !states.isLocationUsable()) {
            // A plain ApiException; the library fails with ResolvableApiException, which offers
            // startResolutionForResult.
            return TaskCompletionSource.forException(
                    new ApiException(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied"));
        }
        return TaskCompletionSource.forResult(new LocationSettingsResponse(states));
    }
}
