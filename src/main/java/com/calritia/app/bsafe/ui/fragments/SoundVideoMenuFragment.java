/*
 * Menu with checkboxes for the alarm sound and for location sharing, a center-on-map control and a
 * debug-info button. The checkbox states are loaded from PreferenceUtils each time the view is
 * created. Each click shows a toast and writes the new state back on a background thread. The host
 * activity must implement MapCenterListener; it receives the center clicks and messages for the
 * position service. The injected toastUtils, preferences and activityManager fields are filled by
 * the inject adapter and are read in onCreateView and the click handlers.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.services.LocationReporterService;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class SoundVideoMenuFragment extends InjectingFragment implements View.OnClickListener {

    private final String TAG = SoundVideoMenuFragment.class.getSimpleName();
    private static final String SOUND = "sound";
    private static final String VIDEO = "video";
    private static final String LOCATION = "location";
    /**
     * It is static, so all instances share one worker thread. Sound and location writes therefore
     * run one at a time in the order they were clicked.
     */
    private static final ExecutorService PREFS_WRITER = Executors.newSingleThreadExecutor();
    private CheckBox mCheckBoxSound;
    private CheckBox mCheckBoxShareLocation;
    @Inject
    ToastUtils toastUtils;
    /**
     * Set in onCreate and cleared in onDestroy; the click handlers use it in between.
     */
    private MapCenterListener mListener;
    private LinearLayout checkboxLayout;
    private View view;

    @Inject
    PreferenceUtils preferences;
    @Inject
    ActivityManager activityManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "lifecycle onCreate");

        // The fragment cannot work without the host callbacks, so creation fails at once for any
        // other activity.
        if (getActivity() instanceof MapCenterListener) {
            mListener = (MapCenterListener) getActivity();
        } else {
            throw new IllegalArgumentException("activity not right type");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "lifecycle onCreateView");
        view = inflater.inflate(R.layout.fragment_menu_videosound, container, false);

        mCheckBoxSound = (CheckBox) view.findViewById(R.id.main_sound_alarm);
        mCheckBoxShareLocation = (CheckBox) view.findViewById(R.id.main_share_location);

        view.findViewById(R.id.main_center_me_onmap).setOnClickListener(this);
        mCheckBoxSound.setOnClickListener(this);
        mCheckBoxShareLocation.setOnClickListener(this);
        // The checked states come from the stored preferences, not from the saved state bundle.
        mCheckBoxSound.setChecked(preferences.isAlarmSoundEnabled());
        mCheckBoxShareLocation.setChecked(preferences.isSharingLocationEnabled());

        view.findViewById(R.id.foo_bar).setOnClickListener(this);
        checkboxLayout = (LinearLayout) view.findViewById(R.id.left_buttons_layout);

        // This write runs on its own new thread on each view creation, outside PREFS_WRITER, so it
        // has no ordering with the queued writes.
        new Thread(new Runnable() {
            public void run() {
                preferences.setVideoRecordingEnabled(true);
            }
        }).start();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "lifecycle onDestroyView");

        view = null;
        mCheckBoxSound = null;
        mCheckBoxShareLocation = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState");

        // The checkboxes are null after onDestroyView, so state is saved only while the view
        // exists.
        if (mCheckBoxSound != null && mCheckBoxShareLocation != null) {
            outState.putBoolean(SOUND, mCheckBoxSound.isChecked());
            outState.putBoolean(LOCATION, mCheckBoxShareLocation.isChecked());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "lifecycle onDestroy");
        mListener = null;
    }

    /**
     * Callbacks to the host activity: a numeric message for the position service, and the checked
     * state of the center control.
     */
    public interface MapCenterListener {
        void sendMessageToPositionService(int what);

        void onCenterMarkersClick(boolean checked);

    }

    public void onSoundClick(final CheckBox v) {
        int text;
        if (v.isChecked()) {
            text = R.string.info_sound_on;
        } else {
            text = R.string.info_sound_off;
        }
        toastUtils.showToast(text, true);
        // The state is read on the UI thread at click time, so the queued write stores that value
        // even if the box changes again.
        final boolean checked = v.isChecked();
        PREFS_WRITER.execute(new Runnable() {
            public void run() {
                preferences.setAlarmSoundEnabled(checked);
            }
        });
    }

    public void onVideoClick(final CheckBox v) {
        int text;
        if (v.isChecked()) {
            text = R.string.info_video_on;
        } else {
            text = R.string.info_video_off;
        }
        toastUtils.showToast(text, true);
        // Unlike the other handlers, this one starts a fresh thread and reads the checkbox inside
        // it.
        new Thread(new Runnable() {
            public void run() {
                preferences.setVideoRecordingEnabled(v.isChecked());
            }
        }).start();
    }

    public void onLocationClick(final CheckBox v) {
        int text;
        if (v.isChecked()) {
            text = R.string.info_location_on;
        } else {
            text = R.string.info_location_off;
        }

        toastUtils.showToast(text, false);

        // The host is told about the change on every click, checked or not, before the preference
        // write is queued.
        mListener.sendMessageToPositionService(2);
        final boolean checked = v.isChecked();
        PREFS_WRITER.execute(new Runnable() {
            public void run() {
                preferences.setSharingLocationEnabled(checked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_sound_alarm:
                onSoundClick((CheckBox) v);
                break;
            case R.id.main_share_location:
                onLocationClick((CheckBox) v);
                break;
            case R.id.main_center_me_onmap:
                // main_center_me_onmap must be a CheckBox in the layout, or this cast throws
                // ClassCastException.
                CheckBox cb = (CheckBox) v;
                mListener.onCenterMarkersClick(cb.isChecked());

                break;
            case R.id.foo_bar:
                onFooClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * Debug info.
     */
    public void onFooClick(View v) {
        // The message combines whether LocationReporterService is running with the debug text that
        // PreferenceUtils returns.
        String msg = "Service running " + isMyServiceRunning() + "; " + preferences.getDebugData();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Location Service Info");
        alertDialogBuilder.setMessage(msg);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private boolean isMyServiceRunning() {
        // Integer.MAX_VALUE asks for every running service, and a match is made by comparing full
        // class names.
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationReporterService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the view, so it must be called between onCreateView and onDestroyView.
     */
    public void setSoundAndVideoIconsVisibility(int visibility) {
        view.findViewById(R.id.main_sound_alarm).setVisibility(visibility);
        view.findViewById(R.id.main_share_location).setVisibility(visibility);
    }
}
