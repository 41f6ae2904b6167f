/*
 * Records a short video from the camera that CameraListener supplies into a file from VideoUtils,
 * then passes the file path and the active alarm hash to VideoUploadingService. Calls must come in
 * order: init(SurfaceView) stores the preview surface and creates a MediaRecorder, startRecording
 * takes the camera, picks a frame size, turns on the torch, unlocks the camera and starts a
 * recording of at most ten seconds, and stopRecording or onVideoRecordingEnded releases the
 * recorder, relocks the camera and turns the flash off. The recorder, camera, frame size and file
 * name live in fields shared by these calls. After a release the recorder is null, and
 * startRecording creates a new one, which needs cameraView to be set already.
 */
package com.calritia.app.bsafe.controllers.main.sos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calritia.app.bsafe.constants.AlarmConstants;
import com.calritia.app.bsafe.controllers.main.BaseController;
import com.calritia.app.bsafe.listeners.CameraListener;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.services.VideoUploadingService;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.VideoUtils;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Deprecated
@Singleton
public class VideoRecordingController extends BaseController implements
        AlarmConstants, SurfaceHolder.Callback {
    private final String TAG = VideoRecordingController.class.getSimpleName();
    private AlarmModel alarmModel;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private Context context;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Set only by getVideoSize and never reset. They stay 0 until the first size is chosen, and on
     * later recordings they can only grow.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Set by setVideoParams. onVideoRecordingEnded reads it to tell the upload service which file
     * to send, so it stays null if no recording was ever configured.
     */
    private String mVideoFilename;
    private SurfaceView cameraView;
    private SurfaceHolder mHolder;
    private VideoUtils videoUtils;
    private CameraListener cameraListener;

    @Inject
    public VideoRecordingController(Context context, AlarmModel alarmModel,
            CameraListener cl, VideoUtils videoUtils) {
        this.context = context;
        this.alarmModel = alarmModel;
        this.videoUtils = videoUtils;
        this.cameraListener = cl;
    }

    /**
     * Must be called before startRecording, because building the recorder reads cameraView to get
     * its SurfaceHolder.
     */
    public void init(SurfaceView mPreview) {
        this.cameraView = mPreview;
        initVideoRecordingViewMembers();
    }

    private void initVideoRecordingViewMembers() {
        Log.i(TAG, "initVideoRecordingViewMembers");
        mRecorder = new MediaRecorder();
        mHolder = cameraView.getHolder();
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registers this controller for surface events. Its three callbacks only log.
        mHolder.addCallback(this);
    }

    public void startRecording(boolean shouldCallAfterRecording) {
        resetModel();
        // The recorder is null after any earlier stop or failure, so a new one is built against
        // the same preview surface.
        if (mRecorder == null) {
            initVideoRecordingViewMembers();
        }
        Log.i(TAG, "startRecording");
        initRecorder();
        // If the listener has no camera, only an error is logged and no recording starts.
        if (mCamera == null) {
            Log.e(TAG, "mCamera == null, mRecordingFailed true");
        } else {
            try {
                // The torch is set while the camera is still locked to this app. The camera is
                // then unlocked so MediaRecorder can take it, and only after that is the recorder
                // configured, prepared and started.
                Camera.Parameters params = mCamera.getParameters();
                turnOnFlash(params);
                unlockCamera();
                setVideoParams();

                if (mVideoFilename == null) {
                    throw new RuntimeException("File null");
                }
                prepareRecorder();
                mRecorder.start();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                releaseCameraAndMediaRecorder();
                return;
            }

            // The listener is attached after start and only logs. Reaching the maximum duration
            // does not by itself stop the recorder or start the upload here.
            mRecorder
                    .setOnInfoListener(new MediaRecorder.OnInfoListener() {
                        @Override
                        public void onInfo(MediaRecorder mr, int what, int extra) {
                            Log.i(TAG, "onInfo");
                            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                Log.i(TAG, "onInfo MediaRecorder."
                                        + "MEDIA_RECORDER_INFO_MAX_DURATION_REACHED");
                            }

                        }
                    });
        }
    }

    /**
     * Fetches the camera from the listener again on each start and points its preview at the
     * stored holder. Any exception is only logged, so mCamera may still be set even when the
     * preview or size lookup failed.
     */
    private void initRecorder() {
        Log.i(TAG, "initRecorder");
        mCamera = cameraListener.getCamera();
        if (mCamera == null) {
            Log.e(TAG, "mCamera == null");
        } else {
            try {
                mCamera.setPreviewDisplay(mHolder);
                Camera.Parameters cameraParameters = mCamera.getParameters();
                List<Camera.Size> pictureSizes = cameraParameters
                        .getSupportedPictureSizes();
                // The frame size is chosen from the supported picture sizes, not from the video
                // sizes.
                getVideoSize(pictureSizes);

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Releases the recorder before starting the upload. The filename extra carries the path from
     * the last setVideoParams, and the hash extra carries the model's active alarm hash, under
     * keys the receiving service has to read by the same names.
     */
    public void onVideoRecordingEnded() {
        Log.i(TAG, "VideoRecorderController, onVideoRecordingEnded");
        stopRecording();
        Log.i(TAG, "Starting sending video to server");
        Intent videoUploadingIntent = new Intent(context,
                VideoUploadingService.class);
        videoUploadingIntent.putExtra(
                "com.calritia.bsafe_video_filename", mVideoFilename);
        videoUploadingIntent.putExtra(
                "com.calritia.bsafe_video_alarm_hash",
                alarmModel.getMyActiveHash());
        context.startService(videoUploadingIntent);
    }

    /**
     * Follows the MediaRecorder setup order: the camera first, then the audio and video sources,
     * then the profile (which sets the output format and encoders), then the output file and the
     * duration limit. Calling these out of order throws IllegalStateException.
     */
    public void setVideoParams() {
        mVideoFilename = videoUtils.getOutputVideoMediaFile()
                .getAbsolutePath();
        Log.i(TAG, "setVideoParams, mVideoFilename=" + mVideoFilename);

        mRecorder.setCamera(mCamera);
        mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Set video width and height
        CamcorderProfile cp = CamcorderProfile
                .get(CamcorderProfile.QUALITY_LOW);
        // The QUALITY_LOW profile is replaced by QUALITY_HIGH on API level 14 and above. Either
        // way the frame size, bit rate and file format are then overwritten, so only the profile's
        // other settings, such as codecs and frame rate, are kept.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            cp = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        }
        cp.videoFrameWidth = mVideoWidth;
        cp.videoFrameHeight = mVideoHeight;
        // The video bit rate is 600000 bits per second.
        cp.videoBitRate = 600000;
        cp.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        mRecorder.setProfile(cp);
        mRecorder.setOutputFile(mVideoFilename);
        // When 10000 ms pass, MediaRecorder stops on its own and reports
        // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to the info listener.
        mRecorder.setMaxDuration(10000); // maximum duration in milliseconds
        Log.i(TAG, "setVideoParams done");
    }

    /**
     * Switches to torch mode only when the camera lists that mode and it isn't already active. A
     * null parameters object or a null list of flash modes leaves the camera unchanged, and the
     * change is applied through mCamera, so mCamera must be set.
     */
    public void turnOnFlash(Camera.Parameters p) {
        if (p != null) {
            List<String> supportedFlashModes = p.getSupportedFlashModes();
            if (supportedFlashModes != null) {
                String flashMode = p.getFlashMode();
                if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                    if (supportedFlashModes
                            .contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        mCamera.setParameters(p);
                    }
                }
            }
        }
    }

    /**
     * Does the reverse of turnOnFlash with freshly read parameters, and does nothing while there
     * is no camera.
     */
    public void turnFlashOff() {
        if (mCamera != null) {
            Camera.Parameters p = mCamera.getParameters();
            List<String> supportedFlashModes = p.getSupportedFlashModes();
            String flashMode = p.getFlashMode();
            if (supportedFlashModes != null) {
                if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    if (supportedFlashModes
                            .contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        mCamera.setParameters(p);
                    }
                }
            }
        }
    }

    /**
     * Errors from prepare are only logged. A recorder that failed to prepare then throws on
     * start(), which the catch in startRecording handles.
     */
    private void prepareRecorder() {
        Log.i(TAG, "prepareRecorder");
        mRecorder.setPreviewDisplay(mHolder.getSurface());
        try {
            mRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Picks the widest size whose width is strictly between 400 and 800, and otherwise the size
     * with the smallest width. For example, from 320x240, 640x480, 720x480 and 1280x720 it picks
     * 720x480, and from 320x240 and 1280x720 it falls back to 320x240. When widths tie, the first
     * one listed is kept.
     */
    private void getVideoSize(List<Camera.Size> pictureSizes) {
        int minWidth = 10000;
        int minHeight = 10000;
        for (Camera.Size size : pictureSizes) {
            if (size.width < minWidth) {
                minWidth = size.width;
                minHeight = size.height;
            }
            if ((size.width > 400) && (size.width < 800)) {
                if (mVideoWidth < size.width) {
                    mVideoWidth = size.width;
                    mVideoHeight = size.height;
                }
            }
        }
        // In case no satisfying value was found, fall back to the smallest size
        if (mVideoWidth == 0) {
            mVideoWidth = minWidth;
            mVideoHeight = minHeight;
        }
    }

    /**
     * The recorder is released first so it gives up the camera. The camera is locked back to this
     * app before its flash parameters are changed.
     */
    private void releaseCameraAndMediaRecorder() {
        releaseMediaRecorder();
        lockCamera();
        turnFlashOff();
    }

    public void stopRecording() {
        releaseCameraAndMediaRecorder();
    }

    private void lockCamera() {
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    private void unlockCamera() {
        if (mCamera != null) {
            mCamera.unlock();
        }
    }

    /**
     * Resets and then releases the recorder, and nulls the field so the next startRecording builds
     * a new one.
     */
    private void releaseMediaRecorder() {
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        Log.d(TAG, "surfaceChanged");

    }

    public void setRecording(boolean isRecording) {
    }

    public void resetModel() {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceChanged");

    }
}
