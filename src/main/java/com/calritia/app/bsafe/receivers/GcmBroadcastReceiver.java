package com.calritia.app.bsafe.receivers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.calritia.app.bsafe.GCMIntentService;

/**
 * Receives push (GCM) messages and hands them to GCMIntentService while holding a wake lock,
 * which the service releases with completeWakefulIntent once the message is handled.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(service));
        setResultCode(Activity.RESULT_OK);
    }
}
