/*
 * Gathers the account, the device's ANDROID_ID, the network operator's country and network codes
 * and the campaign brand id on the calling thread. It then sends them in one statistics call on
 * the executor. A failure is only logged.
 */
package com.calritia.app.bsafe.controllers.main;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.StatRemoteClient;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Reports to the statistics server that the home screen was opened: device id, the mobile
 * network's country and operator codes, and the campaign brand, off the UI thread.
 */
public class TrackerController extends BaseController {

	private final String TAG = TrackerController.class.getSimpleName();

	private final Context context;
	private final StatRemoteClient statClient;
	private final PreferenceUtils preferences;
	private final TelephonyManager telephonyManager;
	private final ExecutorService executorService;

	@Inject
	public TrackerController(Context context, StatRemoteClient statClient, PreferenceUtils preferences,
			TelephonyManager telephonyManager, ExecutorService executorService) {
		this.context = context;
		this.statClient = statClient;
		this.preferences = preferences;
		this.telephonyManager = telephonyManager;
		this.executorService = executorService;
	}

	public void sendAppOpenStat() {
		final UserAccount account = preferences.getUserAccount();
		// Read from the secure settings through the context's content resolver.
		final String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// getNetworkOperator gives MCC (3 digits) followed by MNC.
		String operator = telephonyManager != null ? telephonyManager.getNetworkOperator() : null;
		// For an operator string such as "310260", mcc is "310" and mnc is "260". A string of
		// three characters or fewer, or no TelephonyManager, gives null for both.
		final String mcc = operator != null && operator.length() > 3 ? operator.substring(0, 3) : null;
		final String mnc = operator != null && operator.length() > 3 ? operator.substring(3) : null;
		// Read before the task is queued, so the background thread only uses captured final
		// values.
		final String brandId = preferences.getCampainInfo().getBrandId();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					statClient.sendOpenAppInfo(account, udid, mnc, mcc, brandId);
				} catch (RemoteException e) {
					Log.e(TAG, "sendOpenAppInfo failed: " + e.getMessage());
				}
			}
		});
	}
}
