package com.calritia.app.bsafe.singletons;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Which message each progress dialog (AppConstants.PROGRESSDIALOG_*) shows, as a string resource.
 */
public final class DialogProgressSingleton {

    private static final DialogProgressSingleton INSTANCE = new DialogProgressSingleton();

    private final Map<Integer, Integer> mMessages = new HashMap<Integer, Integer>();

    private DialogProgressSingleton() {
        mMessages.put(AppConstants.PROGRESSDIALOG_START_SOS, R.string.alarm_status_alarm_starting);
        mMessages.put(AppConstants.PROGRESSDIALOG_STOP_SOS, R.string.alarm_status_stopping_alarm_progress);
    }

    public static DialogProgressSingleton getInstance() {
        return INSTANCE;
    }

    /** Dialogs without a message of their own show the generic "please wait". */
    public Integer get(Integer dialogId) {
        Integer message = mMessages.get(dialogId);
        return message != null ? message : R.string.dialog_progress_generic;
    }
}
