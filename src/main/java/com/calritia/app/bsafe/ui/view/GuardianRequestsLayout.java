/*
 * Panel that shows one guardian request at a time from a list, with left and right arrows to step
 * through them and a caption giving the number of requests. setGuardiansRequests replaces the list
 * and redraws; arrow clicks move visibleItem and redraw, and updateView wraps the index at both
 * ends. Accept and decline clicks from the inner GuardianRequestView pass unchanged through this
 * class to its own optional listener.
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

import java.util.List;

public class GuardianRequestsLayout extends LinearLayout implements OnButtonsClickListener, View.OnClickListener{

	private ImageView leftArrow;
	private ImageView rightArrow;
	private GuardianRequestView requestView;
	private TextView captionTV;
	private List<Guardian> guardiansRequests;
	private OnButtonsClickListener onButtonsClickListener;
	private Context context;
	
	/**
	 * Index of the request shown; after an arrow click it may be out of range until updateView
	 * wraps it.
	 */
	private int visibleItem = 0;

	public GuardianRequestsLayout(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		// The application context is kept only for the caption's string lookup.
		this.context= context.getApplicationContext();
		final LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.guardian_accept_layout, this);
		
		leftArrow = (ImageView) findViewById(R.id.activity_request_friend_left_arrow);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.request_right_arrow);
		rightArrow.setOnClickListener(this);
		
		requestView = (GuardianRequestView) findViewById(R.id.requst_guardian_view);
		requestView.addOnButtonsClickListener(this);
		
		captionTV = (TextView) findViewById(R.id.request_caption);
	}
	
	public void setGuardiansRequests(List<Guardian> requests) {
		this.guardiansRequests = requests;
		updateView();
	}
	
	private void updateView() {
		// A null list leaves the panel as it was.
		if (guardiansRequests != null) {
			// if there's only one request remove arrows
			if (guardiansRequests.size() == 1) {
				setArrowsVisibility(View.GONE);
			} else {
				setArrowsVisibility(View.VISIBLE);
			}
			
			// this is to avoid index out of bound exception
			visibleItem = guardiansRequests.size() > visibleItem ? visibleItem : 0;
			visibleItem = visibleItem < 0 ? guardiansRequests.size() - 1 : visibleItem;
			Guardian visibleGuardian = guardiansRequests.get(visibleItem);
			
			// populate guardian request view
			requestView.setGuardian(visibleGuardian);
			// update caption 
			captionTV.setText(context.getString(R.string.guardian_request, guardiansRequests.size()));
		}
	}
	
	private void setArrowsVisibility(int visibility){
		rightArrow.setVisibility(visibility);
		leftArrow.setVisibility(visibility);
	}
	
	
	public List<Guardian> getGuardiansRequests() {
		return guardiansRequests;
	}

	public void addOnButtonsClickListener(
			OnButtonsClickListener onButtonsClickListener) {
		this.onButtonsClickListener = onButtonsClickListener;
	}

	/**
	 * Called by the inner request view; forwards only when an outer listener is set, otherwise the
	 * click is dropped.
	 */
	@Override
	public void onAcceptClick(Guardian guard) {
		if (onButtonsClickListener != null) {
			onButtonsClickListener.onAcceptClick(guard);
		}
	}

	@Override
	public void onDeclineClick(Guardian guard) {
		if (onButtonsClickListener != null) {
			onButtonsClickListener.onDeclineClick(guard);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// previous guardian request
		case R.id.activity_request_friend_left_arrow:
			visibleItem--;//go to the left
			break;
		// next guardian request
		case R.id.request_right_arrow:
			visibleItem++; //go to the right
			break;
		default:
			break;
		}
		// Every click redraws, so the changed index is wrapped and shown at once.
		updateView();
		
	}
	
	
}
