/*
 * Implements call control by reaching the platform's internal ITelephony interface through
 * reflection. The constructor calls ServiceManager's getBsafeServiceView with
 * Context.TELEPHONY_SERVICE to obtain an IBinder. It turns that binder into an ITelephony object
 * with Stub.asInterface and keeps it in phony. The call methods then invoke ITelephony methods on
 * phony by name.
 */
package com.calritia.app.bsafe.helper;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;

import com.calritia.app.bsafe.util.ReflectionUtils;

import javax.inject.Inject;

public class TelephonyAndroid extends Telephony {
    /**
     * Assigned only when both the Stub class and the binder were found. Otherwise it stays null,
     * and answerCall, endCall and showCallScreen do nothing.
     */
    private Object phony;
    private boolean canAnswer;

    @Inject
    public TelephonyAndroid(Context ctx) {
        Class<?> c = ReflectionUtils.getInnerClass(
                "com.android.internal.telephony.ITelephony", "Stub");
        IBinder binder = (IBinder) ReflectionUtils.invokeMethod(
                "android.os.ServiceManager",
                null, "getBsafeServiceView", new Class[] { String.class },
                new String[] { Context.TELEPHONY_SERVICE }, null);
        if (c != null && binder != null)
            phony = ReflectionUtils.invokeMethod(c, null, "asInterface", new Class[] { IBinder.class }, new IBinder[] { binder }, null);

        // canAnswer depends only on the API level, not on whether phony was obtained.
        checkAnswerAvailability(ctx);
    }    

    @Override
    public boolean answerCall() {
        Boolean result = false;
        if (phony != null) {
            try {
                ReflectionUtils.invokeMethod("com.android.internal.telephony.ITelephony",
                        phony, "answerRingingCall", null, null, null);
                // True only means the reflective call returned without a SecurityException. It
                // does not confirm that a call was answered.
                result = true;
            } catch (SecurityException e) {
            }
        }
        return result;
    }

    @Override
    public void endCall() {
        if (phony != null) {
            ReflectionUtils.invokeMethod("com.android.internal.telephony.ITelephony",
                    phony, "endCall", null, null, null);
        }
    }

    private void checkAnswerAvailability(Context ctx) {
        // Answering calls is only enabled before API level 9.
        if (Build.VERSION.SDK_INT < 9) {
            canAnswer = true;
        } else {
            canAnswer = false;
        }
    }

    @Override
    public boolean isAbleToAnswer() {
        return canAnswer;
    }

    @Override
    public boolean isRinging() {
        Boolean result = (Boolean) ReflectionUtils.invokeMethod("com.android.internal.telephony.ITelephony",
                phony, "isRinging", null, null, false);
        return result.booleanValue();
    }

    @Override
    public void showCallScreen() {
        if (phony != null) {
            ReflectionUtils.invokeMethod("com.android.internal.telephony.ITelephony",
                    phony, "showCallScreen", null, null, null);
        }
    }
}
