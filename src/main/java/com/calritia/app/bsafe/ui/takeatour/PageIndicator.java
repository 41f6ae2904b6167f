/*
 * Contract for an indicator bound to a ViewPager: it is itself a page-change listener, can attach
 * at a start page, jump to pages, forward events and refresh.
 */
package com.calritia.app.bsafe.ui.takeatour;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	public abstract void setViewPager(ViewPager view);

	public abstract void setViewPager(ViewPager view, int initialPosition);

	public abstract void setCurrentItem(int item);

	public abstract void setOnPageChangeListener(
			android.support.v4.view.ViewPager.OnPageChangeListener listener);

	public abstract void notifyDataSetChanged();
}
