// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook SDK): logged events are kept in
// memory (getLoggedEvents) instead of being sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
    private static final List<Pair<String, Bundle>> LOGGED = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        synchronized (LOGGED) {
            LOGGED.add(Pair.create(eventName, parameters == null ? null : new Bundle(parameters)));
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
