/*
 * Abstract call control: checking a ringing call, answering or ending it, and showing the in-call
 * screen.
 */
package com.calritia.app.bsafe.helper;

public abstract class Telephony {
    public abstract boolean isRinging();
    public abstract boolean isAbleToAnswer();
    public abstract boolean answerCall();
    public abstract void endCall();
    public abstract void showCallScreen();
}
