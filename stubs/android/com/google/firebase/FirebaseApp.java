// Stand-in for com.google.firebase.FirebaseApp (Firebase SDK): holds the application context that
// the other Firebase stand-ins (messaging, analytics) read, as the real one is set up at start.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    /** The initialised app, or one for the running application when nothing initialised it. */
    public static synchronized FirebaseApp getInstance() {
        Context current = ActivityThread.currentApplication();
        if (instance == null || (current != null && instance.context != current)) {
            if (current == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
            instance = new FirebaseApp(current);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
