package com.calritia.app.bsafe.providers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.calritia.app.bsafe.domain.CallLogInfo;
import com.calritia.app.bsafe.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's call log, summed per number: how often and how long the user spoke with each, for
 * suggesting guardians.
 */
public class CallLogRepo {

    private static final String TAG = CallLogRepo.class.getSimpleName();

    private static CallLogRepo instance;

    private final ContentResolver mContentResolver;

    private CallLogRepo(Context context) {
        mContentResolver = context.getContentResolver();
    }

    public static synchronized CallLogRepo getInstance(Context context) {
        if (instance == null) {
            instance = new CallLogRepo(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * One entry per number (the newest call's row carrying the totals), at most maxContacts of
     * them, those with the longest total talk time first. With durationOnly, calls of no length
     * (missed or refused) are left out. No permission to read the log gives an empty list.
     */
    public List<CallLogInfo> getCallHistory2(int maxContacts, boolean durationOnly) {
        Map<String, CallLogInfo> byNumber = new LinkedHashMap<String, CallLogInfo>();
        Cursor c = null;
        try {
            c = mContentResolver.query(CallLog.Calls.CONTENT_URI, null,
                    durationOnly ? CallLog.Calls.DURATION + " > 0" : null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
            while (c != null && c.moveToNext()) {
                CallLogInfo call = CallLogInfo.fromCursor(c);
                if (call.getNumber() == null) {
                    continue;
                }
                CallLogInfo known = byNumber.get(call.getNumber());
                if (known == null) {
                    byNumber.put(call.getNumber(), call);
                } else {
                    known.increaseTotalDuration(call.getDuration());
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no permission to read the call log");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        List<CallLogInfo> calls = new ArrayList<CallLogInfo>(byNumber.values());
        Collections.sort(calls, CallLogInfo.TOTAL_DURATION_COMARATOR);
        return calls.size() > maxContacts ? new ArrayList<CallLogInfo>(calls.subList(0, maxContacts)) : calls;
    }
}
