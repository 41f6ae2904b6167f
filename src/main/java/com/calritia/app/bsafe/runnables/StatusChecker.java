/*
 * Fetches the account status from the server on a worker thread and reports it through a Handler.
 * run queries the user client with the stored account, saves the plan text when it has changed and
 * posts the status as message 205. Failures are posted as 206. A 401 or 403 is also posted as 203,
 * carrying the server response, after the 206.
 */
package com.calritia.app.bsafe.runnables;

import android.os.Handler;
import android.os.Message;

import com.calritia.app.bsafe.domain.UserAccountStatus;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.io.IOException;

import org.json.JSONException;

public class StatusChecker implements Runnable {

	private final String TAG = StatusChecker.class.getSimpleName();

	private UserRemoteClient userClient;
	private PreferenceUtils preferences;
	private Handler mHandler;

	/**
	 * All three arguments are kept as given and reused on every run.
	 */
	public StatusChecker(PreferenceUtils preferences, Handler h, UserRemoteClient client) {
		mHandler = h;
		this.preferences = preferences;
		userClient = client;
	}

	public void run() {
		try {

			Log.d(TAG, "doing HTTP request for user status");
			UserAccountStatus status = userClient.getUserAccountStatusV6(preferences.getUserAccount());
			Log.d(TAG, "success doing HTTP request for user status");

			// A null status is still posted as 205; only the plan update is skipped.
			if (status != null && status.getBsafeServiceView() != null) {
				savePlanData(status.getBsafeServiceView().getParagraph1());
			}

			// report the status to the handler
			Message msg = Message.obtain();
			msg.what = 205;
			msg.obj = status;
			mHandler.sendMessage(msg);
		} catch (RemoteException e) {
			Log.e(TAG, "User status failed, msg: " + e.getMessage() + ", code: "
					+ e.getStatusCode());
			if (e.getStatusCode() == 401 || e.getStatusCode() == 403) {
				// its not valid anymore, deauthenticate user
				Log.d(TAG, "RemoteException code " + e.getStatusCode() + ", deauthenticate");
				// This order means a receiver sees 206 before 203 for a rejected account.
				msgUserStatusFailed(e);
				Message msg = Message.obtain();
				msg.what = 203;
				msg.obj = e.getResponse();
				mHandler.sendMessage(msg);
			} else {
				msgUserStatusFailed(e);
			}
		} catch (JSONException e) {
			Log.e(TAG, "JSONException: " + e.getMessage());
			msgUserStatusFailed(e);
		} catch (IOException e) {
			Log.e(TAG, "IOException: " + e.getMessage());
			msgUserStatusFailed(e);
		}
	}

	private void msgUserStatusFailed(Exception e) {
		Message msg2 = Message.obtain();
		msg2.what = 206;
		msg2.obj = e;
		mHandler.sendMessage(msg2);
	}
	
	private void savePlanData(final String paragraph1) {
		// Writes only when the text differs from the stored value, so repeated runs with the same
		// plan leave preferences untouched; a null paragraph never overwrites it.
		if (paragraph1 != null && !paragraph1.equals(preferences.getPlanInfo())) {
			preferences.savePlanInfo(paragraph1);
		}
	}
}
