// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics crash reporting, not served):
// start() puts a handler in front of the default one that logs an uncaught crash locally and
// passes it on; nothing is sent anywhere.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static boolean sStarted;

    private Crashlytics() {
    }

    public static synchronized void start(Context context) {
        if (sStarted) {
            return;
        }
        sStarted = true;
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e(TAG, "uncaught exception in " + thread.getName(), e);
                if (next != null) {
                    next.uncaughtException(thread, e);
                }
            }
        });
    }
}
