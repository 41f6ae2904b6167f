/*
 * Reads string resources through the injected Context, either plain or formatted with arguments,
 * so callers can get strings without holding a Context.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StringsUtils {

    private Context mContext;

    @Inject
    public StringsUtils(Context context) {
        this.mContext = context;
    }

    public String getString(int id) {
        return mContext.getString(id);
    }

    public final String getString(int resId, Object... formatArgs){
        return mContext.getString(resId, formatArgs);
    }

}
