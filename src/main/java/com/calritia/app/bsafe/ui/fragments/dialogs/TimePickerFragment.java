/*
 * Shows a duration picker seeded with the hour and minute stored in the arguments, and reports the
 * chosen time to the host activity. The host must implement TimerPickerListener, because onAttach
 * casts it. onPause and onResume keep the paused flag. The negative button and the back key set
 * the cancel flag. onTimeSet reports nothing while paused, after a cancel, or on a second call
 * within the same wall-clock second.
 */
package com.calritia.app.bsafe.ui.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.TimePicker;

import com.calritia.app.bsafe.DurationPickerDialog;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.listeners.TimerPickerListener;
import com.calritia.app.bsafe.util.Log;

import java.util.Date;

/**
 * This is the TimePickerFragment used as dialog for selecting a duration 
 *    for timer mode.
 *
 * 
 *
 */
public class TimePickerFragment extends DialogFragment 
	implements TimePickerDialog.OnTimeSetListener,
			DialogInterface.OnKeyListener {

	private final String TAG = TimePickerFragment.class.getSimpleName();
	
	/**
	 * Use this function to get new instance initialized with the given hour and minute.
	 * 
	 * @return {@link TimePickerFragment} initialized with the given hour and minute.
	 */
	public static TimePickerFragment newInstance(int dialogId, int hour, int minute) {
		TimePickerFragment dialog = new TimePickerFragment();
		// A newly constructed fragment has no arguments, so this is normally null and a new bundle
		// is created.
		Bundle bundle = dialog.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putInt("dialog_id", dialogId);
		bundle.putInt("hour", hour);
		bundle.putInt("minute", minute);
		dialog.setArguments(bundle);
		return dialog;
	}

	/**
	 * Nothing resets this flag, so after a cancel this instance never reports a selection.
	 */
	private boolean cancel = false;

	private  TimerPickerListener mListener = null;
	private boolean paused = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement TimerPickerListener.
		mListener = (TimerPickerListener) activity;
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// Time-set callbacks that arrive while the fragment is paused are ignored in onTimeSet.
		paused = true;
		Log.d(TAG,"onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		Log.d(TAG,"onResume");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
		Log.d(TAG,"onDetach");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return createDialog();
	}

	private Dialog createDialog() {
		
		TimePickerDialog dialog;

		// This fragment is passed as the time-set listener, so picker results arrive in onTimeSet.
		dialog = new DurationPickerDialog(getActivity(), this, getHour(), getMinute(), true);
		dialog.setTitle(R.string.timermode_dialog_set_header);
		dialog.setMessage(getString(R.string.timermode_dialog_set_text_short));
		dialog.setCanceledOnTouchOutside(false);
		// Routes key presses to onKey, which handles the back key.
		dialog.setOnKeyListener(this);

		dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getString(android.R.string.cancel),
				new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// This button only sets the flag; a later onTimeSet then skips the
							// listener.
							cancel = true;
						}
				});

		return dialog;
	}
	
	private int getMinute() {
		return getArguments().getInt("minute");
	}

	private int getHour() {
		return getArguments().getInt("hour");
	}

	/**
	 * Added code so we can double check to make sure the callback on the system isn't called twice/messing up
	 * our UI
	 */
	private long lastNow;
	/**
	 * Whole seconds since the epoch, so two calls within the same second compare equal.
	 */
	public long getNowInSeconds() {
		Date date = new Date();
		return date.getTime()/1000;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		if(paused) {
			Log.d(TAG,"onTimeSet paused=true");
			return;
		}

		// double check to make sure this callback doesn't get called twice
		long now = getNowInSeconds();
		// Example: a call at second 1000 stores 1000 and reports. A second call in that second
		// returns here and resets lastNow to 0, so a third call in the same second would report
		// again.
		if (now == lastNow) {
			Log.d(TAG,"We just called this callback");
			lastNow = 0;
			return;
		}

		lastNow = now;

		int id = view.getId();
		Log.d(TAG,"onTimeSet " + hourOfDay + " " + minute + " cancel=" + cancel + " id= "+ id);
		if (!cancel) {
			mListener.onTimeSelected(this, hourOfDay, minute);
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int key, KeyEvent event) {
		// Returning true consumes the back key after setting cancel and dismissing the dialog, so
		// the dialog's default back handling does not also run.
		if (key == KeyEvent.KEYCODE_BACK) {
			cancel = true;
			dismiss();
			return true;
		}
		return false;
	}
	
}
