/*
 * Logs the user out on the IntentService worker thread. If a GCM registration id is stored, it
 * first unregisters that id with the server for the account's full phone number. It then clears
 * the stored id, resets preferences, deauthenticates, and wipes the client database and the
 * profile image. An unregistration error is shown as a toast and does not stop the local cleanup.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calritia.app.bsafe.dao.BaseDao;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.GcmRemoteClient;
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;

public class LogoutService extends InjectingIntentService {

	@Inject
	GcmRemoteClient			gcmClient;

	@Inject
	BaseDao					mDbManager;

	@Inject
	PreferenceUtils			preferences;

	@Inject
	ContextUtils			contextUtils;

	@Inject
	LoginRemoteClient		loginClient;

	@Inject
	ToastUtils toastUtils;

	public final String		TAG	= LogoutService.class.getSimpleName();

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d(TAG, "onHandleIntent");

		// deregister GCM
		String regId = preferences.getGCMRegistrationId();
		// An empty id means nothing is registered, so the remote call is skipped.
		if (!regId.isEmpty()) {
			try {
				UserAccount userAccount = preferences.getUserAccount();
				gcmClient.unregisterGSM(userAccount.getFullPhoneNumber(), regId);
				Log.d(TAG, "regId should be empty now: " + regId);
			} catch (RemoteException ex) {
				showToast("remote exception " + ex.getMessage());
			} catch (JSONException ex) {
				showToast("Json Exception");
			} catch (IOException ex) {
				showToast("IO Exception");
			}
		}

		// Cleared whatever the unregistration outcome was.
		preferences.storeGCMRegistrationId("");

		// clean preferences
		preferences.setAlarmSoundEnabled(true);
		preferences.setVideoRecordingEnabled(true);
		preferences.setSharingLocationEnabled(true);
		preferences.removeCampainInfo();
		preferences.clearFacebookSession();
		preferences.clearPin();
		preferences.setFacebookProfileImage("");
		preferences.clearUserCredentials();
		preferences.clearPremiumUser();
		loginClient.deauthenticate();

		mDbManager.clearClientDatabase();
		contextUtils.deleteProfileImage();
	}

	/**
	 * onHandleIntent runs off the main thread, so the toast is posted to a Handler on the main
	 * looper.
	 */
	private void showToast(final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				toastUtils.showToast(message, Toast.LENGTH_LONG);
			}
		});
	}

}
