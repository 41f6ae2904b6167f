// Stand-in for com.twilio.video.RemoteParticipant (Twilio Video SDK): another connection in the
// same room. Its published tracks are announced, and (rooms subscribe automatically here)
// subscribed, to the listener on the main looper once one is set.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RemoteParticipant {
    public interface Listener {
        void onAudioTrackPublished(RemoteParticipant p, RemoteAudioTrackPublication publication);

        void onAudioTrackUnpublished(RemoteParticipant p, RemoteAudioTrackPublication publication);

        void onAudioTrackSubscribed(RemoteParticipant p, RemoteAudioTrackPublication publication, RemoteAudioTrack track);

        void onAudioTrackSubscriptionFailed(RemoteParticipant p, RemoteAudioTrackPublication publication, TwilioException e);

        void onAudioTrackUnsubscribed(RemoteParticipant p, RemoteAudioTrackPublication publication, RemoteAudioTrack track);

        void onVideoTrackPublished(RemoteParticipant p, RemoteVideoTrackPublication publication);

        void onVideoTrackUnpublished(RemoteParticipant p, RemoteVideoTrackPublication publication);

        void onVideoTrackSubscribed(RemoteParticipant p, RemoteVideoTrackPublication publication, RemoteVideoTrack track);

        void onVideoTrackSubscriptionFailed(RemoteParticipant p, RemoteVideoTrackPublication publication, TwilioException e);

        void onVideoTrackUnsubscribed(RemoteParticipant p, RemoteVideoTrackPublication publication, RemoteVideoTrack track);

        void onDataTrackPublished(RemoteParticipant p, RemoteDataTrackPublication publication);

        void onDataTrackUnpublished(RemoteParticipant p, RemoteDataTrackPublication publication);

        void onDataTrackSubscribed(RemoteParticipant p, RemoteDataTrackPublication publication, RemoteDataTrack track);

        void onDataTrackSubscriptionFailed(RemoteParticipant p, RemoteDataTrackPublication publication, TwilioException e);

        void onDataTrackUnsubscribed(RemoteParticipant p, RemoteDataTrackPublication publication, RemoteDataTrack track);

        void onAudioTrackEnabled(RemoteParticipant p, RemoteAudioTrackPublication publication);

        void onAudioTrackDisabled(RemoteParticipant p, RemoteAudioTrackPublication publication);

        void onVideoTrackEnabled(RemoteParticipant p, RemoteVideoTrackPublication publication);

        void onVideoTrackDisabled(RemoteParticipant p, RemoteVideoTrackPublication publication);
    }

    private final List<RemoteAudioTrackPublication> audioPublications = new ArrayList<>();
    private final List<RemoteVideoTrackPublication> videoPublications = new ArrayList<>();

    RemoteParticipant(Room room) {
        boolean subscribe = room.options.automaticSubscription;
        for (LocalAudioTrack track : room.options.audioTracks) {
            audioPublications.add(new RemoteAudioTrackPublication(subscribe ? new RemoteAudioTrack(track.getName()) : null));
        }
        for (LocalVideoTrack track : room.options.videoTracks) {
            videoPublications.add(new RemoteVideoTrackPublication(subscribe ? new RemoteVideoTrack(track.getName()) : null));
        }
    }

    /**
     * Every publication is replayed on each call, with its subscription when the track is present,
     * so calling this twice repeats all the events; the Twilio SDK's setListener only stores the
     * listener and reports changes as they happen.
     */
    public void setListener(Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (RemoteAudioTrackPublication publication : audioPublications) {
                listener.onAudioTrackPublished(this, publication);
                if (publication.getRemoteAudioTrack() != null) {
                    listener.onAudioTrackSubscribed(this, publication, publication.getRemoteAudioTrack());
                }
            }
            for (RemoteVideoTrackPublication publication : videoPublications) {
                listener.onVideoTrackPublished(this, publication);
                if (publication.getRemoteVideoTrack() != null) {
                    listener.onVideoTrackSubscribed(this, publication, publication.getRemoteVideoTrack());
                }
            }
        });
    }
}
