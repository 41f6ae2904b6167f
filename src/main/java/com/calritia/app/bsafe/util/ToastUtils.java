/*
 * Shows toasts from any thread. Every overload resolves its text and length, then ends in
 * showToast(CharSequence, int). That method shows the toast at once when called on the main thread
 * and otherwise posts it to a Handler bound to the main looper.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import javax.inject.Inject;

/**
 * Shows toasts from any thread (they are posted to the main thread). Without a length the toast
 * is short; a boolean asks for a long one.
 */
public class ToastUtils {

    private final Context mContext;
    /**
     * Bound to the main looper when the object is built, so posted toasts run on the main thread
     * whichever thread built it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ToastUtils(Context context) {
        mContext = context;
    }

    public void showToast(int resId) {
        showToast(mContext.getText(resId), Toast.LENGTH_SHORT);
    }

    public void showToast(int resId, int duration) {
        showToast(mContext.getText(resId), duration);
    }

    public void showToast(int resId, boolean longDuration) {
        showToast(mContext.getText(resId), longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(final CharSequence text, final int duration) {
        // A thread with no looper gets null here, so it takes the posting path rather than
        // creating the toast itself.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mContext, text, duration).show();
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, text, duration).show();
                }
            });
        }
    }
}
