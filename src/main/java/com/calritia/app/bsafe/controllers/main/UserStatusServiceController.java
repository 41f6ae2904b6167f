/*
 * Keeps the screen in step with the account status that UserStatusCheckerService reports. Messages
 * from the service arrive on MyIncomingHandler. It stores a successful status in UserStatusModel,
 * passes failures to the base handler's setUserStatus, and reports a failed login to the
 * controller. The controller listens to UserStatusModel. While resumed, its onChange passes the
 * model's status to checkUserStatus. That method updates the shared UserStatusSingleton and the
 * premium preference, toggles the go-pro view, and then either resumes an unfinished premium flow
 * or restores the server's first session as a follow-me alarm. dispose ends the listening that the
 * constructor starts.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;

import com.calritia.app.bsafe.activites.premiumflow.ConfirmIdentityActivity_;
import com.calritia.app.bsafe.activites.premiumflow.CreatePremiumActivity_;
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.UserAccountStatus;
import com.calritia.app.bsafe.domain.UserSession;
import com.calritia.app.bsafe.enums.PremiumFlowStatus;
import com.calritia.app.bsafe.handlers.BaseStatusModelHandler;
import com.calritia.app.bsafe.listeners.ISlidingMainActivity;
import com.calritia.app.bsafe.listeners.OnChangeListener;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.models.UserStatusModel;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.services.UserStatusCheckerService;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserStatusServiceController extends BaseMessengerServiceController<UserStatusCheckerService>
        implements OnChangeListener<UserStatusModel> {

    /**
     * Also used by the static nested handler, which has no access to the controller's instance
     * state.
     */
    private static final String TAG = UserStatusServiceController.class.getSimpleName();

    /** Injection */
    @Inject
    WatchingGuardianController watchingGuardianController;

    @Inject
    TimerController timerController;

    @Inject
    FollowMeController followMeController;

    @Inject
    SosAlarmController sosAlarmController;

    @Inject
    FragmentController fragmentController;

    @Inject
    ISlidingMainActivity iSlidingMainActivity;

    @Inject
    AlarmModel alarmModel;

    @Inject
    PreferenceUtils preferences;

    /**
     * Receives every account status passed to checkUserStatus, and supplies the isPremium value
     * that is compared with the saved preference.
     */
    @Inject
    UserStatusSingleton userStatus;
    /** Injection end */

    /** Class members **/
    UserStatusModel userStatusModel;
    /** Class members **/

    @Inject
    public UserStatusServiceController(Activity activity, UserStatusModel userStatusModel,
                                       StatusModel statusModel) {
        super(activity, UserStatusCheckerService.class);
        // The listener is registered here and removed in dispose, so each created controller must
        // be disposed to stop receiving model changes.
        userStatusModel.addListener(this);
        this.userStatusModel = userStatusModel;
        // The handler keeps the model and the controller only through weak references, so the
        // messenger by itself does not keep them reachable.
        mMessenger = new Messenger(new MyIncomingHandler(userStatusModel, statusModel, this));
    }

    @Override
    public void dispose() {
        super.dispose();
        userStatusModel.removeListener(this);
    }

    /**
     * The dialog appears only when the alarm model's app mode is NONE; in any other mode the
     * invalid-account message is dropped without feedback.
     */
    public void userAccountInvalid() {
        if (alarmModel.getAppMode() == AppMode.NONE) {
            // Dialog id 52: user account invalid
            fragmentController.showDialogWithId(52);
        }
    }

    /**
     * A null status is only logged; nothing in the UI, the singleton or the preferences changes.
     */
    public void checkUserStatus(UserAccountStatus status) {
        if (status == null) {
            Log.e(TAG, "UserAccountStatus is null");
        } else {
            Log.d(TAG, "PREMIUM checkUserStatus showGoProView status.isShowGoProView()=" + status.isShowGoProView());
            iSlidingMainActivity.showGoProView(status.isShowGoProView());
            // This runs before the comparison below, so isPremium is read after the new status has
            // been applied.
            userStatus.setUserAccountStatus(status);       // Singleton always update.

            // The preference and layout change only on a mismatch: a saved false with a new true
            // saves true and switches to the premium layout, while equal values leave both
            // untouched.
            if (userStatus.isPremium() != preferences.isPremiumUser()) {
                preferences.setPremiumUser(userStatus.isPremium());
                iSlidingMainActivity.setPremiumLayout(userStatus.isPremium());
            }

            // The list must not be null; an empty list selects the no-session branch below.
            List<UserSession> sessions = status.getUserSessions();
            Log.d(TAG, "PREMIUM checkUserStatus");

            // No active session on the server: no alarm to restore.
            if (sessions.isEmpty()) {
                // Check to see if we should be watching Guardians
                watchingGuardianController.checkWatchingState(status);
                // A null flow status does nothing. UPDATE_PROFILE and SECURITY_QUESTION each open
                // a screen with the restoring flag set to true, SUBSCRIBED only logs, and any
                // other value falls through with no action.
                PremiumFlowStatus flowStatus = status.getPremiumFlowStatus();

                if (flowStatus != null) {
                    switch (flowStatus) {
                        case UPDATE_PROFILE:
                            // Uses the activity field from the base controller as the launching
                            // context.
                            Intent confirmIdentityIntent = new Intent(activity, ConfirmIdentityActivity_.class);
                            confirmIdentityIntent.putExtra("com.calritia.bsafe_INTENT_EXTRA_IS_RESTORING_PREMIUM_FLOW", true);
                            activity.startActivity(confirmIdentityIntent);
                            break;
                        case SECURITY_QUESTION:
                            Intent createPremiumIntent = new Intent(activity, CreatePremiumActivity_.class);
                            createPremiumIntent.putExtra("com.calritia.bsafe_INTENT_EXTRA_IS_RESTORING_PREMIUM_FLOW", true);
                            activity.startActivity(createPremiumIntent);
                            break;
                        case SUBSCRIBED:
                            // This means that the user is premium
                            Log.d(TAG, "All fine, user is subscribed");
                            break;
                    }
                }
            } else {
                // Restore the server's active alarm only if no alarm is running locally.
                if (alarmModel.getAppMode() == AppMode.NONE) {
                    // Only the first session is restored; any later sessions in the list are
                    // ignored.
                    UserSession activeAlarm = sessions.get(0);
                    List<Guardian> serverGuardians = activeAlarm.getGuardians();
                    Log.d(TAG, "PREMIUM checkUserStatus activeAlarm.getAlarmType()=" + activeAlarm.getAlarmType());
                    // The alarm hash and the guardian list both come from this same session before
                    // the alarm type is checked.
                    AlarmHash alarmHash = new AlarmHash(activeAlarm);
                    // FOLLOW_ME hands the hash and the server guardians to followMeController,
                    // RISK_MODE is only logged, and any other alarm type does nothing.
                    switch (activeAlarm.getAlarmType()) {
                        case FOLLOW_ME:
                            followMeController.onFollowMeStartedFromUserStatusAPI(alarmHash, serverGuardians);
                            break;
                        case RISK_MODE:
                            Log.e(TAG, "RISK Mode - is depricated, this should never be invoked");
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onChange(UserStatusModel obj) {
        // A change that arrives while the controller is not resumed is only logged, and this
        // method keeps no copy to replay later.
        if(!isResumed) {
            Log.e(TAG, "onChange, not resumed");
        } else {
            // obj is dereferenced without a check, so the model must pass itself as a non-null
            // argument.
            Log.i(TAG, "UserStatusModel onChange obj != null=" + (obj.getUserAccountStatus()!=null));
            checkUserStatus(obj.getUserAccountStatus());
        }
    }

    /**
     * Being static, the handler holds no hidden reference to the controller; it reaches the model
     * and the controller only through weak references.
     */
    private static class MyIncomingHandler extends BaseStatusModelHandler {
        private WeakReference<UserStatusModel> userStatusModel;
        private WeakReference<UserStatusServiceController> userStatusServiceController;

        public MyIncomingHandler(UserStatusModel userStatusModel, StatusModel statusModel,
                                 UserStatusServiceController userStatusServiceController) {
            super(statusModel);
            this.userStatusModel = new WeakReference<UserStatusModel>(userStatusModel);
            this.userStatusServiceController = new WeakReference<UserStatusServiceController>(userStatusServiceController);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "IncomingHandler, handleMessage, msg: " + convertWhatMsgToString(msg.what));
            // If the model has been collected, the message is dropped before handledMessage and
            // before the base handler can see it.
            if(userStatusModel.get() == null) {
                Log.e(TAG, "userStatusModel.get() == null");
                return;
            }
            // Runs for every message that gets past the model check, including the codes passed to
            // the base class in the default branch.
            handledMessage(msg);
            switch (msg.what) {
                case 205: // user status success
                    // The base status is reset before the new account status is stored; msg.obj
                    // must be a UserAccountStatus, or the cast throws.
                    resetUserStatus();
                    UserStatusModel model = userStatusModel.get();
                    if (model != null) {
                        model.setUserAccountStatus((UserAccountStatus) msg.obj);
                    }
                    break;
                case 206: // user status failed
                    // Only a RemoteException reaches setUserStatus; any other object, or null, is
                    // logged and the failure is not recorded.
                    if(msg.obj instanceof RemoteException) {
                        RemoteException rExc = (RemoteException) msg.obj;
                        setUserStatus(rExc);
                    } else {
                        Log.e(TAG, "The exception is not type RemoteException = " + msg.obj);
                    }
                    break;
                case 203: // user status login failed
                    // If the controller has already been collected, the invalid-login message is
                    // ignored.
                    UserStatusServiceController userStatusServiceController = this.userStatusServiceController.get();
                    if (userStatusServiceController != null) {
                        userStatusServiceController.userAccountInvalid();
                    }
                    break;
                // Every code other than 203, 205 and 206 is left to BaseStatusModelHandler.
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        /**
         * Used only for logging. It labels the three codes handled here and formats any other code
         * as, for example, "Unknown (204)".
         */
        private String convertWhatMsgToString(int what) {
            String s = "Unknown (" + what + ")";
            switch (what) {
                case 203:
                    s = "User status login failed (" + what + ")";
                    break;
                case 206:
                    s = "User status failed (" + what + ")";
                    break;
                case 205:
                    s = "User status success (" + what + ")";
                    break;
            }
            return  s;
        }
    }
}
