// Stand-in for com.google.android.gms.location.LocationSettingsStates (location settings API):
// which location sources the device has (present) and has switched on (usable).
package com.google.android.gms.location;

/**
 * Unlike Play services, there is no fromIntent; states come only from this package's constructor.
 */
public final class LocationSettingsStates {
    private final boolean gpsPresent, gpsUsable, networkPresent, networkUsable, blePresent, bleUsable;

    LocationSettingsStates(boolean gpsPresent, boolean gpsUsable, boolean networkPresent,
                           boolean networkUsable, boolean blePresent, boolean bleUsable) {
        this.gpsPresent = gpsPresent;
        this.gpsUsable = gpsUsable;
        this.networkPresent = networkPresent;
        this.networkUsable = networkUsable;
        this.blePresent = blePresent;
        this.bleUsable = bleUsable;
    }

    public boolean isGpsPresent() {
        return gpsPresent;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationPresent() {
        return networkPresent;
    }

    public boolean isNetworkLocationUsable() {
        return networkUsable;
    }

    public boolean isLocationPresent() {
        return gpsPresent || networkPresent;
    }

    public boolean isLocationUsable() {
        return gpsUsable || networkUsable;
    }

    public boolean isBlePresent() {
        return blePresent;
    }

    public boolean isBleUsable() {
        return bleUsable;
    }
}
