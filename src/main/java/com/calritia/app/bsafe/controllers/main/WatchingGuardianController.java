/*
 * Tracks the guardians this user follows and keeps the screen and two messaging services in step
 * with that list. A follow or stop request goes out through the background task fragment by
 * session hash, and the outcome comes back through onStartWatchGuardian or onStopWatchGuardian,
 * which update alarmModel, stored locations and fragments. checkWatchingState reconciles the
 * followed list against the account status: it drops watches whose session ended and prompts once
 * for each new guardian session. alarmModel's following list and its set of sessions already asked
 * about are the shared state. setUserStatusServiceController must be called before any path that
 * messages services, since that field is not injected.
 */
package com.calritia.app.bsafe.controllers.main;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.AlarmType;
import com.calritia.app.bsafe.domain.UserAccountStatus;
import com.calritia.app.bsafe.domain.UserSession;
import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.listeners.WatchingGuardianListener;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.remote.HttpRequest;
import com.calritia.app.bsafe.ui.fragments.BackgroundTaskFragment;
import com.calritia.app.bsafe.util.CalritiaMediaPlayer;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.calritia.app.bsafe.workers.AlarmWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WatchingGuardianController extends BaseController implements WatchingGuardianListener {

	@Inject
	ActionBarListener actionBarListener;

	@Inject
	AlarmModel alarmModel;

	@Inject
	DialogController dialogController;

	@Inject
	FragmentController fragmentController;

	@Inject
	SendMessageToService positionServiceController;

	UserStatusServiceController userStatusServiceController;

	@Inject
	AlarmWorker alarmWorker;

	@Inject
	CalritiaMediaPlayer calritiaMediaPlayer;
	
	@Inject
	PreferenceUtils preferences;
	
	@Inject
	ToastUtils toastUtils;
	
	@Inject
	StringsUtils stringsUtils;

	private final String TAG = getClass().getSimpleName();

	/**
	 * Only sends the request by hash; alarmModel is not touched here but in onStartWatchGuardian
	 * on a successful result.
	 */
	public void startWatchingGuardian(Watch alarmSession) {
		BackgroundTaskFragment mTaskFragment = fragmentController
				.getBackgroundTaskFragment();
		mTaskFragment.watchGuardian(alarmSession.getHash());
	}

	@Override
	public void onStartWatchGuardian(HttpRequest req) {
		// On failure only a toast appears; the model, the screen and both services are left
		// unchanged.
		if (req.wasSuccsess()) {
			Watch following = (Watch) req.getResultObj();
			alarmModel.startFollowing(following);
			// Passes the whole following list, so the fragment shows every followed guardian, not
			// only the new one.
			setUpWatchingView(alarmModel.getFollowingList());
		} else {
			toastUtils.showToast(R.string.follow_guardian_network_error);
		}
	}

	public void setUpWatchingView(List<Watch> followingList) {
		// A null or empty list returns early, so no layout change and no 307 messages are sent.
		if (followingList == null || followingList.isEmpty()) {
			return;
		}
		fragmentController.showFollowingGuardianFragment(followingList);
		// Only the first watch's phone is used; with guardians A and B followed, followGuardian
		// receives A's number.
		String phone = followingList.get(0).getContact().getPhoneNumber();
		fragmentController.followGuardian(phone);
		showWatchingGuardianLayout();
		
		// start sending our location and status to server 
		positionServiceController.sendMessageToService(307);
		// Requires setUserStatusServiceController to have been called beforehand, since this field
		// has no injection.
		userStatusServiceController.sendMessageToService(307);
	}

	@Override
	public void onStopWatchGuardian(HttpRequest req) {
		if (req.wasSuccsess()) {
			Watch watch = (Watch) req.getResultObj();
			// The watch is removed from the model by hash before its stored locations are deleted
			// for the same hash.
			alarmModel.setNotFollowing(watch.getHash());
			alarmWorker.deleteLocations(watch.getHash());
			
			// Services get 308 only when the last followed watch is removed; with two followed and
			// one stopped, the fragment is just refreshed with the remaining one.
			if (alarmModel.isFollowingListEmpty()) {
				// stop sending our location and status to server
				positionServiceController
						.sendMessageToService(308);
				
				userStatusServiceController
						.sendMessageToService(308);	
				fragmentController.removeFollowingGuardiansFragment();
				showMainLayout();
			} else {
				fragmentController.updateFollowingGuardiansFragment(alarmModel
						.getFollowingList());
			}
			
			String str;
			// Both contact and name must be non-null before formatting; the formatted text uses
			// the capitalized name.
			if (watch.getContact() != null && watch.getContact().getName() != null) {
				str = String.format(stringsUtils.getString(R.string.watch_stop_text), watch.getContact().getNameCapitalized());
			} else {
				str = "No contact name";
			}
			toastUtils.showToast(str);
		} else {
			//TODO localize erro msg
			toastUtils.showToast("Error stopping watching guardian, server code = " + req.getStatusCode());
			// On failure 308 is still sent to both services, whatever number of watches remain in
			// the model.
			positionServiceController
					.sendMessageToService(308);
			
			userStatusServiceController
			.sendMessageToService(308);
		}
	}

	/**
	 * Hides the sound and video icons and the main banner while showing the button bar, action bar
	 * and enabled bottom icons.
	 */
	private void showWatchingGuardianLayout() {
		fragmentController.setSoundAndVideoIconsVisibility(View.INVISIBLE);
		fragmentController.setButtonBarVisibility(View.VISIBLE);
		actionBarListener.showActionBar(true);
		fragmentController.setBottomBarIconsEnabled(true);
		fragmentController.showGoProMainBanner(false);
	}

	public void onStopFollowingGuardian(View v) {
		// A null or untagged view means stop everything: requests are sent and the model is
		// cleared locally, and the main layout returns at once.
		if (v == null || v.getTag() == null) {
			stopFollowingAllAlarms();
			fragmentController.removeFollowingGuardiansFragment();
			showMainLayout();
			return;

		}
		// A tagged view carries the session hash; the model change happens later in
		// onStopWatchGuardian.
		String hash = (String) v.getTag();
		BackgroundTaskFragment mTaskFragment = fragmentController
				.getBackgroundTaskFragment();
		mTaskFragment.stopWatchGuardian(hash);
	}

	public void stopFollowingAllAlarms() {
		if (alarmModel.getAllHashsWeFollow() == null
				|| alarmModel.getAllHashsWeFollow().isEmpty()) {
			return;
		}
		BackgroundTaskFragment mTaskFragment = fragmentController
				.getBackgroundTaskFragment();
		// Each hash gets a server stop request and is removed locally right away, without waiting
		// for onStopWatchGuardian.
		for (String hash : alarmModel.getAllHashsWeFollow()) {
			mTaskFragment.stopWatchGuardian(hash);
			alarmModel.setNotFollowing(hash);
		}
	}

	public void checkWatchingState(UserAccountStatus status) {
		// With no guardian sessions, only FOLLOWING_GUARDIAN mode reacts: one dialog for the first
		// watch (84 for SOS_ALARM, 87 otherwise), locations deleted for all watches, then full
		// stop.
		if (status == null || !status.hasGuardianUserSessions()) {
			if (alarmModel.getAppMode() == AppMode.FOLLOWING_GUARDIAN) {
				List<Watch> watching = alarmModel.getFollowingList();
				if (watching != null && !watching.isEmpty()) {
					Watch watch = watching.get(0);
					if (watch.getSessionType() == AlarmType.SOS_ALARM) {
						fragmentController.showDialogWithId(
								84,
								watch.getContact());
					} else {
						fragmentController.showDialogWithId(
								87,
								watch.getContact());
					}
					for (Watch followedWatch : watching) {
						alarmWorker.deleteLocations(followedWatch.getHash());
					}
				}
				stopFollowing();
			}
		} else {
			List<UserSession> userSessions = status
					.getGuardianUserSessions(true);
			// Maps sessions by hash for the membership test below; duplicate hashes keep the last
			// session, but only the keys are used.
			Map<String, UserSession> map = new HashMap<String, UserSession>();
			for (UserSession session : userSessions) {
				map.put(session.getHash(), session);
			}

			List<Watch> watchers = alarmModel.getFollowingList();
			// Following A and B with only A active removes B, hides its view, deletes its
			// locations and shows B's ended dialog.
			for (Watch watch : watchers) {
				if (!map.containsKey(watch.getHash())) {
					// No longer among the guardian's active sessions
					alarmModel.setNotFollowing(watch);
					fragmentController.removeWatchingViewWithHash(watch
							.getHash());
					alarmWorker.deleteLocations(watch.getHash());
					if (watch.getSessionType() == AlarmType.SOS_ALARM) {
						fragmentController.showDialogWithId(
								84,
								watch.getContact());
					} else {
						fragmentController.showDialogWithId(
								87,
								watch.getContact());
					}
				}
			}

			// New sessions are offered only when not in another mode, that is NONE or
			// FOLLOWING_GUARDIAN.
			if (alarmModel.getAppMode() == AppMode.NONE
					|| alarmModel.getAppMode() == AppMode.FOLLOWING_GUARDIAN) {
				this.checkGuardianSessions(userSessions);
			}

			// Tears down a following fragment that is still visible after every watch has been
			// removed in NONE mode.
			if ((alarmModel.getAppMode() == AppMode.NONE)
					&& fragmentController.isFollowingGuardiansFragmentVisible()
					&& alarmModel.isFollowingListEmpty()) {
				stopFollowing();
			}
		}
	}

	private void stopFollowing() {
		// Clears the whole following map, unlike the per-hash setNotFollowing used elsewhere.
		alarmModel.clearFollowingMap();
		fragmentController.removeFollowingGuardiansFragment();
		positionServiceController
				.sendMessageToService(308);
		
		userStatusServiceController
		.sendMessageToService(308);
		
		showMainLayout();
	}

	public void addNotFollowing(Watch alarmSession) {
		alarmModel.setNotFollowing(alarmSession);
	}

	// asks the user once about each guardian session not asked before
	public DialogFragment checkGuardianSessions(List<UserSession> guardianUserSessions) {
		// Returns the last dialog shown; null when the list is empty or every session was already
		// asked about. With three sessions, two new, both dialogs are shown and the second is
		// returned.
		DialogFragment dialog = null;
		for (UserSession session : guardianUserSessions) {
			if (!alarmModel.haveWeAskedUser(session)) {
				DialogFragment dialogFragment = dialogController
						.getWatchGuardianDialogFragment(session.getUser(),
								session.getAlarmType());
				fragmentController.dismissProgressDialog();
				Watch watch = new Watch(session);
				dialog = fragmentController.showDialogFragment(
						41, dialogFragment, watch);
				// SOS_ALARM and FOLLOW_ME each get their own sound; any other type gets none.
				if (session.getAlarmType() == AlarmType.SOS_ALARM) {
					calritiaMediaPlayer
							.playSound(com.calritia.app.bsafe.R.raw.congrats_negative);
				} else if (session.getAlarmType() == AlarmType.FOLLOW_ME) {
					calritiaMediaPlayer
							.playSound(com.calritia.app.bsafe.R.raw.congrats_positive);
				}
				// Marking the session as asked keeps later checkWatchingState calls from prompting
				// for it again.
				alarmModel.addThatWeAskedUser(session);
			} else {
				Log.d(TAG, "we have asked user hash=" + session.getHash());
			}
		}
		return dialog;
	}

	public void showMainLayout() {
		fragmentController.showMainLayout();
		// The action bar is shown as well, because the main layout call alone does not cover it.
		actionBarListener.showActionBar(true);
	}

	public void setUserStatusServiceController(
			UserStatusServiceController userStatusServiceController) {
		// The only way this field gets set; both the start and the stop paths use it.
		this.userStatusServiceController = userStatusServiceController;
	}
}
