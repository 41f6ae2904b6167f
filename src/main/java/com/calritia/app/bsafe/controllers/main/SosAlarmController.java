/*
 * Drives the SOS alarm on the screen side, from the start request to the stopped state, by sending
 * intents to SafetyModeSessionService and reacting to the callbacks that report back. A start goes
 * through onStartSos(View) for the guardian checks, then countDownOrStartSos for an optional
 * countdown, then onStartSos(), which sends the start action. onSosStartedSuccess then records the
 * alarm in AlarmModel and swaps in the alarm fragments. A stop goes through onStopSos for a
 * confirmation dialog, onStopSosCheckPin for an optional PIN check, then stopSos, which sends the
 * stop action; onSosStopped, onSosStoppedFailed or onStopSosAfter410 handle the outcome.
 * AlarmModel's active SOS and offline SOS are the shared state: they are set on start, read by
 * stopSos for the hash, and cleared on stop.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.constants.AlarmConstants;
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.SosOffline;
import com.calritia.app.bsafe.fragments.AlarmDialogFragment;
import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.services.SafetyModeSessionService;
import com.calritia.app.bsafe.services.SosCountdownService;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.ui.fragments.dialogs.NoticeDialogFragment;
import com.calritia.app.bsafe.ui.settings.PinCodeOptionsActivity;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.SmsFormatter;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A single instance per graph, so every caller shares the same FragmentController and AlarmModel
 * references.
 */
@Singleton
public class SosAlarmController extends BaseController implements AlarmConstants, AppConstants {

    private final String TAG = SosAlarmController.class.getSimpleName();

    private UserStatusSingleton userStatusSingleton;
    private Activity mActivity;
    private FragmentController fragmentController;
    private AlarmModel alarmModel;
    private ActionBarListener actionBarListener;
    private SendMessageToService sendMessageToService;
    private SmsGuardiansUtils smsGuardiansUtils;

    private SmsFormatter mSmsFormatter;

    private PreferenceUtils mPreferences;

    private GuardianContentUtils mGuardianContentUtils;

    private Bus mBus;

    @Inject
    public SosAlarmController(Activity activity, AlarmModel alarmModel,
                              ActionBarListener actionBarListener,
                              FragmentController fragmentController,
                              SendMessageToService sendMessageToService,
                              SmsGuardiansUtils smsGuardiansUtils, SmsFormatter smsFormatter,
                              PreferenceUtils preferences, UserStatusSingleton userStatusSingleton,
                              GuardianContentUtils guardianContentUtils, Bus bus) {

        this.mActivity = activity;
        this.actionBarListener = actionBarListener;
        this.alarmModel = alarmModel;
        this.userStatusSingleton = userStatusSingleton;

        this.fragmentController = fragmentController;
        this.sendMessageToService = sendMessageToService;
        this.smsGuardiansUtils = smsGuardiansUtils;
        mSmsFormatter = smsFormatter;
        mPreferences = preferences;
        mGuardianContentUtils = guardianContentUtils;
        mBus = bus;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Premium users skip the guardian checks entirely. For other users: an empty guardian list
     * shows dialog 130. A list where Guardian.isAcceptedGuardiansEmpty is true shows dialog 131,
     * but only when BuildConfig.IS_LF is false. Otherwise the start proceeds. For example, one
     * pending and no accepted guardians on a build with IS_LF false gives dialog 131.
     */
    public void onStartSos(View v) {

        if (userStatusSingleton.isPremium()) {
            int alarmDelay = mPreferences.getAlarmDelay();
            countDownOrStartSos(alarmDelay);
        } else {
            List<Guardian> guardians = mGuardianContentUtils.queryAcceptedAndPendingGuardians();

            if (guardians.isEmpty()) {
                fragmentController.showDialogWithId(130);
            } else if (Guardian.isAcceptedGuardiansEmpty(guardians) && !BuildConfig.IS_LF) {
                fragmentController.showDialogWithId(131);
            } else {
                int alarmDelay = mPreferences.getAlarmDelay();
                countDownOrStartSos(alarmDelay);
            }
        }
    }

    /**
     * A delay of 5 shows the countdown dialog and starts SosCountdownService; a delay of 0 or less
     * starts the SOS at once with no dialog.
     */
    private void countDownOrStartSos(int alarmDelay) {

        if (alarmDelay > 0) {
            fragmentController.createSosCountDownDialog(alarmDelay);

            Intent timerIntent = new Intent(mActivity, SosCountdownService.class);
            mActivity.startService(timerIntent);
        } else {
            onStartSos();
        }
    }

    /**
     * Only sends the start request; the result comes back through onSosStartedSuccess and this
     * method does not touch AlarmModel.
     */
    public void onStartSos() {

        Intent alarmServiceSos = new Intent(mActivity, SafetyModeSessionService.class);
        alarmServiceSos.setAction("com.calritia.bsafe.INTENT_ACTION_START_SOS");
        mActivity.startService(alarmServiceSos);
    }

    /**
     * Clears whichever timer, follow-me or following-guardian session is active so the SOS
     * replaces it. It then stores the alarm as online or offline and picks the layout from the app
     * mode left afterwards. The guardians-notified flag is always true, so the value passed on is
     * true for non-premium users and false for premium ones.
     */
    public void onSosStartedSuccess(AlarmHash alarmHash, List<Guardian> guardians) {

        boolean startGuardiansNotified = true;

        if (alarmModel.getAppMode() == AppMode.TIMER) {
            //remove timer fragment
            fragmentController.removeCountdownTimer();
            //remove timer stuff
            alarmModel.clearMyActiveTimer();
        } else if (alarmModel.getAppMode() == AppMode.FOLLOW_ME) {
            fragmentController.removeNoticedGuardiansFragment();
            alarmModel.clearSelectedGuardiansFollowMe();
            alarmModel.clearMyActiveFollowMe();
        } else if (alarmModel.getAppMode() == AppMode.FOLLOWING_GUARDIAN) {
            alarmModel.clearFollowingMap();
            fragmentController.removeFollowingGuardiansFragment();
        }

        fragmentController.dismissSosCountDownDialog();

        // Reads the app mode after the clearing steps above, so it depends on what those clear
        // calls leave behind.
        boolean hasStarted = alarmModel.getAppMode() != AppMode.NONE;

        // An offline alarm is kept only as a SosOffline built from its guardians, with the online
        // SOS set to null. As a result, a later stopSos sends no hash for it.
        if (alarmHash.isOffline()) {
            alarmModel.setMyActiveSos(null);
            alarmModel.setMyActiveSosOffline(new SosOffline(alarmHash.getAsDomainGuardians()));
        } else {
            alarmModel.setMyActiveSos(alarmHash);
            alarmModel.setMyActiveSosOffline(null);
        }

        // When no other mode is running, the full alarm layout and the alarm dialog are shown;
        // otherwise only the noticed-guardians fragment is shown for ALARM mode on top of the
        // current screen.
        if (!hasStarted) {
            showSosAlarmLayout(guardians, userStatusSingleton.isPremium(),
                    userStatusSingleton.isPremium() ? false : startGuardiansNotified);

            fragmentController.showAlarmDialogFragment(alarmHash.getUri());
        } else {
            fragmentController.showNoticedGuardiansFragment(
                    AppMode.ALARM, guardians, userStatusSingleton.isPremium() ? false : startGuardiansNotified);
        }
    }

    public void onStopSos(View v) {
        fragmentController.showDialogWithId(82);
    }

    /**
     * With a lock code, the PIN screen is launched with request code 5 and the SOS is not stopped
     * here; the outcome arrives through the activity's result callback.
     */
    public void onStopSosCheckPin() {
        // If Lock Code is activated show PINCODE check
        if (mPreferences.isLockCodeActive()) {
            Intent startPinCheckActivity = new Intent(mActivity, PinCodeOptionsActivity.class);
            startPinCheckActivity.putExtra("com.calritia.bsafe_INTENT_EXTRA_PIN_CHECK_ALARM", false);
            mActivity.startActivityForResult(startPinCheckActivity, 5);
        } else {
            stopSos();
        }
    }

    /**
     * Clears both the online and the offline SOS before tearing down the alarm layout.
     */
    public void onSosStopped() {

        alarmModel.clearMyActiveSos();
        alarmModel.setMyActiveSosOffline(null);
        removeSosLayoutAndStopCallGuardianTimer();
    }

    public void onSosStoppedFailed() {

        // Dialog 83 has only an OK button; -1 is passed in the slot where a second button text
        // would go.
        DialogFragment dialog = NoticeDialogFragment.newInstance(
                83,
                R.string.follow_me_dialog_network_error_header,
                R.string.dialog_alarm_stop_failed_network,
                R.string.button_ok,
                -1,
                R.layout.fragment_dialog_custom_ok);
        fragmentController.showDialogFragment(83, dialog);
    }

    /**
     * Clears the online SOS but not the offline one. It then sends service messages 310 and 308 in
     * that order, shows dialog 86 and clears the timer state saved in preferences.
     */
    public void onStopSosAfter410() {

        alarmModel.clearMyActiveSos();
        removeSosLayoutAndStopCallGuardianTimer();

        sendMessageToService.sendMessageToService(310);

        sendMessageToService.sendMessageToService(308);

        fragmentController.showDialogWithId(86);

        mPreferences.clearTimerState();
    }

    /**
     * Stops the SOS without forcing it.
     */
    public void stopSos() {
        stopSos(false);
    }

    /**
     * The StoppingAlarmEvent is posted on the bus before the stop intent goes out. The hash extra
     * is added only while an online SOS is stored, and the force-stop extra only when
     * needToCleanTimer is true, so stopSos() sends neither flag.
     */
    public void stopSos(boolean needToCleanTimer) {
        mBus.post(new AlarmDialogFragment.StoppingAlarmEvent());
        Intent alarmServiceStop = new Intent(mActivity, SafetyModeSessionService.class);
        alarmServiceStop.setAction("com.calritia.bsafe.INTENT_ACTION_STOP_SOS");

        if (alarmModel.getMyActiveSos() != null) {
            alarmServiceStop.putExtra("com.calritia.bsafe.INTENT_EXTRA_HASH",
                    alarmModel.getMyActiveSos().getHash());
        }

        if (needToCleanTimer) {
            alarmServiceStop.putExtra("com.calritia.bsafe.INTENT_EXTRA_FORCE_STOP", true);
        }

        mActivity.startService(alarmServiceStop);
    }

    /**
     * Removes the alarm screens without asking the service to stop anything and leaves any offline
     * SOS in AlarmModel.
     */
    public void forceRemoveSos() {
        removeSosLayoutAndStopCallGuardianTimer();
        alarmModel.setMyActiveSos(null);
    }

    public void removeSosLayoutAndStopCallGuardianTimer() {

        // remove alarm layout & call guardian fragment
        fragmentController.removeNoticedGuardiansFragment();
        fragmentController.removeAlarmDialogFragment();
        showMainLayout();

        // Chooses the button from the premium state stored in preferences, whereas
        // showSosAlarmLayout receives it from UserStatusSingleton.
        if (mPreferences.isPremiumUser()) {
            fragmentController.setTurnOffSafe4ButtonState(false);
        } else {
            fragmentController.setTurnOffButtonState(false);
        }
    }

    /**
     * Hides the sound, video and grey bottom bar, disables the bottom icons and hides the upgrade
     * banner. It then switches on the Safe4 turn-off button when hasAlarms is true and the plain
     * one otherwise, and hides the action bar. showMainLayout brings the action bar back.
     */
    private void showSosAlarmLayout(List<Guardian> guardians,
                                    boolean hasAlarms, boolean isGuardiansNotified) {
        fragmentController.setSoundAndVideoIconsVisibility(View.INVISIBLE);
        fragmentController.setGreyBottomBackgroundBar(View.INVISIBLE);
        fragmentController.setButtonBarVisibility(View.VISIBLE);

        fragmentController.setBottomBarIconsEnabled(false);
        fragmentController.setBottomBarIconsEnabledGrey(false);

        fragmentController.showGoProMainBanner(false);

        if (hasAlarms) {
            fragmentController.setTurnOffSafe4ButtonState(true);
        } else {
            fragmentController.setTurnOffButtonState(true);
        }

        actionBarListener.showActionBar(false);
        fragmentController.showNoticedGuardiansFragment(
                AppMode.ALARM, guardians, isGuardiansNotified);
    }

    /**
     * Besides answering the question, stores the saved hash as the active timer in AlarmModel when
     * one exists; an AlarmHash made this way carries only the hash.
     */
    public boolean hasTimerHashInPrefs() {
        String timerHash = mPreferences.getTimerHash();

        if (timerHash != null) {
            AlarmHash currentAlarmHash = new AlarmHash();
            currentAlarmHash.setHash(timerHash);
            alarmModel.setMyActiveTimer(currentAlarmHash);
            return true;
        } else {
            return false;
        }
    }

    public void showMainLayout() {
        fragmentController.showMainLayout();
        actionBarListener.showActionBar(true);
    }
}
