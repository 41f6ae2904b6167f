package com.calritia.app.bsafe.ui.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.listeners.DialogClickListener;
import com.calritia.app.bsafe.util.UIUtilities;

/**
 * 
 * The Class NoticeDialogFragment provides a general service for implementing {@link DialogFragment} in host Activity.<br/>
 * It can also provide custom layout to be used in dialog.
 *
 * 
 * @see NoticeDialogFragment#newInstance(int, String, String, int, int)
 * @see NoticeDialogFragment#newInstance(int, String, String, int, int, int)
 *
 */


public class NoticeDialogFragment extends DialogFragment {

	// FLAG TO DISABLE POSITIVE/NEGATIVE BUTTON ON THE DIALOG
	public final static int CODE_DISABLE_BUTTON = -1234567;

	// Use this instance of the interface to deliver action events
	private DialogClickListener mListener;

	/* The activity that creates an instance of this dialog fragment must
	* implement this interface in order to receive event callbacks.
	* Each method passes the DialogFragment in case the host needs to query it. */

	// Override the Fragment.onAttach() method to instantiate the DialogClickListener
	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement DialogClickListener; any other host fails here with a
		// ClassCastException when the dialog is attached.
		super.onAttach(activity);
		// Instantiate the DialogClickListener so we can send events to the host
		mListener = (DialogClickListener) activity;
	}

	@Override
	public void onDetach() {
		// Button callbacks use mListener, so they only work while the fragment is attached.
		super.onDetach();
		//Release reference
		mListener = null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog;

		// 0 means no custom layout. Bundle.getInt returns 0 for a missing key, and only the
		// customLayout factories set this key.
		int customView = getCustomView();
		if (customView != 0) {
			dialog = buildCustomDialog(customView);
		} else {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			// Standard AlertDialog path. Its buttons dismiss the dialog by themselves after the
			// callback, so, unlike the custom path, no explicit dismiss is needed here.
			builder.setMessage(getText()).setTitle(getTitle());
			// A button passed as CODE_DISABLE_BUTTON is not added to the dialog.
			if (getPositiveButton() != CODE_DISABLE_BUTTON) {
				builder.setPositiveButton(getPositiveButton(), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Send the positive button event back to the host activity
							mListener.onDialogPositiveClick(NoticeDialogFragment.this);
							
						}
					});
			}
			if (getNegativeButton() != CODE_DISABLE_BUTTON) {
				builder.setNegativeButton(getNegativeButton(), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Send the negative button event back to the host activity
							mListener.onDialogNegativeClick(NoticeDialogFragment.this);
							
						}
					});
			}
			
			// Create the AlertDialog object and return it
			dialog = builder.create();
		}
		return dialog;
	}

	private Dialog buildCustomDialog(int layout) {
		// The layout must contain the header, message and positive button views, since they are
		// used without null checks. The negative and cancel buttons are optional.
		final Dialog dialog = UIUtilities.prepareDialogWithCustomView(getActivity(), layout, true,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Touching outside does not close the dialog; only its buttons or the back key do.
		dialog.setCanceledOnTouchOutside(false);

		TextView header = (TextView) dialog.findViewById(R.id.fragment_dialog_custom_tv_header);
		// Header and message use the same asset font. createFromAsset throws if the file is not
		// present under assets.
		header.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/Sansation_Bold.ttf"));
		header.setText(getTitle());
		TextView messsage = (TextView) dialog.findViewById(R.id.fragment_dialog_custom_tv_message);
		messsage.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/Sansation_Bold.ttf"));
		messsage.setTextColor(getResources().getColor(R.color.dialog_grey));
		messsage.setText(getText());

		// CODE_DISABLE_BUTTON hides the button. Any other value is taken as the string resource ID
		// for its label.
		Button positive = (Button) dialog.findViewById(R.id.fragment_dialog_custom_positive_button);
		// If dialog fragment was created to disable positive button,
		// set it to GONE and do not assign listener.
        if(getPositiveButton() == CODE_DISABLE_BUTTON){
            positive.setVisibility(View.GONE);
        }else{
            positive.setText(getPositiveButton());
            // A custom dialog does not close itself on click, so each button dismisses it after
            // notifying the host. The host can still call getDialogId inside the callback.
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Send the positive button event back to the host activity
                    mListener.onDialogPositiveClick(NoticeDialogFragment.this);
                    dialog.dismiss();
                }
            });
        }
		Button negative = (Button) dialog.findViewById(R.id.fragment_dialog_custom_negative_button);
		// A layout without a negative button is accepted. In that case the cancel button is never
		// looked up, even when it was requested.
		if (negative != null) {
			// If dialog fragment was created to disable negative button,
			// set it to GONE and do not assign listener.
	        if(getNegativeButton() == CODE_DISABLE_BUTTON){
	            negative.setVisibility(View.GONE);
	        }else{
	        	negative.setText(getNegativeButton());
				negative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Send the negative button event back to the host activity
						mListener.onDialogNegativeClick(NoticeDialogFragment.this);
						dialog.dismiss();
					}
				});
	        }
			
			// Made visible only when requested. It dismisses the dialog without sending any
			// callback to the host.
			if(getIsCancel()) {
				Button cancel = (Button) dialog.findViewById(R.id.fragment_dialog_custom_cancel_button);
				if (cancel != null) {
					cancel.setVisibility(View.VISIBLE);
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			}
		}
		

		return dialog;
	}
	
	/**
	 * Use this function to create {@link NoticeDialogFragment} instance.
	 * 
	 * @param dialogId ID of dialog fragment and callback implementation
	 * @param title Text displayed in dialog title
	 * @param text Text displayed in dialog message
	 * @param positiveTextId String resource Id for positive button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param negativeTextId String resource Id for negative button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @return {@link NoticeDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int dialogId, String title, String text, int positiveTextId,
			int negativeTextId) {
		
		// All state lives in the arguments Bundle so it survives the fragment being recreated. The
		// private getters below read these keys.
		DialogFragment newFragment = new NoticeDialogFragment();
		
		Bundle bundle = new Bundle();
		// A String title goes under "dialog_title". The resource-ID overloads use
		// "dialog_title_int" instead, and getTitle checks that key first.
		bundle.putString("dialog_title", title);
		bundle.putString("dialog_text_string", text);
		bundle.putInt("dialog_id", dialogId);
		
		// -1 selects the general default label. CODE_DISABLE_BUTTON is stored unchanged and is
		// checked when the dialog is built.
		if (positiveTextId == -1) {
			bundle.putInt("dialog_positive", R.string.dialog_general_positive_button);
		} else {
			bundle.putInt("dialog_positive", positiveTextId);
		}
		
		if (negativeTextId == -1) {
			bundle.putInt("dialog_negative", R.string.dialog_general_negative_button);
		} else {
			bundle.putInt("dialog_negative", negativeTextId);
		}
		
		newFragment.setArguments(bundle);
		
		return newFragment;
	}
	
	/**
	 * Use this function to create {@link NoticeDialogFragment} instance.
	 * 
	 * @param dialogId ID of dialog fragment and callback implementation
	 * @param title String resource Id for dialog title
	 * @param text Text displayed in dialog message
	 * @param positiveStringId String resource Id for positive button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param negativeStringId String resource Id for negative button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @return {@link NoticeDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int dialogId, int title, String text, int positiveStringId,
			int negativeStringId) {
		
		DialogFragment newFragment = new NoticeDialogFragment();
		
		Bundle bundle = new Bundle();
		bundle.putInt("dialog_title_int", title);
		bundle.putString("dialog_text_string", text);
		bundle.putInt("dialog_id", dialogId);
		
		if (positiveStringId == -1) {
			bundle.putInt("dialog_positive", R.string.dialog_general_positive_button);
		} else {
			bundle.putInt("dialog_positive", positiveStringId);
		}
		
		if (negativeStringId == -1) {
			bundle.putInt("dialog_negative", R.string.dialog_general_negative_button);
		} else {
			bundle.putInt("dialog_negative", negativeStringId);
		}
		
		newFragment.setArguments(bundle);
		
		return newFragment;
	}
	
	/**
	 * Use this function to create {@link NoticeDialogFragment} instance.
	 * 
	 * @param dialogId ID of dialog fragment and callback implementation
	 * @param title String resource Id for dialog title
	 * @param text Text displayed in dialog message
	 * @param positiveStringId String resource Id for positive button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param negativeStringId String resource Id for negative button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param customLayout Layout resource Id used for the dialog
	 * @return {@link NoticeDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int dialogId, int title, String text, int positiveStringId,
			int negativeStringId, int customLayout) {
		
		// Adds the layout key to the same Bundle the plain factory filled. A nonzero layout
		// switches onCreateDialog to buildCustomDialog.
		DialogFragment newFragment = newInstance(dialogId, title, text, positiveStringId, negativeStringId);
		Bundle bundle = newFragment.getArguments();
		bundle.putInt("dialog_custom_view", customLayout);
		newFragment.setArguments(bundle);
		
		return newFragment;
	}
	
	/**
	 * Use this function to create {@link NoticeDialogFragment} instance.
	 * 
	 * @param dialogId ID of dialog fragment and callback implementation
	 * @param title Text displayed in dialog title
	 * @param text Text displayed in dialog message
	 * @param positiveTextId String resource Id for positive button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param negativeTextId String resource Id for negative button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param customLayout Layout resource Id used for the dialog
	 * @return {@link NoticeDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int dialogId, String title, String text, int positiveTextId,
			int negativeTextId, int customLayout) {
		
		DialogFragment newFragment = newInstance(dialogId, title, text, positiveTextId, negativeTextId);
		Bundle bundle = newFragment.getArguments();
		bundle.putInt("dialog_custom_view", customLayout);
		newFragment.setArguments(bundle);
		
		return newFragment;
		
	}

	/**
	 * Use this function to create {@link NoticeDialogFragment} instance.
	 * 
	 * @param dialogId ID of dialog fragment and callback implementation
	 * @param title String resource Id for dialog title
	 * @param text String resource Id for dialog message
	 * @param positiveTextId String resource Id for positive button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param negativeTextId String resource Id for negative button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @return {@link NoticeDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int dialogId, int title, int text, int positiveTextId,
			int negativeTextId) {
		
		DialogFragment newFragment = new NoticeDialogFragment();
		
		Bundle bundle = new Bundle();
		bundle.putInt("dialog_title_int", title);
		// The message is a resource ID here; getText resolves it only once the fragment is
		// attached.
		bundle.putInt("dialog_text_int", text);
		bundle.putInt("dialog_id", dialogId);
		
		if (positiveTextId == -1) {
			bundle.putInt("dialog_positive", R.string.dialog_general_positive_button);
		} else {
			bundle.putInt("dialog_positive", positiveTextId);
		}
		
		if (negativeTextId == -1) {
			bundle.putInt("dialog_negative", R.string.dialog_general_negative_button);
		} else {
			bundle.putInt("dialog_negative", negativeTextId);
		}
		
		newFragment.setArguments(bundle);
		
		return newFragment;
	}

	/**
	 * Bundle argument key for storing the cancel button inclusion flag
	 */
	private static String CANCEL_INCLUDE_TEMP = "includeCancel";

	/**
	 * Use this function to create {@link NoticeDialogFragment} with a custom layout that can also
	 * show a cancel button, which only dismisses the dialog.
	 * 
	 * @return {@link NoticeDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int dialogId,
											  int title, int text, int positiveTextId,
											  int negativeTextId, boolean sendCancel,int customLayout) {
		
		// The dialog text here is a resource ID, so the int-text five-argument overload builds the
		// base arguments.
		DialogFragment newFragment = newInstance(dialogId, title, text, positiveTextId, negativeTextId);

		// Add the send cancel boolean flag in here
		Bundle bundle = newFragment.getArguments();

		bundle.putInt("dialog_id", dialogId);
		bundle.putInt("dialog_custom_view", customLayout);
		// Read by getIsCancel. A missing key reads as false.
		bundle.putBoolean(CANCEL_INCLUDE_TEMP, sendCancel);
		newFragment.setArguments(bundle);
		
		return newFragment;
	}
	
	/**
	 * Use this function to create {@link NoticeDialogFragment} with a custom layout that can also
	 * show a cancel button, which only dismisses the dialog.
	 * 
	 * @param dialogId ID of dialog fragment and callback implementation
	 * @param title String resource Id for dialog title
	 * @param text Text displayed in dialog message
	 * @param positiveTextId String resource Id for positive button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param negativeTextId String resource Id for negative button. If the param is 
	 * 		set to CODE_DISABLE_BUTTON, the button will be hidden in this dialog.
	 * @param sendCancel Whether the cancel button is shown
	 * @param customLayout Layout resource Id used for the dialog
	 * @return {@link NoticeDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int dialogId, int title, String text, int positiveTextId,
			int negativeTextId, boolean sendCancel, int customLayout) {
		
		DialogFragment newFragment = newInstance(dialogId, title, text, positiveTextId, negativeTextId);

		Bundle bundle = newFragment.getArguments();

		bundle.putInt("dialog_custom_view", customLayout);
		bundle.putBoolean(CANCEL_INCLUDE_TEMP, sendCancel);
		newFragment.setArguments(bundle);
		
		return newFragment;
	}

	/**
	 * Use this function to create {@link NoticeDialogFragment} with a custom layout and no cancel button.
	 * 
	 * @return {@link NoticeDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int dialogId, int title, int text, int positiveTextId,
			int negativeTextId, int customLayout) {
		// Same as the cancel-button variant, with the cancel button switched off.
		return newInstance(dialogId, title, text, positiveTextId, negativeTextId, false, customLayout);
	}
	
	/**
	 * Use this function to get text displayed in dialog title
	 * @return Dialog title string
	 */
	private String getTitle() {
		
		String title;
		
		Bundle arguments = getArguments();
		// A resource-ID title takes precedence over a string title, and getString needs the
		// fragment attached. With neither key present the title is null.
		if (arguments.containsKey("dialog_title_int")) {
			title = getString(arguments.getInt("dialog_title_int"));
		} else {
		 title = getArguments().getString("dialog_title");
		}
		
		return title;
	}
	
	/**
	 * Use this function to get text displayed in dialog message
	 * @return Dialog message string
	 */
	private String getText() {

		String text;
		
		Bundle arguments = getArguments();
		// Same precedence for the message: "dialog_text_int" is resolved as a resource, otherwise
		// "dialog_text_string" is used, which may be null.
		if (arguments.containsKey("dialog_text_int")) {
			text = getString(arguments.getInt("dialog_text_int"));
		} else {
			text = getArguments().getString("dialog_text_string");
		}
		
		return text;
	}
	
	/**
	 * Use this function to get String resource ID for the positive button
	 * @return Positive button string resource ID
	 */
	private int getPositiveButton() {
		// Every factory sets this key, either to a resource ID or to CODE_DISABLE_BUTTON.
		return getArguments().getInt("dialog_positive");
	}
	
	/**
	 * Use this function to get String resource ID for the negative button
	 * @return Negative button string resource ID
	 */
	private int getNegativeButton() {
		return getArguments().getInt("dialog_negative");
	}
	
	/**
	 * Use to get track for current instance.
	 * 
	 * @return Dialog ID
	 */
	public int getDialogId() {
		// Lets a host that serves several dialogs through one DialogClickListener tell which one
		// fired. Reads 0 if never set.
		return getArguments().getInt("dialog_id");
	}
	
	private int getCustomView() {
		return getArguments().getInt("dialog_custom_view");
	}

	/**
	 * Use this function to check whether the cancel button should be shown.
	 *
	 * @return true if the cancel button is included.
	 */
	private boolean getIsCancel() {
		return getArguments().getBoolean(CANCEL_INCLUDE_TEMP);
	}
}
