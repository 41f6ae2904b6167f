/*
 * Reads start-up state off the main thread and posts it as a Result on the Otto bus.
 * doInBackground reads the asked-hash string and the premium flag from PreferenceUtils and sets
 * the upgrade-dialog flag. It clears the one-time welcome-dialog and first-launch flags after
 * reading them, and looks up an alarm that has not been stopped. onPostExecute posts the Result,
 * which subscribers receive on the main thread.
 */
package com.calritia.app.bsafe.tasks;

import android.os.AsyncTask;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class InitPremiumViewTask extends AsyncTask<Void, Void, InitPremiumViewTask.Result> {

    private final String TAG = getClass().getSimpleName();

    @Inject
    PreferenceUtils mPreferences;

    @Inject
    SafetyModeSessionContentUtils mSafetyModeSessionContentUtils;

    @Inject
    GuardianContentUtils mGuardianContentUtils;

    @Inject
    Bus mBus;

    @Override
    protected Result doInBackground(Void... params) {
        String askedHashList = mPreferences.getAskedMap();
        boolean isPremiumUser = mPreferences.isPremiumUser();

        // Written as true on every run, whatever the other flags hold.
        mPreferences.setShowUpgradeDialog(true);

        // Read then cleared. For example, the first run reads true and stores false, and a second
        // run reads false, so only one posted Result reports the welcome dialog.
        boolean shouldShowWelcomeDialog = mPreferences.shouldShowWelcomeDialog();
        if(shouldShowWelcomeDialog) {
            mPreferences.setShowWelcomeDialog(false);
        }

        // Uses the same read-then-clear pattern as the welcome flag, so true is reported at most
        // once until the preference is set again.
        boolean shouldFirstLaunchApp = mPreferences.shouldFirstLaunchApp();
        if(shouldFirstLaunchApp) {
            mPreferences.setFirstLaunchApp(false);
        }

        // A null here means no unstopped alarm was found, which Result.hasActiveSos reports as
        // false.
        AlarmHash alarmHash = mSafetyModeSessionContentUtils.queryNotStoppedAlarm();

        // The constructor takes shouldFirstLaunchApp before alarmHash, which is not the order the
        // fields are declared in Result.
        return new Result(isPremiumUser, askedHashList, shouldShowWelcomeDialog, shouldFirstLaunchApp, alarmHash);
    }

    @Override
    protected void onPostExecute(Result result) {
        // Otto delivers the event to subscribers registered for the Result type.
        mBus.post(result);
    }

    /**
     * A snapshot whose fields are set only in the constructor and have no setters.
     */
    public static class Result {
        private boolean premiumUser;
        private String askedHashList;
        private boolean shouldShowWelcomeDialog;
        private AlarmHash alarmHash;
        private boolean shouldFirstLaunchApp;

        public Result(boolean premiumUser, String askedHashList, boolean shouldShowWelcomeDialog, boolean shouldFirstLaunchApp, AlarmHash alarmHash) {
            this.premiumUser = premiumUser;
            this.askedHashList = askedHashList;
            this.shouldShowWelcomeDialog = shouldShowWelcomeDialog;
            this.alarmHash = alarmHash;
            this.shouldFirstLaunchApp = shouldFirstLaunchApp;
        }

        public boolean isPremiumUser() {
            return premiumUser;
        }

        public String getAskedHashList() {
            return askedHashList;
        }

        public boolean isShouldShowWelcomeDialog() {
            return shouldShowWelcomeDialog;
        }

        public AlarmHash getAlarmHash() {
            return alarmHash;
        }

        public boolean hasActiveSos() {
            return alarmHash != null;
        }

        public boolean isShouldFirstLaunchApp() {
            return shouldFirstLaunchApp;
        }
    }
}
