/*
 * Fetches urls[0] over HttpURLConnection on a worker thread and decodes the body into a bitmap.
 * onPostExecute sets that bitmap on the view from the main thread.
 */
package com.calritia.app.bsafe.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.calritia.app.bsafe.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from a URL and shows it in the ImageView (if that is still around); a failed
 * download leaves the view as it was.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    private static final String TAG = DownloadImageTask.class.getSimpleName();

    /**
     * The reference is weak so the task does not keep the view alive; a view collected before the
     * end is skipped.
     */
    private final WeakReference<ImageView> mImageView;

    public DownloadImageTask(ImageView imageView) {
        mImageView = new WeakReference<ImageView>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data that is not an image, which also leaves the
                // view untouched.
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed before the outer finally disconnects the connection.
                in.close();
            }
        } catch (IOException e) {
            // This also covers a malformed URL and an error response status, since both surface as
            // IOException here.
            Log.e(TAG, "download of " + urls[0] + " failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = mImageView.get();
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
