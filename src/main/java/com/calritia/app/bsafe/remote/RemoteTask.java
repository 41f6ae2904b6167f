/*
 * Lets a task ask for a login dialog in an activity, optionally for given accounts.
 */
package com.calritia.app.bsafe.remote;

import android.app.Activity;

import com.calritia.app.bsafe.domain.UserAccount;

public interface RemoteTask {

    public void showLoginDialog(Activity activity, UserAccount... accountToLogin);
}
