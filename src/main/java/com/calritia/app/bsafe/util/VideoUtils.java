package com.calritia.app.bsafe.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Where the SOS video recordings go: a time-stamped .mp4 in the app's movies folder.
 */
public class VideoUtils {

    private static final String TAG = VideoUtils.class.getSimpleName();

    private final Context mContext;

    @Inject
    public VideoUtils(Context context) {
        mContext = context;
    }

    /** A new, not yet existing file; null when no folder could be made. */
    public File getOutputVideoMediaFile() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "videos");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "can't create " + dir);
            return null;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "VID_" + stamp + ".mp4");
    }
}
