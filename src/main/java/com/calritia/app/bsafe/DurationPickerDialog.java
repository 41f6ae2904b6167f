/*
 * Adapts the platform time picker to choose a duration rather than a clock time, showing the
 * chosen hours and minutes in the title. updateTitle rebuilds the title from the label loaded in
 * the constructors, both on every picker change and when setTime loads a remaining time given in
 * milliseconds.
 */
package com.calritia.app.bsafe;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TimePicker;

public class DurationPickerDialog extends TimePickerDialog {


    private String duration;

    /**
     * This form shows the duration title immediately; the other constructor keeps its header title
     * until the time changes or setTime runs.
     */
    public DurationPickerDialog(Context context, int theme, OnTimeSetListener callBack, int hour, int minute, boolean is24HourView) {
        super(context, theme, callBack, hour, minute, is24HourView);
        duration = context.getString(R.string.timermode_duration);
        updateTitle(hour, minute);
    }

    public DurationPickerDialog(Context context, OnTimeSetListener callBack, int hour, int minute, boolean is24HourView) {
        super(context, callBack, hour, minute, is24HourView);
        setTitle(context.getString(R.string.timermode_dialog_set_header));
        Display display = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Screens reporting exactly 120 dpi get the shorter message text.
        if (metrics.densityDpi == 120) {
            setMessage(context.getString(R.string.timermode_dialog_set_text_short));
        }
        else {
            setMessage(context.getString(R.string.timermode_dialog_set_text));
        }
        // The label is loaded in each constructor; updateTitle prefixes every title with it.
        duration = context.getString(R.string.timermode_duration);

        // The dialog cannot be dismissed by back or an outside touch. Both buttons route to the
        // platform dialog's own click handling, which reports the time to the callback on the
        // positive button.
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.dialog_general_positive_button), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.dialog_general_negative_button), this);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);
        updateTitle(hourOfDay, minute);
    }

    public void updateTitle(int hour, int minutes) {
        setTitle(duration+": " +hour + "h " + formatNumber(minutes) + "m");
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives 07, while 42 stays 42.
     */
    private String formatNumber(int number){
        String num = "";
        if (number < 10){
            num += "0";
        }
        num += number;
        return num;
    }

    public void setTime(long timeRemaining) {
        // Set the current duration remaining
        int seconds = (int) (timeRemaining / 1000) % 60;
        int minutes = (int) ((timeRemaining / (1000 * 60)) % 60);
        int hours = (int) ((timeRemaining / (1000 * 60 * 60)) % 24);
        // Any leftover seconds round the minutes up. Example: 5,430,000 ms is 1h 30m 30s and is
        // shown as 1h 31m; 59m 30s becomes 60m, which carries into the next hour, and hours wrap
        // at 24.
        if (seconds > 0) {
            minutes += 1;
            if (minutes == 60) {
                minutes = 0;
                hours = (hours + 1) % 24;
            }
        }
        // Moves the wheels and sets the title directly, so the title is right even if no change
        // callback fires.
        updateTime(hours, minutes);
        updateTitle(hours,minutes);
    }
}
