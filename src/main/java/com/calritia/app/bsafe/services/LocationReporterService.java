/*
 * Tracks device location through a Google Play services LocationClient and hands it, with the
 * current mode and alarm hash, to a SendPosition task run on an injected executor. onCreate
 * connects the client and builds a balanced-power request at 180000 ms, onConnected registers that
 * request, and onLocationChanged caches each fix and saves it to preferences. Intent extras and
 * client messages switch between passive mode (180000 ms, balanced power, not foreground) and
 * active mode (10000 ms, high accuracy, foreground notification). Each switch restarts MyHandler's
 * self-rescheduling message 1 loop. ClientHandler applies mode and hash changes from clients and
 * relays post results back to them.
 */
package com.calritia.app.bsafe.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.handlers.BaseClientHandler;
import com.calritia.app.bsafe.handlers.BaseMessengerHandler;
import com.calritia.app.bsafe.remote.clients.AlarmRestClient;
import com.calritia.app.bsafe.runnables.SendPosition;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.NotificationUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.Time;
import com.fizzbuzz.android.dagger.Injector;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * The class is its own connection and location listener, so the client built in onCreate reports
 * into onConnected, onDisconnected, onConnectionFailed and onLocationChanged of this instance.
 */
@SuppressLint("NewApi")
public class LocationReporterService extends BaseRemoteMessengerService implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener, LocationListener {

	private final static String TAG = LocationReporterService.class.getSimpleName();

	/**
	 * Message codes shared by MyHandler and ClientHandler; the handlers also use the literals 307
	 * and 308 for active and passive state, and 1 and 2 for scheduled and one-off posts.
	 */
	public final static int MSG_POSITION_SUCCESS = 305;
	public final static int MSG_POSITION_FAILED = 306;
	public static final int MSG_CURRENT_LOCATION = 311;
	public static final int MSG_POSITION_HASH = 309;
	public static final int MSG_POSITION_RESET_HASH = 310;
	public static final int MSG_POSITION_SOS_STOPPED_410 = 312;

	/**
	 * isDestroyed lets a late onConnected skip registration after teardown, and isConnected
	 * decides whether setPassiveMode can re-register the request right away.
	 */
	private boolean isPassiveMode;
	private boolean isDestroyed;
	private boolean isConnected;


	/**
	 * Delay in ms that MyHandler waits before the next scheduled post: 180000 (3 minutes) in
	 * passive mode, 10000 (10 seconds) in active mode.
	 */
	private long updateInterval=180000;
	private LocationRequest locationRequest;
	private LocationClient locationclient;
	/**
	 * Null until the first fix and reset to null on disconnect or connection failure, so a post
	 * can carry a null location.
	 */
	private Location lastLocation=null;
	/**
	 * Set by field injection; used only to build the foreground notification in active mode.
	 */
	@Inject
	NotificationUtils		notificationUtils;

	@Inject
	AlarmRestClient alarmRestClient;
	/**
	 * Set from intent extras or MSG_POSITION_HASH, cleared by a passive-mode intent or
	 * MSG_POSITION_RESET_HASH, and passed along with every post.
	 */
	private AlarmHash alarmHash;
	

	@Override
	public void onCreate() {
		// The base setup runs first; the inherited preferences field is needed below when
		// MyHandler is built.
		super.onCreate();
		Log.d(TAG, "onCreate");
		isDestroyed=false;
		// connect() returns before the connection exists, so the request built next is registered
		// only later, in onConnected.
		locationclient = new LocationClient(getApplicationContext(), this, this);
		locationclient.connect();
		// Same passive configuration that setPassiveMode(true) applies, but without stopForeground
		// or starting the post loop.
		isPassiveMode = true;
		locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		locationRequest.setFastestInterval(180000);
		locationRequest.setInterval(180000);
		
		// Gives the base class the internal MyHandler and a Messenger wrapping ClientHandler for
		// messages from clients.
		super.onCreate(new MyHandler(preferences, this), new Messenger(new ClientHandler(this)));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand, intent="+intent);
		
		// A null intent leaves mode and hash unchanged.
		if (intent!=null){
		// The checks run in a set order: a timer hash sets the hash and switches to active mode, a
		// plain hash then overrides the hash without touching the mode, and the passive extra runs
		// last. For example, an intent carrying a timer hash and passive=true ends in passive mode
		// with a null hash.
		if (intent.hasExtra("com.calritia.bsafe.INTENT_EXTRA_TIMER_HASH")) {
			alarmHash = intent.getParcelableExtra("com.calritia.bsafe.INTENT_EXTRA_TIMER_HASH");
			setPassiveMode(false);
			Log.d(TAG, "onStartCommand, set hash="+alarmHash+" and start in active mode");
		}
		if (intent.hasExtra("com.calritia.bsafe.INTENT_EXTRA_HASH")) {
			alarmHash = intent.getParcelableExtra("com.calritia.bsafe.INTENT_EXTRA_HASH");
			Log.d(TAG, "onStartCommand, INTENT_EXTRA_HASH="+alarmHash);
		}
		if (intent.hasExtra("com.calritia.bsafe.INTENT_EXTRA_POSITION_PASSIVE_MODE")) {
			// This local shadows the field; setPassiveMode writes the field.
			boolean isPassiveMode = intent.getBooleanExtra("com.calritia.bsafe.INTENT_EXTRA_POSITION_PASSIVE_MODE", false);
			Log.d(TAG, "onStartCommand, INTENT_EXTRA_POSITION_PASSIVE_MODE="+isPassiveMode);
			setPassiveMode(isPassiveMode);
			if (isPassiveMode){
				alarmHash=null;
			}
		}
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

	

	@Override
	public void onDestroy() {
		// Set before disconnecting so that an onConnected callback arriving afterwards does not
		// register updates.
		isDestroyed=true;
		Log.d(TAG, "onDestroy");
		if (locationclient != null) {
			locationclient.disconnect();
		}
		// The null client is also what onConnected checks to detect teardown.
		locationclient = null;
		isConnected = false;
		super.onDestroy();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		isConnected=true;
		Log.d(TAG, "onConnected, with PRIORITY_BALANCED_POWER_ACCURACY");
		if (isDestroyed){
			Log.e(TAG, "onConnected executed after LocationReporterService is destroyed");
		}
		// Updates are requested only while the service is alive and the client reports a
		// connection; otherwise nothing is registered.
		if (isDestroyed||locationclient==null || !locationclient.isConnected()) {
			if (locationclient == null) {
				Log.d(TAG, "locationclient is null, getPlanServicePremium is wrong");
			}
		} else {
			try {
				locationclient.requestLocationUpdates(locationRequest, this);
			} catch (Exception e) {
				// Any failure is logged and swallowed, leaving the service running without
				// location updates.
				Log.e(TAG, e.getMessage());
			}
		}
	}

	@Override
	public void onDisconnected() {
		isConnected=false;
		Log.d(TAG, "onDisconnected");
		// Drops the cached fix so an old position is not posted while disconnected.
		lastLocation = null;
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.d(TAG, "onConnectionFailed result=" + result);
		lastLocation = null;
	}

	@Override
	public void onLocationChanged(Location location) {
		Log.d(TAG, "onLocationChanged="+location);
		lastLocation = location;
		// Stores the fix together with the current time in preferences, outside this service.
		preferences.saveLastLocation(location, Time.getNow());
	}

	
	
	/**
	 * Reconfigures the shared locationRequest in place, re-registers it if connected, then
	 * restarts the post loop. If the client is not yet connected, onConnected later registers the
	 * same modified request object, so the mode still takes effect.
	 */
	public void setPassiveMode(boolean isPassiveMode){
		Log.d(TAG, "setPassiveMode="+isPassiveMode);
		this.isPassiveMode=isPassiveMode;	

		if (isPassiveMode) {
			Log.d(TAG, "setting priority PRIORITY_BALANCED_POWER_ACCURACY");
			updateInterval=180000;
			locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			locationRequest.setFastestInterval(180000);
			locationRequest.setInterval(180000);
			// true also removes the notification that active mode showed.
			stopForeground(true);
		} else {
			Log.d(TAG, "setting priority PRIORITY_HIGH_ACCURACY");
			updateInterval=10000;
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			locationRequest.setFastestInterval(10000);
			locationRequest.setInterval(10000);
			
			Notification noti = notificationUtils.getForgroundLocationServiceNoti();

			// Runs the service in the foreground, under notification id 102, while active mode
			// lasts.
			startForeground(102, noti);
		}

		if (isConnected) {
			locationclient.requestLocationUpdates(locationRequest, LocationReporterService.this);
		} else {
			Log.e(TAG, "location reporter service is not connected");
		}
		
		// Restarting makes the new interval apply at once instead of after a pending delay of up
		// to 180000 ms.
		rescheduleHandler();
	}
	
	
	/**
	 * Removing existing handler scheduled position post task, and sending new one with interval = update interval
	 */
	private void rescheduleHandler(){
		// Removing any pending message 1 before sending a new one keeps a single post loop;
		// without it each mode switch would start another loop. The immediate message triggers a
		// post now, and MyHandler then requeues it with getUpdateInterval().
		Handler serviceHandler = getServiceHandler();
		// message 1: scheduled position post
		if (serviceHandler.hasMessages(1)){
			Log.d(TAG, "Removing existing message in handler");
			serviceHandler.removeMessages(1);
		}
		Log.d(TAG, "Posting new message with interval: "+getUpdateInterval());
		serviceHandler.sendEmptyMessage(1);
	}

	public Location getLastLocation() {
		return lastLocation;
	}

	public boolean isPassiveMode() {
		return isPassiveMode;
	}

	public long getUpdateInterval(){
		return updateInterval;
	}
	
	/**
	 * Changes only the delay of the next reschedule, not locationRequest; setPassiveMode
	 * overwrites it anyway.
	 */
	public void setUpdateInterval(long interval){
		updateInterval= interval;
	}

	/**
	 * Handler for position related messages, forwards results to the messenger
	 */
	private static class MyHandler extends BaseMessengerHandler {

		/**
		 * The application, cast to Injector, supplies the object graph used to get the
		 * ExecutorService and SendPosition for each post.
		 */
		private Injector injector;

		/**
		 * The weak reference keeps the handler from holding the service alive; get() returns null
		 * once the service has been collected.
		 */
		private final WeakReference<LocationReporterService> mService;

		public MyHandler(PreferenceUtils preferences, LocationReporterService service) {
			super(preferences, service);
			this.injector = (Injector) service.getApplication();

			mService = new WeakReference<LocationReporterService>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			// The base handler gets first refusal, and only unhandled codes reach the switch.
			if (!messageHandled(msg)) {
				switch (msg.what) {				
				// Posts, then requeues itself after the current interval, e.g. 10000 ms in active
				// mode. The loop ends once the service reference is cleared.
				case	1:
					// scheduled position post
					postYourLocation();
					//reschedule position post
					LocationReporterService mService = this.mService.get();
					if (mService!=null){
					Log.d(LocationReporterService.TAG, "Rescheduling, now with interval: "+mService.getUpdateInterval());
					sendEmptyMessageDelayed(1, mService.getUpdateInterval());
					}
					else{
						Log.d(LocationReporterService.TAG, "Hmm, service is null !!!!!!!!");
					}
					break; 

				// One-off post with no reschedule, so the periodic schedule is unchanged.
				case 2:
					// post location once
					postYourLocation();
					break;

				// Result and state codes are forwarded unchanged through sendMsgToMessenger; the
				// mode changes for 307 and 308 happen in ClientHandler, not here.
				case LocationReporterService.MSG_POSITION_SUCCESS:
					Log.d(LocationReporterService.TAG, "MyHandler msg position success");
					sendMsgToMessenger(msg.what, msg.obj);
					break;
				case LocationReporterService.MSG_POSITION_FAILED:
					Log.d(LocationReporterService.TAG, "MyHandler msg position failed");
					sendMsgToMessenger(msg.what, msg.obj);
					break;
				case LocationReporterService.MSG_POSITION_SOS_STOPPED_410:
					Log.d(LocationReporterService.TAG, "MyHandler msg position 410");
					sendMsgToMessenger(msg.what, msg.obj);
					break;
				case 307:
					Log.e(LocationReporterService.TAG, "Position post state active");
					sendMsgToMessenger(msg.what, msg.obj);
					break;
				case 308:
					Log.e(LocationReporterService.TAG, "Position post state passive");
					sendMsgToMessenger(msg.what, msg.obj);
					break;
				}
			}
		}

		/**
		 * Does position post
		 */
		public void postYourLocation() {
			// Without a valid account it sends 203 with true and stops. Otherwise a live service
			// and a network connection are required; with no network the post is only logged as
			// skipped, and a scheduled loop still continues. SendPosition gets this handler, so
			// its results come back here, plus the mode, last location (possibly null) and hash,
			// and then runs on the executor.
			LocationReporterService mService = this.mService.get();
			if (!isValidUserAccount()) {
				Log.e(LocationReporterService.TAG, "No valid user account");
				sendMsgToMessenger(203, true);
				return;
			}
			if (mService != null && mService.isNetworkConnected()) {
				Log.d(LocationReporterService.TAG, "sending location to server mService.get().getHash(): " + mService.getAlarmHash());
				ExecutorService executorService = injector.getObjectGraph().get(ExecutorService.class);
				Runnable runnable = injector.getObjectGraph().get(SendPosition.class);
				((SendPosition)runnable).setArgs(this, mService.isPassiveMode(), mService.getLastLocation(), mService.getAlarmHash());
				executorService.execute(runnable);
			} else {
				Log.w(LocationReporterService.TAG, "No Internet connection");
			}
		}

	}//end of MyHandler

	/**
	 * Client handler to get messages from client
	 */
	private static class ClientHandler extends BaseClientHandler {

		private WeakReference<LocationReporterService> mService;

		public ClientHandler(LocationReporterService service) {
			this.mService = new WeakReference<LocationReporterService>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			Log.d(LocationReporterService.TAG, "LocationReporterService ClientHandler msg.what: " + msg.what);
			// The base client handler gets first refusal.
			if (messageHandled(msg)) {
				Log.d(LocationReporterService.TAG, "LocationReporterService.ClientHandler.messageHandled");
				return;
			}

			// May be null; each case that needs the service then does nothing, and sends no reply.
			LocationReporterService mService = this.mService.get();

			switch (msg.what) {
			case LocationReporterService.MSG_POSITION_SUCCESS:
				Log.d(LocationReporterService.TAG, "Position post success, sending to client");
				sendMessageToClients(msg.what, msg.obj);
				break;
			case LocationReporterService.MSG_POSITION_FAILED:
				Log.e(LocationReporterService.TAG, "Position post failed, sending to client");
				sendMessageToClients(msg.what, msg.obj);
				break;
			case LocationReporterService.MSG_POSITION_SOS_STOPPED_410:
				Log.d(LocationReporterService.TAG, "Position post 410, sending to client");
				sendMessageToClients(msg.what, msg.obj);
				break;
			// Sets the interval to 10000, and setPassiveMode(false) sets the same value again
			// along with high accuracy and the foreground notification. Clients get the echo only
			// if the service still exists.
			case 307:
				Log.d(LocationReporterService.TAG, "Position post state active");
				if (mService != null) {
					//switching to 10 seconds update
					mService.setUpdateInterval(10000);
					mService.setPassiveMode(false);
					sendMessageToClients(msg.what, msg.obj);
				}
				break;
			case 308:
				Log.d(LocationReporterService.TAG, "Position post state passive");
				if (mService != null) {
					//returning to 180 seconds interval sending
					mService.setUpdateInterval(180000);
					mService.setPassiveMode(true);
					sendMessageToClients(msg.what, msg.obj);
				}
				break;
			// Goes through the service's postYourLocation, which queues message 2 on MyHandler, so
			// the post itself runs on MyHandler.
			case 2:
				Log.d(LocationReporterService.TAG, "Tell the service to invoke the  handler Post location once");
				if (mService != null) {
					mService.postYourLocation();
				}
				break;
				
			case LocationReporterService.MSG_POSITION_HASH:
				Log.d(LocationReporterService.TAG, "Position post setting hash: "+msg.obj);
				if (mService!=null){
					// msg.obj must be an AlarmHash or this cast throws.
					mService.setAlarmHash((AlarmHash)msg.obj);
					sendMessageToClients(msg.what, msg.obj);
				}
				break;
				
			case LocationReporterService.MSG_POSITION_RESET_HASH:
				Log.d(LocationReporterService.TAG, "Position post resetting hash");
				
				if (mService!=null){
					mService.resetAlarmHash();
					sendMessageToClients(msg.what, msg.obj);
				}
				break;
			
			// Replies with the cached fix, which may be null.
			case LocationReporterService.MSG_CURRENT_LOCATION:
				if (mService!=null){
					Location location = mService.getLastLocation();
					sendMessageToClients(msg.what, location);
				}
				break;
				
			default:
				// Unlisted codes go to the base client handler.
				super.handleMessage(msg);
			}

		}
	}//end of ClientHandler

	public AlarmHash getAlarmHash() {
		return alarmHash;
	}
	
	public void setAlarmHash(AlarmHash hash){
		Log.d(TAG, "setAlarmHash="+hash);
		this.alarmHash=hash;
	}
	
	public void resetAlarmHash(){
		alarmHash=null;
	}
	
	/**
	 * Queues a single post on the base handler without changing the schedule.
	 */
	public void postYourLocation(){
		// message 2: post location once
		mHandler.sendEmptyMessage(2);
	}

}
