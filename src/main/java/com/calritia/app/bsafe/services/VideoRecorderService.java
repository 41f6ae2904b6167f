/*
 * Records back-camera video with sound to a file while the service runs, and hands the file on for
 * upload when the service is destroyed. onStartCommand stores the alarm hash and calls
 * startRecording, which fills the camera, recorder, texture and filename fields. onDestroy stops
 * the recorder and frees everything through release. It then starts VideoUploadingService only if
 * stopping succeeded and a hash is known. A setup failure releases everything at once, so nothing
 * is uploaded for that run.
 */
package com.calritia.app.bsafe.services;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.IBinder;

import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.VideoUtils;
import com.fizzbuzz.android.dagger.InjectingService;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Records video from the back camera in the background while an SOS with video runs (started
 * with the alarm's hash, "com.calritia.bsafe.INTENT_EXTRA_HASH_STR"). When the SOS stops the
 * service, the recording is closed and handed to VideoUploadingService for that alarm. Without a
 * usable camera nothing is recorded.
 */
@SuppressWarnings("deprecation")
public class VideoRecorderService extends InjectingService {

    private static final String TAG = VideoRecorderService.class.getSimpleName();
    public static final String EXTRA_HASH = "com.calritia.bsafe.INTENT_EXTRA_HASH_STR";

    @Inject
    VideoUtils videoUtils;

    private Camera mCamera;
    private MediaRecorder mRecorder;
    private SurfaceTexture mPreviewTexture;
    private String mFilename;
    private String mHash;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null recorder means a recording is running, so repeated start commands neither
        // restart it nor replace the hash.
        if (mRecorder == null && intent != null) {
            mHash = intent.getStringExtra(EXTRA_HASH);
            startRecording();
        }
        return START_NOT_STICKY;
    }

    private void startRecording() {
        java.io.File file = videoUtils.getOutputVideoMediaFile();
        // Without an output file nothing is opened, and onDestroy finds no recorder to stop.
        if (file == null) {
            return;
        }
        mFilename = file.getAbsolutePath();
        try {
            // Camera.open() returns null when the device has no back-facing camera.
            mCamera = Camera.open();
            if (mCamera == null) {
                Log.e(TAG, "no camera");
                return;
            }
            mPreviewTexture = new SurfaceTexture(10);
            mCamera.setPreviewTexture(mPreviewTexture);
            // MediaRecorder can only use the camera once it is unlocked; release locks it again
            // before freeing it.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            // MediaRecorder needs this order: sources, then profile, then output file, then
            // prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            mRecorder.setOutputFile(mFilename);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            Log.e(TAG, "recording failed: " + e.getMessage());
            release();
        } catch (RuntimeException e) {
            Log.e(TAG, "recording failed: " + e.getMessage());
            release();
        }
    }

    @Override
    public void onDestroy() {
        boolean recorded = false;
        if (mRecorder != null) {
            try {
                // stop throws a RuntimeException when no valid data was captured, so recorded
                // stays false and no upload starts.
                mRecorder.stop();
                recorded = true;
            } catch (RuntimeException e) {
                Log.e(TAG, "nothing recorded: " + e.getMessage());
            }
        }
        // The recorder and camera are freed before the upload starts, so the file is closed by
        // then.
        release();
        if (recorded && mHash != null) {
            Intent upload = new Intent(this, VideoUploadingService.class);
            upload.putExtra(VideoUploadingService.EXTRA_FILENAME, mFilename);
            upload.putExtra(VideoUploadingService.EXTRA_ALARM_HASH, mHash);
            startService(upload);
        }
        super.onDestroy();
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            try {
                // lock may throw; that is ignored so the camera is still released.
                mCamera.lock();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
        if (mPreviewTexture != null) {
            mPreviewTexture.release();
            mPreviewTexture = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
