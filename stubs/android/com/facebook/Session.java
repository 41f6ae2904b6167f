// Stand-in for com.facebook.Session (Facebook SDK 3.x): the active Facebook session. It opens
// for the user a test chose (FacebookUsers.setNextUser) with every permission asked for; with no
// user chosen the login fails as a cancelled one. State changes reach the status callbacks on the
// main looper.
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = new ArrayList<>(permissions);
        }
    }

    private static Session active;

    private final List<StatusCallback> callbacks = new ArrayList<>();
    private SessionState state = SessionState.CREATED;
    private AccessToken token;

    public static synchronized Session getActiveSession() {
        return active;
    }

    static synchronized Session activeOrNew() {
        if (active == null) active = new Session();
        return active;
    }

    public synchronized SessionState getState() {
        return state;
    }

    public synchronized boolean isOpened() {
        return state.isOpened();
    }

    public synchronized String getAccessToken() {
        return token == null ? null : token.getToken();
    }

    /** Every permission asked for is granted here: none declined. */
    public List<String> getDeclinedPermissions() {
        return Collections.emptyList();
    }

    public void requestNewReadPermissions(NewPermissionsRequest request) {
        change(SessionState.OPENED_TOKEN_UPDATED, null);
    }

    /** Logs the chosen user in, or fails when none was chosen. */
    void openForRead() {
        AccessToken next = FacebookUsers.logInNext();
        synchronized (this) {
            token = next;
        }
        if (next == null) {
            change(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("Log in attempt aborted."));
        } else {
            change(SessionState.OPENED, null);
        }
    }

    public void closeAndClearTokenInformation() {
        synchronized (this) {
            token = null;
        }
        change(SessionState.CLOSED, null);
    }

    synchronized void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    synchronized void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    synchronized FacebookUsers.User user() {
        return token == null ? null : FacebookUsers.userOf(token.getToken());
    }

    private void change(SessionState newState, Exception exception) {
        List<StatusCallback> targets;
        synchronized (this) {
            state = newState;
            targets = new ArrayList<>(callbacks);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (StatusCallback callback : targets) callback.call(this, newState, exception);
        });
    }
}
