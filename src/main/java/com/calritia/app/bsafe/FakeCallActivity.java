/*
 * Runs a staged incoming call. A delay-picker fragment comes first, then either an immediate
 * ringing screen or a black screen while an elapsed-time alarm counts down. The alarm broadcasts
 * to FakeCallReceiver with the caller name under the same extra key that onNewIntent checks, and
 * that path swaps in the ringing fragment and starts the ringtone. Starting the ringtone saves the
 * ring volume and ringer mode and forces both up; onDestroy restores them, so those fields are
 * state shared between playback and teardown. The screen is kept on from each resume until
 * destruction.
 */
package com.calritia.app.bsafe;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.calritia.app.bsafe.receivers.FakeCallReceiver;
import com.calritia.app.bsafe.ui.fakecall.BlackScreenFragment;
import com.calritia.app.bsafe.ui.fakecall.ChooseDelayFragment;
import com.calritia.app.bsafe.ui.fakecall.FakeCallContext;
import com.calritia.app.bsafe.ui.fakecall.FakeCallFragment;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.fizzbuzz.android.dagger.InjectingFragmentActivity;

import java.io.IOException;

import javax.inject.Inject;

public class FakeCallActivity extends InjectingFragmentActivity implements FakeCallContext {

    private final String TAG = FakeCallActivity.class.getSimpleName();

    private AlarmManager mAlarmManager;
    private PendingIntent mPi;
    /**
     * -1 means the ringer mode was never saved, and setDefaultRingerMode then leaves the current
     * mode alone.
     */
    private int mDefaultRingerMode = -1;
    private AudioManager mAudioManager;
    private int mMaxVolume;
    private int mDefaultVolume;
    private int mCotainerId;
    /**
     * One player is created in onCreate and reused for every ringtone start; it is released only
     * in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private String mCallerName;

    @Inject
    MixPanelUtils mixPanelUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        mixPanelUtils.fakeCall();
        mCotainerId = R.id.fragment_container;
        mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMediaPlayer = new MediaPlayer();

        // Only on a first launch; after recreation the fragment manager restores whichever
        // fragment was showing.
        if (savedInstanceState == null) {
            Fragment frg = new ChooseDelayFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(mCotainerId, frg).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Intents without the caller-name extra go to the superclass without changing the screen.
        if (intent.hasExtra("com.calritia.bsafe_FAKE_INCOMING_CALL")) {
            String name = intent.getStringExtra("com.calritia.bsafe_FAKE_INCOMING_CALL");
            onStartFakeCall(name);
        }
        super.onNewIntent(intent);
    }

    private void onStartFakeCall(String name) {
        Log.d(TAG, "onStartFakeCall name=" + name);
        FakeCallFragment frg = new FakeCallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("callerNameKey", name);
        frg.setArguments(bundle);
        // There is no back stack entry, so back cannot return to the black screen. State loss is
        // allowed because this can run from onNewIntent, where a plain commit throws if the
        // activity's state is already saved.
        addFragment(frg, false, true);
        playDefaultRingtone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        preventSleep();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Teardown order: stop the sound and release the player, then restore the volume and
        // ringer mode saved in setMaxVolume, then let the screen sleep again.
        stopPlaying();
        mMediaPlayer.release();
        setDefaultVolume();
        setDefaultRingerMode();
        allowSleep();
    }

    private void showActionBar() {
        findViewById(R.id.header).setVisibility(View.VISIBLE);
    }

    private void hideActionBar() {
        findViewById(R.id.header).setVisibility(View.GONE);
    }

    private int getStackCount() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.getBackStackEntryCount();
    }

    @Override
    public void onDelayChosen(String name, int delay) {
        // An empty or null name becomes the unknown-caller string, so the ringing screen always
        // gets a name.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.fake_call_caller_unknown);
        }
        mCallerName = name;
        hideActionBar();
        // A delay of -1 rings at once with no alarm; any other value is taken as seconds to wait.
        if (delay == -1) {
            onStartFakeCall(name);
        } else {

            // The black screen goes on the back stack so onCancelFakeCall can pop it and return to
            // the delay picker it replaced.
            Fragment frg = new BlackScreenFragment();
            addFragment(frg, true, false);
            setDelay(name, delay);
        }
    }


    private void addFragment(Fragment frg, boolean toBackStack, boolean stageLoss) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(mCotainerId, frg);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        if (toBackStack) {
            ft.addToBackStack(null);
        }
        if (!stageLoss) {
            ft.commit();
        } else {
            ft.commitAllowingStateLoss();
        }
    }


    private void setDelay(String name, int delay) {
        Intent intent = new Intent(this, FakeCallReceiver.class);
        intent.putExtra("com.calritia.bsafe_FAKE_INCOMING_CALL", name);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // caller-name extra, so a new delay replaces an earlier alarm rather than adding a second.
        mPi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Example: a delay of 30 schedules the broadcast 30,000 ms after the current elapsed time.
        // The wakeup type lets the alarm fire while the device sleeps.
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay * 1000, mPi);
    }

    /**
     * Cancels the alarm registered by setDelay, using the same stored pending intent.
     */
    private void cancelAlarm() {
        mAlarmManager.cancel(mPi);
    }

    @Override
    public void onBackPressed() {
        // While any entry is on the back stack, such as the black screen, back is ignored, so
        // leaving the countdown goes through onCancelFakeCall.
        if (getStackCount() <= 0) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancelFakeCall() {
        cancelAlarm();
        showActionBar();
        // Popping the black screen brings back the delay picker.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Answering only silences the ringtone; the volume and ringer mode stay raised until
     * onDestroy.
     */
    @Override
    public void onAnswerFakeCall() {
        stopPlaying();
    }

    @Override
    public void onHangUpFakeCall() {
        // Releases the wake lock held through FakeCallReceiver.WakeLocker before closing.
        FakeCallReceiver.WakeLocker.release();
        finish();
    }


    /**
     * Plays the default phone ringtone. Call stopPlaying() to turn the ringtone
     * off.
     */
    protected void playDefaultRingtone() {
        setVolumeControlStream(AudioManager.STREAM_RING);
        // Saving and raising happen before the volume check below, so that check sees the raised
        // volume, not the user's.
        setMaxVolume();
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // If the ring stream still reports zero volume, no sound is started.
        if (mAudioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
            int stream_ring = AudioManager.STREAM_RING;
            mMediaPlayer.setAudioStreamType(stream_ring);
            mMediaPlayer.setLooping(true);
            try {
                // reset returns the reused player to its idle state, so setDataSource is allowed
                // even after an earlier start and stop.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(this, ringtoneUri);
                mMediaPlayer.prepare();
                mMediaPlayer.start();

            } catch (IllegalStateException ex) {
                // Failures to load or start the ringtone are only logged; the call screen still
                // shows, without sound.
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void setMaxVolume() {
        // Backs up current vol and ringer mode and maxes the volume
        mDefaultVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        mDefaultRingerMode = mAudioManager.getRingerMode();
        if (mDefaultRingerMode != AudioManager.RINGER_MODE_NORMAL) {
            // Sets ringer to Normal
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mMaxVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * When nothing was saved, both fields are 0 and no change is made; the same skip applies if
     * the user's volume already was the maximum.
     */
    private void setDefaultVolume() {
        // Restores volume to previous value
        if (mDefaultVolume != mMaxVolume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mDefaultVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    private void setDefaultRingerMode() {
        // Restores ringer mode to previous value
        if (mDefaultRingerMode != -1 && mAudioManager.getRingerMode() != mDefaultRingerMode) {
            mAudioManager.setRingerMode(mDefaultRingerMode);
        }
    }

    /**
     * Stops playing the ringtone.
     */
    private void stopPlaying() {
        // stop is called only while playing, so teardown can call this whether or not a ringtone
        // ever started.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    private void preventSleep() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void allowSleep() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
