// Stand-in for com.twilio.video.Room (Twilio Video SDK): one connection to a named room held in
// this process (see Video). A room needs a non-empty access token and name.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Room {
    /**
     * This enum has no RECONNECTING state, unlike the Twilio SDK, because this stub never
     * reconnects and never calls onReconnecting or onReconnected.
     */
    public enum State {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onReconnecting(Room room, TwilioException twilioException);

        void onReconnected(Room room);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);

        void onRecordingStarted(Room room);

        void onRecordingStopped(Room room);
    }

    /** room name -> the connections in it */
    private static final Map<String, List<Room>> ROOMS = new HashMap<>();

    final ConnectOptions options;
    private final Listener listener;
    private final Map<Room, RemoteParticipant> remotes = new LinkedHashMap<>();
    /**
     * Joining and disconnect callbacks are posted to the main looper here, whatever thread called
     * connect, while the Twilio SDK calls room listeners on the thread that called connect.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private State state = State.CONNECTING;

    Room(ConnectOptions options, Listener listener) {
        this.options = options;
        this.listener = listener;
    }

    public String getName() {
        return options.roomName;
    }

    public State getState() {
        return state;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        synchronized (ROOMS) {
            return new ArrayList<>(remotes.values());
        }
    }

    void join() {
        if (state != State.CONNECTING) return;
        if (options.accessToken == null || options.accessToken.isEmpty()) {
            state = State.DISCONNECTED;
            listener.onConnectFailure(this, new TwilioException(
                    TwilioException.ACCESS_TOKEN_INVALID_EXCEPTION, "Invalid Access Token"));
            return;
        }
        if (options.roomName == null || options.roomName.isEmpty()) {
            state = State.DISCONNECTED;
            listener.onConnectFailure(this, new TwilioException(
                    TwilioException.ROOM_NAME_INVALID_EXCEPTION, "Room name is invalid"));
            return;
        }
        List<Room> others;
        synchronized (ROOMS) {
            List<Room> members = ROOMS.computeIfAbsent(options.roomName, k -> new ArrayList<>());
            others = new ArrayList<>(members);
            for (Room other : others) {
                remotes.put(other, new RemoteParticipant(other));
                other.remotes.put(this, new RemoteParticipant(this));
            }
            members.add(this);
            state = State.CONNECTED;
        }
        listener.onConnected(this);
        for (Room other : others) {
            RemoteParticipant me = other.remote(this);
            if (me != null) other.listener.onParticipantConnected(other, me);
        }
    }

    /** Leaves the room; the others hear of it, and this listener gets onDisconnected. */
    public void disconnect() {
        List<Room> others;
        synchronized (ROOMS) {
            if (state == State.DISCONNECTED) return;
            boolean wasConnected = state == State.CONNECTED;
            state = State.DISCONNECTED;
            if (!wasConnected) return;
            List<Room> members = ROOMS.get(options.roomName);
            members.remove(this);
            if (members.isEmpty()) ROOMS.remove(options.roomName);
            others = new ArrayList<>(remotes.keySet());
            remotes.clear();
        }
        main.post(() -> {
            for (Room other : others) {
                RemoteParticipant me;
                synchronized (ROOMS) {
                    me = other.remotes.remove(this);
                }
                if (me != null) other.listener.onParticipantDisconnected(other, me);
            }
            listener.onDisconnected(this, null);
        });
    }

    private RemoteParticipant remote(Room room) {
        synchronized (ROOMS) {
            return remotes.get(room);
        }
    }
}
