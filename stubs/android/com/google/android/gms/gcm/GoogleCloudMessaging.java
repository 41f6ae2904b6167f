// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (old Google Cloud Messaging
// client, not served; it needs Google's push servers): one instance per process; register hands
// out a registration id made on the device and kept for the process; getMessageType reads the
// type a delivered message carries ("gcm" for an ordinary message).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging sInstance;

    private String mRegistrationId;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging();
        }
        return sInstance;
    }

    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        if (mRegistrationId == null) {
            mRegistrationId = "gcm-" + UUID.randomUUID();
        }
        return mRegistrationId;
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
