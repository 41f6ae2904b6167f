package com.calritia.app.bsafe.threads;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * An Otto bus that delivers every event on the main thread: posts from other threads are handed
 * to the main looper, so subscribers may touch views.
 */
public class AndroidBus extends Bus {

    private final Handler mMainThread = new Handler(Looper.getMainLooper());

    public AndroidBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    AndroidBus.super.post(event);
                }
            });
        }
    }
}
