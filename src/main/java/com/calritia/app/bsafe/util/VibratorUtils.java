package com.calritia.app.bsafe.util;

import android.os.Vibrator;

import javax.inject.Inject;

/**
 * Short vibrations for notices: one, or three separated by pauses of the same length.
 */
public class VibratorUtils {

    private final Vibrator mVibrator;

    @Inject
    public VibratorUtils(Vibrator vibrator) {
        mVibrator = vibrator;
    }

    public void vibrate(long length) {
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.vibrate(length);
        }
    }

    public void vibrateThreeTimes(long length) {
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.vibrate(new long[]{0, length, length, length, length, length}, -1);
        }
    }
}
