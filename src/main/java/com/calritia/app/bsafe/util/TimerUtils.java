/*
 * Reacts to timer milestones by playing a sound, vibrating and posting notifications.
 * playTimerSound maps its seconds argument to a raw sound resource. 0 means the alarm itself was
 * activated; 60, 180, 300 and 600 are countdown warnings; any other value has no effect. The
 * alarm-sound preference controls whether sound plays and whether vibration is single or triple.
 * Sounds play by starting AlarmSoundService with an intent, via startAlarmSoundMode.
 */
package com.calritia.app.bsafe.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.services.AlarmSoundService;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;

import javax.inject.Inject;

public class TimerUtils {
	
	private final String TAG = getClass().getSimpleName();
	
	/**
	 * These values double as switch case labels, which is why they must be compile-time constants.
	 */
	public static final int timerActivated = 0;
	public static final int min1InSeconds = 60;
	public static final int min3InSeconds = 180;
	public static final int min5InSeconds = 300;
	public static final int min10InSeconds = 600;
	public static final long vibrateLength = 250;
	
	private NotificationUtils notificationUtils;
	private Context mContext;
	private VibratorUtils vibratorUtils;
	private PreferenceUtils preferences;
	private UserStatusSingleton userStatusSingleton;

	@Inject
	public TimerUtils(
			Context context, 
			NotificationUtils notificationUtils, 
			VibratorUtils vibratorUtils,
			PreferenceUtils preferences,
			UserStatusSingleton userStatusSingleton
	) {
		this.mContext = context;
		this.notificationUtils = notificationUtils;
		this.vibratorUtils = vibratorUtils;
		this.preferences=preferences;
		this.userStatusSingleton = userStatusSingleton;
	}
	
	/**
	 * Example: 180 selects timer_3_mins, vibrates, and posts notification 100 with 180 / 60 = 3 as
	 * the text argument; 120 hits the default branch, leaving soundResToPlay at -1 and
	 * showNotification false, so nothing happens.
	 */
	public void playTimerSound(int secondsValue) {
		int soundResToPlay = -1;
		int notificationIdToUse = 0;
		boolean showNotification = false;
		String notificationTitle = mContext.getString(R.string.app_name);
		switch (secondsValue) {
		case timerActivated:
			// premium users get the security guards alarm
			boolean isPremium = userStatusSingleton.isPremium();
			// Only activation depends on premium status; the countdown sounds are the same for
			// every user.
			if (isPremium) {
				soundResToPlay = R.raw.sos_alarm_newsecurityguards;
			} else {
				soundResToPlay =  R.raw.alarm_sound;
			}
			break;
		case min1InSeconds:
			soundResToPlay = R.raw.timer_1_min;
			notificationIdToUse = 100;
			showNotification = true;
			break;
		case min3InSeconds:
			soundResToPlay = R.raw.timer_3_mins;
			notificationIdToUse = 100;
			showNotification = true;
			break;
		case min5InSeconds:
			soundResToPlay = R.raw.timer_5_mins;
			notificationIdToUse = 100;
			showNotification = true;
			break;
		case min10InSeconds:
			soundResToPlay = R.raw.timer_10_mins;
			notificationIdToUse = 100;
			showNotification = true;
			break;
		default:
			break;
		}
		boolean alarmSoundEnabled = preferences.isAlarmSoundEnabled();
		if (soundResToPlay != -1) {
			// if alarm sound is enabled, start alarm service
			if (secondsValue == timerActivated) {
				if (alarmSoundEnabled) {
					startAlarmSoundMode(soundResToPlay, alarmSoundEnabled);
				} else {
					Notification noti = notificationUtils.getTimerAlarmActivatedNoti();
					notificationUtils.showNotification(100, noti);
				}
			} else {
				if (alarmSoundEnabled) {
					startAlarmSoundMode(soundResToPlay, false);
				}
			}
		}
		// Every mapped value sets a sound resource, so this condition holds exactly for 0, 60,
		// 180, 300 and 600.
		if (soundResToPlay != -1 || showNotification) {
			if (alarmSoundEnabled) {
				vibratorUtils.vibrate(vibrateLength);
			} else {
				vibratorUtils.vibrateThreeTimes(vibrateLength);
			}
		}
		// showNotification is set only by the countdown cases, so the second condition never
		// excludes anything here.
		if (showNotification && secondsValue != timerActivated) {
			// Integer division turns the seconds into whole minutes, for example 600 / 60 = 10.
			String text = mContext.getString(R.string.notification_alarm_will_be_triggered, secondsValue / 60);
			Notification noti = notificationUtils.getNotification(notificationTitle, text);
			// Countdown notifications use id 100, the same id as the activation notification
			// posted above.
			notificationUtils.showNotification(notificationIdToUse, noti);
		}
	}
	
	public void startAlarmSoundMode(int resToPlay, boolean showTimerNotification) {
		Log.d(TAG, "startAlarmSound res=" + resToPlay);
		Intent intent = new Intent(mContext, AlarmSoundService.class);
		// Both extras are always set; the timer-notification extra is added only when requested
		// and is otherwise absent rather than false.
		intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_ALARM_SERVICE_RES_TO_PLAY", resToPlay);
		intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_STOP_SELF", true);
		if (showTimerNotification) {
			intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_SHOW_TIMER_NOTIFICATION", true);
		}
		
		mContext.startService(intent);
	}
	
}
