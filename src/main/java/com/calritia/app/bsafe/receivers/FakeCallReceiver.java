package com.calritia.app.bsafe.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.calritia.app.bsafe.FakeCallActivity;

/**
 * Fires when the fake call's delay has run out (the alarm FakeCallActivity set): wakes the device
 * and brings FakeCallActivity back with the caller's name, which then rings. The wake lock is
 * held until the call is hung up (WakeLocker.release).
 */
public class FakeCallReceiver extends BroadcastReceiver {

    public static final String EXTRA_CALLER_NAME = "com.calritia.bsafe_FAKE_INCOMING_CALL";

    @Override
    public void onReceive(Context context, Intent intent) {
        WakeLocker.acquire(context);
        Intent call = new Intent(context, FakeCallActivity.class);
        call.putExtra(EXTRA_CALLER_NAME, intent.getStringExtra(EXTRA_CALLER_NAME));
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(call);
    }

    /** One process-wide wake lock for the ringing fake call. */
    public static final class WakeLocker {

        /** The longest a fake call keeps the device awake. */
        static final long TIMEOUT = 10 * 60 * 1000L;

        private static PowerManager.WakeLock sWakeLock;

        private WakeLocker() {
        }

        @SuppressWarnings("deprecation")
        public static synchronized void acquire(Context context) {
            release();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            sWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "bsafe:fakecall");
            sWakeLock.acquire(TIMEOUT);
        }

        public static synchronized void release() {
            if (sWakeLock != null && sWakeLock.isHeld()) {
                sWakeLock.release();
            }
            sWakeLock = null;
        }
    }
}
