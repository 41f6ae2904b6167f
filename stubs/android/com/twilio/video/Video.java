// Stand-in for com.twilio.video.Video (Twilio Video SDK): joins rooms kept in this process. No
// media moves; participants of the same room name see each other and each other's published
// tracks, and every listener is called on the main looper.
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Video {
    private Video() {
    }

    public static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        Room room = new Room(options, listener);
        new Handler(Looper.getMainLooper()).post(room::join);
        return room;
    }
}
