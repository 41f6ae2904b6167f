// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): hands
// out this install's registration token, made once and kept in the app's preferences, and tells
// the app's push service of a new token as the real one does.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging.stand-in";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
    }

    public Task<String> getToken() {
        return TaskCompletionSource.forResult(tokenOf(context));
    }

    /** This install's token; a new one is made (and given to onNewToken) on first use. */
    static String tokenOf(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token;
        synchronized (FirebaseMessaging.class) {
            token = prefs.getString(KEY_TOKEN, null);
            if (token != null) return token;
            token = UUID.randomUUID().toString().replace("-", "") + ":" + context.getPackageName();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        PushDelivery.newToken(context, token);
        return token;
    }
}
