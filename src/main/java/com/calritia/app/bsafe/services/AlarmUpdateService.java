/*
 * On each start, shows a timer warning notification when the screen is off; otherwise it re-sends
 * the intent's action as a local broadcast within the app. Then it stops itself. The set-timer
 * action does nothing, and every other action is forwarded as a local broadcast whatever the
 * screen state. The notification plays the first default alarm, notification or ringtone sound
 * found, and opens SlidingMainActivity with a flag extra when tapped.
 */
package com.calritia.app.bsafe.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.menu.SlidingMainActivity;

/**
 * Service will trigger a warning notification if phone's screen is off,
 * otherwise it forwards the intent's action as a local broadcast.
 * The countdown timer action is ignored.
 */
@Deprecated
public class AlarmUpdateService extends Service {

	/**
	 * Fixed id, so a new warning replaces the previous one instead of stacking.
	 */
	private static final int NOTIFICATION_3_MIN_WARNING = 0;

	private NotificationManager mNotificationManager;
	private PowerManager mPowerManager;
	private Context mContext;
	private LocalBroadcastManager mBroadcastManager;
	public static final String INTENT_SHOW_WARNING = "com.calritia.app.bsafe_SHOW_TIMER_WARNING";
	public static final String INTENT_SET_TIMER = "com.calritia.app.bsafe_SET_COUNTDOWN_TIMER";
	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("ALARM", "AlarmUtils.INTENT_SHOW_WARNING");
		// Handles are fetched again on every start, because the service stops itself after each
		// command.
		mContext = getApplicationContext();
		mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);

		// Expects a non-null intent with a non-null action.
		if (intent.getAction().equals(INTENT_SHOW_WARNING)) {
			//screen is off so trigger notification
			if (!mPowerManager.isScreenOn()) {
				triggerWarningNotification();
			} else {
				// screen is on, forward the warning as a local broadcast
				mBroadcastManager.sendBroadcast(new Intent(intent.getAction()));
			}
		} else if (intent.getAction().equals(INTENT_SET_TIMER)) {

		} else {
			// forward any other action as a local broadcast
			mBroadcastManager.sendBroadcast(new Intent(intent.getAction()));
		}
		// Ends the service after this single command, whatever the action was.
		stopSelf();
		return Service.START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Triggers the status bar notification.
	 */
	public void triggerWarningNotification() {
		CharSequence tickerText = mContext
				.getString(R.string.follow_me_notification_ticker_text);
		CharSequence contentTitle = mContext
				.getString(R.string.follow_me_notification_message_title);
		CharSequence contentText = mContext
				.getString(R.string.follow_me_notification_message_text);

		// The extra lets the activity tell that it was opened from the warning.
		Intent notificationIntent = new Intent(mContext, SlidingMainActivity.class);
		notificationIntent.putExtra("com.calritia.bsafe.EXTRA_TIMER_WARNING_NOTIFICATION", true);

		// With request code 0 and no flags, a matching PendingIntent that already exists is
		// reused; the extra never varies, so a reused one carries the same value.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				notificationIntent, 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				mContext)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setTicker(tickerText)
				.setSmallIcon(R.drawable.icon)
				.setSound(getAlarmToneUri());
		
		// The posted notification is built here with the Notification constructor and
		// setLatestEventInfo.
		Notification notification = new Notification(R.drawable.icon,
				tickerText, System.currentTimeMillis());
		notification.setLatestEventInfo(mContext, contentTitle, contentText,
				contentIntent);
		
		notification.sound = getAlarmToneUri();

		// Removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(NOTIFICATION_3_MIN_WARNING, notification);

	}

	/**
	 * Tries the default alarm sound, then the default notification sound, then the default
	 * ringtone; the result can still be null when none is set.
	 */
	private Uri getAlarmToneUri() {
		Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		if (alert == null) {
			alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			if (alert == null) {
				alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			}
		}
		return alert;
	}
}
