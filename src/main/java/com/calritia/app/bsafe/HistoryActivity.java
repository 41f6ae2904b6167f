/*
 * Shows the user's history as a paged list fetched from the server, and offers a dialog for
 * calling a saved guardian. When LoadMoreListView asks for more rows, the listener starts a
 * LoadDataTask only while mLoading is false. The task fetches page nrOfPages for the stored user
 * account off the UI thread. onPostExecute then names each item through HistoryUtils, appends it
 * to the list behind the adapter, and tells the list view whether loading finished. Tapping a row
 * opens HistoryDetailsActivity with that item as a parcelable extra.
 */
package com.calritia.app.bsafe;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calritia.app.bsafe.adapters.HistoryAdapter;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.history.HistoryItem;
import com.calritia.app.bsafe.lists.LoadMoreListView;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.StatRemoteClient;
import com.calritia.app.bsafe.ui.view.CustomTextView;
import com.calritia.app.bsafe.util.HistoryUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.UIUtilities;
import com.fizzbuzz.android.dagger.InjectingListActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryActivity extends InjectingListActivity {

	private final String TAG = HistoryActivity.class.getSimpleName();
	
	private static final int RESULT_FROM_DAILER = 0;
	
	/**
	 * Index of the next page to request. It advances only when a page comes back.
	 */
	public int nrOfPages;
	
	private Dialog mCallDialog;

	@Inject 
	GuardianDao mDbManager;
	
	@Inject 
	StatRemoteClient statClient;
	
	@Inject 
	PreferenceUtils preferences;
	
	@Inject 
	HistoryUtils historyUtils;
	
	private LoadMoreListView mListView;
	private HistoryAdapter mAdapter;
	private List<HistoryItem> mListItems;

	/**
	 * True from the moment a load starts until onPostExecute or onCancelled clears it; onLoadMore
	 * checks it so a second LoadDataTask is not started while one is running.
	 */
	protected boolean mLoading;
	private CustomTextView statusTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		statusTV = (CustomTextView) findViewById(R.id.history_empty_tv);
		setListAdapter();
	}

	private void setListAdapter() {

		mListItems = new ArrayList<HistoryItem>();
		// mListItems is handed to the adapter, and LoadDataTask appends to this same list before
		// calling notifyDataSetChanged.
		mAdapter = new HistoryAdapter(HistoryActivity.this, R.layout.list_history_item, mListItems);
		mListView = (LoadMoreListView) getListView();
		mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				Log.d(TAG, "onLoadMore mLoading=" + mLoading);  
				if (!mLoading) { 
					mLoading = true;
					new LoadDataTask().execute(); 
				}
			}

		});
		setListAdapter(mAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		Log.d(TAG, "onListItemClick pos=" + position);
		
		// The load-more footer row also reaches this handler; neither it nor an empty list has a
		// HistoryItem to open.
		if (((mAdapter.getCount() == 0) || (v.getId() == R.id.load_more_footer))) {
			return;
		}
		
		HistoryItem item = mAdapter.getItem(position);
		Intent intent = new Intent(HistoryActivity.this, HistoryDetailsActivity.class);
        // HistoryDetailsActivity reads the item back under this same key, and HistoryItem travels
        // as a Parcelable.
        intent.putExtra("com.calritia.bsafe_HISTORY_ITEM", item);
        startActivity(intent);

	}
	
	public void onTriggerGuardiansClick(View v) {
		showCallGuardiansDialog();
	}
	
	private void showCallGuardiansDialog() {
		// The click position is used directly as an index into allContacts, so this relies on the
		// dialog listing guardians in this list's order.
		final List<Guardian> allContacts = mDbManager.getSavedGuardians();
		mCallDialog = UIUtilities.getCallGuardianDialog(this, allContacts, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				mCallDialog.dismiss();
				Guardian contact = allContacts.get(position);
				callGuardian(contact);

			}

		});
		mCallDialog.show();
	}
	
	protected void callGuardian(Guardian contact) {
		// ACTION_CALL places the call directly instead of opening the dialer; the extra marks the
		// call as an alarm call for the receiving side.
		Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact.getPhoneNumber()));
		mIntent.putExtra("com.calritia.bsafe.EXTRA_ALARM_CALL", true);
		startActivityForResult(mIntent, RESULT_FROM_DAILER);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, "onConfigurationChanged config=" + newConfig);  
		// Forces the visible rows to redraw, because the activity handles this configuration
		// change itself rather than being recreated.
		mListView.invalidateViews();
	}
	
	private class LoadDataTask extends AsyncTask<Void, Void, List<HistoryItem>> {

		@Override
		protected List<HistoryItem> doInBackground(Void... params) {

			List<HistoryItem> homes = null;

			Log.e(TAG,"START LOADING HISTORY");

			if (!isCancelled()) {
				try {

					Log.d(TAG, "doInBackground");    
					mLoading = true;
					// Example: with nrOfPages at 0, the first load asks for page 0, and any
					// non-null reply (even an empty list) moves the next load to page 1. A
					// RemoteException leaves the counter as it is, so the next load asks for the
					// same page again.
					homes = statClient.getHistoryItems(preferences.getUserAccount(), nrOfPages);
					if (homes != null) {
						nrOfPages++;
					}

				} catch (RemoteException e) {

					Log.e(TAG, e.getMessage());

				}
			}

			return homes;
		}

		@Override
		protected void onPostExecute(List<HistoryItem> result) {

			mLoading = false;

			// A null result comes from a RemoteException or a null reply from the client. The
			// status text is shown, and the footer is told loading is complete with true.
			if (result == null) {

				Log.d(TAG, "onPostExecute result NULL");
				statusTV.setVisibility(View.VISIBLE);
				statusTV.setText("Unable to load history..");
				mListView.onLoadMoreComplete(true);
				
			} else {
								
				if (result.isEmpty()) {
					// An empty page passes false to onLoadMoreComplete, while the null and
					// non-empty branches pass true.
					mListView.onLoadMoreComplete(false);
				} else {
					for (HistoryItem item : result) {
						// Each item's display name is set from its client history item type before
						// the rows are shown.
						String itemName = historyUtils.getName(item.getClientHistoryItemType());
						item.setName(itemName);
					}
					mListItems.addAll(result);
					mAdapter.notifyDataSetChanged();
					mListView.onLoadMoreComplete(true);
				}
				
				// The empty-state text becomes visible only if no page so far has produced any
				// rows.
				if (mAdapter.getCount() == 0) {
					statusTV.setVisibility(View.VISIBLE);
				}
				
				super.onPostExecute(result);
			}
		}	
		
		@Override
		protected void onCancelled() {
			mListView.onLoadMoreComplete(true);
			mLoading = false;
		}

	}
}
