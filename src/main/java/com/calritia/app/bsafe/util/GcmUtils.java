/*
 * Turns an incoming push-message Bundle into app reactions. handleGcmMessage reads the gcmType key
 * and resolves it to a GcmType, then starts a sync, either through GuardianSyncService or a local
 * broadcast for alarm or watch data. When the bundle also carries text, it may show a notification
 * and play a sound or vibrate. Sound is chosen from the AudioManager ringer mode together with the
 * alarm-sound preference, through the two private checks at the end.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.enums.GcmType;
import com.calritia.app.bsafe.services.GuardianSyncService;

import javax.inject.Inject;

public class GcmUtils {

    private final String TAG = getClass().getSimpleName();

    public static final String KEY_HEADER = "header";
    public static final String KEY_TEXT = "text";
    public static final String GCM_TYPE = "gcmType";

    private Context mContext;
    private CalritiaMediaPlayer mCalritiaMediaPlayer;
    private NotificationUtils mNotificationUtils;
    private VibratorUtils mVibratorUtils;
    private AudioManager mAudioManager;
    private PreferenceUtils mPreferences;
    private LocalBroadcastManager mLocalBroadcastManager;


    @Inject
    public GcmUtils(Context aContext, CalritiaMediaPlayer mCalritiaMediaPlayer,
                    NotificationUtils aNotificationUtils, VibratorUtils aVibratorUtils,
                    AudioManager aAudioManager, PreferenceUtils aPreferences,
                    LocalBroadcastManager mLocalBroadcastManager) {

        mContext = aContext;
        this.mCalritiaMediaPlayer = mCalritiaMediaPlayer;
        mNotificationUtils = aNotificationUtils;
        mVibratorUtils = aVibratorUtils;
        this.mLocalBroadcastManager = mLocalBroadcastManager;
        mAudioManager = aAudioManager;
        mPreferences = aPreferences;

    }


    public void handleGcmMessage(Bundle extras) {

        // A bundle without the type key is logged and ignored, so nothing syncs and nothing is
        // shown.
        if (extras.containsKey(GCM_TYPE)) {

            // check for supported gcm type
            GcmType gcmType = GcmType.fromStr(extras.getString(GCM_TYPE));

            // fromStr yields null for an unrecognised type string; returning here stops the later
            // calls on gcmType, which would throw on null.
            if (gcmType == null) {
                Log.e(TAG, "GcmType is null, we abort");
                return;
            }
            // start sync service
            if (gcmType == GcmType.CHANGED_GUARDIANS) {
                Intent msgIntent = new Intent(mContext, GuardianSyncService.class);
                mContext.startService(msgIntent);
            }
            //send alarm sync action
            else if (gcmType.isAlarmRelated()) {
                Intent broadCaseIntent = new Intent();
                broadCaseIntent.setAction("com.calritia.app.bsafe_SYNC_ALARMS_ACTION");
                mLocalBroadcastManager.sendBroadcast(broadCaseIntent);
            }

            //send sync watch action
            else if (gcmType.isWatchRelated()) {
                Intent broadCaseIntent = new Intent();
                broadCaseIntent.setAction("com.calritia.app.bsafe_SYNC_WATCH_ACTION");
                mLocalBroadcastManager.sendBroadcast(broadCaseIntent);
            }


            // Notification and feedback happen only when the text key is present; a message with
            // just a type still triggers the sync above but stays silent.
            if (extras.containsKey(KEY_TEXT)) {
                // get plus a cast means a non-String value here throws ClassCastException.
                String text = (String) extras.get(KEY_TEXT);
                String header = extras.containsKey(KEY_HEADER) ? extras.getString(KEY_HEADER) : null;

                if (gcmType.showNotification()) {
                    mNotificationUtils.showGcmNotification(gcmType, header, text);
                }

                // Types not listed fall to the empty default and get no sound or vibration, though
                // they may already have shown a notification.
                switch (gcmType) {
                    case SOS_ALARM_STARTED:
                    case FOLLOW_ME_STARTED:

                        if (isAllowedSound()) {
                            mCalritiaMediaPlayer.playSound(gcmType == GcmType.SOS_ALARM_STARTED ? R.raw.sos_alarm_guardian_side : R.raw.congrats_positive);
                            mVibratorUtils.vibrate(250L);
                        } else {
                            // Without sound permission the started events still vibrate three
                            // times, even in silent ringer mode, unlike notifyUser.
                            mVibratorUtils.vibrateThreeTimes(250L);
                        }
                        break;
                    case INVITED_GUARDIAN:
                    case ACCEPTED_GUARDIAN:
                    case SOS_ALARM_STOPPED:
                        notifyUser(R.raw.congrats_positive);
                        break;
                    case FOLLOW_ME_STOPPED:
                        notifyUser(R.raw.congrats_negative);
                        break;
                    default:
                }

            }
        } else {
            Log.e(TAG, "bundle doesnt contain GcmType, we abort");
        }

    }

    /**
     * Example: ringer in vibrate mode with the sound preference on gives isAllowedSound false and
     * isAllowVibrateMode true, so it vibrates once with 250L; in silent mode it does nothing.
     */
    private void notifyUser(int soundToPlay) {

        if (isAllowedSound()) {
            mCalritiaMediaPlayer.playSound(soundToPlay);
        } else if (isAllowVibrateMode()) {
            mVibratorUtils.vibrate(250L);
        }

    }

    private boolean isAllowVibrateMode() {
        int ringerMode = mAudioManager.getRingerMode();
        return ((ringerMode == AudioManager.RINGER_MODE_NORMAL) || (ringerMode == AudioManager.RINGER_MODE_VIBRATE));
    }

    /**
     * Sound needs both the normal ringer mode and the alarm-sound preference; vibrate or silent
     * mode disables it whatever the preference says.
     */
    private boolean isAllowedSound() {
        int ringerMode = mAudioManager.getRingerMode();
        return ((ringerMode == AudioManager.RINGER_MODE_NORMAL) && mPreferences.isAlarmSoundEnabled());
    }

}
