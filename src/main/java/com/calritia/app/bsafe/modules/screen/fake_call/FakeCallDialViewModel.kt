/*
 * Drives the fake-call screen by raising the ring stream to full volume, looping the default
 * ringtone through an alarm-usage MediaPlayer, and running a 30-minute countdown whose ticks
 * publish call-time text and whose end posts a close event. The audio helpers share the saved
 * volume, maximum and ringer-mode fields. playDefaultRingtone must run before onStop, or the
 * restore finds nothing saved and changes nothing. stopPlaying only halts the player, and
 * onCleared releases it for good.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calritia.app.bsafe.AppBsafe
import com.calritia.app.bsafe.formatMillisecondsToTickTime
import com.calritia.app.bsafe.modules.screen.base.BaseAndroidViewModel
import com.calritia.app.bsafe.modules.utils.Event

import java.io.IOException

import timber.log.Timber

class FakeCallDialViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val audioManager = getApplication<AppBsafe>()
        .getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * A single player is reused by every playDefaultRingtone call. It is released only in
     * onCleared, and after that it must not be used.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * -1 means no ringer mode has been saved yet, so setDefaultRingerMode skips the restore.
     */
    private var defaultRingerMode: Int = -1
    /**
     * Both this and maxVolume start at 0. A restore before any save is therefore skipped, because
     * 0 equals 0.
     */
    private var defaultVolume: Int = 0
    private var maxVolume: Int = 0

    private var countDownTimer: CountDownTimer? = null
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private val maxCallTime: Long = 30 * 60 * 1000L

    private val _closeFakeCallDialEvent = MutableLiveData<Event<Unit>>()
    val closeFakeCallDialEvent: LiveData<Event<Unit>>
        get() = _closeFakeCallDialEvent

    private val _callTimeText = MutableLiveData<String>()
    val callTimeText: LiveData<String>
        get() = _callTimeText

    /**
     * Each call stores a new timer in countDownTimer, so onStop cancels only the timer started
     * last.
     */
    fun startCallTimeTimer() {
        countDownTimer = object : CountDownTimer(maxCallTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The formatter gets both the total and the remaining time. Their difference is
                // the elapsed time, e.g. 1,800,000 − 1,795,000 = 5,000 ms after about five
                // one-second ticks.
                _callTimeText.postValue(
                    formatMillisecondsToTickTime(
                        maxMillis = maxCallTime,
                        millisUntilFinished = millisUntilFinished,
                    )
                )
            }

            override fun onFinish() {
                // This is reached after the full 30 minutes unless onStop cancelled the timer
                // first.
                _closeFakeCallDialEvent.postValue(Event(Unit))
            }
        }.start()
    }

    private fun cancelCallTimeTimer() {
        countDownTimer?.cancel()
    }

    /**
     * The volume is raised first, so the zero check reads the raised value. It stays 0 only when
     * the stream maximum is 0, or when setMaxVolume threw while the volume was already 0, and in
     * either case nothing plays.
     */
    fun playDefaultRingtone() {
        setMaxVolume()
        val alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

        if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
            // These attributes play the ringtone as an alarm on the legacy alarm stream with
            // enforced audibility, not on the ring stream raised above.
            val audioAttributes = AudioAttributes.Builder()
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .setLegacyStreamType(AudioManager.STREAM_ALARM)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            mediaPlayer.setAudioAttributes(audioAttributes)
            mediaPlayer.isLooping = true
            try {
                // reset() returns the player to the Idle state, where setDataSource is allowed, so
                // playing again after stopPlaying works.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(getApplication<Application>() as Context, alert)
                // prepare() is synchronous and blocks the caller until the ringtone is loaded.
                mediaPlayer.prepare()
                mediaPlayer.start()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves the volume, maximum and ringer mode, and switches silent or vibrate to normal. It then
     * sets the ring stream to its maximum, e.g. a saved 3 of 7 becomes 7. An exception skips the
     * remaining steps, so the saved fields may be only partly filled.
     */
    private fun setMaxVolume() {
        try {
            defaultVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
            defaultRingerMode = audioManager.ringerMode
            if (defaultRingerMode != AudioManager.RINGER_MODE_NORMAL) {
                audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
            }
            audioManager.setStreamVolume(AudioManager.STREAM_RING, maxVolume, AudioManager.FLAG_PLAY_SOUND)
        } catch (exception: Exception) {
            Timber.e("Exception ${exception.message}")
        }
    }

    private fun setDefaultVolume() {
        try {
            // If the saved volume already equalled the maximum, raising it changed nothing, so
            // there is nothing to restore.
            if (defaultVolume != maxVolume)
                audioManager.setStreamVolume(AudioManager.STREAM_RING, defaultVolume, AudioManager.FLAG_PLAY_SOUND)
        } catch (exception: RuntimeException) {
            Timber.e("setDefaultVolume exception ${exception.message}")
        }
    }

    private fun setDefaultRingerMode() {
        try {
            // Only a mode that was actually saved, and that differs from the current one, is
            // written back.
            if (defaultRingerMode != -1 && audioManager.ringerMode != defaultRingerMode)
                audioManager.ringerMode = defaultRingerMode
        } catch (exception: RuntimeException) {
            Timber.e("setDefaultVolume exception ${exception.message}")
        }
    }

    fun stopPlaying() {
        if (mediaPlayer.isPlaying) mediaPlayer.stop()
    }

    /**
     * Restores the saved ringer volume and ringer mode, then cancels the timer. The ringtone keeps
     * playing unless stopPlaying is also called.
     */
    fun onStop() {
        setDefaultVolume()
        setDefaultRingerMode()
        cancelCallTimeTimer()
    }

    override fun onCleared() {
        mediaPlayer.release()
        super.onCleared()
    }
}
