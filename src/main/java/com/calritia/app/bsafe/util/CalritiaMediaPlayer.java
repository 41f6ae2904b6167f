package com.calritia.app.bsafe.util;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The older classes' handle on modules.screen.CalritiaMediaPlayer, which plays a raw sound once
 * and frees its player when the sound ends; this one only makes it injectable.
 */
@Singleton
public class CalritiaMediaPlayer {

    private final com.calritia.app.bsafe.modules.screen.CalritiaMediaPlayer mPlayer;

    @Inject
    public CalritiaMediaPlayer(Context context) {
        mPlayer = com.calritia.app.bsafe.modules.screen.CalritiaMediaPlayer.Companion.build(context);
    }

    public void playSound(int resource) {
        mPlayer.playSound(resource);
    }
}
