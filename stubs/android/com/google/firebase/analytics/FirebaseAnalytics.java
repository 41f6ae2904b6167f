// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics): logged
// events are kept in memory (getLoggedEvents) instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<Pair<String, Bundle>> LOGGED = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (LOGGED) {
            LOGGED.add(Pair.create(name, params == null ? null : new Bundle(params)));
        }
    }

    /** Every event logged so far in this process, oldest first (name, parameters). */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (LOGGED) {
            return Collections.unmodifiableList(new ArrayList<>(LOGGED));
        }
    }

    public static void clearLoggedEvents() {
        synchronized (LOGGED) {
            LOGGED.clear();
        }
    }
}
