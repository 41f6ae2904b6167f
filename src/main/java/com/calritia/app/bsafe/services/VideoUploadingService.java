/*
 * Runs on the IntentService worker thread, one intent at a time. It reads the file path and alarm
 * hash sent by VideoRecorderService and uploads the file through VideoRemoteClient for the account
 * stored in preferences.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;

import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.VideoRemoteClient;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingIntentService;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Uploads a finished SOS video ("com.calritia.bsafe_video_filename") to its alarm
 * ("com.calritia.bsafe_video_alarm_hash"). The file stays on the phone either way.
 */
public class VideoUploadingService extends InjectingIntentService {

    private static final String TAG = VideoUploadingService.class.getSimpleName();
    public static final String EXTRA_FILENAME = "com.calritia.bsafe_video_filename";
    public static final String EXTRA_ALARM_HASH = "com.calritia.bsafe_video_alarm_hash";

    @Inject
    VideoRemoteClient videoRemoteClient;
    @Inject
    PreferenceUtils preferences;

    public VideoUploadingService() {
        // The name is given to the IntentService worker thread.
        super(VideoUploadingService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String filename = intent == null ? null : intent.getStringExtra(EXTRA_FILENAME);
        String hash = intent == null ? null : intent.getStringExtra(EXTRA_ALARM_HASH);
        // A missing extra, or a file no longer on disk, ends the job after a log line.
        if (filename == null || hash == null || !new File(filename).exists()) {
            Log.e(TAG, "nothing to upload: file=" + filename + " hash=" + hash);
            return;
        }
        try {
            // Failures are only logged: the intent is not retried and the file is not deleted
            // here.
            videoRemoteClient.uploadVideo(preferences.getUserAccount(), hash, new File(filename));
        } catch (RemoteException e) {
            Log.e(TAG, "upload refused: " + e.getStatusCode());
        } catch (IOException e) {
            Log.e(TAG, "upload failed: " + e.getMessage());
        }
    }
}
