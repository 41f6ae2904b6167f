/*
 * Shows a single history entry passed in by HistoryActivity and, like that screen, lets the user
 * call a saved guardian from a dialog. onCreate reads the HistoryItem from the intent extra and
 * has it render itself into the details layout. The item's label comes from its string resource
 * id, and the device's 24-hour setting is passed along with it.
 */
package com.calritia.app.bsafe;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;

import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.history.HistoryItem;
import com.calritia.app.bsafe.util.UIUtilities;
import com.fizzbuzz.android.dagger.InjectingActivity;

import java.util.List;

import javax.inject.Inject;

public class HistoryDetailsActivity extends InjectingActivity {

	private final String TAG = HistoryDetailsActivity.class.getSimpleName();

	private static final int RESULT_FROM_DAILER = 0;

	private Dialog mCallDialog;
	
	@Inject
	GuardianDao guardianDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_details);

		// The extra must be present under the key HistoryActivity writes; the cast holds because
		// the item was stored as a Parcelable.
		HistoryItem mItem = (HistoryItem) getIntent().getParcelableExtra("com.calritia.bsafe_HISTORY_ITEM");
		View v = findViewById(R.id.history_details_layout);
		mItem.rederHistoryDetailView(v, getString(mItem.getHistoryTextId()), DateFormat.is24HourFormat(getApplicationContext()));
	}

	public void onTriggerGuardiansClick(View v) {
		showCallGuardiansDialog();
	}

	private void showCallGuardiansDialog() {
		final List<Guardian> allContacts = guardianDao.getSavedGuardians();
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
		// Same call flow as in HistoryActivity: ACTION_CALL to the guardian's number, tagged with
		// the alarm-call extra, under request code 0.
		Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact.getPhoneNumber()));
		mIntent.putExtra("com.calritia.bsafe.EXTRA_ALARM_CALL", true);
		startActivityForResult(mIntent, RESULT_FROM_DAILER);
	}



}
