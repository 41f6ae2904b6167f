/*
 * Plays one sound once, at full alarm volume, as background work. doWork reads the sound's
 * resource id from the input data, or falls back to the app's alarm sound. It raises the alarm
 * stream to its maximum and starts a non-looping player marked as alarm usage. It returns success
 * at once without waiting for playback, and the player is released when it finishes.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calritia.app.bsafe.R

class RingtoneWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams),
    MediaPlayer.OnCompletionListener {

    private var mPlayer: MediaPlayer? = null
    private val SOUND_RESOURCE_KEY = "sound_resource_key"
    private val mAudioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun doWork(): Result {
        val i = inputData.getInt(SOUND_RESOURCE_KEY, R.raw.alarm_sound)
        // Volume is raised before the player exists so playback starts loud; flag 0 shows no
        // volume UI.
        setMaxVolume()
        mPlayer = MediaPlayer.create(applicationContext, i, AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build(), mAudioManager.generateAudioSessionId()
        )
        // If create returned null, these safe calls do nothing and the work still reports success.
        mPlayer?.setOnCompletionListener(this)
        mPlayer?.isLooping = false
        mPlayer?.start()
        return Result.success()
    }

    private fun setMaxVolume() {
        val maxVolume = getMaxVolume()
        mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM,maxVolume,0)
    }

    private fun getMaxVolume(): Int {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
    }

    override fun onCompletion(mp: MediaPlayer) {
        mp.release()
    }
}
