package com.calritia.app.bsafe.workers;

import android.content.ContentResolver;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.providers.LocationContentProvider.LocationMetaData;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The local clean-up after a session ends: a stopped follow-me tells its guardians by SMS and
 * drops its stored trace; an ended watch drops the trace of the session watched.
 */
@Singleton
public class AlarmWorker {

    private static final String TAG = AlarmWorker.class.getSimpleName();

    private final ContentResolver mContentResolver;
    private final SmsGuardiansUtils mSmsGuardiansUtils;

    @Inject
    public AlarmWorker(ContentResolver contentResolver, SmsGuardiansUtils smsGuardiansUtils) {
        mContentResolver = contentResolver;
        mSmsGuardiansUtils = smsGuardiansUtils;
    }

    public void stopFollowMe(List<Guardian> guardians, String hash) {
        if (guardians != null && !guardians.isEmpty()) {
            mSmsGuardiansUtils.sendFollowMeStoppedMessage(guardians);
        }
        deleteLocations(hash);
    }

    /** Removes the stored positions of the session with that hash; returns how many. */
    public int deleteLocations(String hash) {
        if (hash == null) {
            return 0;
        }
        int count = mContentResolver.delete(LocationMetaData.CONTENT_URI, "hash = ?", new String[]{hash});
        Log.d(TAG, "deleted " + count + " positions of " + hash);
        return count;
    }
}
