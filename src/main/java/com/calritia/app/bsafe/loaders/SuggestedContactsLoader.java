/*
 * Loads a SuggestedContactsBean on a background thread by handing the whole job to the injected
 * utils object. Every start of the loader triggers a new load.
 */
package com.calritia.app.bsafe.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.calritia.app.bsafe.beans.SuggestedContactsBean;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.SuggestedContactsUtils;

import javax.inject.Inject;

public class SuggestedContactsLoader extends AsyncTaskLoader<SuggestedContactsBean> {
	private final String TAG = getClass().getSimpleName();

	/**
	 * This stays null until the injector fills it, and loadInBackground dereferences it, so the
	 * loader must be injected before it starts.
	 */
	@Inject SuggestedContactsUtils suggestedContactsUtils;

	/**
	 * Loads the filtered suggested contacts in the background.
	 */
	@Inject
	public SuggestedContactsLoader(Context mContext) {
		super(mContext);
	}

	@Override
	public SuggestedContactsBean loadInBackground() {
		Log.d(TAG, "SuggestedContactsLoader loadInBackground start");
		return suggestedContactsUtils.loadSuggestedContactAndFilter();
	}

	@Override
	protected void onStartLoading() {
		// No earlier result is checked or reused, so each start runs the full load again.
		forceLoad();
	}
}
