package com.calritia.app.bsafe.listeners;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.calritia.app.bsafe.util.Log;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope means one wasRinging flag is shared by every injection site.
 */
@Singleton
public class PhoneStateChangeListener extends PhoneStateListener {

	private final String TAG = getClass().getSimpleName();

	/**
	 * Starts false, so the first IDLE report posts nothing. It is reset to false on IDLE, so an
	 * IDLE posts an event only after RINGING or OFFHOOK.
	 */
	private boolean wasRinging;
    private Bus bus;

	@Inject
	public PhoneStateChangeListener(Bus bus) {
		this.bus = bus;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {	//incomingNumber is any number if/when phone is ringing.
		Log.i(TAG, "onCallStateChanged incomingNumber=" + incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			Log.i(TAG, "IDLE wasRinging=" + wasRinging);
            if(wasRinging) {    //this prevents shutting of the siren when the phone screen actives the phone application - for blocker for example
                // Every event posted by this listener has tick 0 and wasRinging true.
                bus.post(new PhoneStateChangeEvent(0, state, true));    //strategy
            }
			// Reset here, so a repeated IDLE with no call in between is swallowed.
			wasRinging = false;
			break;
		case TelephonyManager.CALL_STATE_RINGING: //there is always an incomingNumber.
			Log.i(TAG, "RINGING");
			bus.post(new PhoneStateChangeEvent(0, state, true));    //strategy
			wasRinging = true;
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			Log.i(TAG, "OFFHOOK");
            bus.post(new PhoneStateChangeEvent(0, state, true));    //strategy
            wasRinging = true;
			break;
		}
	}

    /**
     * Bus event carrying the raw TelephonyManager call state.
     */
    public static class PhoneStateChangeEvent {

        private int tick;
        private int callState;
        private boolean wasRinging;

        public PhoneStateChangeEvent(int tick, int callState, boolean wasRinging) {
            this.tick = tick;
            this.callState = callState;
            this.wasRinging = wasRinging;
        }

        @Override
        public String toString() {
            String str;
            switch (callState) {
                case TelephonyManager.CALL_STATE_IDLE:
                    str = "TelephonyManager.CALL_STATE_IDLE";
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    str = "TelephonyManager.CALL_STATE_RINGING";
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    str = "TelephonyManager.CALL_STATE_OFFHOOK";
                    break;
                default:
                    str = "Unknown";
            }
            return String.format("wasRinging = %s, tick = %s, str = %s", wasRinging, tick, str);
        }

        public boolean isWasRinging() {
            return wasRinging;
        }

        public int getTick() {
            return tick;
        }

        public int getCallState() {
            return callState;
        }
    }


}
