/*
 * Lazily created singleton that keeps the first Context it receives and reports the state of the
 * active network, giving UNKNOWN when the ConnectivityManager reports no active network.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	private final String TAG = getClass().getSimpleName();

	private Context mContext;

	private static NetworkUtils instance;

	private NetworkUtils(Context context) {
		this.mContext = context;
	}

	public NetworkInfo.State getCurrentNetworkState() {
		final ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
		NetworkInfo.State nwcurrentState;
		// A null NetworkInfo, meaning no active network, is mapped to UNKNOWN instead of being
		// returned as null.
		if (ni == null) {
			Log.d(TAG, "NetworkInfo is null");
			nwcurrentState = NetworkInfo.State.UNKNOWN;
		} else {
			nwcurrentState = ni.getState();
		}
		return nwcurrentState;
	}

	public static NetworkUtils getInstance(Context context) {
		// Later calls return the first instance and ignore their context argument.
		if (instance == null) {
			instance = new NetworkUtils(context);
		}
		return instance;
	}
}
