/*
 * Compact card for one guardian with picture, name, phone, caption and a status icon. setGuardian
 * stores the guardian and fills the views; tapping the picture tags that view with the stored
 * guardian and hands it to the grid listener, so the listener reads the guardian back from the
 * view's tag. setEmergency switches the status icon and caption together between the emergency and
 * call variants.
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
import com.calritia.app.bsafe.ui.view.listener.OnGridClickedListener;

public class GuardianCallView extends LinearLayout implements
		View.OnClickListener {

	private View view;
	private LayoutInflater layoutInflater;
	private OnGridClickedListener listener;
	private Guardian content;
	
	public GuardianCallView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.view = layoutInflater.inflate(R.layout.guardian_call_layout, this);
		view.findViewById(R.id.call_guardian_image_iv).setOnClickListener(this);
	}
	

	/**
	 * Only one listener is kept and a later call replaces it; onClick calls it directly, so it
	 * must be set before the picture is tapped.
	 */
	public void addOnGuardianClickListener(OnGridClickedListener listener) {
		this.listener = listener;
	}
	
	public void setGuardian(Guardian guardian) {
		this.content = guardian;
		updateView();
	}
	
	/**
	 * Updates the contents of the view with the guardian's data
	 */
	private void updateView() {
		ImageView profileImage = (ImageView) view
				.findViewById(R.id.call_guardian_image_iv);
		TextView guardianName = (TextView) view
				.findViewById(R.id.call_guardian_name_tv);
		TextView guardianPhone = (TextView) view.findViewById(R.id.call_guardian_phone_tv);
		
		// The guardian passed to setGuardian is read field by field here, so it must not be null.
		profileImage.setImageBitmap(content.getProfilePic());
		guardianName.setText(content.getDisplayName());
		guardianPhone.setText(content.getPhoneNumber());
	}
	

	@Override
	public void onClick(View v) {
		// The tag carries the current guardian, or null if setGuardian was never called, to the
		// listener.
		v.setTag(content);
		listener.onGridClick(v);	
	}
	
	public void setCaption(String text) {
		TextView tv = (TextView) view.findViewById(R.id.call_guardian_caption_tv);
		tv.setText(text);
	}

	/**
	 * true selects the emergency icon and emergency_contact caption, false the call icon and
	 * call_guardian caption; the caption overwrites any text set through setCaption.
	 */
	public void setEmergency(boolean isPremium) {
		ImageView statusIcon = (ImageView) view.findViewById(R.id.call_guardian_status_icon);
		TextView tv = (TextView) view.findViewById(R.id.call_guardian_caption_tv);
		
		int icon = isPremium ? R.drawable.status_icon_emergency : R.drawable.status_icon_call;
		int captionId = isPremium ? R.string.emergency_contact : R.string.call_guardian;
				
		statusIcon.setImageResource(icon);
		tv.setText(captionId);		
	}
}
