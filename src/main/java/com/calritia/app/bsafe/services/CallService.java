package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;
import com.calritia.app.bsafe.util.Log;
import com.fizzbuzz.android.dagger.InjectingService;

import javax.inject.Inject;

/**
 * Calls the primary guardian during an SOS: "countKey" seconds after the start it looks the
 * session ("uriKey") up again and, if it still runs and has not called yet, dials the primary
 * guardian, marks the session as having called, and lets CallPhoneStateService follow the call.
 * Stopping the service (the SOS ended) cancels a call not placed yet.
 */
public class CallService extends InjectingService {

    private static final String TAG = CallService.class.getSimpleName();

    public static final String EXTRA_URI = "uriKey";
    public static final String EXTRA_COUNT = "countKey";

    @Inject
    SafetyModeSessionContentUtils safetyModeSessionContentUtils;

    @Inject
    GuardianDao guardianDao;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final Uri uri = intent.getParcelableExtra(EXTRA_URI);
        int seconds = intent.getIntExtra(EXTRA_COUNT, 0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callPrimaryGuardian(uri);
                stopSelf(startId);
            }
        }, seconds * 1000L);
        return START_NOT_STICKY;
    }

    private void callPrimaryGuardian(Uri uri) {
        AlarmHash session = uri == null ? null : safetyModeSessionContentUtils.queryByUri(uri);
        if (session == null || session.isStopped() || session.isHasCalled()) {
            Log.d(TAG, "no call for session " + uri);
            return;
        }
        Guardian primary = guardianDao.getPrimaryContact();
        if (primary == null || primary.getPhoneNumber() == null) {
            Log.e(TAG, "no primary guardian to call");
            return;
        }
        session.setHasCalled(true);
        safetyModeSessionContentUtils.update(uri, session.getContentValues(true));
        startService(new Intent(this, CallPhoneStateService.class));
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + primary.getPhoneNumber()));
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(call);
        } catch (RuntimeException e) {
            Log.e(TAG, "can't call: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
