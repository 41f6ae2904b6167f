/*
 * Stands in for the app's backend (the REST server the app calls): the in-memory state of the
 * backend replacement. Users are keyed by their E.164 number; everything here is read and
 * written only under the server's lock.
 */
package com.calritia.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

final class State {

    static final String FREEMIUM = "FREEMIUM";
    static final String BSAFE_PLUS = "BSAFE_PLUS";

    static final String PENDING = "PENDING";
    static final String ACCEPTED = "ACCEPTED";
    static final String REJECTED = "REJECTED";
    static final String REMOVED = "REMOVED";

    static final String TYPE_ALARM = "alarm";
    static final String TYPE_FOLLOW_ME = "FOLLOW_ME";
    static final String TYPE_TIMER = "timer_alarm";

    private final SecureRandom random = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    /** JSESSIONID value → E.164 number of the logged-in user. */
    final Map<String, String> cookieSessions = new HashMap<>();
    final List<Link> links = new ArrayList<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<HistoryItem> history = new ArrayList<>();
    /** Purchase token → E.164 number of the user it was posted for. */
    final Map<String, String> purchases = new HashMap<>();
    /** Push tokens registered before any login (no user to bind them to yet). */
    final Set<String> unboundPushTokens = new LinkedHashSet<>();
    /** Messages the server "sent" by SMS or e-mail (password retrieval). */
    final List<Outgoing> outbox = new ArrayList<>();
    /** Every data message handed out, per recipient number, in order. */
    final Map<String, List<Map<String, String>>> pushesByPhone = new HashMap<>();

    int nextUserId = 1;
    int nextLinkId = 1;
    int nextSessionId = 100;
    long nextHistoryId = 1;

    String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String newSessionHash() {
        String hash;
        do {
            hash = newToken(6);
        } while (sessions.containsKey(hash));
        return hash;
    }

    static final class User {
        int userId;
        String hash;
        String countryCode;
        String nationalNumber;
        String fullPhone;
        String firstName = "";
        String lastName = "";
        String email = "";
        String password = "";
        String gender = "";
        String facebookId = "";
        String facebookToken = "";
        String googleUserId = "";
        String googleToken = "";
        long created;
        long updated;
        // subscription
        String userStatus = FREEMIUM;
        long subscriptionEnd;
        boolean googleSubscription;
        // profile image
        byte[] image;
        String imageContentType;
        int imageVersion;
        long imageUpdated;
        // device
        String osInformation;
        String appVersion;
        final Set<String> pushTokens = new LinkedHashSet<>();
        Position lastPosition;

        String displayName() {
            String n = (firstName + " " + lastName).trim();
            return n.isEmpty() ? fullPhone : n;
        }

        String firstWordOfName() {
            String n = displayName();
            int sp = n.indexOf(' ');
            return sp < 0 ? n : n.substring(0, sp);
        }

        boolean isPaid(long now) {
            return BSAFE_PLUS.equals(userStatus) && (subscriptionEnd == 0 || subscriptionEnd > now);
        }
    }

    /** A guardian link: inviter asked invitee (by number, registered or not) to be a guardian. */
    static final class Link {
        int id;
        String inviterPhone;
        String inviteePhone;
        /** The name the inviter gave the invitee (from the phone book). */
        String inviteeName;
        String status;
        long requestDate;
        long acceptedDate;
        long lastUpdate;

        String other(String phone) {
            return phone.equals(inviterPhone) ? inviteePhone : inviterPhone;
        }

        boolean involves(String phone) {
            return phone.equals(inviterPhone) || phone.equals(inviteePhone);
        }
    }

    static final class Recipient {
        final String phone;
        final String name;

        Recipient(String phone, String name) {
            this.phone = phone;
            this.name = name;
        }
    }

    /** An SOS alarm, follow-me or timer session. */
    static final class Session {
        String hash;
        int sessionId;
        String type;
        String ownerPhone;
        final List<Recipient> recipients = new ArrayList<>();
        long startDate;
        long endDate;
        boolean active;
        boolean liveStreamingEnabled = true;
        String roomName;
        final Set<String> watchers = new LinkedHashSet<>();
        // timer only
        int timeOutInSeconds;
        long fireAt;
        boolean fired;
        ScheduledFuture<?> timerTask;

        boolean hasRecipient(String phone) {
            for (Recipient r : recipients) {
                if (r.phone.equals(phone)) {
                    return true;
                }
            }
            return false;
        }
    }

    static final class Position {
        double latitude;
        double longitude;
        double accuracy;
        long locationTime;
        long received;
        String sessionHash;
    }

    static final class HistoryItem {
        long id;
        String userPhone;
        String type;
        long start;
        long end;
        String sessionHash;
        final List<Recipient> guardians = new ArrayList<>();
    }

    /** An SMS or e-mail the server sent. */
    public static final class Outgoing {
        public final String channel;
        public final String to;
        public final String text;

        Outgoing(String channel, String to, String text) {
            this.channel = channel;
            this.to = to;
            this.text = text;
        }
    }
}
