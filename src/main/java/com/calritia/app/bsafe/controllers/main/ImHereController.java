package com.calritia.app.bsafe.controllers.main;

import android.location.Location;
import android.view.View;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Address;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.ImHere;
import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.ImHereListener;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.remote.HttpRequest;
import com.calritia.app.bsafe.ui.fragments.CalritiaSupportMapFragment;
import com.calritia.app.bsafe.util.CalritiaMediaPlayer;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.SmsFormatter;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImHereController extends BaseController implements ImHereListener, AppConstants {

	private final String TAG = getClass().getSimpleName();
	private AlarmModel alarmModel;
	private FragmentController fragmentController;
	private ActionBarListener actionBarListener;
	private GuardianModel guardianModel;
	private SmsFormatter mSmsFormatter;
	private SmsGuardiansUtils smsGuardiansUtils;
	private CalritiaMediaPlayer calritiaMediaPlayer;
	private MixPanelUtils mMixpanelUtils;
	private PreferenceUtils preferences;
	private ToastUtils toastUtils;

	@Inject
	public ImHereController(AlarmModel alarmModel, GuardianModel guardianModel, ActionBarListener actionBarListener,
			FragmentController fragmentController, SmsFormatter SmsFormatter, SmsGuardiansUtils smsGuardiansUtils,
			CalritiaMediaPlayer calritiaMediaPlayer, MixPanelUtils mixPanelUtils,
			PreferenceUtils preferences, ToastUtils toastUtils) {
		this.alarmModel = alarmModel;
		this.fragmentController = fragmentController;
		this.actionBarListener = actionBarListener;
		this.guardianModel = guardianModel;
		this.mSmsFormatter = SmsFormatter;
		this.smsGuardiansUtils = smsGuardiansUtils;
		this.calritiaMediaPlayer = calritiaMediaPlayer;
		this.mMixpanelUtils = mixPanelUtils;
		this.preferences = preferences;
		this.toastUtils = toastUtils;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * The checks run in a fixed order and only the first failing one is reported: with 2 saved but
	 * 0 accepted guardians, dialog 131 opens unless BuildConfig.IS_LF is true, in which case the
	 * flow falls through to the location check.
	 */
	public void onImHereClick(View v) {
		// unexpectedly, the user has no guardians saved
		if (guardianModel.getSavedGuardians()
				.size() == 0) {
			fragmentController.showDialogWithId(130);
		} else if (guardianModel.getAcceptedGuardians()
				.size() == 0 && !BuildConfig.IS_LF) {
			fragmentController.showDialogWithId(131);
		} else if (fragmentController.getMyLastLocation() == null) {
			toastUtils.showToast(R.string.im_here_no_location_available);
		} else {
			fragmentController.showDialogWithId(33);
		}
	}

	public void onImHereGuardiansSelected(List<Guardian> guardians) {
		// The selection is stored before it is validated, so a null or empty list still replaces
		// the previous one in the alarm model.
		alarmModel.setSelectedGuardiansAmHere(guardians);

		if ((guardians != null) && !guardians.isEmpty()) {
			CalritiaSupportMapFragment mapFragment = fragmentController.getCalritiaSupportMapFragment();
			mapFragment.zoomInToMyLocation();
			Location location = mapFragment.getMyLastLocation();
			// The URL is built once and shared by the check-in request and the start message, so
			// both carry the same position.
			String mMapUrl = mSmsFormatter.getGoogleMapsUrl(location);
			fragmentController.getBackgroundTaskFragment()
					.amHereCheckIn(location, mMapUrl, guardians);

			// The message goes to the list held by alarmModel as stored above.
			smsGuardiansUtils.sendAmHereStartMessage(mMapUrl, alarmModel.getSelectedGuardiansAmHere());
			mMixpanelUtils.imHere();
		} else {
			toastUtils.showToast(R.string.im_here_no_guardians_selected);
		}
	}

	@Override
	public Address onAmHereCheckedIn(HttpRequest result) {
		// Address stays null when the request failed; the screens below are still changed and
		// showImHereFragment receives that null.
		Address address = null;
		if (result.wasSuccsess()) {
			address = ImHere.getLocationAddress(result.getResult());
		}

		// The sound and video icons become INVISIBLE, which keeps their space, while the button
		// bar and the SOS button become GONE.
		fragmentController.setSoundAndVideoIconsVisibility(View.INVISIBLE);
		fragmentController.setButtonBarVisibility(View.GONE);
		fragmentController.setSosButtonVisibility(View.GONE);
		fragmentController.showImHereFragment(address);
		calritiaMediaPlayer.playSound(R.raw.congrats_positive);

		return address;
	}

	public void onImHereCheckedInClick(View v) {
		// Only this path clears the selected guardians; removeImHereLayout removes the same
		// fragment but keeps the selection.
		alarmModel.clearSelectedGuardiansAmHere();
		fragmentController.removeImHereCkedInFragment();
		showMainLayout();
	}

	public boolean isImHereLayoutPresent() {
		return fragmentController.isImHereLayoutPresent();
	}

	public void removeImHereLayout() {
		fragmentController.removeImHereCkedInFragment();
		// Restore the main layout, ImHere layout is removed
		showMainLayout();
	}

	/**
	 * Both removal paths share this so that the main layout and the action bar come back together.
	 */
	private void showMainLayout() {
		fragmentController.showMainLayout();
		actionBarListener.showActionBar(true);
	}
}
