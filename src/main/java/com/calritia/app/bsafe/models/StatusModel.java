/*
 * Tracks failure and connectivity state: the latest user-call and position-call exceptions, an
 * account-invalid flag and the network state. Each setter notifies observers. isSomethingFishy
 * reports true when any exception is held, the account is invalid, or the network is not
 * CONNECTED, which includes no state set yet.
 */
package com.calritia.app.bsafe.models;

import android.net.NetworkInfo;

import com.calritia.app.bsafe.listeners.SimpleObservable;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.util.Time;

import java.util.Date;

import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

public class StatusModel extends SimpleObservable<StatusModel> {
	
	private final String TAG = getClass().getSimpleName();
	
	private RemoteException userStatus;
	private RestClientException positionStatus;
	private Date userStatusExceptionFailedTime;
	private boolean isUserAccountInvalid;
	private NetworkInfo.State networkState;

	public boolean isSomethingFishy() {
		return isUserAccountInvalid || userStatus != null || positionStatus != null || isLostInternet();
	}
	public RemoteException getUserStatus() {
		return userStatus;
	}

	public int getUserStatusCode() {
		// Throws when no exception is held, so check hasUserStatusException first.
		if(userStatus==null) throw new IllegalStateException("User Status is null");
		return userStatus.getStatusCode();
	}	

	public boolean hasUserStatusException() {
		return userStatus != null;
	}
	
	/**
	 * Records the time on every call, even when clearing. Passing null first clears the
	 * account-invalid flag, whose notification fires before userStatus is assigned, so those
	 * observers still see the old exception.
	 */
	public void setUserStatus(RemoteException userStatus) {
		userStatusExceptionFailedTime = new Date();
		if(userStatus==null) setUserAccountInvalid(false);
		this.userStatus = userStatus;
		notifyObservers(this);
	}

	public RestClientException getPositionStatus() {
		return positionStatus;
	}
	
	public int getPositionStatusCode() {
		if(positionStatus==null) throw new IllegalStateException("Position Status is null");
		// A 404 response yields 404; an I/O failure (ResourceAccessException) yields 0; any other
		// RestClientException yields -1.
		return positionStatus instanceof HttpStatusCodeException? ((HttpStatusCodeException)positionStatus).getStatusCode().value(): positionStatus instanceof ResourceAccessException? 0: -1;
	}
	public boolean hasInternet() {
		// Counts CONNECTING as online, while isLostInternet counts anything but CONNECTED as lost,
		// so during CONNECTING both return true.
		return getNetworkState() == NetworkInfo.State.CONNECTED || getNetworkState() == NetworkInfo.State.CONNECTING;
	}
	public boolean hasPositionStatusException() {
		return positionStatus != null;
	}
	
	public void setPositionStatus(RestClientException positionStatus) {
		// Position updates overwrite the same failure timestamp that user updates use.
		userStatusExceptionFailedTime = Time.getNow();
		this.positionStatus = positionStatus;
		if(positionStatus==null) setUserAccountInvalid(false);
		notifyObservers(this);
	}

	public boolean isLostInternet() {
		return networkState != NetworkInfo.State.CONNECTED;
	}
	
	public void setNetworkState(NetworkInfo.State networkState) {
		this.networkState = networkState;
		notifyObservers(this);

	}
	
	public boolean isUserAccountInvalid() {
		return isUserAccountInvalid;
	}
	public void setUserAccountInvalid(boolean isUserAccountInvalid) {
		this.isUserAccountInvalid = isUserAccountInvalid;
		notifyObservers(this);
	}
	public NetworkInfo.State getNetworkState() {
		return networkState;
	}
	
	
	public Date getUserStatusExceptionFailedTime() {
		return userStatusExceptionFailedTime;
	}
	
	
}
