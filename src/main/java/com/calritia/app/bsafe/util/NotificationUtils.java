/*
 * Creates the shared notification channel once, at construction. Every notice is then built
 * through getNotification with the same small icon, auto-cancel and a tap intent that launches the
 * app. The get...Noti methods only build notices and return them to the caller, while
 * showGcmNotification and showNotification post them through the NotificationManager. Push notices
 * get an id per GcmType, so a new push of one type replaces the previous one of that type.
 */
package com.calritia.app.bsafe.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.enums.GcmType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds and shows the older services' notifications: the foreground notices of the position and
 * alarm services, the timer-alarm notice and push (GCM) messages. All use one channel; tapping
 * one opens the app.
 */
@Singleton
public class NotificationUtils {

    /**
     * The channel every notice uses on API 26 and later.
     */
    public static final String CHANNEL_ID = "bsafe_legacy_channel";
    /**
     * Base id for push notices; the GcmType ordinal is added to it.
     */
    static final int GCM_NOTIFICATION_ID = 200;

    private final Context mContext;
    private final NotificationManager mNotificationManager;

    @Inject
    public NotificationUtils(Context context, NotificationManager notificationManager) {
        mContext = context;
        mNotificationManager = notificationManager;
        // Channels exist only from API 26; the lookup lets later constructions skip creating a
        // channel that is already registered.
        if (Build.VERSION.SDK_INT >= 26 && mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.notification_app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public Notification getForgroundLocationServiceNoti() {
        return getNotification(mContext.getString(R.string.notification_app_name),
                mContext.getString(R.string.foreground_sending_location_text));
    }

    public Notification getForgroundServiceNoti(int titleRes, int textRes) {
        return getNotification(mContext.getString(titleRes), mContext.getString(textRes));
    }

    public Notification getTimerAlarmActivatedNoti() {
        return getNotification(mContext.getString(R.string.forground_timer_service_title),
                mContext.getString(R.string.alarm_type_timer));
    }

    public Notification getNotification(String title, String text) {
        // From API 26 a notice must name a channel, so the channel-aware builder is used there and
        // the plain constructor on older versions.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(mContext, CHANNEL_ID)
                : new Notification.Builder(mContext);
        // Auto-cancel removes the notice once it is tapped.
        return builder.setSmallIcon(R.mipmap.ic_small_noti_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(openAppIntent())
                .setAutoCancel(true)
                .build();
    }

    /** A push without a header is titled with the app's name. */
    public void showGcmNotification(GcmType gcmType, String header, String text) {
        String title = header != null ? header : mContext.getString(R.string.notification_app_name);
        // Example: a GcmType with ordinal 3 is posted under id 203. A later push of the same type
        // replaces it, while pushes of other types stay.
        showNotification(GCM_NOTIFICATION_ID + gcmType.ordinal(), getNotification(title, text));
    }

    public void showNotification(int id, Notification notification) {
        mNotificationManager.notify(id, notification);
    }

    private PendingIntent openAppIntent() {
        // If the package has no launch intent, an empty Intent is used so that a PendingIntent can
        // still be built.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notice share one PendingIntent,
        // refreshed on each build; FLAG_IMMUTABLE keeps the receiving side from altering it.
        return PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
