/*
 * Keeps a list of client Messengers and relays messages out to them. Callers pass each incoming
 * Message to messageHandled. A register or unregister message adds or removes the sender's replyTo
 * Messenger. An invalid-account message is re-sent to every registered client. Any other what code
 * returns false, so the caller can handle it.
 */
package com.calritia.app.bsafe.handlers;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.calritia.app.bsafe.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseClientHandler extends Handler {

    private final String TAG = getClass().getSimpleName();

    public static final int MSG_REGISTER_CLIENT = 200;
    public static final int MSG_UNREGISTER_CLIENT = 201;
    public static final int MSG_INVALID_USER_ACCOUNT = 203;

    private List<Messenger> mClients = new ArrayList<Messenger>();

    protected void sendMessageToClients(int messageWhat, Object messageObj) {
        // The loop runs from the end, so removing a client that failed at index i does not shift
        // the indexes still to be visited.
        for (int i = mClients.size() - 1; i >= 0; i--) {
            try {
                mClients.get(i).send(Message.obtain(null, messageWhat, messageObj));
            } catch (RemoteException e) {
                Log.d(TAG, "client is dead, we remove it");
                mClients.remove(i);
            }
        }
    }

    public boolean messageHandled(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case MSG_REGISTER_CLIENT:
                Log.d(TAG, "registering client");
                // Duplicates are not checked. A Messenger registered twice gets each broadcast
                // twice, and it has to unregister twice, because remove drops only the first
                // occurrence.
                add(msg.replyTo);
                break;
            case MSG_UNREGISTER_CLIENT:
                Log.d(TAG, "unregistering client");
                remove(msg.replyTo);
                break;
            case MSG_INVALID_USER_ACCOUNT:
                Log.d(TAG, "invalid user account");
                sendMessageToClients(msg.what, msg.obj);
                break;
            default:
                result = false;
        }
        return result;
    }

    protected void add(Messenger messenger) {
        mClients.add(messenger);
    }

    protected void remove(Messenger messenger) {
        mClients.remove(messenger);
    }
}
