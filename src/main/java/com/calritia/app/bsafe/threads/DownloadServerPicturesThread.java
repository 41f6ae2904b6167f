/*
 * Fetches the profile picture from the server off the calling thread: run hands the job to
 * ProfilePicUtils with true, and logs a GuardianException's message instead of rethrowing it.
 */
package com.calritia.app.bsafe.threads;

import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.ProfilePicUtils;

public class DownloadServerPicturesThread extends Thread {
  private final String TAG = getClass().getSimpleName();
  private ProfilePicUtils profilePicUtils;

  public DownloadServerPicturesThread(ProfilePicUtils profilePicUtils) {
    this.profilePicUtils = profilePicUtils;
  }

  public void run() {
    try {
      profilePicUtils.requestServerProfilePicture(true);
    } catch (GuardianException e) {
      Log.e(TAG, e.getMessage());
    }
  }
}
