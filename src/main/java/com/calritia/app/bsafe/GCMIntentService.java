/*
 * Background handler for incoming cloud messages. When the intent carries extras and a
 * registration id is stored, it hands the extras to GcmUtils, acknowledges the message to the
 * server by its "hash" extra, and then releases the wake lock taken by GcmBroadcastReceiver.
 */
package com.calritia.app.bsafe;

import android.content.Intent;
import android.os.Bundle;

import com.calritia.app.bsafe.receivers.GcmBroadcastReceiver;
import com.calritia.app.bsafe.remote.clients.GcmRemoteClient;
import com.calritia.app.bsafe.util.GcmUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import javax.inject.Inject;

public class GCMIntentService extends InjectingIntentService {

	private final String TAG = GCMIntentService.class.getSimpleName();

	@Inject
	GcmUtils gcmUtils;

	@Inject
	GcmRemoteClient gcmClient;

	@Inject
	GoogleCloudMessaging googleCloudMessaging;

	@Inject
	PreferenceUtils preferences;

	public GCMIntentService() {
		// The name given to the IntentService superclass is used for its worker thread.
		super(GCMIntentService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (!extras.isEmpty()) {
			String messageType = googleCloudMessaging.getMessageType(intent);
			Log.d(TAG, "Handles GCM message messageType=" + messageType);
			// If the stored id is empty, the message is dropped with no handling, no
			// acknowledgement and no completeWakefulIntent call.
			String gcmRegId = preferences.getGCMRegistrationId();
			if (!gcmRegId.isEmpty() && !extras.isEmpty()) {
				gcmUtils.handleGcmMessage(extras);
				// Without a "hash" extra the server gets no confirmation, even though the message
				// has already been handled above.
				if (extras.containsKey("hash")) {
					gcmClient.confirmReceivedGSMmessage(extras.getString("hash"));
				} else {
					Log.e(TAG, "GCM message doesnt contain hash");
				}
				GcmBroadcastReceiver.completeWakefulIntent(intent);
			}
		}
	}
}
