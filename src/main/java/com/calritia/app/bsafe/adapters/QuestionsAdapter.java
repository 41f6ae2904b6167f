/*
 * Shows security questions in a spinner. A prompt string is appended to the end of the caller's
 * list and left out of the count, so it never appears as a choice. setSelected stores the chosen
 * index, which marks that row in the drop-down. An index equal to the list size, as
 * getInitialPosition returns, means no question has been chosen.
 */
package com.calritia.app.bsafe.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;

import java.util.List;

public class QuestionsAdapter extends ArrayAdapter<String> {

	private Activity activity;
	private List<String> objects;
	private int selectedPosition;
	private Typeface tf;

	public QuestionsAdapter(Activity activity, int textViewResourceId, List<String> objects) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.objects = objects;
		// Add invisible item for prompt
		objects.add(activity.getString(R.string.security_question_spinner_promt));
		// Loaded once per adapter and applied to every closed-view text.
		tf = Typeface.createFromAsset(activity.getAssets(), "fonts/Sansation_Bold.ttf");

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public int getCount() {
		// Hide the last item
		return objects.size() - 1;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) { // otherwise use the convertView it self
			convertView = View.inflate(activity, android.R.layout.simple_spinner_item, null);
		}

		// Set font and color
		TextView selectedValue = (TextView) convertView;
		selectedValue.setTypeface(tf);
		selectedValue.setTextColor(activity.getResources().getColor(R.color.black));
		if (position == objects.size()) {
		    selectedValue.setText(R.string.security_question_spinner_promt);
		} else {
			selectedValue.setText(getItem(position));
		}

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		// Build custom view with selection icon
		 View row = activity.getLayoutInflater().inflate(R.layout.spinner_item, parent, false);
		 TextView label = (TextView) row.findViewById(R.id.spinner_text);
		 ImageView icon = (ImageView) row.findViewById(R.id.spinner_selected_iv);
		 label.setText(objects.get(position));
		  if (position == selectedPosition)
			  icon.setVisibility(View.VISIBLE);
		  else
			  icon.setVisibility(View.INVISIBLE);

		return row;
	}

	public void setSelected(int pos) {
		selectedPosition = pos;
	}
	
	public boolean isQuestionSelected()
	{
		 return (selectedPosition != objects.size()); 
	}
	
	public int getInitialPosition()
	{
		return objects.size();
	}
    
	public int getSelected() {
		return selectedPosition;
	}
}
