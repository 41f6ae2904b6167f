/*
 * Stores, locates and deletes one PNG picture at a fixed name in the app's internal files
 * directory. Each save overwrites that file, and a failed write or delete is only logged, never
 * thrown to the caller.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's own profile picture, kept as a PNG in the app's private files.
 */
@Singleton
public class ContextUtils {

    private static final String TAG = ContextUtils.class.getSimpleName();
    static final String PROFILE_IMAGE_FILE = "profile_image.png";

    private final Context mContext;

    @Inject
    public ContextUtils(Context context) {
        mContext = context;
    }

    public File getProfileImageFile() {
        return new File(mContext.getFilesDir(), PROFILE_IMAGE_FILE);
    }

    /** A null bitmap leaves the stored picture as it is. */
    public void saveProfileImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getProfileImageFile());
            // PNG is lossless, so the quality argument 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveProfileImage failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    // Closed in finally so the file handle is released even when writing failed;
                    // an error while closing is ignored.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void deleteProfileImage() {
        File file = getProfileImageFile();
        // A missing file is not an error; only a file that exists but can't be deleted is logged.
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "could not delete " + file);
        }
    }
}
