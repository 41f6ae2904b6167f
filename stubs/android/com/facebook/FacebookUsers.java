// Part of the stand-in for the Facebook SDK (no class of that name in the real SDK): the accounts
// of the stand-in's Facebook. A login (LoginManager, or the 3.x LoginButton) signs in the user a
// test chose with setNextUser; the Graph API's /me answers with the user of the token.
package com.facebook;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class FacebookUsers {
    /** One account: what /me tells of it. */
    public static final class User {
        public final String id;
        public final String firstName;
        public final String lastName;
        public final String email;

        public User(String id, String firstName, String lastName, String email) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        public String pictureUrl() {
            return "https://graph.facebook.com/" + id + "/picture";
        }
    }

    private static User next;
    /** token -> its user */
    private static final Map<String, User> TOKENS = new HashMap<>();

    private FacebookUsers() {
    }

    /** The user the next login signs in; null: none, so logins are cancelled. */
    public static synchronized void setNextUser(User user) {
        next = user;
    }

    /** A new token for the chosen user, or null when no user was chosen (the login is cancelled). */
    public static synchronized AccessToken logInNext() {
        if (next == null) return null;
        String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, next);
        return new AccessToken(token, next.id);
    }

    public static synchronized User userOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }
}
