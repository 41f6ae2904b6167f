/*
 * Receives the hour and minute picked in a time dialog, along with that DialogFragment.
 */
package com.calritia.app.bsafe.listeners;

import android.support.v4.app.DialogFragment;

public interface TimerPickerListener {

    public void onTimeSelected(DialogFragment dialog, int hourOfDay, int minute);

}
