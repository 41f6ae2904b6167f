/*
 * Plays one sound resource once on the music stream after raising that stream to its maximum
 * volume. Each start intent replaces any sound already playing and may show a foreground
 * notification during playback. It also decides whether the service stops itself afterwards.
 * onCompletion removes the foreground state and stops the service as requested, and onDestroy
 * releases the player.
 */
package com.calritia.app.bsafe.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.NotificationUtils;
import com.fizzbuzz.android.dagger.InjectingService;

import javax.inject.Inject;

/**
 * Plays an alarm sound at full volume.
 */
public class AlarmSoundService extends InjectingService implements MediaPlayer.OnCompletionListener {

	private final String TAG = AlarmSoundService.class.getSimpleName();

	/**
	 * The resource id of the sound to play.
	 */
	private int mResToPlay;

	private MediaPlayer mPlayer;
	@Inject AudioManager mAudioManager;
	@Inject NotificationUtils notificationUtils;
	@Inject UserStatusSingleton userStatusSingleton;

	/**
	 * Read from the latest start intent and checked later by onCompletion, so a newer intent
	 * overrides the choice made by an earlier one.
	 */
	private boolean mStopSelf;
	private boolean mTriggerSound;
	private boolean showTimerNotification;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service only works through start intents.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand intent=" + intent);
		// Using START_STICKY means the system will try to re-create the
		// service if it's terminated
		int returnValue = Service.START_STICKY;

		// With a null intent nothing is played and START_STICKY is returned; otherwise the call
		// returns START_NOT_STICKY.
		if (intent != null) {
			// Sets maximum volume
			setMaxVolume();

			mStopSelf = intent.getBooleanExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_STOP_SELF", false);

			mTriggerSound = intent.getBooleanExtra(
					"com.calritia.bsafe.EXTRA_ALARM_SERVICE_CONTROL_TRIGGER_CALL", true);

			showTimerNotification = intent.getBooleanExtra(
					"com.calritia.bsafe.EXTRA_ALARM_SERVICE_SHOW_TIMER_NOTIFICATION", false);

			// Play an alert sound from app
			mResToPlay = intent.getIntExtra("com.calritia.bsafe.INTENT_EXTRA_ALARM_SERVICE_RES_TO_PLAY", R.raw.alarm_sound);
			
			if (showTimerNotification) {
				Notification noti = notificationUtils.getTimerAlarmActivatedNoti();
				// 100 is the notification id; stopForeground(true) in onCompletion removes this
				// notification again.
				startForeground(100, noti);
			}
			// The previous player is stopped and released before a new one is made, so repeated
			// starts don't leave two sounds playing or leave the old player unreleased.
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.release();
			}
			mPlayer = MediaPlayer.create(getApplicationContext(), mResToPlay);
			mPlayer.setOnCompletionListener(this);
			// Uses the same stream whose volume setMaxVolume raised just before.
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Not looping, so onCompletion fires once after a single playthrough.
			mPlayer.setLooping(false);
			Log.d(TAG, "Starts playing sound file: " + mResToPlay);
			mPlayer.start();

			// If the service is killed, Android won't restart it automatically
			returnValue = Service.START_NOT_STICKY;
		}
		return returnValue;
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, " onDestroy " + mPlayer);
		super.onDestroy();

		// The player may still be set here, because onCompletion neither stops nor releases it.
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
		}
	}

	private void setMaxVolume() {
		int maxVol = getMaxVolume();
		// The flag suppresses the sound or vibration a volume change would otherwise produce.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}

	private int getMaxVolume() {
		return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d(TAG, "onCompletion " + mp);
		// true also removes the notification that was posted under id 100.
		if (showTimerNotification) {
			stopForeground(true);
		}
		if (mStopSelf) {
			stopSelf();
		}
	}
}
