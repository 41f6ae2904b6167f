/*
 * Shows the saved guardians in a three-column grid and lets the user add more by picking a phone
 * contact. Loading and adding run on background threads through AndroidAnnotations, and results
 * come back to @UiThread methods that refresh the adapter or toast an error. A picked contact is
 * stored as PENDING, then a sync service is started and the grid is reloaded from the DAO. The
 * nested module adds a LayoutInflater taken from the activity to the application graph.
 */
package com.calritia.app.bsafe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.calritia.app.bsafe.adapters.GuardianFriendsAddAdapter;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.services.GuardianPostSyncService;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.ListManager;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingActivityModule;
import com.fizzbuzz.android.dagger.InjectingFragmentActivity;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;

/**
 * Asks a user with few guardians to add more: a grid of the saved guardians followed by add
 * slots (GuardianFriendsAddAdapter). The first free slot opens the phone's contact picker; the
 * picked contact is saved as a pending guardian and posted to the server.
 */
@EActivity
public class AddFriendsActivity extends InjectingFragmentActivity {

	static final int PICK_CONTACT_REQUEST = 1;

	@Inject
	GuardianFriendsAddAdapter adapter;
	@Inject
	GuardianDao guardianDao;
	@Inject
	GuardianUtils guardianUtils;
	@Inject
	ListManager listManager;
	@Inject
	ToastUtils toastUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildViews();
	}

	// The views are made here, as there is no layout for AndroidAnnotations to inflate.
	private void buildViews() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guardians and dimmed (disabled) slots do nothing; the first free slot picks a contact.
				if (adapter.getItem(position) == null && view.isEnabled()) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
					startActivityForResult(intent, PICK_CONTACT_REQUEST);
				}
			}
		});
		// Height 0 with weight 1 lets the grid fill the space left above the OK button.
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		Button done = new Button(this);
		done.setText(android.R.string.ok);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(done);
		setContentView(root);
		// Starts the first load on a background thread; the grid stays empty until showGuardians
		// runs.
		loadGuardians();
	}

	@Background
	void loadGuardians() {
		showGuardians(guardianDao.getSavedGuardians());
	}

	@UiThread
	void showGuardians(List<Guardian> guardians) {
		adapter.updateGuardians(guardians);
	}

	@OnActivityResult(PICK_CONTACT_REQUEST)
	void onContactPicked(int resultCode, Intent data) {
		// A cancelled pick or one with no data URI does nothing.
		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			addGuardian(data);
		}
	}

	@Background
	void addGuardian(Intent data) {
		// Builds a guardian from the contact URI and sets it to PENDING before it is saved.
		Guardian newGuard = listManager.getUserFromUri(data.getData());
		newGuard.setStatus(StatusType.PENDING);
		try {
			// Saves the guardian, then attaches its profile picture to the returned guardian. The
			// sync service is started only after both succeed.
			Guardian guardian = guardianUtils.addGuardian(newGuard);
			guardianUtils.addGuardianProfilePic(guardian);
			startService(new Intent(getApplicationContext(), GuardianPostSyncService.class));
			// Reloads the full saved list instead of appending, so the grid matches the DAO.
			showGuardians(guardianDao.getSavedGuardians());
		} catch (GuardianException e) {
			// A GuardianException stops the chain, and its message becomes a toast on the UI
			// thread.
			showError(e.getMessage());
		}
	}

	@UiThread
	void showError(String message) {
		toastUtils.showToast(message);
	}

	@Override
	protected List<Object> getModules() {
		List<Object> list = super.getModules();
		list.add(new AddFriendsModule());
		return list;
	}

	/**
	 * Injects the AndroidAnnotations subclass. It is incomplete and builds on BsafeModule because
	 * the DAO, utilities and adapter come from the application graph.
	 */
	@Module(injects = { AddFriendsActivity_.class }, addsTo = BsafeModule.class, complete = false, library = true, includes = { InjectingActivityModule.class })
	public static class AddFriendsModule {

		// GuardianFriendsAddAdapter inflates its slots; the application graph has no LayoutInflater.
		@Provides
		LayoutInflater provideLayoutInflater(Activity activity) {
			return activity.getLayoutInflater();
		}
	}
}
