/*
 * Loads the avatar drawable on the first call and caches a bitmap of it, so every later call
 * returns the same Bitmap object. The method is synchronized, so concurrent first calls build the
 * bitmap only once.
 */
package com.calritia.app.bsafe.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calritia.app.bsafe.R;

/**
 * The default contact picture is the app's "avatar without photo" drawable, drawn once into a
 * bitmap and then shared.
 */
public class DefaultImageUtilsImpl implements DefaultImageUtils {

    /**
     * Side length in pixels, used when the drawable reports no intrinsic size.
     */
    private static final int DEFAULT_SIZE = 96;

    private final Resources mResources;
    private Bitmap mDefaultImage;

    public DefaultImageUtilsImpl(Resources resources) {
        mResources = resources;
    }

    @Override
    public synchronized Bitmap getDefaultImage() {
        if (mDefaultImage == null) {
            Drawable drawable = mResources.getDrawable(R.drawable.avatar_without_photo);
            // A bitmap drawable already holds a bitmap, which is kept as is without any drawing.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                mDefaultImage = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Drawables without an intrinsic size report -1, which falls back to 96; for
                // example an intrinsic size of 120 by -1 gives a 120 by 96 bitmap.
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
                mDefaultImage = bitmap;
            }
        }
        return mDefaultImage;
    }
}
