/*
 * Routes user responses from dialogs to the feature controllers: button clicks, time-picker and
 * guardian-picker results, and the back key. Each dialog carries an integer id in its arguments
 * bundle under "dialog_id", and a switch on that id picks the controller method to call. The
 * collaborators are set in the injected constructor, and the follow-me and SOS controllers can be
 * replaced later through setters. The same bundle can also carry a Watch under "hash" and any
 * Parcelable under "dialog_data". Two private helpers open the in-app upgrade screen or the store
 * page for the installed package.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.activites.premiumflow.BraintreeActivity_;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.listeners.DialogClickListener;
import com.calritia.app.bsafe.listeners.GuardianPickerListener;
import com.calritia.app.bsafe.listeners.TimerPickerListener;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.util.Log;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DispatcherController extends BaseController implements DialogClickListener, TimerPickerListener, GuardianPickerListener, AppConstants {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    private Activity activity;
    private SosAlarmController sosAlarmController;
    private FollowMeController followMeController;
    private ImHereController imHereController;
    private TimerController timerController;
    private WatchingGuardianController watchingGuardianController;
    private LoginStatusController loginStatusController;
    private FragmentController fragmentController;
    private AlarmModel alarmModel;
    private Context context;

    /**
     * The constructor only stores references and calls nothing on them, so the collaborators can
     * be created in any order.
     */
    @Inject
    public DispatcherController(Activity activity, Context context, AlarmModel alarmModel, SosAlarmController sosAlarmController,
                         FollowMeController followMeController, ImHereController imHereController, TimerController timerController,
                         WatchingGuardianController watchingGuardianController, LoginStatusController loginStatusController,
                         FragmentController fragmentController) {
        this.activity = activity;
        this.sosAlarmController = sosAlarmController;
        this.followMeController = followMeController;
        this.imHereController = imHereController;
        this.timerController = timerController;
        this.watchingGuardianController = watchingGuardianController;
        this.loginStatusController = loginStatusController;
        this.fragmentController = fragmentController;
        this.alarmModel = alarmModel;
        this.context = context;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // If "dialog_id" is missing, getInt returns 0; no case matches 0, so the click is ignored.
        int id = getIdFromDialog(dialog);

        switch (id) {
            case 40:
                loginStatusController.onLogOutConfirmed();
                break;
            case 50:
                Log.i(TAG, "DIALOG_LOGIN_INVALID");
                break;
            // Id 52 starts SOS through the one-argument onStartSos(null), while id 81 uses the
            // no-argument overload. In onDialogNegativeClick, the same id 52 logs out instead.
            case 52:
                sosAlarmController.onStartSos(null);
                break;
            case 1:
                followMeController.onChoseFollowMe();
                break;
            case 81:
                sosAlarmController.onStartSos();
                break;
            case 41:
                // This relies on the dialog having been created with a Watch stored under "hash".
                // If it is missing, null reaches the controller.
                Watch hash = getHashFromDialog(dialog);
                watchingGuardianController.startWatchingGuardian(hash);
                break;
            case 44:
                watchingGuardianController.onStopFollowingGuardian(null);
                break;
            case 6:
                timerController.startTimerAndUseTimeFromModel();
                break;
            case 20:
                timerController.updateTimerDialog();
                break;
            case 9:
                followMeController.startFollowMe();
                break;
            case 10:
                followMeController.onStopFollowMe(null);
                break;
            case 53:
                loginStatusController.onLogOutConfirmed();
                break;
            case 7:
                timerController.updateTimerAndUseTimefromModel();
                break;
            // Ids 4 and 8 lead to the same PIN-checked timer stop, just as 40 and 53 both confirm
            // logout and 130 and 131 both open the guardians menu.
            case 4:
                timerController.onStopTimerPin();
                break;
            case 8:
                timerController.onStopTimerPin();
                break;
            case 2:
                followMeController.onStopFollowMePin();
                break;
            case 82:
                sosAlarmController.onStopSosCheckPin();
                break;
            // Ids 70 through 74 pass the whole dialog on, so fragmentController can read its
            // arguments and decide what to do.
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
                fragmentController.onDialogPositiveClickGuardian(dialog);
                break;
            case 141:
                openMySubscription();
                break;
            case 140:
                openUpgradeSubscription();
                break;
            case 83:
                sosAlarmController.stopSos();
                break;
            case 130:
                fragmentController.openGuardiansMenu();
                break;
            case 131:
                fragmentController.openGuardiansMenu();
                break;
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // Only the ids listed below react to the negative button; any other id does nothing.
        int id = getIdFromDialog(dialog);

        switch (id) {
            case 1:
                // Example: the positive button on dialog 1 chooses follow-me, while the negative
                // button shows dialog 3. When a time is picked there, onTimeSelected with id 3
                // starts a timer.
                fragmentController.showDialogWithId(3);
                break;
            case 83:
                // For id 83, the positive button calls stopSos() and the negative button calls
                // stopSos(true), so the flag tells the two outcomes apart.
                sosAlarmController.stopSos(true);
                break;
            case 10:
                followMeController.clearFollowMeClientStateAndLayout();
                break;
            case 8:
                timerController.removeTimerLayout();
                break;
            case 41:
                Watch hash = getHashFromDialog(dialog);
                watchingGuardianController.addNotFollowing(hash);
                break;
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
                fragmentController.onDialogNegativeClickGuardian(dialog);
                break;
            case 20:
                timerController.onStopTimerPin();
                break;
            case 52:
                loginStatusController.onLogOutConfirmed();
                break;
        }
    }

    @Override
    public void onTimeSelected(DialogFragment dialog, int hour, int minutes) {
        int id = getIdFromDialog(dialog);

        // Id 3 starts a new timer and id 5 updates the remote one; selections from any other
        // dialog id are dropped.
        switch (id) {
            case 3:
                timerController.startTimer(hour, minutes);
                break;
            case 5:
                //update timer
                timerController.updateRemoteTimer(hour, minutes);
                break;
        }
    }

    @Override
    public void onGuardiansPositiveClick(DialogFragment dialog, List<Guardian> selectedGuardians){
        int id = getIdFromDialog(dialog);

        if(33 == id){
            imHereController.onImHereGuardiansSelected(selectedGuardians);
        }else if(30 == id){
            // For id 30, the list is passed on even when it is empty. Id 31 skips an empty
            // selection, so adding guardians is never called with nothing to add.
            followMeController.startFollowMe(selectedGuardians);
        }else if(31 == id){
            if(!selectedGuardians.isEmpty())
                followMeController.addGuardiansToFollowMe(selectedGuardians);
        }
    }

    @Override
    public void onGuardiansNegativeClick(DialogFragment dialog){
        //do nothing
    }

    /**
     * Static, so callers without an instance can read the id. getArguments returns null for a
     * dialog with no arguments, and this line would then throw.
     */
    public static int getIdFromDialog(DialogFragment dialog) {
        return dialog.getArguments().getInt("dialog_id");
    }

    public boolean onBackPressed() {
        boolean ret = false;
        AppMode mode = alarmModel.getAppMode();

        switch (mode) {
            case ALARM:
            case ALARM_OFFLINE:
                fragmentController.showDialogWithId(82);
                break;
            case FOLLOW_ME:
                fragmentController.showDialogWithId(2);
                break;
            case TIMER:
                fragmentController.showDialogWithId(4);
                break;
            case FOLLOWING_GUARDIAN:
                fragmentController.showDialogWithId(44);
                break;
            default:
                if (imHereController.isImHereLayoutPresent()) {
                    alarmModel.clearSelectedGuardiansAmHere();
                    imHereController.removeImHereLayout();
                } else {
                    ret = true;
                }
                break;
        }

        return ret;
    }

    public Watch getHashFromDialog(DialogFragment dialog){
        return dialog.getArguments().getParcelable("hash");
    }

    public void addDataToDialog(DialogFragment dialog, Parcelable p){
        // This adds to the dialog's existing bundle, which holds "dialog_id", rather than
        // replacing it, so the id survives. Arguments must already be set, or the put throws.
        Bundle args = dialog.getArguments();
        args.putParcelable("dialog_data", p);
        dialog.setArguments(args);
    }

    public static Parcelable getDataFromDialog(DialogFragment dialog){
        // Returns null when nothing was stored under "dialog_data".
        return dialog.getArguments().getParcelable("dialog_data");
    }

    /**
     * After replacement, later dispatches go to the new controller; calls already made are not
     * affected.
     */
    public void setFollowMeController(FollowMeController followMeController) {
        this.followMeController = followMeController;
    }

    public void setSosAlarmController(SosAlarmController sosAlarmController){
        this.sosAlarmController = sosAlarmController;
    }

    private void openUpgradeSubscription(){
        // An explicit intent built with the application context, but started from the activity.
        Intent intent=new Intent(context,BraintreeActivity_.class);
        activity.startActivity(intent);
    }

    private void openMySubscription(){
        String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
