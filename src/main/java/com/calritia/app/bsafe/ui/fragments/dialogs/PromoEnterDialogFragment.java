package com.calritia.app.bsafe.ui.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.listeners.DialogClickListener;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.UIUtilities;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;

import javax.inject.Inject;

/**
 * Custom-layout dialog for entering a promo code. On a nonempty positive click the code is put
 * into the arguments under "dialog_data" before the host is called.
 */
public class PromoEnterDialogFragment extends InjectingDialogFragment {
	// Use this instance of the interface to deliver action events
	private DialogClickListener mListener;

	/**
	 * Assigned directly by PromoEnterDialogFragment$$InjectAdapter, so this field must stay
	 * non-private.
	 */
	@Inject
	MixPanelUtils mixPanelUtils;
	/* The activity that creates an instance of this dialog fragment must
	* implement this interface in order to receive event callbacks.
	* Each method passes the DialogFragment in case the host needs to query it. */

	// Override the Fragment.onAttach() method to instantiate the DialogClickListener
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
			// Instantiate the DialogClickListener so we can send events to the host
			mListener = (DialogClickListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		//Release reference
		mListener = null;
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	/**
	 * Use this function to create {@link PromoEnterDialogFragment} instance.
	 *
	 * @param id ID of dialog fragment and callback implementation
	 * @return {@link PromoEnterDialogFragment} created instance.
	 */
	public static DialogFragment newInstance(int id) {

		DialogFragment newFragment = new PromoEnterDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("dialog_id", id);

		newFragment.setArguments(bundle);

		return newFragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return buildCustomDialog();
	}
	// Accepts only letters and digits
	private InputFilter filter = new InputFilter() {
		// Rejects the whole inserted chunk if any character in it is not a letter or digit.
		// Pasting "AB-12" inserts nothing, while "AB12" is kept. Returning null accepts the input
		// unchanged.
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {
				if (!Character.isLetterOrDigit(source.charAt(i))) {
					return "";
				}
			}
			return null;
		}
	};
	private Dialog buildCustomDialog() {
		final Dialog dialog = UIUtilities.prepareDialogWithCustomView(getActivity(), R.layout.fragment_dialog_promo_enter,
				true, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		dialog.setCanceledOnTouchOutside(false);
		Button positive = (Button) dialog.findViewById(R.id.fragment_dialog_custom_positive_button);
		final EditText promoEt= (EditText) dialog.findViewById(R.id.promo_enter_dialog_et);
		// setFilters replaces every filter already on the field, including a length limit set in
		// the layout XML.
		promoEt.setFilters(new InputFilter[] { filter});
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String promo = promoEt.getText().toString();
				// Empty input keeps the dialog open and only shows a toast; the host gets no
				// callback.
				if (!promo.isEmpty()) {
					// Must be stored before the callback so the host can read the code from
					// getArguments().
					getArguments().putString("dialog_data", promo);
					// Send the positive button event back to the host activity
					mListener.onDialogPositiveClick(PromoEnterDialogFragment.this);
					dialog.dismiss();
				}else {
					Toast.makeText(getActivity(), R.string.promo_enter_error_empty, Toast.LENGTH_LONG).show();

				}
				}
		});

		Button negative = (Button) dialog.findViewById(R.id.fragment_dialog_custom_negative_button);

		negative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Send the negative button event back to the host activity
						mListener.onDialogNegativeClick(PromoEnterDialogFragment.this);
						dialog.dismiss();
					}
				});

			return dialog;
	}

}
