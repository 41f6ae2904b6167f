/*
 * Sends the device's last known position to the server on a worker thread and stores the positions
 * that come back. A caller passes a Handler, a passive flag, a location and an optional alarm hash
 * through setArgs, then runs the object. run stores its own point locally when a hash is set,
 * posts the position through AlarmRestClient, inserts each guardian's location, prunes traces and
 * posts the outcome to the Handler. Failures become Handler messages whose what code names the
 * kind of failure, and the resulting HTTP status is written back onto the stored row.
 */
package com.calritia.app.bsafe.runnables;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.GuardianListWrapper;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.domain.Location;
import com.calritia.app.bsafe.domain.alarm.LocationPoint;
import com.calritia.app.bsafe.providers.LocationContentProvider;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.AlarmRestClient;
import com.calritia.app.bsafe.util.LocationUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

public class SendPosition implements Runnable {

	private final String TAG = SendPosition.class.getSimpleName();

	// injected
	@Inject PreferenceUtils preferences;
	@Inject AlarmRestClient alarmRestClient;
	@Inject LocationUtils locationUtils;
	@Inject ContentResolver resolver;

	private Handler mHandler;
	private android.location.Location lastLocation;
	/**
	 * Sent in place of the real position when location sharing is off and the run is passive.
	 */
	private final android.location.Location fakeEmptyLocation = Location.fakeEmptyLocation;
	private boolean isPassiveMode;
	private AlarmHash myActiveHash;

	/**
	 * Must be called before run, because run reads lastLocation first and, on success and most
	 * failures, sends to mHandler.
	 */
	public void setArgs(Handler h, boolean isPassiveMode, android.location.Location loc, AlarmHash hash) {
		mHandler = h;
		this.isPassiveMode = isPassiveMode;
		this.lastLocation = loc;
		myActiveHash = hash;
	}

	public void run() {
		Log.d(TAG, "lastLocation = " + lastLocation);
		// With no location, nothing is sent, stored or reported to the Handler.
		if (lastLocation != null) {

			// Stays 0 unless the request succeeds or a failure yields a status; this is the value
			// later written onto the local row.
			int httpStatusCode = 0;
			android.location.Location serverlocation;
			// The real position is sent when the run is active or sharing is enabled; passive with
			// sharing off sends the fake one. The local row below always uses lastLocation, not
			// serverlocation.
			if (preferences.isSharingLocationEnabled() || !isPassiveMode) {
				serverlocation = lastLocation;
				Log.d(TAG, "sending actual last position");
			} else {
				serverlocation = fakeEmptyLocation;
				Log.d(TAG, "sending fake empty position");
			}

			Uri uri = null;
			String activeHash = null;
			try {

				String myPhoneNumber = preferences.getUserAccount().getFullPhoneNumber();
				// The own point is stored, and a hash sent, only when there is an active hash.
				// Without one, activeHash goes to the server as null and uri stays null, so no
				// status update follows.
				if (myActiveHash != null) {
					LocationPoint point = LocationPoint.toLocationPoint(lastLocation, myPhoneNumber, myActiveHash.getSessionType(), myActiveHash.getHash());
					ContentValues values = point.getContentValues();
					uri = resolver.insert(LocationContentProvider.LocationMetaData.CONTENT_URI, values);
					activeHash = myActiveHash.getHash();
				}

				GuardianListWrapper wrapper = alarmRestClient.updatePosition(preferences.getUserAccount(), activeHash, serverlocation);
				List<String> activeHashs = new ArrayList<String>();
				// A guardian's hash is collected whenever it has an active session, even if no
				// location came with it; a point is inserted only when both are present.
				for (Object item : wrapper.getGuardians()) {
					GuardianWrapper guardian = (GuardianWrapper) item;
					if (guardian.getActiveSession() != null) {
						activeHashs.add(guardian.getActiveSession().getHash());
						if (guardian.getLocation() != null) {
							LocationPoint point = LocationPoint.toLocationPoint(guardian);
							ContentValues values = point.getContentValues();
							resolver.insert(LocationContentProvider.LocationMetaData.CONTENT_URI, values);
						}
					}
				}
				// Runs after all guardian inserts and receives the hashes collected from this
				// response together with the own active hash.
				locationUtils.deleteTracesNotActive(activeHashs, myActiveHash);
				Log.d(TAG, "sending last position success");
				Message msg = Message.obtain();
				// Code 305 carries the whole GuardianListWrapper to the Handler on success.
				msg.what = 305;
				msg.obj = wrapper;
				mHandler.sendMessage(msg);
				// 200 is recorded only after the success message has been sent.
				httpStatusCode = HttpStatus.OK.value();

			} catch (HttpClientErrorException e) {
				// 401 and 403 go to the Handler as 203, and 410 as 312, each with the response
				// body as its object. Because handleException returns 0 for a String, the recorded
				// status is 0 in these cases, not the HTTP code. Any other client error is not
				// sent and only its status is kept.
				if (e.getStatusCode() == HttpStatus.UNAUTHORIZED || e.getStatusCode() == HttpStatus.FORBIDDEN) {
					// access token invalid
					httpStatusCode = handleException(e.getResponseBodyAsString(), 203);
				} else if (e.getStatusCode() == HttpStatus.GONE) {
					httpStatusCode = handleException(e.getResponseBodyAsString(), 312);
				} else {
					httpStatusCode = e.getStatusCode().value();
				}
			} catch (IllegalArgumentException e) {
				// Posted as 306; handleException returns 0 for an IllegalArgumentException but the
				// real status for an HttpServerErrorException, e.g. 500.
				httpStatusCode = handleException(e, 306);
			} catch (HttpServerErrorException e) {
				httpStatusCode = handleException(e, 306);
			} catch (ResourceAccessException e) {
				// Posted as 306 with the return value ignored, so the recorded status stays 0.
				// These catches must follow the more specific ones, since both HTTP error types
				// are RestClientException subclasses.
				handleException(e, 306);
			} catch (RestClientException e) {
				handleException(e, 306);
			} catch (HttpMessageNotReadableException e) {
				// Nothing reaches the Handler here and the recorded status stays 0.
				Log.e(TAG, "Please report this - e = " + e.getMessage());
			}
			// Runs after every outcome, so a stored own point always gets a status: 200 on
			// success, otherwise the code computed above.
			if (uri != null) {
				ContentValues values2 = LocationPoint.getStatusContentValue(httpStatusCode);
				resolver.update(uri, values2, null, null);
			}
		}
	}
	
	/**
	 * Posts the object under the given what code, then returns the HTTP status of an
	 * HttpStatusCodeException, the status code of a RemoteException, or 0 for anything else, such
	 * as a response-body string.
	 */
	private int handleException(Object object, int messageType) {
		Message msg2 = Message.obtain();
		msg2.what = messageType;
		msg2.obj = object;
		mHandler.sendMessage(msg2);
		int httpStatusCode = 0;
		if (object instanceof HttpStatusCodeException) {
			httpStatusCode = ((HttpStatusCodeException) object).getStatusCode().value();
		} else if (object instanceof RemoteException) {
			httpStatusCode = ((RemoteException) object).getStatusCode();
		}
		return httpStatusCode;
	}
}
