/*
 * Runs one SOS session command per intent on the IntentService worker thread. For each intent it
 * shows a foreground notification, hands the action to SosUtils, and then removes the
 * notification. The SosUtils and NotificationUtils fields are filled through the modules that
 * getModules returns, so that list must include SafetyModeSessionServiceModule for the injector to
 * accept this class.
 */
package com.calritia.app.bsafe.services;

import android.app.Notification;
import android.content.Intent;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.NotificationUtils;
import com.calritia.app.bsafe.util.SosUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import java.util.List;

import javax.inject.Inject;

import dagger.Module;

public class SafetyModeSessionService extends InjectingIntentService {

	private final String TAG = SafetyModeSessionService.class.getSimpleName();

	@Inject
	SosUtils mSosUtils;

	@Inject
	NotificationUtils mNotificationUtils;

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d(TAG, "onHandleIntent");
		String action = intent.getAction();

		// The stop action gets its own stop texts, and every other action, including the
		// timer-ended one, shows the start texts.
		Notification notification;
		if (action.equalsIgnoreCase("com.calritia.bsafe.INTENT_ACTION_STOP_SOS")) {
			notification = mNotificationUtils.getForgroundServiceNoti(R.string.service_safetymodesession_stop_title, R.string.service_safetymodesession_stop_text);
		} else {
			notification = mNotificationUtils.getForgroundServiceNoti(R.string.service_safetymodesession_start_title, R.string.service_safetymodesession_start_text);
		}

		// Foreground state is entered before the SosUtils call so the work runs as a foreground
		// service. Every intent reuses the same notification id.
		startForeground(3456, notification);

		if (action.equalsIgnoreCase("com.calritia.bsafe.INTENT_ACTION_START_SOS")) {
			mSosUtils.onStartSos();
		} else if (action.equalsIgnoreCase("com.calritia.bsafe.INTENT_ACTION_STOP_SOS")) {
			String userNumber = null;
			// The hash extra is optional for stop, and null is passed on when it is absent. Force
			// stop defaults to false.
			if (intent.hasExtra("com.calritia.bsafe.INTENT_EXTRA_HASH")) {
				userNumber = intent.getStringExtra("com.calritia.bsafe.INTENT_EXTRA_HASH");
			}
			boolean forceStop = intent.getBooleanExtra("com.calritia.bsafe.INTENT_EXTRA_FORCE_STOP", false);
			mSosUtils.onStopSos(userNumber, forceStop);
		} else if (action.equalsIgnoreCase("com.calritia.bsafe.INTENT_ACTION_TIMER_COUNTDOWN_ENDED")) {
			String userNumber = intent.getStringExtra("com.calritia.bsafe.INTENT_EXTRA_HASH");

			mSosUtils.onTimerCountDownEnded(userNumber);
		}
		// Passing true also removes the notification, and this happens even when the action
		// matched none of the branches.
		stopForeground(true);
	}

	// Here register module to the Dagger injector
	@Override
	protected List<Object> getModules() {
		List<Object> list = super.getModules();
		list.add(new InjectingServiceModule(this, this));
		list.add(new SafetyModeSessionServiceModule());
		return list;
	}

	// All injects required in this Service
	@Module(
		includes = InjectingServiceModule.class,
		addsTo = BsafeModule.class,
		injects = SafetyModeSessionService.class
	)
	public static class SafetyModeSessionServiceModule {

	}

}
