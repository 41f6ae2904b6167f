/*
 * Loads a guardian's profile picture by phone number, adds a coloured border and shows the result
 * in an ImageView once done. The view arrives as a task parameter and is held only through a weak
 * reference, so a view collected by the time the picture is ready is skipped.
 */
package com.calritia.app.bsafe.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class GuardianProfilePicTask extends AsyncTask<Object, Void, Bitmap> {

    private WeakReference<ImageView> imageView;

    @Inject
    ProfilePicUtils profilePicUtils;

    @Inject
    ImageUtils imageUtils;

    @Override
    protected Bitmap doInBackground(Object... params) {
        // Expects the phone number, the border colour as an Integer and the target ImageView, in
        // that order. The int cast unboxes, so a null colour throws.
        String phoneNumber = (String)params[0];
        int borderColor = (int)params[1];
        ImageView imageView = (ImageView)params[2];

        // Set on the background thread and read in onPostExecute. The weak reference keeps the
        // task from holding the view alive.
        this.imageView = new WeakReference<ImageView>(imageView);

        Bitmap profileImageNoBorder =
                profilePicUtils.getProfilePic(phoneNumber).getBitmap();

        Bitmap profileImage =
                imageUtils.addBorderToImage(profileImageNoBorder, borderColor);

        return profileImage;
    }

    @Override
    protected void onPostExecute(Bitmap profileImage) {
        // get() returns null once the view has been collected, and then the bitmap is discarded.
        ImageView imageView = this.imageView.get();
        if (imageView != null) {
            imageView.setImageBitmap(profileImage);
        }
    }

}
