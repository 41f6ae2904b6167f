/*
 * Builds a map marker for one guardian off the main thread and announces the outcome on the Otto
 * bus. doInBackground loads the guardian's profile picture, merges it with a bundled drawable into
 * one bitmap, turns that into a map icon and asks MarkerMetaInfoUtils for marker options.
 * onPostExecute then posts a MarkerResultEvent. A NoLocationException from building the options is
 * kept in a field so the main-thread step can report it, and in that case the result stays null.
 */
package com.calritia.app.bsafe.tasks;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.beans.MarkerResult;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.exceptions.NoLocationException;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.MarkerMetaInfoUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class GuardianMarkersTask extends AsyncTask<GuardianWrapper, Void, MarkerResult> {
    private final String TAG = getClass().getSimpleName();

    @Inject
    Resources resources;

    @Inject
    ImageUtils imageHelper;

    @Inject
    ProfilePicUtils profilePicUtils;

    @Inject
    MarkerMetaInfoUtils markerMetaInfoUtils;

    @Inject
    Bus bus;

    /**
     * Written only on the background thread and read later in onPostExecute. It stays null when
     * the options are built.
     */
    NoLocationException exception;

    @Override
    protected MarkerResult doInBackground(GuardianWrapper... params) {
        MarkerResult markerResult = null;
        // Only the first wrapper is used. Any further parameters are ignored.
        GuardianWrapper guardian = params[0];

        Bitmap bitmatProfile =
                profilePicUtils.getProfilePic(guardian.getPhoneNumber()).getBitmap();

        Bitmap bitmapBsafe = BitmapFactory.decodeResource(resources, R.drawable.bsafe_guardians);

        Bitmap combinedImg = imageHelper.combineImages(bitmatProfile, bitmapBsafe);

        BitmapDescriptor bitmapDescr = BitmapDescriptorFactory.fromBitmap(combinedImg);

        // Only a missing location is caught. Other exceptions from the picture or image steps
        // above fail the task.
        try {
            MarkerOptions options = markerMetaInfoUtils.buildMarkerOptions(guardian, bitmapDescr);
            markerResult = new MarkerResult(options, guardian);
        } catch (NoLocationException e) {
            exception = e;
        }

        return markerResult;
    }

    @Override
    protected void onPostExecute(MarkerResult markerResult) {
        // The event is posted from the main thread, where AsyncTask runs onPostExecute. Failures
        // travel in the same event type as successes.
        bus.post(new MarkerResultEvent(markerResult, exception));
    }

    public static class MarkerResultEvent {
        private MarkerResult markerResult;
        private NoLocationException exception;

        public MarkerResultEvent(MarkerResult markerResult, NoLocationException exception) {
            this.markerResult = markerResult;
            this.exception = exception;
        }

        /**
         * For events posted by the task above, a null result always comes with a caught exception,
         * because the result is set only when building the options succeeds.
         */
        public boolean isSuccess() {
            return markerResult != null;
        }

        public String getExceptionMsg() {
            // Gives a fixed text instead of throwing when no exception was stored. The exception's
            // own message may still be null.
            return exception != null ? exception.getMessage() : "Error: Exception is null";
        }

        public MarkerResult getMarkerResult() {
            return markerResult;
        }

        public NoLocationException getException() {
            return exception;
        }
    }
}
