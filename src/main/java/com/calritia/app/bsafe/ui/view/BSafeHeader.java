/*
 * Header bar showing a caption with an optional left icon and a back arrow that calls the hosting
 * Activity's onBackPressed. The constructor reads the caption, icon and back-button flag from the
 * BSafeHeader styleable attributes and inflates the layout into itself; the setters change the
 * caption, icon and visibilities afterwards. In the layout editor the constructor skips all of
 * this, so tv and back stay null there.
 */
package com.calritia.app.bsafe.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calritia.app.bsafe.R;

public class BSafeHeader extends LinearLayout implements View.OnClickListener {

	/**
	 * onClick casts this to Activity, so the header must be inflated with an Activity context.
	 */
	private Context context;
	private CustomTextView tv;
	private ImageView back;

	public BSafeHeader(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			this.context = context;

			TypedArray attributes = 
			      context.obtainStyledAttributes(attrs, R.styleable.BSafeHeader);
			// Attributes are read by index into the styleable array: 1 is the icon, 0 the caption
			// text and 2 the back flag; an icon id of 0 means no icon, and the back arrow defaults
			// to shown.
			int iconId = attributes.getResourceId(1, 0);
			int textId = attributes.getResourceId(0, 0);
			boolean backButtonEnabled = attributes.getBoolean(2, true);

			// Initialise the view
			final LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View view = layoutInflater.inflate(
					R.layout.layout_bsafe_header, this);
			
			// this is the text in the header
			this.tv = (CustomTextView) view.findViewById(R.id.bsafe_header_tv);
			tv.setText(textId);
			if (iconId != 0) {
				Drawable img = getContext().getResources().getDrawable(iconId);
				// set icon on left of text
				tv.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			}

			back = (ImageView) view.findViewById(R.id.header_back_iv);
			back.setOnClickListener(this);
			
			if (!backButtonEnabled) {
				back.setVisibility(View.GONE);
			}
			
			// Recycling hands the TypedArray back, so every attribute read must happen before this
			// line.
			attributes.recycle();
		}
	}
	
	public void setCaption(int textId) {
		tv.setText(textId);
	}
	public void setCaption(String text) {
		tv.setText(text);
	}
	public void setImage(Drawable img) {
		tv.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
	}
	public void setHeaderTextIconVisibility(int visibility) {
		tv.setVisibility(visibility);
	}
	
	public void setBackButtonVisibility(boolean isVisible){
		// Unlike the constructor, which uses GONE, hiding here uses INVISIBLE, so the arrow keeps
		// its space in the layout.
		int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
		back.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.header_back_iv:
			((Activity) context).onBackPressed();
			break;
		}		
	}
}
