/*
 * Callbacks a host gives to dialogs: show, fetch and dismiss dialogs by int id, plus two layout
 * changes.
 */
package com.calritia.app.bsafe.listeners;

import android.support.v4.app.DialogFragment;

public interface DialogListener {

	public void removeFollowingGuardiansFragment();
	
	public void showMainLayout();

	public DialogFragment getDialogFragment(int dialog);

	public void dismissProgressDialog(int id);

    public void showDialogWithId(int id);
	
}
