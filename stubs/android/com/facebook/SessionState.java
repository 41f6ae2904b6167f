// Stand-in for com.facebook.SessionState (Facebook SDK 3.x).
package com.facebook;

/**
 * No CREATED_TOKEN_LOADED here, unlike SDK 3.x.
 */
public enum SessionState {
    CREATED(false),
    OPENING(false),
    OPENED(true),
    OPENED_TOKEN_UPDATED(true),
    CLOSED_LOGIN_FAILED(false),
    CLOSED(false);

    private final boolean opened;

    SessionState(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
