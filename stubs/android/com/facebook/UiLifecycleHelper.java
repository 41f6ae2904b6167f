// Stand-in for com.facebook.UiLifecycleHelper (Facebook SDK 3.x): ties the active session to an
// activity; its status callback hears of session changes while the activity lives.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        Session session = Session.activeOrNew();
        if (callback != null) session.addCallback(callback);
    }

    public void onResume() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) session.addCallback(callback);
    }

    /** The stand-in's login opens no screen, so no result belongs to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) session.removeCallback(callback);
    }
}
