/*
 * Runs a countdown as a foreground service and sends the remaining seconds to bound clients over
 * Messengers. onStartCommand sets an end time on the elapsed-realtime clock and starts a
 * one-second tick on the main looper. Each tick works out the seconds left from that end time,
 * plays the matching reminder and sends the count to every registered client. At zero it sends the
 * finished message and stops. Clients register and unregister through ClientHandler, and all this
 * state is touched on the main thread.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.handlers.BaseClientHandler;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.NotificationUtils;
import com.calritia.app.bsafe.util.TimerUtils;
import com.fizzbuzz.android.dagger.InjectingService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Counts the safety timer of the older home screen down, in the foreground. Started with the
 * timer's length (INTENT_EXTRA_TIMER_ALARM_TIME, seconds) and hash; every second it plays the
 * reminders TimerUtils has for that moment and tells its bound clients (TimerServiceController)
 * the seconds left (400, arg1); at zero it tells them 401 and stops. The server raises the alarm
 * itself when the time is up.
 */
public class TimerTickService extends InjectingService {

    private static final String TAG = TimerTickService.class.getSimpleName();

    public static final int MSG_TIMER_TICK = 400;
    public static final int MSG_TIMER_FINISHED = 401;
    static final int NOTIFICATION_ID = 103;

    @Inject
    TimerUtils timerUtils;

    @Inject
    NotificationUtils notificationUtils;

    private final List<Messenger> mClients = new ArrayList<Messenger>();
    private final Handler mTicker = new Handler(Looper.getMainLooper());
    private final Messenger mMessenger = new Messenger(new ClientHandler());
    /**
     * The deadline is on SystemClock.elapsedRealtime, which keeps counting in deep sleep and
     * ignores wall-clock changes.
     */
    private long mEndTime;
    private String mHash;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Rounds to the nearest second, so handler delays don't skip a number: 2,600 ms left
            // gives (2600+500)/1000 = 3, and 2,400 ms gives 2. max keeps a late tick from going
            // negative.
            int secondsLeft = (int) Math.max(0, (mEndTime - SystemClock.elapsedRealtime() + 500) / 1000);
            timerUtils.playTimerSound(secondsLeft);
            if (secondsLeft > 0) {
                send(MSG_TIMER_TICK, secondsLeft);
                mTicker.postDelayed(this, 1000);
            } else {
                Log.d(TAG, "timer " + mHash + " ran out");
                send(MSG_TIMER_FINISHED, 0);
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(AppConstants.INTENT_EXTRA_TIMER_ALARM_TIME)) {
            int seconds = intent.getIntExtra(AppConstants.INTENT_EXTRA_TIMER_ALARM_TIME, 0);
            mHash = intent.getStringExtra(AppConstants.INTENT_EXTRA_TIMER_HASH);
            mEndTime = SystemClock.elapsedRealtime() + seconds * 1000L;
            startForeground(NOTIFICATION_ID, notificationUtils.getTimerAlarmActivatedNoti());
            // Removing the pending tick before posting keeps a single tick chain when the service
            // is started again while it is counting.
            mTicker.removeCallbacks(mTick);
            mTicker.post(mTick);
        }
        // If the process dies, the same intent is delivered again and the countdown restarts from
        // its full length, because the end time is recomputed from that moment.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        mTicker.removeCallbacks(mTick);
        stopForeground(true);
        super.onDestroy();
    }

    private void send(int what, int arg1) {
        // Walking backwards lets a client whose Messenger throws be removed without skipping the
        // next one.
        for (int i = mClients.size() - 1; i >= 0; i--) {
            try {
                mClients.get(i).send(Message.obtain(null, what, arg1, 0));
            } catch (RemoteException e) {
                mClients.remove(i);
            }
        }
    }

    /** Clients register (200) and unregister (201) with their replyTo Messenger. */
    private class ClientHandler extends Handler {
        ClientHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseClientHandler.MSG_REGISTER_CLIENT:
                    if (msg.replyTo != null) {
                        mClients.add(msg.replyTo);
                    }
                    break;
                case BaseClientHandler.MSG_UNREGISTER_CLIENT:
                    mClients.remove(msg.replyTo);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
