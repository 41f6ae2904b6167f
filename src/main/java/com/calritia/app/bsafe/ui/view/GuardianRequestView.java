/*
 * Card for one pending guardian request showing the requester's picture and name with phone, plus
 * accept and decline buttons. setGuardian stores the guardian and refreshes the views; each button
 * passes that stored guardian to the registered OnButtonsClickListener when one is set.
 * getGuardian returns the same stored object.
 */
package com.calritia.app.bsafe.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.ui.view.listener.OnButtonsClickListener;

public class GuardianRequestView extends LinearLayout implements
		View.OnClickListener {

	private View view;
	private LayoutInflater layoutInflater;
	private OnButtonsClickListener onButtonsClickListener;
	private Guardian content;

	public GuardianRequestView(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);

		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.view = layoutInflater.inflate(R.layout.guardian_request_view,
				this);

		view.findViewById(R.id.request_guardian_accept_btn).setOnClickListener(
				this);
		view.findViewById(R.id.request_guardian_decline_btn)
				.setOnClickListener(this);
	}

	public void setGuardian(Guardian guardian) {
		this.content = guardian;
		updateView();
	}
	
	/**
	 * Updates the contents of the request 
	 */
	private void updateView() {
		ImageView profileImage = (ImageView) view
				.findViewById(R.id.request_guardian_image_iv);
		TextView guardianName = (TextView) view
				.findViewById(R.id.request_name_tv);
		
		profileImage.setImageBitmap(content.getProfilePic());
		// For example, a name A and phone 123 are shown as "A (123)".
		guardianName.setText(content.getDisplayName() + " ("
					+ content.getPhoneNumber() + ")");
	}

	public Guardian getGuardian() {
		return content;
	}

	/**
	 * Only one listener is kept; GuardianRequestsLayout registers itself here to relay both
	 * clicks.
	 */
	public void addOnButtonsClickListener(
			OnButtonsClickListener onButtonsClickListener) {
		this.onButtonsClickListener = onButtonsClickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.request_guardian_accept_btn:
			if (onButtonsClickListener != null) {
				onButtonsClickListener.onAcceptClick(content);
			}
			break;
		// After the decline callback, control falls into default, which only breaks, so nothing
		// more runs.
		case R.id.request_guardian_decline_btn:
			if (onButtonsClickListener != null) {
				onButtonsClickListener.onDeclineClick(content);
			}
		default:
			break;
		}
	}
}
