package com.calritia.app.bsafe.util;

import android.content.Context;

import javax.inject.Inject;

/**
 * Facebook helpers for the login tour, which has it injected; no current screen calls into it,
 * so it only keeps the application context it was made with.
 */
public class FacebookUtils {

    private final Context mContext;

    @Inject
    public FacebookUtils(Context context) {
        mContext = context;
    }
}
