/*
 * Base for handlers that reach their service only through a WeakReference, so the handler does not
 * keep the service alive. On an invalid-account message, messageHandled sends
 * MSG_INVALID_USER_ACCOUNT to the service's own Messenger, with true as the message object. Any
 * other code returns false. Once the service has been collected, sendMsgToMessenger returns
 * without sending and isValidUserAccount returns false.
 */
package com.calritia.app.bsafe.handlers;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.calritia.app.bsafe.services.BaseRemoteMessengerService;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.lang.ref.WeakReference;

public abstract class BaseMessengerHandler extends Handler {

    private final String TAG = BaseMessengerHandler.class.getSimpleName();

    protected WeakReference<BaseRemoteMessengerService> mService;
    protected final PreferenceUtils preferences;

    /**
     * This constructor leaves preferences null. On a handler built this way, isValidUserAccount
     * reaches preferences.validateUserAccount() whenever the service is still reachable.
     */
    public BaseMessengerHandler(BaseRemoteMessengerService aService) {
        this.preferences = null;
        this.mService = new WeakReference<BaseRemoteMessengerService>(aService);
    }

    public BaseMessengerHandler(PreferenceUtils preferences, BaseRemoteMessengerService aService) {
        this.preferences = preferences;
        this.mService = new WeakReference<BaseRemoteMessengerService>(aService);
    }

    public boolean messageHandled(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case BaseClientHandler.MSG_INVALID_USER_ACCOUNT:
                sendMsgToMessenger(BaseClientHandler.MSG_INVALID_USER_ACCOUNT, true);
                break;
            default:
                result = false;

        }

        return result;
    }

    protected void sendMsgToMessenger(int msgId, Object obj) {
        BaseRemoteMessengerService service = mService.get();
        if (service == null) {
            // the service is dead
            return;
        }
        Messenger messenger = service.getMessenger();
        try {
            Message msg = Message.obtain(null, msgId, obj);
            // The message goes to the service's own Messenger, and replyTo points at that same
            // Messenger.
            msg.replyTo = messenger;
            messenger.send(msg);
        } catch (RemoteException e) {
            // A failed send is only logged. The caller is not told.
            Log.e(TAG, e.getMessage());
        }
    }

    protected boolean isValidUserAccount() {
        boolean result = false;
        BaseRemoteMessengerService service = mService.get();
        if (service == null) {
            Log.e(TAG, "mService.get() == null");
        } else {
            boolean validated = preferences.validateUserAccount();
            // Both conditions must hold. The preference check runs first, so it runs even when the
            // service is stopped.
            if (!service.isStopped() && validated) {
                result = true;
            }
        }
        return result;
    }


}
