/*
 * Lists history entries and lets each HistoryItem fill its own row view through renderHistoryView.
 * The device's 12- or 24-hour setting is read again for every row, so times follow the current
 * system preference.
 */
package com.calritia.app.bsafe.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calritia.app.bsafe.domain.history.HistoryItem;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<HistoryItem> {

	private List<HistoryItem> items;

	private int mViewResourceId;

	private LayoutInflater mInflater;

	public HistoryAdapter(Context context, int viewResourceId,
			List<HistoryItem> objects) {
		super(context, viewResourceId, objects);
		mViewResourceId = viewResourceId;
		items = objects;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View pConvertView, ViewGroup parent) {

		View row;
		if (pConvertView == null) {
			row = mInflater.inflate(mViewResourceId, null);
		} else {
			row = pConvertView;
		}
		// items is the same list given to the superclass, so its positions match getCount. A null
		// entry leaves the row as it was inflated or last recycled.
		HistoryItem item = items.get(position);
		boolean is24Format = DateFormat.is24HourFormat(getContext());
		if (item != null) {
			item.renderHistoryView(row, is24Format);
		}
		return row;
	}

}
