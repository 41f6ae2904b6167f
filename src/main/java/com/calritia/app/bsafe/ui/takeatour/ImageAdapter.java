/*
 * Feeds a ViewPager nine tour pages: for each position it builds a new ImageFragment from the
 * matching drawable in IMAGES, and the page count is that array's length.
 */
package com.calritia.app.bsafe.ui.takeatour;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calritia.app.bsafe.R;

public class ImageAdapter extends FragmentStatePagerAdapter {

	private static final int[] IMAGES = new int[] { R.drawable.tour_1, R.drawable.tour_2,
			R.drawable.tour_3, R.drawable.tour_4, R.drawable.tour_5,
			R.drawable.tour_6, R.drawable.tour_7, R.drawable.tour_8,
			R.drawable.tour_9 };

	public ImageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// The pager only asks for positions below getCount, so the index stays within 0 to 8.
		return ImageFragment.newInstance(IMAGES[position]);
	}

	@Override
	public int getCount() {
		return IMAGES.length;
	}
}
