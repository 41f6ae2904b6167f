package com.calritia.app.bsafe.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import javax.inject.Inject;

/**
 * What the device offers right now: a network connection, location providers, and the country
 * it is in.
 */
public class ResourceChecker {

    private final ConnectivityManager mConnectivityManager;
    private final LocationManager mLocationManager;
    private final TelephonyManager mTelephonyManager;

    @Inject
    public ResourceChecker(ConnectivityManager connectivityManager, LocationManager locationManager,
                           TelephonyManager telephonyManager) {
        mConnectivityManager = connectivityManager;
        mLocationManager = locationManager;
        mTelephonyManager = telephonyManager;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when both the GPS and the network location providers are on. */
    public boolean isGpsAndNetworkProviderEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The SIM's country (upper case ISO 3166), else the network's, else the locale's. */
    public String getCountryIso() {
        String iso = mTelephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(iso)) {
            iso = mTelephonyManager.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.US);
    }
}
