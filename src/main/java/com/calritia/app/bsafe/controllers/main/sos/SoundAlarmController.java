/*
 * Singleton controller that starts and stops AlarmSoundService and passes that service's "sound
 * finished" broadcast to a single SoundAlarmListener. Each start method first registers a fresh
 * receiver, then starts the service with extras for the trigger-call and stop-self flags, and
 * optionally a raw sound resource. stopAlarmSoundMode stops the service and drops the receiver.
 * The constructor also builds a local MediaPlayer for the device's default alarm tone and records
 * the music stream volume. stopAlarmSound puts that volume back, and dispose releases the player.
 */
package com.calritia.app.bsafe.controllers.main.sos;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.controllers.main.BaseController;
import com.calritia.app.bsafe.listeners.SoundAlarmListener;
import com.calritia.app.bsafe.services.AlarmSoundService;
import com.calritia.app.bsafe.services.AlarmUpdateService;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is responsible for triggering the sound after the countdown finishes.
 */
@Singleton
public class SoundAlarmController extends BaseController {

  private final String TAG = getClass().getSimpleName();

  private static final int THREE_MINUTES = 3 * 60;

  private static final String INTENT_SET_TIMER = "com.calritia.app.bsafe_SET_COUNTDOWN_TIMER";

  private PreferenceUtils preferences;

  private int mStreamType;
  /**
   * A stopped MediaPlayer must be prepared again before it can play, so this is set whenever the
   * player is stopped.
   */
  private boolean mNeedPrepare;

  private MediaPlayer mMediaPlayer;
  private AudioManager mAudioManager;
  /**
   * Read once in the constructor, so for this singleton it is the music volume at the time the
   * controller was first created.
   */
  private int mCurrentVolume;

  private Context context;
  private AlarmManager mAlarmManager;

  private BroadcastReceiver mReceiver;

  /**
   * Only one listener is kept; a second registration replaces the first.
   */
  private SoundAlarmListener mListener;

  @Inject
  public SoundAlarmController(Context context, AlarmManager alarmManager, PreferenceUtils preferences, AudioManager audioManager) {
    this.context = context;
    mAlarmManager = alarmManager;
    this.preferences = preferences;
    initMediaPlayer(context);
    this.mAudioManager = audioManager;
    // The player plays on the default music stream; its volume now is what stopAlarmSound restores.
    mStreamType = AudioManager.STREAM_MUSIC;
    mCurrentVolume = audioManager.getStreamVolume(mStreamType);
  }

  public void dispose() {
    if (mMediaPlayer != null) {
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
    super.dispose();
  }

  /**
   * Registers a listener that is called back when the alarm sound finishes.
   */
  public void addSoundAlarmListener(SoundAlarmListener listener) {
    // Passing null turns off the finished callback.
    mListener = listener;
  }

  /**
   * Starts alarm service
   *
   * @param triggerCall should alarm sound mode trigger a call after alarm finish
   */
  public void startAlarmSoundMode(boolean triggerCall) {
    // The receiver is registered before the service starts, so a finished broadcast cannot arrive
    // before anything is listening.
    registerBroadcastReceiver();

    Intent intent = new Intent(context, AlarmSoundService.class);
    intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_CONTROL_TRIGGER_CALL", triggerCall);
    intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_STOP_SELF", true);
    context.startService(intent);
  }

  /**
   * Starts alarm sound mode with SOS (newsecurityguards) sound
   *
   * @param triggerCall should alarm sound mode trigger a call after alarm finish
   */
  public void startAlarmCentralSoundMode(boolean triggerCall) {
    // Same flow as the resource overload, with a bundled raw sound instead of a caller-chosen one.
    startAlarmSoundMode(R.raw.sos_alarm_newsecurityguards, triggerCall);
  }

  /**
   * Starts alarm service
   *
   * @param resToPlay    resource to play when this alarm gets triggered
   * @param triggerCall should alarm sound mode trigger a call after alarm finish
   */
  public void startAlarmSoundMode(int resToPlay, boolean triggerCall) {
    registerBroadcastReceiver();

    Intent intent = new Intent(context, AlarmSoundService.class);
    intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_ALARM_SERVICE_RES_TO_PLAY", resToPlay);
    intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_STOP_SELF", true);
    intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_CONTROL_TRIGGER_CALL", triggerCall);
    context.startService(intent);
  }

  public void stopAlarmSoundMode() {
    // After this no finished broadcast reaches the listener, because the receiver is removed right
    // after the service is stopped.
    context.stopService(new Intent(context, AlarmSoundService.class));
    unregisterBroadcastReceiver();
  }

  /**
   * Cancels alarm which notifies user that is three minutes away from alarm sound mode
   */
  public void cancel3MinuteTimeLeftWarning() {
    Intent intent = new Intent(context, AlarmUpdateService.class);
    intent.setAction("com.calritia.app.bsafe_SHOW_TIMER_WARNING");

    // FLAG_NO_CREATE returns the existing PendingIntent, or null if none exists. A match needs the
    // same service, the action above and request code 0; extras are not compared.
    PendingIntent pendingAlarmIntent = PendingIntent.getService(
            context,
            0,
            intent,
            PendingIntent.FLAG_NO_CREATE
    );

    if (pendingAlarmIntent != null) {
      mAlarmManager.cancel(pendingAlarmIntent);
    }
  }

  public void stopAlarmSound() {
    Log.d(TAG, "stopAlarmSound");
    // Does nothing when player creation failed or after dispose has released the player.
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mNeedPrepare = true;
      // The recorded volume is restored only when a player exists to stop.
      resetVolume();
    }
  }

  /**
   * FLAG_REMOVE_SOUND_AND_VIBRATE cancels any sound or vibration the volume change itself would
   * trigger.
   */
  private void resetVolume() {
    // Restore the saved audio volume
    mAudioManager.setStreamVolume(
            mStreamType,
            mCurrentVolume,
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
  }

  private int getMaxVolume() {
    return mAudioManager.getStreamMaxVolume(mStreamType);
  }

  private void initMediaPlayer(Context context) {
    Uri alarmTone = getAlarmToneUri();
    Log.d(TAG, "initMediaPlayer alarmTone=" + alarmTone);
    try {
      // create prepares the player synchronously. If it throws, the error is logged and the player
      // stays null.
      mMediaPlayer = MediaPlayer.create(context, alarmTone);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
      return;
    }

    // MediaPlayer create can return null
    if (mMediaPlayer == null) {
      Log.e(TAG, "MediaPlayer is null! It shouldnt be");
    } else {
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
          Log.d(TAG, "onError what=" + what + " extra=" + extra);
          // Returning false marks the error as unhandled, so MediaPlayer goes on to call the
          // completion listener.
          return false;
        }
      });

      mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
        }
      });
    }
  }

  private Uri getAlarmToneUri() {
    // Falls back from the alarm tone to the notification tone and then to the ringtone. The result
    // is null if none of them is set.
    Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    if (alert == null) {
      alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      if (alert == null) {
        alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
      }
    }
    return alert;
  }

  private void registerBroadcastReceiver() {
    // Any earlier receiver is dropped first, so repeated starts never leave two receivers, which
    // would each call the listener.
    unregisterBroadcastReceiver();
    mReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals("com.calritia.bsafe.INTENT_ACTION_ALARM_SOUND_FINISHED")) {
          // If the extra is missing, afterCall is false.
          boolean afterCall = intent.getBooleanExtra("com.calritia.bsafe.INTENT_ACTION_EXTRA_CALL_AFTER", false);

          if (mListener != null)
            mListener.onSoundAlarmFinished(afterCall);
        }
      }
    };

    IntentFilter filter = new IntentFilter();
    filter.addAction("com.calritia.bsafe.INTENT_ACTION_ALARM_SOUND_FINISHED");
    // The export flag overload exists from API 33. RECEIVER_NOT_EXPORTED accepts this action only
    // from broadcasts within the app.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(mReceiver, filter);
    }
  }

  private void unregisterBroadcastReceiver() {
    // The null check lets this be called before any registration, or twice in a row, without
    // unregisterReceiver throwing.
    if (mReceiver != null) {
      context.unregisterReceiver(mReceiver);
      mReceiver = null;
    }
  }
}
