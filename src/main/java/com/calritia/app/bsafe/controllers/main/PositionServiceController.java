/*
 * Client side of a Messenger link to LocationReporterService, whose binding is handled by
 * BaseMessengerServiceController. init creates the Messenger around a handler that turns the
 * service's replies into model updates. Locations go to LocationModel, post results go to
 * AlarmModel and the position status, and the stop-SOS signal goes to the activity. The models are
 * field-injected, so init must be called only after injection. dispose drops the Messenger, so no
 * more replies arrive until init runs again.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.location.Location;
import android.os.Message;
import android.os.Messenger;

import com.calritia.app.bsafe.domain.GuardianListWrapper;
import com.calritia.app.bsafe.handlers.BaseStatusModelHandler;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.LocationModel;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.services.LocationReporterService;
import com.calritia.app.bsafe.util.Log;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.springframework.web.client.RestClientException;

/**
 * Manages all location sending to the server.
 * 
 */

@Singleton
public class PositionServiceController extends BaseMessengerServiceController<LocationReporterService> {

	/**
	 * Static so that the static nested handler can use it.
	 */
	private static final String TAG = PositionServiceController.class.getSimpleName();
    /**
     * Package-private so the injection adapter can assign these fields directly.
     */
    @Inject LocationModel locationModel;
    @Inject AlarmModel alarmModel;
    @Inject StatusModel statusModel;

	@Inject
    public PositionServiceController(Activity activity){
		super(activity, LocationReporterService.class);
	}

	public void init(SlidingMainActivity slidingMainActivity) {
		// Reads the injected fields, which are still null during construction. Each call replaces
		// the previous Messenger.
		mMessenger = new Messenger(new MyIncomingHandler(slidingMainActivity, alarmModel, locationModel, statusModel));
	}

	/**
	 * Static and holding weak references, so queued messages do not keep the activity or the
	 * models alive; each get() may return null.
	 */
	private static class MyIncomingHandler extends BaseStatusModelHandler {

		private WeakReference<AlarmModel> alarmModel;
		private WeakReference<SlidingMainActivity> slidingMainActivity;
		private WeakReference<LocationModel> locationModel;

		public MyIncomingHandler(SlidingMainActivity slidingMainActivity, AlarmModel alarmModel, LocationModel locationModel, StatusModel statusModel){
			super(statusModel);
			this.slidingMainActivity = new WeakReference<SlidingMainActivity>(slidingMainActivity);
			this.alarmModel = new WeakReference<AlarmModel>(alarmModel);
			this.locationModel = new WeakReference<LocationModel>(locationModel);
		}

		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "IncomingHandler, handleMessage, msg: " + convertWhatMsgToString(msg.what));
			// If the AlarmModel has been collected, every message is dropped, including those the
			// base class would handle.
			if (alarmModel.get() == null) {
				Log.e(TAG, "alarmModel.get() == null");
				return;
			}

			// The base handler sees the message first; true means it consumed the message.
			if (handledMessage(msg)) {
				return;
			}

			switch (msg.what) {
				// current location
				case 311: {
					// Assumes the service puts a Location in obj for this code.
					Location location = (Location) msg.obj;
					Log.i(TAG, "MSG_CURRENT_LOCATION, location: " + location);
					LocationModel locationModel2 = locationModel.get();
					if (locationModel2 != null) {
						locationModel2.setLocation(location);
					}
					break;
				}
				// stop SOS after HTTP 410
				case 312: {
					// The activity may already be gone; then the stop is skipped.
					SlidingMainActivity activity = slidingMainActivity.get();
					if (activity != null) {
						activity.onStopSosAfter410();
					}
					break;
				}

				// run once
				case 2:
					Log.d(TAG, "Client received confirmation that service handled CMD run once");
				break;
				// position active
				case 307:
					Log.d(TAG, "Client received position state active");
				break;
				// position passive
				case 308:
					Log.d(TAG, "Client received position state passive");
				break;
				// position hash set
				case 309:
					Log.d(TAG, "Client received position hash set");
				break;
				// position hash reset
				case 310:
					Log.d(TAG, "Client received position hash reset");
				break;
				// position post success
				case 305: {
					//reset position status
					resetPositionStatus();
					// The status is reset before the payload is checked, so it is cleared even
					// when the wrapper is null.
					GuardianListWrapper guardianListWrapper = (GuardianListWrapper) msg.obj;
					if (guardianListWrapper != null && guardianListWrapper.getGuardians() != null) {
						AlarmModel alarmModel2 = alarmModel.get();
						if (alarmModel2 != null) {
							if (alarmModel2.getMyActiveSos() != null) {
								// The response's HTTP status code is copied onto the active SOS,
								// if there is one, before the guardian list is replaced.
								alarmModel2.getMyActiveSos().setHttpStatus(guardianListWrapper.getStatusCode().value());
							}
							alarmModel2.setGuardianWrapperList(guardianListWrapper.getGuardians());
						}
					}
					else {
						Log.e(TAG, "Location is probably null, and we get success"
								+ " which we think is HTTP 200, but which is just returned from AlarmRemoteClient without doing a HTTP request");
					}
				}
				break;
				// position post failed
				case 306:
					// Only a RestClientException updates the position status; other failures are
					// only logged.
					if (msg.obj instanceof RestClientException) {
						setPositionStatus((RestClientException) msg.obj);
					}
					else if (msg.obj instanceof IllegalArgumentException) {
						Log.e(TAG, "MSG_POSITION_FAILED IllegalArgumentException");
					}
					else {
						Log.e(TAG, "MSG_POSITION_FAILED unknown exception=" + msg.obj);
					}
				break;

				default :
					// Codes not listed here go to the base Handler's handleMessage.
					super.handleMessage(msg);
				break;
			}
		}

		private String convertWhatMsgToString(int what){
			// Only 305 to 310 get names; for example 306 gives "Position post failed (306)", and
			// 311, which is still handled above, logs as "Unknown (311)".
			String stringValue = "Unknown (" + what +")";
			switch (what) {
				case 305:
					stringValue = "Position post success ("+ what + ")";
					break;
				case 306:
					stringValue = "Position post failed (" + what + ")";
					break;
				case 307:
					stringValue = "Position state active (" + what + ")";
					break;
				case 308:
					stringValue = "Position state passive (" + what + ")";
					break;
				case 309:
					stringValue = "Position state hash set (" + what + ")";
					break;
				case 310:
					stringValue = "Position state hash reset (" + what + ")";
					break;
			}
			return stringValue;
		}
	}

	public void dispose(){
		super.dispose();
		// Runs after the base dispose; init must be called again before replies can be received.
		mMessenger = null;
	}
}
