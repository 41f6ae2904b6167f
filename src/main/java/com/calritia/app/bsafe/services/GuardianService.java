/*
 * Background service that applies one guardian change chosen by the intent action, then sends the
 * local guardian list to the server and reconciles the server's reply with local data. The
 * contact-book action reads a contact URI through ListManager, marks the guardian PENDING,
 * validates it, attaches a profile picture and inserts it. The accept and decline actions take a
 * parceled Guardian extra and pass it to GuardianUtils. Guardian, remote, JSON and I/O failures
 * are caught and posted on the Otto bus as a GuardianServiceEvent that carries the exception. The
 * inject adapter fills the fields from the graph that getModules builds.
 */
package com.calritia.app.bsafe.services;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.ListManager;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;
import com.squareup.otto.Bus;

import dagger.Module;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * This IntentService handles events related to Guardians (adding them from the contact book, accepting and declining requests)
 * and then syncs the local guardians with the server. Failures are posted to the event bus.
 */
public class GuardianService extends InjectingIntentService {

	/**
	 * The first three values are intent action names, compared ignoring case; DATA_GUARDIAN is the
	 * extra key that holds a parceled Guardian.
	 */
	public static final String URI_KEY                = "ContactBookUriKey";
	public static final String ACCEPT_GUARDIAN        = "AcceptGuardianRequest";
	public static final String DECLINE_GUARDIAN       = "DeclineGuardianRequest";
	public static final String DATA_GUARDIAN          = "GuardianData";

	
	@Inject GuardianUtils mGuardianUtils;
	@Inject ContentResolver mContentResolver;
	@Inject ListManager mListManager;
	@Inject PreferenceUtils preferences;
	@Inject GuardianRemoteClient mGuardianClient;
	@Inject GuardianContentUtils mGuardianContentUtils;
	@Inject Bus bus;
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Uri uri = intent.getData();
		Guardian guardian = null;
		try {
			// An action that matches none of the three skips straight to the sync below, so any
			// other action still triggers a full upload.
			if (intent.getAction().equalsIgnoreCase(URI_KEY)) {
				guardian = mListManager.getUserFromUri(uri);
				guardian.setStatus(StatusType.PENDING);
				// The value returned by validateGuardian replaces the guardian, so the picture and
				// the insert work on the validated object.
				guardian = mGuardianUtils.validateGuardian(guardian);
				mGuardianUtils.addGuardianProfilePic(guardian);
				mGuardianContentUtils.insert(guardian.getContentValues());
			} else if (intent.getAction().equalsIgnoreCase(ACCEPT_GUARDIAN)) {
				guardian = intent.getParcelableExtra(DATA_GUARDIAN);
				mGuardianUtils.onAcceptClick(guardian);
			} else if (intent.getAction().equalsIgnoreCase(DECLINE_GUARDIAN)) { 
				guardian = intent.getParcelableExtra(DATA_GUARDIAN);
				mGuardianUtils.onDeclineClick(guardian);
			}
			// The sync runs after every handled action: the list from queryWithoutRequested is
			// sent with the user's account, and the list the server returns is then reconciled
			// locally.
			List<Guardian> guardians      = mGuardianContentUtils.queryWithoutRequested();
			List<Guardian> resultGuardians = mGuardianClient.addGuardians(preferences.getUserAccount(), guardians);
			mGuardianUtils.syncServerGuardiansWithClient(resultGuardians);
		} catch (GuardianException e) {
			bus.post(new GuardianServiceEvent(e));
		} catch (RemoteException e) {
			bus.post(new GuardianServiceEvent(e));
		} catch (JSONException e) {
			bus.post(new GuardianServiceEvent(e));
		} catch (IOException e) {
			bus.post(new GuardianServiceEvent(e));
		}
	}
	
	@Override
	protected List<Object> getModules() {
		List<Object> modules = super.getModules();
		// InjectingServiceModule receives this service as both constructor arguments;
		// GuardianServiceModule adds the injects entry for this class.
		modules.add(new InjectingServiceModule(this, this));
		modules.add(new GuardianServiceModule());
		return modules;
	}

	@Module(injects = {GuardianService.class}, 
	includes = {InjectingIntentService.InjectingServiceModule.class},
	addsTo = BsafeModule.class)
	public static class GuardianServiceModule {}

	public static class GuardianServiceEvent {
		private Exception e;
		public GuardianServiceEvent(Exception e) {
			this.e = e;
		}
		/**
		 * Returns only the wrapped exception's message, which is null for exceptions created
		 * without one.
		 */
		public String getErrorMsg() {
			return e.getMessage();
		}
	}

}
