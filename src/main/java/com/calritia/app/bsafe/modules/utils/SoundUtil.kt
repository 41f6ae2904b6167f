/*
 * Chooses between playing a sound resource and a short vibration, based on the device ringer mode
 * and the stored alarm sound preference. Sound plays only in normal mode with the preference on.
 * Otherwise a 250 ms vibration follows in normal or vibrate mode, and silent mode gives neither.
 */
package com.calritia.app.bsafe.modules.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import timber.log.Timber

class SoundUtil(private val context: Context, private val prefsStorage: PrefsStorage) {

    var audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    private fun notifyUser(soundResource: Int) {

        if (isAllowedSound()) {
            playSound(soundResource)
        } else if (isAllowedVibrateMode()) {
            vibrate(250)
        }
    }

    private fun isAllowedVibrateMode(): Boolean {

        return when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> true
            AudioManager.RINGER_MODE_VIBRATE -> true
            else -> false
        }
    }

    private fun isAllowedSound(): Boolean {
        when (audioManager.ringerMode) {
            // Any mode other than normal, vibrate included, returns false without reading the
            // preference.
            AudioManager.RINGER_MODE_NORMAL -> return prefsStorage.alarmSoundEnabled
        }

        return false
    }

    private fun hasVibrator(): Boolean {

        if (!vibrator.hasVibrator()) {
            Timber.d("Vibration not supported")
            return false
        }

        return true
    }

    private fun vibrate(milliseconds: Long) {

        // On devices without a vibrator, the call is skipped and a log line is written.
        if (!hasVibrator()) {
            return
        }

        vibrator.vibrate(milliseconds)
    }

    private fun playSound(resource: Int) {

        val player = MediaPlayer.create(context, resource)
        
        player.apply {

            // The player releases itself when playback ends, so no reference is kept after start.
            setOnCompletionListener {
                it.release()
                Timber.d("Release MediaPlayer")
            }

        }.also { it.start() }
    }

}
