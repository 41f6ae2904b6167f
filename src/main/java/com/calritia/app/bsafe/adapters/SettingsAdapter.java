/*
 * Renders SettingsItem rows into a caller-supplied layout, filling an icon, a header and an
 * optional second line from each item.
 */
package com.calritia.app.bsafe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.SettingsItem;

import java.util.List;

public class SettingsAdapter extends ArrayAdapter<SettingsItem>{

	private int mViewResourceId;
	private LayoutInflater mInflater;

	public SettingsAdapter(Context context, int textViewResourceId,	List<SettingsItem> objects) {
		super(context, textViewResourceId, objects);
		mViewResourceId = textViewResourceId;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row;
		if (convertView == null) { // no row yet
			// Reuses the recycled view when one is given. The layout must contain the three ids
			// looked up below.
			row = mInflater.inflate(mViewResourceId, null); // so create it
		} else {
			row = convertView;
		}
        
		ImageView image = (ImageView) row.findViewById(R.id.history_icon_type);
		TextView header = (TextView) row.findViewById(R.id.history_first_row);
		TextView text = (TextView) row.findViewById(R.id.history_second_row);
		
		SettingsItem item = getItem(position);
		
		// An image resource of -1 means no icon. INVISIBLE keeps the icon's space so headers stay
		// aligned across rows.
		if (item.getImageRes() != -1) {
			image.setVisibility(View.VISIBLE);
			image.setImageResource(item.getImageRes());
		} else {
			image.setVisibility(View.INVISIBLE);
		}
		
		header.setText(item.getHeader());
		
		if (item.getItemText() != null) {
			text.setVisibility(View.VISIBLE);
			text.setText(item.getItemText());
		} else {
			// GONE collapses the second line, so header-only rows take less height.
			text.setVisibility(View.GONE);
		}
		
		// The row's tag holds the item's image resource id, which can be read later through
		// getTag.
		row.setTag(item.getImageRes());
		
	    return row;	    
	}
}
