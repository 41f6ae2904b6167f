package com.calritia.app.bsafe.controllers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.calritia.app.bsafe.listeners.ISlidingMainActivity;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.ToastUtils;

import javax.inject.Inject;

/**
 * Forwards UI calls to the injected Activity and listener. When the activity is null, each method
 * logs and does nothing.
 */
public class ActivityWrapper {

    @Inject Activity activity;
    @Inject ISlidingMainActivity activityListener;
    @Inject ToastUtils toastUtils;

    private final String TAG = getClass().getSimpleName();

    /** show a {@link Toast} Notification
     *
     * @param message the text that will be printed to the {@link Toast}
     */
    public void showToast(final String message) {
        if (activity == null) {
            Log.e(TAG, "activity == null");
            return;
        }

        // Posting through runOnUiThread lets callers use this from any thread. It runs at once if
        // already on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastUtils.showToast(message, Toast.LENGTH_SHORT);
            }
        });
    }

    /** open a Dialog Fragment or another Activity. 'reqCode' is the request int
     * the next Activity should return the result to.
     *
     * @param intent hold all the relevant data about the Activity or Dialog
     * that should be started
     * @param reqCode the request int the caller should get the result to
     */
    public void startActivityForResult(Intent intent, int reqCode) {
        if (activity == null) {
            Log.e(TAG, "activity == null");
            return;
        }

        activity.startActivityForResult(intent, reqCode);
    }

    /**Calls to thePositionService to handle the Message that contains
     * the 'msg' code.
     *
     * @param msg a code that determines what task the PositionService
     * should perform
     */
    public void sendMessageToPositionService(int msg) {
        // A null listener drops the message silently, with no log, unlike the activity checks.
        if (activityListener != null)
            activityListener.sendMessageToPositionService(msg);
    }



    /** expand or collapse the guardian menu
     * 
     * @param show True expands the menu, False collapses the menu
     */
    public void showGuardianMenu(boolean show) {
        if (activityListener != null)
            activityListener.showGuardianMenu(show);
    }

    /** show a {@link Toast} Notification
     *
     * @param messageId the id of the text that will be printed to the {@link Toast}
     * @param duration how long the user will see the message
     */
    public void showToast(final int messageId, final int duration) {
        if (activity == null) {
            Log.e(TAG, "activity == null");
            return;
        }

        // messageId and duration are final so the anonymous Runnable can capture them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastUtils.showToast(messageId, duration);
            }
        });
    }

    /** run the method from the {@code runnable}
     *  
     * @param runnable the instance of {@link Runnable} that will run
     */
    public void run(Runnable runnable) {
      if (activity == null) {
          Log.e(TAG, "activity == null");
          return;
      }
      // The runnable is never run on the caller's thread unless that thread is the UI thread.
      activity.runOnUiThread(runnable);
    }
}
