/*
 * Drives the Follow Me feature: choosing guardians, starting a session, adding guardians to a
 * running session and stopping it. Each request goes through the BackgroundTaskFragment obtained
 * from FragmentController, and the HttpRequest results arrive in the three FollowMeListener
 * callbacks. Those callbacks update the shared AlarmModel (selected guardians and the active alarm
 * hash), switch layouts, notify the service and text guardians. newClientGuardians carries state
 * from addGuardiansToFollowMe to onFollowMeGuardiansUpdated, so the add must come first.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Toast;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.helper.GuardianHelper;
import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.FollowMeListener;
import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.remote.HttpErrorHandler;
import com.calritia.app.bsafe.remote.HttpRequest;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.ui.fragments.BackgroundTaskFragment;
import com.calritia.app.bsafe.ui.settings.PinCodeOptionsActivity;
import com.calritia.app.bsafe.util.CalritiaMediaPlayer;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.calritia.app.bsafe.workers.AlarmWorker;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A single instance per graph, so newClientGuardians survives between the add request and the
 * callback that handles its reply.
 */
@Singleton
public class FollowMeController extends BaseController implements FollowMeListener, AppConstants {

    /**
     * Guardians in the pending add request; addGuardiansToFollowMe sets it, the update callback
     * narrows and uses it, and resetNewClientGuardians empties it. It is null until the first add
     * or setter call.
     */
    private List<Guardian> newClientGuardians;

    private Activity activity;
    private Context context;
    private ActionBarListener actionBarListener;
    private AlarmModel alarmModel;
    private UserStatusSingleton userStatusSingleton;
    private FragmentController fragmentController;
    private NetworkGpsController networkGpsController;
    private SendMessageToService sendMessageToService;
    private CalritiaMediaPlayer calritiaMediaPlayer;
    private SmsGuardiansUtils smsGuardiansUtils;
    private ToastUtils toastUtils;
    private MixPanelUtils mixpanelUtils;
    private PreferenceUtils preferences;
    private AlarmWorker alarmWorker;
    private GuardianContentUtils mGuardianContentUtils;

    @Inject
    public FollowMeController(Activity activity, Context context, AlarmModel alarmModel,
                              ActionBarListener actionBarListener, FragmentController fragmentController,
                              NetworkGpsController networkGpsController, SendMessageToService sendMessageToService,
                              CalritiaMediaPlayer calritiaMediaPlayer, SmsGuardiansUtils smsGuardiansUtils,
                              ToastUtils toastUtils, MixPanelUtils mixpanelUtils, PreferenceUtils preferences,
                              UserStatusSingleton userStatusSingleton, AlarmWorker alarmWorker,
                              GuardianContentUtils guardianContentUtils) {

        this.activity = activity;
        this.context = context;
        this.actionBarListener = actionBarListener;
        this.alarmModel = alarmModel;
        this.userStatusSingleton = userStatusSingleton;
        this.fragmentController = fragmentController;
        this.networkGpsController = networkGpsController;
        this.sendMessageToService = sendMessageToService;
        this.calritiaMediaPlayer = calritiaMediaPlayer;
        this.smsGuardiansUtils = smsGuardiansUtils;
        this.toastUtils = toastUtils;
        this.mixpanelUtils = mixpanelUtils;
        this.preferences = preferences;
        this.alarmWorker = alarmWorker;
        mGuardianContentUtils = guardianContentUtils;
    }

    /**
     * Picks the next dialog from whether any SOS guardians exist for the current BuildConfig.IS_LF
     * flag; with none, the flag chooses between dialog 130 and 131, otherwise dialog 30 opens.
     */
    public void onChoseFollowMe() {
        List<Guardian> guardians =  mGuardianContentUtils.querySosGuardians(BuildConfig.IS_LF);

        if (guardians.isEmpty())
            fragmentController.showDialogWithId(BuildConfig.IS_LF.booleanValue() ? 130 : 131);
        else
            fragmentController.showDialogWithId(30);
    }

    public void startFollowMe() {
        // Restarts with the guardian selection already stored on AlarmModel.
        startFollowMe(alarmModel.getSelectedGuardiansFollowMe());
    }

    public void startFollowMe(List<Guardian> guardians) {
        // A null or empty list only shows a toast, so no request is sent and the stored selection
        // is left unchanged.
        if (guardians != null && !guardians.isEmpty()) {
            BackgroundTaskFragment mTaskFragment = fragmentController.getBackgroundTaskFragment();
            mTaskFragment.startFollowMe(guardians);
            // The selection is stored before the server replies; onFollowMeStarted later replaces
            // it with the validated list.
            alarmModel.setSelectedGuardiansFollowMe(guardians);
            mixpanelUtils.startFollowMe();
        }else {
            toastUtils.showToast(R.string.im_here_no_guardians_selected);
        }
    }

    @Override
    public void onFollowMeStarted(HttpRequest result) {
        // 333: request accepted, but not all guardian numbers were valid
        if (result.wasSuccsess() || result.getStatusCode() == 333) {
            // Helper vars
            AlarmHash alarmHash = AlarmHash.fromHttpResult(result);
            // Queries the SOS guardians again rather than reading the stored selection, and passes
            // them with the response to Guardian.convertServerToClientGuardians; that result is
            // what gets stored and texted.
            List<Guardian> guardians = mGuardianContentUtils.querySosGuardians(BuildConfig.IS_LF);
            List<Guardian> serverValidatedGuardians = Guardian.convertServerToClientGuardians(guardians, result);

            // State and UI are updated before the SMS goes out, and the SMS carries the alarm
            // hash's trace URL.
            onFollowMeStartedSuccess(alarmHash, serverValidatedGuardians);

            smsGuardiansUtils.sendFollowMeStartMessage(alarmHash.getTrace_url(), serverValidatedGuardians);
            makeToastIfInvalidNumbers(result);
        } else {
            // Any other status builds an error dialog for request id 9 and shows it under the same
            // id.
            DialogFragment dialogFragment = HttpErrorHandler.handleHttpException(9, result);
            fragmentController.showDialogFragment(9, dialogFragment);
        }
    }

    /**
     * Used when a running session is learned from the user status API; the server guardians go to
     * the background fragment for conversion instead of updating state here.
     */
    public void onFollowMeStartedFromUserStatusAPI(AlarmHash alarmHash, List<Guardian> serverGuardians) {
        BackgroundTaskFragment mTaskFragment = fragmentController.getBackgroundTaskFragment();
        mTaskFragment.startConvertServerGuardians(alarmHash, serverGuardians);
    }

    /**
     * Stores the hash and guardians, shows the noticed-guardians fragment and Follow Me layout,
     * then sends service message 309 with the hash, message 307, and plays a sound.
     */
    public void onFollowMeStartedSuccess(AlarmHash alarmHash, List<Guardian> serverValidatedGuardians) {
        // Store data on AlarmModel
        alarmModel.setMyActiveFollowMe(alarmHash);
        alarmModel.setSelectedGuardiansFollowMe(serverValidatedGuardians);

        // Update UI
        fragmentController.showNoticedGuardiansFragment(AppMode.FOLLOW_ME, serverValidatedGuardians, true);
        showFollowMeLayout();
        // Notify
        sendMessageToService.sendMessageWithObjToService(309, alarmHash);
        sendMessageToService.sendMessageToService(307);
        calritiaMediaPlayer.playSound(R.raw.congrats_positive);
    }

    public void onStopFollowMe(View v) {
        // Only opens confirmation dialog 2; the actual stop happens through onStopFollowMePin or
        // stopFollowMe.
        fragmentController.showDialogWithId(2);
    }

    public void onStopFollowMePin() {
        // With a lock code active and an activity present, launches PinCodeOptionsActivity for
        // result with request code 6 and the alarm PIN-check extra set to false; otherwise stops
        // at once.
        if (preferences.isLockCodeActive() && activity != null) {
            Intent intent = new Intent(context, PinCodeOptionsActivity.class);
            intent.putExtra("com.calritia.bsafe_INTENT_EXTRA_PIN_CHECK_ALARM", false);
            activity.startActivityForResult(intent, 6);
        } else {
            stopFollowMe();
        }
    }

    public void stopFollowMe() {
        // Without an active session there is no hash to send, so it shows a toast and makes no
        // request.
        if (alarmModel.getMyActiveFollowMe() == null) {
            toastUtils.showToast("No active Follow Me to Stop", Toast.LENGTH_LONG);
        } else {
            BackgroundTaskFragment mTaskFragment = fragmentController.getBackgroundTaskFragment();
            mTaskFragment.stopFollowMe(alarmModel.getMyActiveFollowMe());
        }
    }

    @Override
    public void onFollowMeStopped(HttpRequest result) {
        // A null result takes the error branch as well and is passed to HttpErrorHandler with
        // request id 10.
        if (result != null && result.wasSuccsess()) {
            List<Guardian> guardians = Guardian.parseGuardianList(result.getResult());
            AlarmHash hash = AlarmHash.fromHttpResult(result);
            // Local state and layout are cleared first, then the worker gets the guardians and
            // hash parsed from the stop response.
            clearFollowMeClientStateAndLayout();
            alarmWorker.stopFollowMe(guardians, hash.getHash());

        } else {
            DialogFragment dialogFragment = HttpErrorHandler.handleHttpException(10, result);
            fragmentController.showDialogFragment(10, dialogFragment);
        }
    }

    /**
     * Requires an active session, because the hash of getMyActiveFollowMe is read without a null
     * check. The guardians chosen by Guardian.getNewCheckedGuardians are kept in
     * newClientGuardians for the reply.
     */
    public void addGuardiansToFollowMe(List<Guardian> guardians) {
        // Filter existing guardians
        newClientGuardians = Guardian.getNewCheckedGuardians(alarmModel.getSelectedGuardiansFollowMe(), guardians);
        // Send request to server
        fragmentController.getBackgroundTaskFragment().updateFollowMeGuardians(alarmModel.getMyActiveFollowMe().getHash(), newClientGuardians);
    }

    @Override
    public void onFollowMeGuardiansUpdated(HttpRequest result) {
        if (result.wasSuccsess() || result.getStatusCode() == 333) {
            // Helper vars
            AlarmHash alarmHash = AlarmHash.fromHttpResult(result);
            List<Guardian> serverValidatedguardians = Guardian.getValidGuardians(result);
            // On 333, newClientGuardians is cut down to the guardians the server returned, and the
            // invalid numbers are shown.
            if (result.getStatusCode() == 333) {
                newClientGuardians = Guardian.removeGuardiansWhichAreNotReturnedFromServer(newClientGuardians, serverValidatedguardians);
                makeToastIfInvalidNumbers(result);
            }
            // The new guardians are added to the model first, so the rebuilt selection on the next
            // line starts from the full list.
            alarmModel.addNewFollowMeGuardians(newClientGuardians);
            List<Guardian> serverValidatedGuardians = Guardian.convertServerToClientGuardians(alarmModel.getSelectedGuardiansFollowMe(), serverValidatedguardians);

            alarmModel.setSelectedGuardiansFollowMe(serverValidatedGuardians);
            updateNoticedGuardiansFragment(serverValidatedGuardians);
            // Only newClientGuardians are texted, so guardians already in the session get no
            // second start message.
            smsGuardiansUtils.sendFollowMeStartMessage(alarmHash.getTrace_url(), newClientGuardians);
        } else fragmentController.showDialogWithId(11);
        // Runs after either branch, so the next add starts with an empty pending list.
        resetNewClientGuardians();
    }

    /**
     * Clears both AlarmModel fields, sends service messages 308 then 310, removes the
     * noticed-guardians fragment and returns to the main layout.
     */
    public void clearFollowMeClientStateAndLayout() {
        alarmModel.clearSelectedGuardiansFollowMe();
        alarmModel.clearMyActiveFollowMe();
        sendMessageToService.sendMessageToService(308);
        sendMessageToService.sendMessageToService(310);
        fragmentController.removeNoticedGuardiansFragment();
        showMainLayout();
    }

    private void showFollowMeLayout() {
        // Hides the sound and video icons, shows the button bar and action bar, enables the bottom
        // icons without grey, and hides the Go Pro banner.
        fragmentController.setSoundAndVideoIconsVisibility(View.INVISIBLE);
        fragmentController.setButtonBarVisibility(View.VISIBLE);
        actionBarListener.showActionBar(true);
        fragmentController.setBottomBarIconsEnabled(true);
        fragmentController.setBottomBarIconsEnabledGrey(false);


        fragmentController.showGoProMainBanner(false);
    }

    public void onNotifyGuardiansFollowMe(View v) {
        fragmentController.showDialogWithId(31);
    }

    /**
     * Replaces the injected messenger; every later service message uses the new one.
     */
    public void setSendMessageToService(SendMessageToService sendMessageToService) {
        this.sendMessageToService = sendMessageToService;
    }

    public List<Guardian> getNewClientGuardians() {
        return newClientGuardians;
    }

    public void setNewClientGuardians(List<Guardian> newClientGuardians) {
        this.newClientGuardians = newClientGuardians;
    }

    /**
     * Empties the list in place rather than dropping it, so it needs a mutable list; a null list
     * is left alone.
     */
    public void resetNewClientGuardians() {
        if (newClientGuardians != null) {
            newClientGuardians.clear();
        }
    }

    private void makeToastIfInvalidNumbers(HttpRequest result) {
        // A null string means no invalid numbers, and in that case no toast is shown.
        String invalid = GuardianHelper.invalidNumbers(result);
        if (invalid != null) {
            toastUtils.showToast(invalid, Toast.LENGTH_LONG);
        }

    }

    private void showMainLayout() {
        fragmentController.showMainLayout();
        actionBarListener.showActionBar(true);
    }

    /**
     * Refreshes both views: the watching fragment with the given list, and the watching display
     * with AlarmModel's wrapper list.
     */
    private void updateNoticedGuardiansFragment(List<Guardian> guardians) {
        fragmentController.updateGuardiansWatchingFragment(guardians);
        fragmentController.updateGuardiansWatching(alarmModel.getGuardianWrapperList());
    }
}
