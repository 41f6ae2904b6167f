/*
 * Counts down the user's alarm delay and then starts the SOS session. onStartCommand reads the
 * delay from PreferenceUtils and calls startTimer, which replaces any running CountDownTimer. Each
 * tick posts a SosCountDownTickEvent on the Otto Bus. onTimeFinished posts a final event, starts
 * SafetyModeSessionService with the start-SOS action, and stops this service.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingService;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import dagger.Module;

public class SosCountdownService extends InjectingService {

	private static final String TAG = SosCountdownService.class.getSimpleName();

	public static final int MSG_TICK = 700;
	public static final int MSG_TIMER_FINISHED = 701;

	private CountDownTimer timer;

	@Inject
	PreferenceUtils mPreferences;

	@Inject
	Bus mBus;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand intent=" + intent);

		int countdownTime = mPreferences.getAlarmDelay();

		// The delay is in seconds, so a delay of 5 becomes 5050 ms. The extra 50 ms keeps the
		// first tick just above 5000 ms, so getSeconds reads 5 rather than 4.
		startTimer(countdownTime * 1000 + 50);

		return START_NOT_STICKY; // not restarted by the system after being killed
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");

		if (timer != null) {
			timer.cancel();
		}
	}

	public void startTimer(int countdownTime) {
		Log.d(TAG, "startTimer countdownTime = " + countdownTime);
		// Cancelling first stops an earlier timer from still posting ticks when a new command
		// arrives.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		// Direct callers can pass -1 to stop without firing, or 0 to fire the SOS at once.
		if (-1 == countdownTime) {
			Log.e(TAG, "smth is went wrong, time = 0, stopping service");
			stopSelf();
		} else if (countdownTime == 0) {
			Log.d(TAG, "0 == initialTimeInMS");
			onTimeFinished();
		} else {
			Log.d(TAG, "startTimerCountDown");
			// Ticks arrive about every 1000 ms on the thread that created the timer.
			timer = new CalritiaCountDownTimer(countdownTime, 1000);
			timer.start();
		}
	}

	public class CalritiaCountDownTimer extends CountDownTimer {

		public CalritiaCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Log.d(TAG, "onTick, millisUntilFinished=" + millisUntilFinished);
			mBus.post(new SosCountDownTickEvent(millisUntilFinished, false));
		}

		@Override
		public void onFinish() {
			onTimeFinished();
		}
	}

	public void onTimeFinished() {
		Log.d(TAG, "Ticker onFinish");
		mBus.post(new SosCountDownTickEvent(0, true));

		Intent sosIntent = new Intent(this, SafetyModeSessionService.class);
		sosIntent.setAction("com.calritia.bsafe.INTENT_ACTION_START_SOS");
		startService(sosIntent);

		// stopSelf leads to onDestroy, which cancels the timer if one is still set.
		stopSelf();
	}

	public CountDownTimer getTimer() {
		return timer;
	}

	public static class SosCountDownTickEvent {
		private long millis;
		private boolean finished;

		public SosCountDownTickEvent(long millis, boolean finished) {
			this.millis = millis;
			this.finished = finished;
		}

		public boolean isFinished() {
			return finished;
		}

		public long getMillis() {
			return millis;
		}

		/**
		 * Integer division truncates, so 4999 ms gives 4.
		 */
		public int getSeconds() {
			int m = (int) (millis / 1000);
			return m;
		}
	}

	@Override
	protected List<Object> getModules() {
		List<Object> list = super.getModules();
		list.add(new InjectingServiceModule(this, this));
		list.add(new SosCountdownServiceModule());
		return list;
	}

	@Module(
		includes = { InjectingServiceModule.class },
		addsTo = BsafeModule.class,
		injects = SosCountdownService.class
	)
	public static class SosCountdownServiceModule {
	}

}
