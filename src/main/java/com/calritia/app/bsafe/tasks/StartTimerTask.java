/*
 * Makes one server request off the main thread to start a timer alarm for the stored account and
 * the given guardians, then posts a TimerEvent on the bus from onPostExecute. A thrown exception
 * is kept in a field and sent along with the null result.
 */
package com.calritia.app.bsafe.tasks;

import android.os.AsyncTask;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.TimerAlarmHash;
import com.calritia.app.bsafe.remote.clients.AlarmRemoteClient;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

/**
 * Starts a timer alarm of the given length (seconds) for the guardians on the server and posts
 * the outcome on the bus (TimerEvent).
 */
public class StartTimerTask extends AsyncTask<Object, Void, TimerAlarmHash> {

    @Inject
    AlarmRemoteClient alarmRemoteClient;

    @Inject
    PreferenceUtils preferences;

    @Inject
    Bus bus;

    /**
     * Stays null when startTimer returns normally; it is written on the worker thread and read in
     * onPostExecute, which AsyncTask runs after doInBackground.
     */
    private Exception exception;

    /** params: the length in seconds (Integer), then the guardians (List of Guardian). */
    @SuppressWarnings("unchecked")
    @Override
    protected TimerAlarmHash doInBackground(Object... params) {
        // The casts sit outside the try, so a null or non-Integer first parameter, or a second one
        // that is not a List, throws here instead of becoming a failed TimerEvent.
        int seconds = (Integer) params[0];
        List<Guardian> guardians = (List<Guardian>) params[1];
        try {
            return alarmRemoteClient.startTimer(preferences.getUserAccount(), seconds, guardians);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(TimerAlarmHash timerAlarmHash) {
        bus.post(new TimerEvent(timerAlarmHash, exception));
    }

    public static class TimerEvent {
        private final TimerAlarmHash timerAlarmHash;
        private final Exception exception;

        public TimerEvent(TimerAlarmHash timerAlarmHash, Exception exception) {
            this.timerAlarmHash = timerAlarmHash;
            this.exception = exception;
        }

        public boolean isSuccess() {
            // A null result counts as failure even without an exception, so a startTimer that
            // returns null still gives isSuccess false.
            return timerAlarmHash != null && exception == null;
        }

        public TimerAlarmHash getTimerAlarmHash() {
            return timerAlarmHash;
        }

        public Exception getException() {
            return exception;
        }
    }
}
