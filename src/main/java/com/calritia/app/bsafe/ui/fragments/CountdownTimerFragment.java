/*
 * Shows a time span as four single-digit TextViews: hours and minutes while at least one hour
 * remains, and minutes and seconds below that. The fragment does no counting of its own; callers
 * push the remaining time through updateTime, and the start value from newInstance or setTime is
 * drawn when the view is created. setRetainInstance keeps the instance and its fields across
 * configuration changes while the views are rebuilt. updateTimeView returns early whenever no view
 * exists.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.helper.TimeHelper;
import com.calritia.app.bsafe.util.Log;

public class CountdownTimerFragment extends Fragment {

    private final String TAG = CountdownTimerFragment.class.getSimpleName();
    private View view;
    private long mStartMillis;
    private long mMillisUntilFinished;
    private TextView mTime1;
    private TextView mTime2;
    private TextView mTime3;
    private TextView mTime4;
    private boolean mRunning = false;

    public static CountdownTimerFragment newInstance(int hours, int minutes) {
        CountdownTimerFragment frg = new CountdownTimerFragment();
        frg.setTime(hours, minutes);
        return frg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.view = inflater.inflate(R.layout.fragment_countdown_timer, container, false);

        mTime1 = (TextView) this.view.findViewById(R.id.fragment_timer1);
        mTime2 = (TextView) this.view.findViewById(R.id.fragment_timer2);
        mTime3 = (TextView) this.view.findViewById(R.id.fragment_timer3);
        mTime4 = (TextView) this.view.findViewById(R.id.fragment_timer4);

        updateTimeView(mStartMillis);

        return this.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mTime1 = null;
        mTime2 = null;
        mTime3 = null;
        mTime4 = null;
        view = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setTime(int hours, int minutes) {
        // Converts the seconds from TimeHelper.toSeconds to milliseconds. onCreateView draws this
        // value, so a call made after the view exists does not change the display.
        mStartMillis = (TimeHelper.toSeconds(hours, minutes)) * 1000;
    }


    /**
     * For example, 5,400,000 ms is 5400 s, which gives 1 h 30 min, so the digits read 0 1 3 0.
     * 125,000 ms is 125 s, which gives 0 h 2 min 5 s, so they read 0 2 0 5, with the seconds
     * taking the second pair of digits.
     */
    protected void updateTimeView(long millisUntilFinished) {
        if (view == null) {
            Log.e(TAG, "UpdateTimeView, view == null");
            return;
        }

        // Recorded only after the view check, so updates made while no view exists leave
        // getMillisUntilFinished unchanged.
        mMillisUntilFinished = millisUntilFinished;

        int intSeconds = (int) (millisUntilFinished / 1000);
        int intHours = intSeconds / 3600;
        int intMinutes = (intSeconds % 3600) / 60;
        intSeconds = intSeconds % 60;

        String timeHours = String.valueOf(intHours);
        String timeMin = String.valueOf(intMinutes);
        String timeSec = String.valueOf(intSeconds);

        Log.d(TAG, "updateTimeView timeHours " + timeHours + " timeMin " + timeMin + " timeSec" + timeSec);

        if (intHours > 0) {
            updateTextView(timeHours, mTime1, mTime2);
            updateTextView(timeMin, mTime3, mTime4);
        } else {
            updateTextView(timeMin, mTime1, mTime2);
            updateTextView(timeSec, mTime3, mTime4);
        }
    }

    /**
     * A two-character value is split across the two views. Any other length shows "0" and then the
     * first character, so "7" becomes 0 7.
     */
    private void updateTextView(String time, TextView mTime24, TextView mTime12) {
        if (time.length() == 2) {
            mTime24.setText(time.charAt(0) + "");
            mTime12.setText(time.charAt(1) + "");
        } else {
            mTime24.setText("0");
            mTime12.setText(time.charAt(0) + "");
        }
    }

    /**
     * Ignored while the fragment is not visible, so the previous remaining time stays in place.
     */
    public void updateTime(int seconds) {
        if (isVisible()) {
            long millisUntilFinished = seconds * 1000;
            updateTimeView(millisUntilFinished);
        }
    }

    /**
     * Has no visibility check, but it still depends on updateTimeView finding a view.
     */
    public void updateTime(int hour, int minute) {
        long millisUntilFinished = TimeHelper.toMillis(hour, minute);
        updateTimeView(millisUntilFinished);
    }

    public void cancel() {

    }

    public long getStartMillis() {
        return mStartMillis;
    }

    public long getMillisUntilFinished() {
        return mMillisUntilFinished;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public TextView getTime1() {
        return mTime1;
    }

    public TextView getTime2() {
        return mTime2;
    }

    public TextView getTime3() {
        return mTime3;
    }

    public TextView getTime4() {
        return mTime4;
    }
}
