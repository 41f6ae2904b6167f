/*
 * Loads a photo in doInBackground, adds it to the memory cache, and in onPostExecute draws it with
 * a border into the ImageView. The three params are cast in order to ImageView, String and
 * Integer. The view and colour are kept in fields for onPostExecute.
 */
package com.calritia.app.bsafe.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.calritia.app.bsafe.singletons.MemoryCacheHolder;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.Log;

import java.lang.ref.WeakReference;

/**
 * Loads a contact's photo (by photo id) off the main thread, keeps it in the memory cache and
 * shows it, with the border colour given, in the ImageView if that is still around.
 * execute(imageView, photoId, borderColour).
 */
public class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap> {

    private static final String TAG = BitmapWorkerTask.class.getSimpleName();

    private final ImageUtils mImageUtils;
    private final MemoryCacheHolder mMemoryCacheHolder;
    /**
     * The reference is weak so a running task does not keep a view, and its screen, alive;
     * onPostExecute skips a view already collected.
     */
    private WeakReference<ImageView> mImageView;
    private int mBorderColour;

    public BitmapWorkerTask(ImageUtils imageUtils, MemoryCacheHolder memoryCacheHolder) {
        mImageUtils = imageUtils;
        mMemoryCacheHolder = memoryCacheHolder;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        mImageView = new WeakReference<ImageView>((ImageView) params[0]);
        String photoId = (String) params[1];
        // The colour is unboxed, so the third param must not be null.
        mBorderColour = (Integer) params[2];
        if (photoId == null || photoId.isEmpty()) {
            return null;
        }
        try {
            Bitmap bitmap = mImageUtils.getBitmapFromUri(photoId);
            // The cached bitmap has no border; the border is added only when it is shown.
            mMemoryCacheHolder.addBitmapToMemoryCache(photoId, bitmap);
            return bitmap;
        } catch (RuntimeException e) {
            Log.e(TAG, "can't load photo " + photoId + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = mImageView == null ? null : mImageView.get();
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(mImageUtils.getBitmapWithBorder(bitmap, mBorderColour));
        }
    }
}
