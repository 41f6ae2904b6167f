/*
 * Shows a dialog that cannot be cancelled, with the live status of one SOS alarm session
 * identified by a content URI passed in the arguments. onStart queries the session row and draws
 * the call, GPS, video, premium and title state, then registers the shared
 * SafetyModeSessionContentObserver on that row and subscribes to the Otto bus; onStop undoes both.
 * Each change to the row makes the observer query it again and call the same view methods on the
 * fragment. Bus events adjust the title, buttons and call progress, and button clicks go to the
 * hosting activity through AlarmDialogListener.
 */
package com.calritia.app.bsafe.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.premium.ServiceImageType;
import com.calritia.app.bsafe.enums.VideoStatus;
import com.calritia.app.bsafe.events.SosAlarmEvent;
import com.calritia.app.bsafe.listeners.PhoneStateChangeListener;
import com.calritia.app.bsafe.module.SlidingMainModule;
import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.tasks.DownloadImageTask;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.Log;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;
import com.fizzbuzz.android.dagger.InjectingFragmentModule;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

public class AlarmDialogFragment extends InjectingDialogFragment {

    private static final String TAG = AlarmDialogFragment.class.getSimpleName();

    /**
     * Key for the session URI in both the arguments and the saved state; newInstance writes it and
     * onCreateView reads it back.
     */
    public static final String SOS_URI_KEY = "sosUriKey";

    @Inject
    ContentResolver contentResolver;
    @Inject
    SafetyModeSessionContentUtils mSafetyModeSessionContentUtils;
    /**
     * Singleton observer; this fragment makes itself the observer's listener in onStart and
     * removes itself in onStop.
     */
    @Inject
    SafetyModeSessionContentObserver mObserver;
    @Inject
    UserStatusSingleton mUserStatusSingleton;
    @Inject
    ImageUtils mImageUtils;
    @Inject
    Bus bus;

    private AlarmDialogListener mListener;
    private View view;
    private Uri uri;
    private TextView txtAlarmStatus;
    private ImageView logoAlarmPremium;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // No title area; setCancelable(false) below keeps back presses and outside touches from
        // dismissing the dialog.
        setStyle(STYLE_NO_TITLE, STYLE_NORMAL);
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_alarm_status, container, false);

        // On first creation the URI comes from the arguments set by newInstance; after recreation
        // it comes from the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            uri = getArguments().getParcelable(SOS_URI_KEY);
        } else {
            uri = savedInstanceState.getParcelable(SOS_URI_KEY);
        }

        // buttons
        view.findViewById(R.id.alarm_status_btn_map).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mListener.onShowMapClick();
                    }
                });

        view.findViewById(R.id.alarm_status_btn_turn_off)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mListener.onSosAlarmTurnOffClick(view);
                    }
                });

        //set logo and title setting user status
        txtAlarmStatus = (TextView) view.findViewById(R.id.alarm_status_sms_txt);
        logoAlarmPremium = (ImageView) view.findViewById(R.id.alarm_status_dialog_logo);

        // Only a premium user with a service image URL gets the downloaded logo and the 200 title
        // text; otherwise the layout defaults stay.
        if(mUserStatusSingleton.isPremium()) {
            String serviceImgUrl = mUserStatusSingleton.getServiceImgUrl(ServiceImageType.SERVICE_ALARM);

            if(serviceImgUrl != null) {
                DownloadImageTask task = new DownloadImageTask(logoAlarmPremium);
                task.execute(serviceImgUrl);

                //set title text
                txtAlarmStatus.setText(getString(R.string.alarm_status_contacting_alarm_central_200));
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");

        // The session row drives every part of the view; the observer repeats the same query on
        // each change.
        AlarmHash ah = mSafetyModeSessionContentUtils.queryByUri(uri);

        setViewState(ah);

        // A null video status is replaced first, because getStatusResource switches on it.
        VideoStatus videoStatus =
                getCorrectVideoStatus(ah.isHasRecordedVideo(),
                        ah.getVideoStatus());

        updateVideoRecordingStatus(videoStatus, ah.isShouldRecordVideo());
        // The listener is set before registering, so the first onChange already has a fragment to
        // update.
        mObserver.setListener(this);

        // false limits notifications to this exact URI, not URIs below it.
        contentResolver.registerContentObserver(ah.getUri(), false, mObserver);
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        // Cleared first, so a change that arrives after the dialog stops finds a null listener and
        // skips the view update.
        mObserver.setListener(null);
        contentResolver.unregisterContentObserver(mObserver);
        bus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.d(TAG, "onSaveInstanceState");

        // Keeps the URI across recreation, since onCreateView reads saved state before the
        // arguments.
        outState.putParcelable(SOS_URI_KEY, uri);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");

        super.onDestroyView();
    }

    @Subscribe
    public void subscribeSosAlarmEvent(SosAlarmEvent event) {
        // A failed stop means the alarm still runs, so this restores the active title and enabled
        // buttons that subscribeStoppingAlarmEvent had replaced.
        if (event.getSos() == SosAlarmEvent.Sos.STOP && !event.isSuccess()) {

            TextView title =
                    (TextView) view.findViewById(R.id.alarm_status_alarm_title_txt);
            title.setText(R.string.alarm_status_alarm_active);

            setViewStateTurnOffAndMapBtn(true, R.string.alarm_button_turn_off_alarm);
        }
    }

    @Subscribe
    public void subscribeStoppingAlarmEvent(StoppingAlarmEvent event) {
        TextView title = (TextView) view.findViewById(R.id.alarm_status_alarm_title_txt);
        title.setText(R.string.alarm_status_stopping_alarm_progress);

        // While a stop is in progress, both buttons are disabled and the turn-off button shows the
        // progress text.
        setViewStateTurnOffAndMapBtn(false, R.string.alarm_status_stopping_alarm_progress);
    }

    @Subscribe
    public void subscribePhoneStateChangeEvent(PhoneStateChangeListener.PhoneStateChangeEvent event) {
        Log.d(TAG, "subscribe phone state = " + event);

        // The call counts as active for any phone state other than idle.
        updateCallGuardianStatus(event.getTick(), event.isWasRinging(), event.getCallState() != TelephonyManager.CALL_STATE_IDLE);
    }

    /**
     * Title choice: a finished, uploading or uploaded video on an alarm that is not stopped leaves
     * the title and buttons unchanged; otherwise offline mode shows the offline title; otherwise
     * an httpStatus of 0 shows the starting text with disabled buttons; any other status shows the
     * active title. Example: online, status 0 and no video status give "starting" with disabled
     * buttons.
     */
    public void setViewState(AlarmHash alarmHash) {
        boolean showCall = alarmHash.isShouldCall();
        boolean isAlarmCentral = alarmHash.isAlarmCentralSos();
        boolean offlineMode = alarmHash.isOffline();
        int httpStatus = alarmHash.getHttpStatus();

        // The call row appears only when a call is requested and the alarm is not an alarm-central
        // SOS.
        setCallViewVisibility(showCall && !alarmHash.isAlarmCentralSos() ? View.VISIBLE : View.GONE);
        setSendingGpsViewVisibility(!offlineMode ? View.VISIBLE : View.GONE);

        // setCallDone only swaps the text for an icon, so a completed call stays marked on every
        // refresh.
        if (alarmHash.isHasCalled()) {
            setCallDone();
        }

        setPremiumLayoutVisibility(isAlarmCentral, httpStatus);

        TextView title =
                (TextView) view.findViewById(R.id.alarm_status_alarm_title_txt);

        // If the video is finished and the alarm is still running, don't update the title and buttons.
        if (alarmHash.getVideoStatus() != null
                && (alarmHash.getVideoStatus() == VideoStatus.FINISHED_RECORDING
                || alarmHash.getVideoStatus() == VideoStatus.STARTED_UPLOADING
                || alarmHash.getVideoStatus() == VideoStatus.FINISHED_UPLOADING)
                && !alarmHash.isStopped()) {
            Log.d(TAG, "hack video status alarm dialog update");
        } else if (offlineMode) {
            title.setText(getText(R.string.alarm_status_alarm_active_offline));

            setViewStateTurnOffAndMapBtn(true, R.string.alarm_button_turn_off_alarm);

        } else if (httpStatus == 0) {
            title.setText(R.string.alarm_status_alarm_starting);

            setViewStateTurnOffAndMapBtn(false, R.string.alarm_status_alarm_starting);

        } else {
            title.setText(getText(R.string.alarm_status_alarm_active));

            setViewStateTurnOffAndMapBtn(true, R.string.alarm_button_turn_off_alarm);
        }

    }

    /**
     * btnId is a string resource for the turn-off button's label, not a view id; the map button
     * shares only the enabled state.
     */
    private void setViewStateTurnOffAndMapBtn(boolean enabled, int btnId) {
        Button btn = (Button) view.findViewById(R.id.alarm_status_btn_turn_off);
        btn.setEnabled(enabled);
        btn.setText(btnId);

        view.findViewById(R.id.alarm_status_btn_map).setEnabled(enabled);
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d(TAG, "onAttach");

        super.onAttach(activity);
        // The hosting activity must implement AlarmDialogListener; otherwise this cast throws
        // ClassCastException.
        mListener = (AlarmDialogListener) activity;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");

        super.onDetach();
        mListener = null;
    }

    /**
     * When showVideo is false the whole video row is hidden and status is ignored; once the upload
     * has finished, the status text is swapped for the icon.
     */
    private void updateVideoRecordingStatus(VideoStatus status,
            boolean showVideo) {
        int showVideoViewStatus = showVideo ? View.VISIBLE : View.GONE;
        setVideoViewVisibility(showVideoViewStatus);
        if (showVideo) {
            TextView videoStatus = (TextView) view.findViewById(R.id.alarm_status_video_tv);
            videoStatus.setText(getStatusResource(status));

            if (status == VideoStatus.FINISHED_UPLOADING) {
                view.findViewById(R.id.alarm_status_video_tv).setVisibility(View.GONE);
                view.findViewById(R.id.alarm_status_video_iv).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Values with no case keep the unknown text; callers pass the status through
     * getCorrectVideoStatus first, so the switch does not get null.
     */
    public int getStatusResource(VideoStatus status) {
        int textResId = R.string.alarm_status_uknown;
        switch (status) {
            case INIT:
                textResId = R.string.alarm_status_init;
                break;
            case RECORDING:
                textResId = R.string.alarm_status_recording;
                break;
            case FINISHED_RECORDING:
                textResId = R.string.alarm_status_recorded;
                break;
            case STARTED_UPLOADING:
                textResId = R.string.alarm_status_uploading;
                break;
            case FINISHED_UPLOADING:
                textResId = R.string.alarm_status_uploaded;
                break;
            case FILE_ACCESS_ERROR:
                textResId = R.string.alarm_status_could_not_save_file;
                break;
            case UPLOADING_FAILED:
                textResId = R.string.alarm_status_uploading_failed;
                break;
            case SOS_OFFLINE:
                textResId = R.string.alarm_status_video_offline;
                break;
            default:
                break;
        }
        return textResId;
    }

    public void updateCallGuardianStatus(int mCallingGuardianDelay,
            boolean isSessionCallStarted,
            boolean isCallActive) {
        // The calling text is a format string filled with the delay count.
        String sec = String.format(getString(R.string.alarm_status_calling), mCallingGuardianDelay);
        TextView tvCall = (TextView) view.findViewById(R.id.alarm_status_call_tv);
        tvCall.setText(sec);

        // Marked done only when the session call has started and the phone is back to idle; during
        // a ringing or active call only the counter text changes.
        if (isSessionCallStarted
                && !isCallActive) {
            Log.i(TAG, "Call Done!");
            setCallDone();
        }
    }

    public void setCallDone() {
        view.findViewById(R.id.alarm_status_call_tv).setVisibility(View.GONE);
        view.findViewById(R.id.alarm_status_call_iv).setVisibility(View.VISIBLE);
    }

    public void setCallViewVisibility(int visibilty) {
        view.findViewById(R.id.alarm_status_call_layout).setVisibility(visibilty);
    }

    public void setSendingGpsViewVisibility(int visibility) {
        view.findViewById(R.id.alarm_status_gps_layout).setVisibility(visibility);
    }

    public void setVideoViewVisibility(int visibility) {
        view.findViewById(R.id.alarm_status_video_layout).setVisibility(visibility);
    }

    /**
     * The alarm-central layout replaces the SMS layout when the alarm is an alarm-central SOS or
     * the status is 202. Example: isAlarmCentral false with 200 keeps the SMS layout and sets no
     * central text; true with 200 shows the central layout with the 200 text.
     */
    private void setPremiumLayoutVisibility(boolean isAlarmCentral, int httpStatus) {
        boolean premiumViewVisibility = isAlarmCentral || (httpStatus == 202);

        view.findViewById(R.id.alarm_status_sms_layout).
                setVisibility(premiumViewVisibility ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.alarm_status_safe4_layout).
                setVisibility(premiumViewVisibility ? View.VISIBLE : View.GONE);

        if (premiumViewVisibility) {
            setPremiumAlarmStartedStatus(httpStatus);
        }
    }

    /**
     * A null status becomes FINISHED_RECORDING if a video was recorded and INIT otherwise; any
     * other status passes through unchanged.
     */
    private VideoStatus getCorrectVideoStatus(boolean hasRecordedVideo, VideoStatus status) {
        if(status == null)
            status =  hasRecordedVideo ? VideoStatus.FINISHED_RECORDING : VideoStatus.INIT;

        return status;
    }

    public void setPremiumAlarmStartedStatus(int httpStatus) {

        TextView safe4Title = ((TextView) view.findViewById(R.id.alarm_status_safe4_layout_text));

        // Codes other than 200 and 202 leave the existing text as it is.
        if (httpStatus == 200) {
            safe4Title.setText(R.string.alarm_status_contacting_alarm_central_200);
        } else if (httpStatus == 202) {
            safe4Title.setText(R.string.alarm_status_contacting_alarm_central_202);
        }

    }

    public interface AlarmDialogListener {
        void onSosAlarmTurnOffClick(View view);

        void onShowMapClick();
    }

    /**
     * Carries no data; its type alone routes it to subscribeStoppingAlarmEvent on the bus.
     */
    public static class StoppingAlarmEvent {
    }

    @Singleton
    public static class SafetyModeSessionContentObserver extends
            ContentObserver {

        @Inject
        ContentResolver mContentResolver;
        @Inject
        SafetyModeSessionContentUtils mSafetyModeSessionContentUtils;

        /**
         * The fragment to update, or null while no dialog is started.
         */
        AlarmDialogFragment mListener;

        @Inject
        public SafetyModeSessionContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Reacts only to the single-row session MIME type; changes of any other type are
            // ignored.
            if (mContentResolver.getType(uri).equalsIgnoreCase(
                    "vnd.android.cursor.item/vnd.bsafe.safetymodesessions")) {

                AlarmHash ah = mSafetyModeSessionContentUtils.queryByUri(uri);

                // The row is queried even with no listener set; only the view update is skipped.
                if (mListener != null) {
                    mListener.setViewState(ah);

                    VideoStatus status =
                            mListener.getCorrectVideoStatus(ah.isHasRecordedVideo(),
                                    ah.getVideoStatus());

                    mListener.updateVideoRecordingStatus(status, ah.isShouldRecordVideo());

                }
            }
        }

        public AlarmDialogFragment getListener() {
            return mListener;
        }

        public void setListener(AlarmDialogFragment alarmDialogFragment) {
            this.mListener = alarmDialogFragment;
        }
    }

    /**
     * Putting the URI in the arguments lets the fragment read it again when the framework
     * recreates it.
     */
    public static AlarmDialogFragment newInstance(Uri uri) {
        AlarmDialogFragment frg = new AlarmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SOS_URI_KEY, uri);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected List<Object> getModules() {
        // Adds this fragment's module to the inherited ones, so the graph can supply the Handler
        // and inject the observer.
        List<Object> list = super.getModules();
        list.add(new AlarmDialogFragmentModule());
        return list;
    }

    /**
     * Dagger module for {@link AlarmDialogFragment}.
     */
    @Module(
            injects = {
                    AlarmDialogFragment.class,
                    AlarmDialogFragment.SafetyModeSessionContentObserver.class

            },
            includes = {
                    InjectingFragmentModule.class
            },
            complete = false,
            library = true,
            addsTo = SlidingMainModule.class
    )
    public static class AlarmDialogFragmentModule {

        // A Handler created with no arguments uses the Looper of the thread that creates it, and
        // the observer's onChange calls are posted to that Looper.
        @Provides
        @Singleton
        Handler provideHandler() {
            return new Handler();
        }

    }

}
