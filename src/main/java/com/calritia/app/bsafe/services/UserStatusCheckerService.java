/*
 * Runs a periodic account-status check as a Messenger-based service. Two handlers split the work.
 * MyHandler, on the service side, schedules a check every CHECK_INTERVAL and on request, hands
 * each check to the injected ExecutorService as a StatusChecker, and forwards the 205 and 206
 * messages it receives to the client side. ClientHandler relays those to every registered client.
 * Both handlers hold the service only weakly and stop checking or rescheduling once it is gone.
 */
package com.calritia.app.bsafe.services;

import android.os.Message;
import android.os.Messenger;

import com.calritia.app.bsafe.handlers.BaseClientHandler;
import com.calritia.app.bsafe.handlers.BaseMessengerHandler;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.runnables.StatusChecker;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Checks the user's account status on the server (StatusChecker) once a minute while the app
 * runs, and at once when a client sends message 2. Results (205 success with the
 * UserAccountStatus, 206 failure with the exception, 203 invalid login) go to every registered
 * client, e.g. UserStatusServiceController.
 */
public class UserStatusCheckerService extends BaseRemoteMessengerService {

    private static final String TAG = UserStatusCheckerService.class.getSimpleName();

    /** Milliseconds between scheduled checks. */
    public static final long CHECK_INTERVAL = 60000;

    static final int MSG_SCHEDULED_CHECK = 1;
    static final int MSG_CHECK_ONCE = 2;
    static final int MSG_STATUS_SUCCESS = 205;
    static final int MSG_STATUS_FAILED = 206;

    @Inject
    UserRemoteClient userRemoteClient;

    @Inject
    ExecutorService executorService;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // This hands both handlers to the base class; mHandler is null until then, so the first
        // scheduled check can only be sent after this call.
        super.onCreate(new MyHandler(preferences, this), new Messenger(new ClientHandler(this)));
        mHandler.sendEmptyMessage(MSG_SCHEDULED_CHECK);
    }

    /** Queued, so the check is started from the handler's thread. */
    public void checkNow() {
        mHandler.sendEmptyMessage(MSG_CHECK_ONCE);
    }

    /**
     * The check runs on the executor's thread, not the handler's; StatusChecker gets this handler
     * together with the preferences and the remote client.
     */
    void runCheck(BaseMessengerHandler handler) {
        executorService.execute(new StatusChecker(preferences, handler, userRemoteClient));
    }

    /** Runs the checks and passes their results to the client side. */
    private static class MyHandler extends BaseMessengerHandler {

        private final WeakReference<UserStatusCheckerService> mStatusService;

        MyHandler(PreferenceUtils preferences, UserStatusCheckerService service) {
            super(preferences, service);
            mStatusService = new WeakReference<UserStatusCheckerService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that the base handler reports as handled stop here, before the cases below
            // are tried.
            if (messageHandled(msg)) {
                return;
            }
            UserStatusCheckerService service = mStatusService.get();
            switch (msg.what) {
                case MSG_SCHEDULED_CHECK:
                    check();
                    // Each scheduled check posts the next one CHECK_INTERVAL (60,000 ms) later,
                    // and stops doing so once the service is gone or marked stopped, which ends
                    // the loop.
                    if (service != null && !service.isStopped()) {
                        sendEmptyMessageDelayed(MSG_SCHEDULED_CHECK, CHECK_INTERVAL);
                    }
                    break;
                // One-off checks do not reschedule, so a check requested by a client starts no
                // second loop.
                case MSG_CHECK_ONCE:
                    check();
                    break;
                case MSG_STATUS_SUCCESS:
                case MSG_STATUS_FAILED:
                    sendMsgToMessenger(msg.what, msg.obj);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

        /** No check without a valid stored account; the clients hear 203 instead. */
        private void check() {
            UserStatusCheckerService service = mStatusService.get();
            if (!isValidUserAccount()) {
                Log.e(TAG, "No valid user account");
                sendMsgToMessenger(BaseClientHandler.MSG_INVALID_USER_ACCOUNT, true);
                return;
            }
            // Without a connection the check is skipped with only a warning; the scheduled loop
            // still tries again a minute later.
            if (service != null && service.isNetworkConnected()) {
                service.runCheck(this);
            } else {
                Log.w(TAG, "No Internet connection");
            }
        }
    }

    /** Keeps the clients and passes results on to them. */
    private static class ClientHandler extends BaseClientHandler {

        private final WeakReference<UserStatusCheckerService> mStatusService;

        ClientHandler(UserStatusCheckerService service) {
            mStatusService = new WeakReference<UserStatusCheckerService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            if (messageHandled(msg)) {
                return;
            }
            switch (msg.what) {
                // A client's request goes through the service to the service-side handler, so the
                // check starts from that handler's thread like scheduled ones.
                case MSG_CHECK_ONCE:
                    UserStatusCheckerService service = mStatusService.get();
                    if (service != null) {
                        service.checkNow();
                    }
                    break;
                case MSG_STATUS_SUCCESS:
                case MSG_STATUS_FAILED:
                    sendMessageToClients(msg.what, msg.obj);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
