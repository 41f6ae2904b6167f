package com.calritia.app.bsafe.util;

import android.graphics.Bitmap;

/**
 * The picture shown for a contact that has none.
 */
public interface DefaultImageUtils {

    Bitmap getDefaultImage();
}
