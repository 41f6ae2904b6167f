package com.calritia.app.bsafe.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Follows the SOS call to the primary guardian: while it is off hook the speaker is on, so the
 * guardian hears what happens around the phone; when the call has ended the speaker goes back and
 * the service stops.
 */
public class CallPhoneStateService extends Service {

    private TelephonyManager mTelephonyManager;
    private AudioManager mAudioManager;
    private boolean mOffHook;

    @SuppressWarnings("deprecation")
    private final PhoneStateListener mListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                mOffHook = true;
                mAudioManager.setSpeakerphoneOn(true);
            } else if (state == TelephonyManager.CALL_STATE_IDLE && mOffHook) {
                stopSelf();
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate() {
        super.onCreate();
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        if (mOffHook) {
            mAudioManager.setSpeakerphoneOn(false);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
