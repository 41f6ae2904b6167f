/*
 * Holds the current user account status and notifies observers on every set, including null or
 * unchanged values.
 */
package com.calritia.app.bsafe.models;

import com.calritia.app.bsafe.domain.UserAccountStatus;
import com.calritia.app.bsafe.listeners.SimpleObservable;

public class UserStatusModel extends SimpleObservable<UserStatusModel>{
	
	private UserAccountStatus userAccountStatus;

	public UserAccountStatus getUserAccountStatus() {
		return userAccountStatus;
	}

	public void setUserAccountStatus(UserAccountStatus userAccountStatus) {
		this.userAccountStatus = userAccountStatus;
		notifyObservers(this);
	}

	
	
	
}
