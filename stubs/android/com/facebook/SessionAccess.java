// Part of the stand-in for the Facebook SDK 3.x (no class of that name in the real SDK): lets the
// widget stand-in open or close the active session.
package com.facebook;

public final class SessionAccess {
    private SessionAccess() {
    }

    /** Closes the active session when open, else logs it in. */
    public static void toggle() {
        Session session = Session.activeOrNew();
        if (session.isOpened()) {
            session.closeAndClearTokenInformation();
        } else {
            session.openForRead();
        }
    }
}
