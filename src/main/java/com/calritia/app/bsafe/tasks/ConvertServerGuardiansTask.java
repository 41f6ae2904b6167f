/*
 * Converts a list of server guardians into client ones on a background thread, then passes the
 * result and an alarm hash to the listener's FollowMeController on the main thread. doInBackground
 * stores the alarm hash in a field so onPostExecute, which runs later, can pass it along.
 */
package com.calritia.app.bsafe.tasks;

import com.calritia.app.bsafe.controllers.main.FollowMeController;
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.util.GuardianUtils;

import java.util.List;

import javax.inject.Inject;

public class ConvertServerGuardiansTask extends BaseSlidingAsyncTask<Object, List<Guardian>> {

	@Inject
	GuardianUtils guardianUtils;
	
	private AlarmHash alarmHash;
	
	@Override
	protected List<Guardian> doInBackground(Object... params) {
		// params must hold the AlarmHash at index 0 and the guardian list at index 1. With fewer
		// entries or another order, the indexing or the casts throw.
		alarmHash = (AlarmHash) params[0];		
		List<Guardian> guardians = (List<Guardian>) params[1];
		return guardianUtils.convertServerGuardiansToClientOnes(guardians);
	}

	@Override
	protected void onPostExecute(List<Guardian> serverValidatedGuardians) {
		// With no listener or no controller, the converted list is dropped and no callback runs.
		if (mListener != null) {
			FollowMeController fmController = mListener.getFollowMeController();
			if (fmController != null) {
				fmController.onFollowMeStartedSuccess(alarmHash, serverValidatedGuardians);
				fmController.callJobListener();
			}
		}
	}

	@Override
	public int getProgressString() {
		return -1;
	}

}
