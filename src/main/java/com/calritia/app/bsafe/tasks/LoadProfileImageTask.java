/*
 * Asks UserRemoteClient for the picture stored under the phone number of params[0]. It then posts
 * a ProfileImageEvent on the bus from the main thread, holding the bitmap or null. Its fields are
 * filled by injection, which must happen before execute.
 */
package com.calritia.app.bsafe.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.exceptions.ImageNotFoundException;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.Log;
import com.squareup.otto.Bus;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Loads the profile picture a user (here: one asking to be a guardian) has on the server and
 * posts it on the bus (ProfileImageEvent); no picture is a failed event.
 */
public class LoadProfileImageTask extends AsyncTask<Guardian, Void, Bitmap> {

    private static final String TAG = LoadProfileImageTask.class.getSimpleName();

    @Inject
    UserRemoteClient userRemoteClient;

    @Inject
    Bus bus;

    @Override
    protected Bitmap doInBackground(Guardian... params) {
        try {
            return userRemoteClient.checkImageExistOnServer(params[0].getPhoneNumber());
        } catch (ImageNotFoundException e) {
            // Having no picture is an expected outcome, so it is logged only at debug level while
            // the other failures are errors; all three return null.
            Log.d(TAG, e.getMessage());
        } catch (RemoteException e) {
            Log.e(TAG, "picture request failed: " + e.getStatusCode());
        } catch (IOException e) {
            Log.e(TAG, "picture request failed: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The event is posted on every outcome, so subscribers must check isSuccess.
        bus.post(new ProfileImageEvent(bitmap));
    }

    public static class ProfileImageEvent {
        private final Bitmap bitmap;

        public ProfileImageEvent(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public boolean isSuccess() {
            // Success means only that a bitmap arrived.
            return bitmap != null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
