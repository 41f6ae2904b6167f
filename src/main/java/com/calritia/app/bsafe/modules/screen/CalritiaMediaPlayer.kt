package com.calritia.app.bsafe.modules.screen

import android.content.Context
import android.media.MediaPlayer

// the only purpose of this class is to dispose of media player when sounds are done playing.
class CalritiaMediaPlayer(private val context: Context) {

    fun playSound(resource: Int) {
                MediaPlayer.create(context, resource).apply {
                    // each call builds its own player, and releasing it on completion frees that
                    // player once its sound ends.
                    setOnCompletionListener { player -> player.release() }
                    start()
                }
    }
    companion object {
        fun build(context: Context): CalritiaMediaPlayer {
            return CalritiaMediaPlayer(context)
        }
    }
}
