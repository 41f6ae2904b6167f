// Part of the stand-in for Firebase Cloud Messaging (no class of that name in the real SDK): the
// way pushes reach the app here. It creates the app's FirebaseMessagingService (the service the
// manifest declares for com.google.firebase.MESSAGING_EVENT), attaches the context and calls
// onMessageReceived / onNewToken on the main looper, as FCM would on a device.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class PushDelivery {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private PushDelivery() {
    }

    /** Delivers a data message to this app's push service. */
    public static void deliver(Context context, Map<String, String> data) {
        RemoteMessage message = new RemoteMessage(data);
        withService(context, service -> service.onMessageReceived(message));
    }

    /**
     * A hook for the server replacement: it delivers a message sent to token only when token is
     * this install's, so pushes for other phones are dropped.
     */
    public static BiConsumer<String, Map<String, String>> hook(Context context) {
        Context app = context.getApplicationContext();
        return (token, data) -> {
            if (FirebaseMessaging.tokenOf(app).equals(token)) deliver(app, data);
        };
    }

    static void newToken(Context context, String token) {
        withService(context, service -> service.onNewToken(token));
    }

    private static void withService(Context context, Consumer<FirebaseMessagingService> call) {
        Context app = context.getApplicationContext();
        Class<? extends FirebaseMessagingService> type = serviceClass(app);
        if (type == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            FirebaseMessagingService service;
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            service.attach(app);
            service.onCreate();
            call.accept(service);
        });
    }

    /** The manifest's service for MESSAGING_EVENT, else its first FirebaseMessagingService. */
    private static Class<? extends FirebaseMessagingService> serviceClass(Context app) {
        PackageManager pm = app.getPackageManager();
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentServices(intent, 0);
        for (ResolveInfo info : found) {
            Class<? extends FirebaseMessagingService> type = asService(app, info.serviceInfo.name);
            if (type != null) return type;
        }
        try {
            PackageInfo pkg = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            if (pkg.services != null) {
                for (ServiceInfo info : pkg.services) {
                    Class<? extends FirebaseMessagingService> type = asService(app, info.name);
                    if (type != null) return type;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no services declared
        }
        return null;
    }

    private static Class<? extends FirebaseMessagingService> asService(Context app, String name) {
        try {
            Class<?> type = Class.forName(name, true, app.getClassLoader());
            return FirebaseMessagingService.class.isAssignableFrom(type)
                    ? type.asSubclass(FirebaseMessagingService.class) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
