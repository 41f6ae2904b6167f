package com.calritia.app.bsafe.ui.fragments.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The Class ProgressDialogFragment creates a simple {@link ProgressDialog} and is used in different scenarios.
 * 
 *
 */
public class ProgressDialogFragment extends DialogFragment {

	/**
	 * Use this function to create {@link ProgressDialogFragment} instance.
	 * 
	 * @param dialogId ID used in callback
	 * @param title String displayed in Dialog header
	 * @param message String displayed in Dialog message
	 * @return Created and properly initialized ProgressDialogFragment
	 */
	public static ProgressDialogFragment newInstance(int dialogId, String title, String message) {
		
		ProgressDialogFragment frag = new ProgressDialogFragment();
		
        Bundle args = new Bundle();
        args.putInt("dialog_id", dialogId);
        // Title and message are stored as strings under these "_int" keys. onCreateDialog reads
        // them back with getString, so keys and types must match on both sides.
        args.putString("dialog_title_int", title);
        args.putString("dialog_text_int", message);
        frag.setArguments(args);
        
        return frag;
        
    }
	
	public void setMessage(String message) {
		// Only valid while the dialog exists. getDialog is null before onCreateDialog runs and
		// after the dialog is destroyed.
		ProgressDialog dialog = (ProgressDialog) getDialog();
		dialog.setMessage(message);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		String title = getArguments().getString("dialog_title_int");
		String message = getArguments().getString("dialog_text_int");
		final Integer dialogId = getArguments().getInt("dialog_id");
		final DialogInterface.OnClickListener progressCancelButtonListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				FragmentManager manager = getFragmentManager();
				Fragment fragment = manager.findFragmentById(dialogId);
				((CancelProgressDialog) fragment).cancelProgressDialog();
				
			}
		};
		
		ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(message);
		// No progress value is tracked; the dialog shows an indeterminate spinner.
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		// DialogFragment applies its own cancelable flag to the dialog when it is shown. The
		// fragment must also be non-cancelable, or the back key would still close the dialog.
		this.setCancelable(false);
		
		return mProgressDialog;
	}
	
	/**
	 * Fragment identified by the dialog ID should implement this interface.
	 * 
	 *
	 */
	public interface CancelProgressDialog {
		
		/**
		 * Implement this method to cancel on-going progress dialog.
		 */
		void cancelProgressDialog();
	}
}
