/*
 * Passes positive and negative button clicks from a DialogFragment, together with that fragment,
 * to the handler.
 */
package com.calritia.app.bsafe.listeners;

import android.support.v4.app.DialogFragment;

public interface DialogClickListener {

	public void onDialogPositiveClick(DialogFragment dialog);
	
	public void onDialogNegativeClick(DialogFragment dialog);
	
}
