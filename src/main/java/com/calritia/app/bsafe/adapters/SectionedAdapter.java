/*
 * Flattens several child adapters into one list, each preceded by a header row, with an optional
 * single footer view at the end. getItem, getItemViewType and getView find a position the same
 * way: they walk the sections in order and subtract each section's size, which is its count plus
 * one for the header. Subclasses draw the headers through getHeaderView. Each Section registers an
 * observer on its child adapter, so changes in a child re-notify this adapter.
 */
package com.calritia.app.bsafe.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedAdapter extends BaseAdapter {
	
	public class Section {
		private String caption;
		private Adapter adapter;
		private boolean showHeader;

		public boolean showHeader() {
			return showHeader;
		}

		public void setShowHeader(boolean showHeader) {
			this.showHeader = showHeader;
		}

		public String getCaption() {
			return caption;
		}

		public void setCaption(String caption) {
			this.caption = caption;
		}

		public Adapter getAdapter() {
			return adapter;
		}

		public void setAdapter(Adapter adapter) {
			this.adapter = adapter;
		}

		Section(String caption, Adapter adapter, boolean showHeader) {
			this.caption = caption;
			this.adapter = adapter;
			this.showHeader = showHeader;
			// Forwards the child's change and invalidation events to the enclosing adapter; this
			// is why Section is an inner class.
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					super.onChanged();
					updateView();
				}
				
				@Override
				public void onInvalidated() {
					super.onInvalidated();
					updateViewInvalidated();
				}
			});
			
		}
	}
	
	
	public void addFooterView(View footerView) {
		
		mFooterView = footerView;
	}
	
	 private boolean hasFooterView() {
			return mFooterView != null;
		}
	
	private static int TYPE_SECTION_HEADER = 0;

	private Context mContext;
	
	private View mFooterView;

	private List<Section> sections = new ArrayList<Section>();

	private LayoutInflater mInflater;

	public void addSection(String caption, Adapter adapter, boolean showHeader) {
		
		sections.add(new Section(caption, adapter, showHeader));

	}
	
	@Override
	public Object getItem(int sectionPosition) {
		
		// A header position returns the Section itself rather than a child item, and positions
		// past all sections, such as the footer, return null. Example: with sections of 2 and 3
		// items, position 3 is the second header and position 5 is that section's item 1.
		int position = sectionPosition;
		
		for (Section section : sections) {
			if (position == 0)
				return section;
			int size = section.adapter.getCount() + 1;

			if (position < size)
				return section.adapter.getItem(position - 1);

			// otherwise jump into next section
			position -= size;
		}
		return null;
	}

	@Override
	public int getCount() {
		// total together all sections, plus one for each section header
		int total = 0;
		for (Section section : sections) {
			total += section.adapter.getCount() + 1;
		}
		//added footer
		if (hasFooterView())
			total += 1;
		return total;
	}

	@Override
	public int getViewTypeCount() {
		// assume that headers count as one, then total all sections
		int total = 1;
		for (Section section : sections) {
			total += section.adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int sectionPosition) {
		int position = sectionPosition;
		// type holds the offset of the current section's block. Example: a first section with one
		// type and a second with two map to 1, then to 2 and 3. The footer position falls through
		// to -1, the platform's value for views that are not recycled.
		int type = 1;
		for (Section section : sections) {
			if (position == 0)
				return TYPE_SECTION_HEADER;
			int size = section.adapter.getCount() + 1;

			if (position < size)
				return type + section.adapter.getItemViewType(position - 1);

			// otherwise jump into next section
			position -= size;
			type += section.adapter.getViewTypeCount();
		}
		return -1;
	}

	public boolean areAllItemsSelectable() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Headers are disabled for clicks; the footer's type of -1 leaves it enabled.
		return (getItemViewType(position) != TYPE_SECTION_HEADER);
	}

	@Override
	public View getView(int sectionPosition, View convertView, ViewGroup parent) {
		// The footer is checked first because it sits past every section. Example: with sections
		// of 2 and 3 items and a footer, the count is 8 and position 7 returns mFooterView.
		int position = sectionPosition;
		int sectionnum = 0;

		//footer
		if (position == getCount()-1 && hasFooterView())
			return mFooterView;
		
		for (Section section : sections) {
			if (position == 0)
				return getHeaderView(section, sectionnum, convertView, parent);

			int size = section.adapter.getCount() + 1;

			if (position < size) {
				
				return section.adapter.getView(position - 1, convertView, parent);
			}
			// otherwise jump into next section
			position -= size;
			sectionnum++;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected abstract View getHeaderView(Section section, int index,
			View convertView, ViewGroup parent);

	/**
	 * just for notify. call this method from top controller (adapted)
	 */
	public void updateView() {
		notifyDataSetChanged();
	};
	
	/**
	 * just for notify. call this method from top controller (adapted)
	 */
	public void updateViewInvalidated() {
		notifyDataSetInvalidated();
	};

}
