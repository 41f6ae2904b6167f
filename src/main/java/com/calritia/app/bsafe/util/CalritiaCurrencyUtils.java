package com.calritia.app.bsafe.util;

import android.content.Context;

/**
 * Currency helpers for the premium screens. BsafeModule provides one per graph; no current screen
 * reads anything from it yet, so it only keeps the application context it was made with.
 */
public class CalritiaCurrencyUtils {

    private final Context mContext;

    public CalritiaCurrencyUtils(Context context) {
        mContext = context;
    }
}
