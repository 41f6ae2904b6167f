// Stand-in for com.twilio.video.ConnectOptions (Twilio Video SDK): which room to join with which
// token, tracks and preferences.
package com.twilio.video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectOptions {
    final String accessToken;
    final String roomName;
    final List<LocalAudioTrack> audioTracks;
    final List<LocalVideoTrack> videoTracks;
    final List<AudioCodec> preferredAudioCodecs;
    final List<VideoCodec> preferredVideoCodecs;
    final EncodingParameters encodingParameters;
    final NetworkQualityConfiguration networkQualityConfiguration;
    final boolean automaticSubscription;
    final boolean networkQuality;

    private ConnectOptions(Builder b) {
        accessToken = b.accessToken;
        roomName = b.roomName;
        audioTracks = Collections.unmodifiableList(new ArrayList<>(b.audioTracks));
        videoTracks = Collections.unmodifiableList(new ArrayList<>(b.videoTracks));
        preferredAudioCodecs = b.preferredAudioCodecs;
        preferredVideoCodecs = b.preferredVideoCodecs;
        encodingParameters = b.encodingParameters;
        networkQualityConfiguration = b.networkQualityConfiguration;
        automaticSubscription = b.automaticSubscription;
        networkQuality = b.networkQuality;
    }

    public static class Builder {
        private final String accessToken;
        private String roomName = "";
        private List<LocalAudioTrack> audioTracks = new ArrayList<>();
        private List<LocalVideoTrack> videoTracks = new ArrayList<>();
        private List<AudioCodec> preferredAudioCodecs = new ArrayList<>();
        private List<VideoCodec> preferredVideoCodecs = new ArrayList<>();
        private EncodingParameters encodingParameters;
        private NetworkQualityConfiguration networkQualityConfiguration;
        private boolean automaticSubscription = true;
        private boolean networkQuality;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder audioTracks(List<LocalAudioTrack> tracks) {
            this.audioTracks = new ArrayList<>(tracks);
            return this;
        }

        public Builder videoTracks(List<LocalVideoTrack> tracks) {
            this.videoTracks = new ArrayList<>(tracks);
            return this;
        }

        public Builder preferAudioCodecs(List<AudioCodec> codecs) {
            this.preferredAudioCodecs = new ArrayList<>(codecs);
            return this;
        }

        public Builder preferVideoCodecs(List<VideoCodec> codecs) {
            this.preferredVideoCodecs = new ArrayList<>(codecs);
            return this;
        }

        public Builder encodingParameters(EncodingParameters parameters) {
            this.encodingParameters = parameters;
            return this;
        }

        public Builder networkQualityConfiguration(NetworkQualityConfiguration configuration) {
            this.networkQualityConfiguration = configuration;
            return this;
        }

        public Builder enableAutomaticSubscription(boolean enable) {
            this.automaticSubscription = enable;
            return this;
        }

        public Builder enableNetworkQuality(boolean enable) {
            this.networkQuality = enable;
            return this;
        }

        /**
         * Nothing is checked here, unlike the Twilio SDK, whose build throws on a null access
         * token; in this stub a null or empty token is reported only later, through
         * onConnectFailure when the room joins.
         */
        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
