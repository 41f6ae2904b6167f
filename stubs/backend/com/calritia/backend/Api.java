/*
 * Stands in for the app's backend (the REST server the app calls): the endpoints of the backend
 * replacement and what each one does to the in-memory state. Handlers run under the server's
 * lock (BackendServer.dispatch); pushes they queue are handed out after it is released.
 */
package com.calritia.backend;

import com.calritia.backend.BackendServer.ApiError;
import com.calritia.backend.BackendServer.Req;
import com.calritia.backend.BackendServer.Resp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Api {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** A Google Play purchase keeps the user paid this long from its purchase time. */
    static final long PURCHASE_PERIOD_MS = 30 * DAY_MS;
    private static final int HISTORY_PAGE_SIZE = 20;
    private static final int PURCHASE_STATE_PURCHASED = 1;
    private static final String FAKE_EMAIL_DOMAIN = "@email.fake";

    private final BackendServer server;
    private final State st;

    Api(BackendServer server, State state) {
        this.server = server;
        this.st = state;
    }

    void register(BackendServer s) {
        // A. auth / onboarding (no session)
        s.route("GET", "/dictionaries/supported-countries-and-codes", false, this::countries);
        s.route("GET", "/user/{phone}/checkPhoneNumber", false, this::checkPhoneNumber);
        s.route("POST", "/login/v3", false, this::login);
        s.route("POST", "/login-google", false, this::loginGoogle);
        s.route("POST", "/login-facebook", false, this::loginFacebook);
        s.route("POST", "/user/exists", false, this::userExists);
        s.route("POST", "/user", false, r -> createUser(r, "phone"));
        s.route("POST", "/user/google/v1", false, r -> createUser(r, "google"));
        s.route("POST", "/user/facebook/v1", false, r -> createUser(r, "facebook"));
        s.route("POST", "/retrieve-password", false, this::retrievePassword);
        // B. account, device, profile
        s.route("POST", "/gcm/register", false, this::registerPushToken);
        s.route("POST", "/user/{phone}/updateOsInformation", true, this::deviceInformation);
        s.route("PUT", "/user/{phone}", true, this::updateUser);
        s.route("POST", "/change-password/{phone}", true, this::changePassword);
        s.route("DELETE", "/user/{phone}", true, this::deleteUser);
        s.route("POST", "/{phone}/images", false, this::uploadImage);
        s.route("GET", "/{phone}/images", false, this::image);
        s.route("GET", "/{phone}/images/profile", true, this::imageProfile);
        // C. subscription, coupon, purchase
        s.route("GET", "/subscriptionmanagement/{phone}", true, this::subscription);
        s.route("POST", "/coupon/use", true, this::useCoupon);
        s.route("POST", "/android-in-app-payments/subscribe/{phone}/v2", true, this::purchase);
        // D. guardians
        s.route("GET", "/{phone}/guardiansv2", true, this::guardians);
        s.route("POST", "/{phone}/guardiansv2/add", true, this::changeGuardians);
        // E. positions
        s.route("POST", "/position/user/{phone}", true, this::postPosition);
        s.route("POST", "/position/user/{phone}/{hash}", true, this::postPosition);
        s.route("GET", "/position/user/{phone}/guardians", true, this::guardiansPositions);
        // F. SOS alarm, watching, user status
        s.route("POST", "/alarm/{phone}/start", true, this::startAlarm);
        s.route("POST", "/alarm/{phone}/stop/{hash}", true, this::stopAlarm);
        s.route("POST", "/{phone}/iwatch/{hash}", true, this::startWatch);
        s.route("POST", "/{phone}/iwatch/{hash}/stop", true, this::stopWatch);
        s.route("GET", "/user-status-v6/{phone}", true, this::userStatus);
        // G. follow-me
        s.route("POST", "/followme/{phone}/start", true, this::startFollowMe);
        s.route("PUT", "/followme/{phone}/addguardians/{hash}", true, this::addFollowMeGuardians);
        s.route("POST", "/followme/{phone}/stop/{hash}", true, this::stopFollowMe);
        // H. timer
        s.route("POST", "/timeralarmv2/{phone}/start", true, this::startTimer);
        s.route("POST", "/timeralarmv2/{phone}/stop/{hash}", true, this::stopTimer);
        // I. history
        s.route("GET", "/client-history/{phone}", true, this::history);
    }

    // ================================================================ A. auth / onboarding

    private Resp countries(Req r) {
        JsonArray list = new JsonArray();
        for (Phones.Country c : Phones.countries()) {
            JsonObject o = new JsonObject();
            o.addProperty("countryName", c.name);
            o.addProperty("phoneCountryCode", c.prefix);
            o.addProperty("countryCode", c.isoCode);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("countriesAndCountryCodes", list);
        return Resp.json(o);
    }

    private Resp checkPhoneNumber(Req r) {
        Phones.Parts parts = Phones.parse(r.var("phone"), null);
        if (parts == null) {
            throw new ApiError(400, "This is not a valid phone number");
        }
        State.User u = st.users.get(parts.full);
        JsonObject o = new JsonObject();
        o.addProperty("countryCode", parts.countryCode);
        o.addProperty("nationalNumber", parts.nationalNumber);
        o.addProperty("fullPhoneNumber", parts.full);
        o.addProperty("facebookLogin", u != null && !u.facebookId.isEmpty());
        o.addProperty("userExist", u != null);
        o.addProperty("uniqueUser", true);
        if (u != null) {
            o.addProperty("name", u.displayName());
        }
        return Resp.json(o);
    }

    /** Full number ("+46…", "0046…") or national number (the app's session refresh sends that). */
    private Resp login(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "loginPhoneNumber");
        String password = str(b, "loginPassword");
        if (phone == null || phone.trim().isEmpty() || password == null || password.isEmpty()) {
            throw new ApiError(400, "Enter your phone number and password");
        }
        State.User found = null;
        String t = phone.trim();
        if (t.startsWith("+") || t.startsWith("00")) {
            State.User u = st.users.get(Phones.normalize(t, null));
            if (u != null && password.equals(u.password)) {
                found = u;
            }
        } else {
            String national = Phones.nationalDigits(t);
            for (State.User u : st.users.values()) {
                if (u.nationalNumber.equals(national) && password.equals(u.password)) {
                    found = u;
                    break;
                }
            }
        }
        if (found == null) {
            throw new ApiError(401, "Wrong phone number or password");
        }
        return loggedIn(found);
    }

    private Resp loginGoogle(Req r) {
        JsonObject b = r.json();
        String email = str(b, "email");
        String idToken = str(b, "idToken");
        if (email == null || email.isEmpty() || idToken == null || idToken.isEmpty()) {
            throw new ApiError(400, "Google sign-in did not give an account");
        }
        State.User u = googleUser(email);
        if (u == null) {
            throw new ApiError(422, "No account uses this Google account yet");
        }
        u.googleToken = idToken;
        return loggedIn(u);
    }

    /** The app sends the Facebook id as "userName"; its session refresh (Gson) as "facebookId". */
    private Resp loginFacebook(Req r) {
        JsonObject b = r.json();
        String fbId = str(b, "userName");
        if (fbId == null || fbId.isEmpty()) {
            fbId = str(b, "facebookId");
        }
        String token = str(b, "accessToken");
        if (fbId == null || fbId.isEmpty() || token == null || token.isEmpty()) {
            throw new ApiError(400, "Facebook login did not give an account");
        }
        State.User u = facebookUser(fbId);
        if (u == null) {
            throw new ApiError(400, "No account uses this Facebook account");
        }
        u.facebookToken = token;
        return loggedIn(u);
    }

    private Resp userExists(Req r) {
        JsonObject b = r.json();
        String fbId = str(b, "facebookId");
        String email = str(b, "email");
        boolean exists;
        if (fbId != null && !fbId.isEmpty()) {
            exists = facebookUser(fbId) != null;
        } else if (email != null && !email.isEmpty()) {
            exists = false;
            for (State.User u : st.users.values()) {
                if (u.email.equalsIgnoreCase(email)) {
                    exists = true;
                    break;
                }
            }
        } else {
            throw new ApiError(400, "Give an e-mail or a Facebook id");
        }
        JsonObject o = new JsonObject();
        o.addProperty("exists", exists);
        return Resp.json(o);
    }

    /** Phone sign-up (after the app's Firebase SMS check), Google or Facebook sign-up. */
    private Resp createUser(Req r, String kind) {
        JsonObject b = r.json();
        String countryCode = str(b, "countryCode");
        Phones.Parts parts = Phones.parse(str(b, "phoneNumber"), countryCode);
        if (parts == null) {
            throw new ApiError(400, "This is not a valid phone number");
        }
        if (st.users.containsKey(parts.full)) {
            throw new ApiError(409, "This phone number is already registered");
        }
        String password = orEmpty(str(b, "password"));
        String email = orEmpty(str(b, "email"));
        String facebookId = orEmpty(str(b, "facebookId"));
        String accessToken = orEmpty(str(b, "accessToken"));
        String googleIdToken = orEmpty(str(b, "googleIdToken"));
        switch (kind) {
            case "phone":
                String firebaseToken = r.header("Authentication");
                if (firebaseToken == null || firebaseToken.trim().isEmpty()) {
                    throw new ApiError(403, "The phone number has not been verified");
                }
                if (password.isEmpty()) {
                    throw new ApiError(400, "Enter a password");
                }
                break;
            case "google":
                if (googleIdToken.isEmpty() || email.isEmpty()) {
                    throw new ApiError(400, "Google sign-in did not give an account");
                }
                if (googleUser(email) != null) {
                    throw new ApiError(409, "This Google account is already registered");
                }
                break;
            default:
                if (facebookId.isEmpty() || accessToken.isEmpty()) {
                    throw new ApiError(400, "Facebook login did not give an account");
                }
                if (facebookUser(facebookId) != null) {
                    throw new ApiError(409, "This Facebook account is already registered");
                }
                break;
        }
        long now = System.currentTimeMillis();
        State.User u = new State.User();
        u.userId = st.nextUserId++;
        u.hash = st.newToken(4);
        u.countryCode = parts.countryCode;
        u.nationalNumber = parts.nationalNumber;
        u.fullPhone = parts.full;
        u.firstName = orEmpty(str(b, "firstName")).trim();
        u.lastName = orEmpty(str(b, "lastName")).trim();
        u.email = email;
        u.password = password;
        u.gender = orEmpty(str(b, "gender"));
        if (kind.equals("google")) {
            u.googleToken = googleIdToken;
            u.googleUserId = "google-" + st.newToken(6);
        } else if (kind.equals("facebook")) {
            u.facebookId = facebookId;
            u.facebookToken = accessToken;
        }
        u.created = now;
        u.updated = now;
        st.users.put(u.fullPhone, u);
        return loggedIn(u);
    }

    private Resp retrievePassword(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phoneNumber");
        if (phone == null) {
            // the body class may name its one field otherwise: take its only string
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                    phone = e.getValue().getAsString();
                    break;
                }
            }
        }
        State.User u = st.users.get(Phones.normalize(phone, null));
        if (u == null) {
            throw new ApiError(404, "No account uses this phone number");
        }
        String text;
        if (!u.password.isEmpty()) {
            text = "Your password: " + u.password;
        } else if (!u.facebookId.isEmpty()) {
            text = "Your account signs in with Facebook.";
        } else {
            text = "Your account signs in with Google.";
        }
        st.outbox.add(new State.Outgoing("sms", u.fullPhone, text));
        boolean emailSent = !u.email.isEmpty() && !u.email.endsWith(FAKE_EMAIL_DOMAIN);
        if (emailSent) {
            st.outbox.add(new State.Outgoing("email", u.email, text));
        }
        JsonObject o = new JsonObject();
        o.addProperty("email_sent", emailSent);
        return Resp.json(o);
    }

    private Resp loggedIn(State.User u) {
        String token = st.newToken(16);
        st.cookieSessions.put(token, u.fullPhone);
        JsonObject o = new JsonObject();
        o.add("user", userJson(u));
        Resp resp = Resp.json(o);
        resp.headers.put("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        return resp;
    }

    private State.User googleUser(String email) {
        for (State.User u : st.users.values()) {
            if (!u.googleUserId.isEmpty() && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private State.User facebookUser(String facebookId) {
        for (State.User u : st.users.values()) {
            if (facebookId.equals(u.facebookId)) {
                return u;
            }
        }
        return null;
    }

    // ================================================================ B. account, device, profile

    /**
     * Needs no session (the app also calls it before login, on a new token): with a session the
     * token is bound to that user (and leaves any other), without one it is kept unbound.
     */
    private Resp registerPushToken(Req r) {
        JsonObject b = r.json();
        String token = str(b, "regId");
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "No push token");
        }
        String phone = str(b, "phoneNumber");
        State.User u = r.user;
        if (u != null && phone != null && !phone.isEmpty()
                && !u.fullPhone.equals(Phones.normalize(phone, u.countryCode))) {
            throw new ApiError(403, "This account is not logged in on this device");
        }
        if (u == null) {
            st.unboundPushTokens.add(token);
        } else {
            for (State.User other : st.users.values()) {
                other.pushTokens.remove(token);
            }
            st.unboundPushTokens.remove(token);
            u.pushTokens.add(token);
        }
        return Resp.json(new JsonPrimitive("OK"));
    }

    private Resp deviceInformation(Req r) {
        JsonObject b = r.json();
        r.user.osInformation = orEmpty(str(b, "userOsInformation"));
        r.user.appVersion = orEmpty(str(b, "appVersion"));
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        return Resp.json(o);
    }

    private Resp updateUser(Req r) {
        JsonObject b = r.json();
        State.User u = r.user;
        String first = str(b, "firstName");
        String last = str(b, "lastName");
        String email = str(b, "email");
        String gender = str(b, "gender");
        if (first != null) {
            u.firstName = first.trim();
        }
        if (last != null) {
            u.lastName = last.trim();
        }
        if (email != null) {
            u.email = email.trim();
        }
        if (gender != null) {
            u.gender = gender;
        }
        u.updated = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("email", u.email);
        return Resp.json(o);
    }

    private Resp changePassword(Req r) {
        JsonObject b = r.json();
        String p1 = orEmpty(str(b, "newPassword"));
        String p2 = orEmpty(str(b, "newPasswordConfirmation"));
        if (p1.isEmpty()) {
            throw new ApiError(400, "Enter a new password");
        }
        if (!p1.equals(p2)) {
            throw new ApiError(400, "The passwords do not match");
        }
        r.user.password = p1;
        r.user.updated = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("phoneNumber", r.user.fullPhone);
        o.addProperty("success", "true");
        return Resp.json(o);
    }

    private Resp deleteUser(Req r) {
        State.User u = r.user;
        String me = u.fullPhone;
        long now = System.currentTimeMillis();
        for (State.Session s : st.sessions.values()) {
            if (s.ownerPhone.equals(me) && s.active) {
                endSession(s, now);
            }
            s.watchers.remove(me);
        }
        for (State.Link l : st.links) {
            if (l.involves(me) && !State.REMOVED.equals(l.status)) {
                boolean otherSaw = statusSeenBy(l, l.other(me)) != null;
                l.status = State.REMOVED;
                l.lastUpdate = now;
                if (otherSaw) {
                    pushGuardiansChanged(l.other(me));
                }
            }
        }
        st.cookieSessions.values().removeIf(me::equals);
        st.history.removeIf(h -> h.userPhone.equals(me));
        st.pushesByPhone.remove(me);
        st.users.remove(me);
        return Resp.empty(204);
    }

    /**
     * Avatar upload. The app posts it to a separate image host that gets no session cookie, so
     * none is needed; with a session it must be the same user.
     */
    private Resp uploadImage(Req r) {
        State.User u = userByPath(r);
        if (u == null) {
            throw new ApiError(404, "No account uses this phone number");
        }
        if (r.user != null && r.user != u) {
            throw new ApiError(403, "This account is not logged in on this device");
        }
        Multipart.Part part = Multipart.find(r.header("Content-Type"), r.body, "image");
        if (part == null || part.data.length == 0) {
            throw new ApiError(400, "No image in the request");
        }
        u.image = part.data;
        u.imageContentType = part.contentType != null ? part.contentType : Multipart.sniffImageType(part.data);
        u.imageVersion++;
        u.imageUpdated = System.currentTimeMillis();
        u.updated = u.imageUpdated;
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        return Resp.json(o);
    }

    /** The raw image (loaded by Picasso, without cookies). */
    private Resp image(Req r) {
        State.User u = userByPath(r);
        if (u == null || u.image == null) {
            throw new ApiError(404, "No image");
        }
        return Resp.bytes(u.image, u.imageContentType);
    }

    private Resp imageProfile(Req r) {
        JsonObject img = new JsonObject();
        img.addProperty("imageUrl", imageUrl(r.user));
        JsonObject o = new JsonObject();
        o.add("profileImage", img);
        return Resp.json(o);
    }

    private State.User userByPath(Req r) {
        return st.users.get(Phones.normalize(r.var("phone"), r.user == null ? null : r.user.countryCode));
    }

    private String imageUrl(State.User u) {
        if (u == null || u.image == null) {
            return "";
        }
        return server.baseUrl() + "/" + u.fullPhone + "/images?v=" + u.imageVersion;
    }

    // ================================================================ C. subscription

    private Resp subscription(Req r) {
        State.User u = r.user;
        long now = System.currentTimeMillis();
        boolean paid = u.isPaid(now);
        int acceptedInvites = 0;
        for (State.Link l : st.links) {
            if (l.inviterPhone.equals(u.fullPhone) && State.ACCEPTED.equals(l.status)) {
                acceptedInvites++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userStatus", paid ? State.BSAFE_PLUS : State.FREEMIUM);
        if (paid) {
            o.addProperty("endDate", u.subscriptionEnd);
        }
        o.addProperty("description", paid ? "Premium through Google Play" : "Free version");
        o.addProperty("isGoogleSubscription", paid && u.googleSubscription);
        o.addProperty("isCouponSubscription", false);
        o.addProperty("isFreeTrialUsed", false);
        o.addProperty("canceled", false);
        o.addProperty("isAppleSubscription", false);
        o.addProperty("isSubscriptionManagementPossible", paid && u.googleSubscription);
        o.addProperty("show24hFreePremiumTimer", false);
        o.addProperty("hasAcceptedInvite", acceptedInvites > 0);
        o.addProperty("numberOfAcceptedInvites", acceptedInvites);
        o.add("user", sessionUserJson(u));
        return Resp.json(o);
    }

    /** No coupon codes exist, so every code is refused. */
    private Resp useCoupon(Req r) {
        String code = str(r.json(), "couponCode");
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(400, "Enter a coupon code");
        }
        throw new ApiError(400, "The coupon code " + code.trim() + " is not valid");
    }

    /** A completed Google Play purchase makes the user BSAFE_PLUS (the only way to be paid). */
    private Resp purchase(Req r) {
        JsonObject b = r.json();
        String token = str(b, "purchaseToken");
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "No purchase token");
        }
        Integer purchaseState = integer(b, "purchaseState");
        if (purchaseState == null || purchaseState != PURCHASE_STATE_PURCHASED) {
            throw new ApiError(400, "The purchase is not completed");
        }
        String owner = st.purchases.get(token);
        if (owner != null && !owner.equals(r.user.fullPhone)) {
            throw new ApiError(409, "This purchase belongs to another account");
        }
        long now = System.currentTimeMillis();
        Long purchaseTime = longValue(b, "purchaseTime");
        long from = purchaseTime == null || purchaseTime <= 0 ? now : purchaseTime;
        long end = from + PURCHASE_PERIOD_MS;
        if (end <= now) {
            throw new ApiError(400, "The purchase has expired");
        }
        st.purchases.put(token, r.user.fullPhone);
        r.user.userStatus = State.BSAFE_PLUS;
        r.user.subscriptionEnd = Math.max(r.user.subscriptionEnd, end);
        r.user.googleSubscription = true;
        JsonObject o = new JsonObject();
        o.addProperty("message", "OK");
        o.addProperty("status", 200);
        o.addProperty("canceled", false);
        o.addProperty("endDate", r.user.subscriptionEnd);
        return Resp.json(o);
    }

    private void requirePaid(State.User u) {
        if (!u.isPaid(System.currentTimeMillis())) {
            throw new ApiError(403, "This needs a premium subscription");
        }
    }

    // ================================================================ D. guardians

    private Resp guardians(Req r) {
        return guardianList(r.user);
    }

    private Resp guardianList(State.User u) {
        JsonArray list = new JsonArray();
        int position = 0;
        for (State.Link l : st.links) {
            String seen = statusSeenBy(l, u.fullPhone);
            if (seen != null) {
                list.add(linkJson(l, u.fullPhone, seen, position++));
            }
        }
        JsonObject o = new JsonObject();
        o.add("guardians", list);
        return Resp.json(o);
    }

    /**
     * One upsert per item, by status: PENDING invites (or accepts a request the other already
     * sent), ACCEPTED accepts a request, REJECTED declines one, REMOVED ends the link.
     */
    private Resp changeGuardians(Req r) {
        State.User me = r.user;
        JsonArray items = array(r.json(), "guardians");
        if (items == null) {
            throw new ApiError(400, "No guardians in the request");
        }
        List<String[]> changes = new ArrayList<>();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) {
                throw new ApiError(400, "A guardian entry is not an object");
            }
            JsonObject item = e.getAsJsonObject();
            JsonObject contact = obj(item, "contact");
            String raw = contact == null ? str(item, "phoneNumber") : str(contact, "phoneNumber");
            String name = contact == null ? null : str(contact, "name");
            String other = Phones.normalize(raw, me.countryCode);
            if (other == null) {
                throw new ApiError(400, "Not a valid phone number: " + (raw == null ? "" : raw));
            }
            if (other.equals(me.fullPhone)) {
                throw new ApiError(400, "You can't be your own guardian");
            }
            String status = str(item, "status");
            if (status == null || !(status.equals(State.PENDING) || status.equals(State.ACCEPTED)
                    || status.equals(State.REJECTED) || status.equals(State.REMOVED))) {
                throw new ApiError(400, "Unknown guardian status: " + status);
            }
            changes.add(new String[]{other, orEmpty(name).trim(), status});
        }
        long now = System.currentTimeMillis();
        for (String[] c : changes) {
            switch (c[2]) {
                case State.PENDING:
                    invite(me, c[0], c[1], now);
                    break;
                case State.ACCEPTED:
                    accept(me, c[0], now);
                    break;
                case State.REJECTED:
                    reject(me, c[0], now);
                    break;
                default:
                    remove(me, c[0], now);
                    break;
            }
        }
        return guardianList(me);
    }

    private void invite(State.User me, String other, String name, long now) {
        State.Link l = liveLink(me.fullPhone, other);
        if (l != null && l.inviteePhone.equals(me.fullPhone)) {
            if (State.PENDING.equals(l.status)) {
                acceptLink(l, me, now);
                return;
            }
            if (State.ACCEPTED.equals(l.status)) {
                return;
            }
            // I declined their request earlier and now ask them myself: that link is over
            l.status = State.REMOVED;
            l.lastUpdate = now;
            l = null;
        }
        if (l != null) {
            if (!name.isEmpty()) {
                l.inviteeName = name;
                l.lastUpdate = now;
            }
            if (!State.REJECTED.equals(l.status)) {
                return;
            }
            l.status = State.PENDING;
            l.requestDate = now;
            l.lastUpdate = now;
        } else {
            l = new State.Link();
            l.id = st.nextLinkId++;
            l.inviterPhone = me.fullPhone;
            l.inviteePhone = other;
            l.inviteeName = name;
            l.status = State.PENDING;
            l.requestDate = now;
            l.lastUpdate = now;
            st.links.add(l);
        }
        State.HistoryItem h = addHistory(me.fullPhone, "ADD_GUARDIANS", now, null);
        h.guardians.add(new State.Recipient(other, nameOf(other, me.fullPhone)));
        h.end = now;
        if (st.users.containsKey(other)) {
            pushGuardian(other, "INVITED_GUARDIAN", "Guardian request",
                    me.displayName() + " asked you to be a guardian", me.fullPhone);
        }
    }

    private void accept(State.User me, String other, long now) {
        State.Link l = liveLink(me.fullPhone, other);
        if (l != null && State.ACCEPTED.equals(l.status)) {
            return;
        }
        if (l == null || !l.inviteePhone.equals(me.fullPhone) || !State.PENDING.equals(l.status)) {
            throw new ApiError(400, "There is no guardian request from " + other);
        }
        acceptLink(l, me, now);
    }

    private void acceptLink(State.Link l, State.User me, long now) {
        l.status = State.ACCEPTED;
        l.acceptedDate = now;
        l.lastUpdate = now;
        pushGuardian(l.inviterPhone, "ACCEPTED_GUARDIAN", "Guardian request accepted",
                me.displayName() + " accepted your guardian request", me.fullPhone);
        pushGuardiansChanged(l.inviterPhone);
    }

    private void reject(State.User me, String other, long now) {
        State.Link l = liveLink(me.fullPhone, other);
        if (l == null) {
            return;
        }
        if (l.inviteePhone.equals(me.fullPhone) && State.PENDING.equals(l.status)) {
            l.status = State.REJECTED;
            l.lastUpdate = now;
            pushGuardian(l.inviterPhone, "REJECTED_GUARDIAN", "Guardian request declined",
                    me.displayName() + " declined your guardian request", me.fullPhone);
            pushGuardiansChanged(l.inviterPhone);
        } else {
            remove(me, other, now);
        }
    }

    private void remove(State.User me, String other, long now) {
        State.Link l = liveLink(me.fullPhone, other);
        if (l == null) {
            return;
        }
        boolean otherSaw = statusSeenBy(l, other) != null;
        l.status = State.REMOVED;
        l.lastUpdate = now;
        if (otherSaw && st.users.containsKey(other)) {
            pushGuardian(other, "REJECTED_GUARDIAN", "Guardian removed",
                    me.displayName() + " removed the guardian connection", me.fullPhone);
            pushGuardiansChanged(other);
        }
    }

    /** The link between two numbers that is not REMOVED (there is at most one). */
    private State.Link liveLink(String a, String b) {
        for (State.Link l : st.links) {
            if (l.involves(a) && l.involves(b) && !State.REMOVED.equals(l.status)) {
                return l;
            }
        }
        return null;
    }

    private boolean accepted(String a, String b) {
        State.Link l = liveLink(a, b);
        return l != null && State.ACCEPTED.equals(l.status);
    }

    /** The status a user sees for a link, or null when it is not in that user's list. */
    static String statusSeenBy(State.Link l, String phone) {
        if (State.REMOVED.equals(l.status)) {
            return null;
        }
        if (phone.equals(l.inviterPhone)) {
            return l.status;
        }
        if (phone.equals(l.inviteePhone)) {
            if (State.PENDING.equals(l.status)) {
                return "REQUESTED";
            }
            return State.ACCEPTED.equals(l.status) ? State.ACCEPTED : null;
        }
        return null;
    }

    /** How viewer names other: the inviter's own name for an invitee, else the account's name. */
    private String nameOf(String other, String viewer) {
        State.Link l = liveLink(other, viewer);
        if (l != null && l.inviterPhone.equals(viewer) && l.inviteeName != null && !l.inviteeName.isEmpty()) {
            return l.inviteeName;
        }
        State.User u = st.users.get(other);
        return u != null ? u.displayName() : other;
    }

    private JsonObject linkJson(State.Link l, String viewer, String status, int position) {
        String other = l.other(viewer);
        State.User u = st.users.get(other);
        String name = viewer.equals(l.inviterPhone) && l.inviteeName != null && !l.inviteeName.isEmpty()
                ? l.inviteeName : (u != null ? u.displayName() : other);
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("serverId", l.id);
        o.addProperty("position", position);
        o.addProperty("requestDate", l.requestDate);
        o.addProperty("acceptedDate", l.acceptedDate);
        o.addProperty("lastUpdateDate", l.lastUpdate);
        o.addProperty("localeLastUpdateDate", 0);
        o.add("contact", contactJson(other, name, u));
        o.addProperty("status", status);
        o.add("roles", new JsonArray());
        o.addProperty("email", u != null && !u.email.endsWith(FAKE_EMAIL_DOMAIN) ? u.email : "");
        o.addProperty("displayName", u != null ? u.displayName() : name);
        o.addProperty("phoneNumber", other);
        o.addProperty("profileImageUrl", imageUrl(u));
        o.addProperty("isPrimary", false);
        o.addProperty("isValid", u != null);
        o.addProperty("shouldCall", false);
        o.addProperty("shouldSendSms", false);
        return o;
    }

    private JsonObject contactJson(String phone, String name, State.User u) {
        JsonObject c = new JsonObject();
        c.addProperty("phoneNumber", phone);
        c.addProperty("name", name);
        c.addProperty("firstName", u != null ? u.firstName : "");
        c.addProperty("lastName", u != null ? u.lastName : "");
        return c;
    }

    /** A session's guardian (accepted connection) as a NetworkGuardian from the owner's side. */
    private JsonObject recipientJson(State.Recipient rc, String owner) {
        State.Link l = liveLink(owner, rc.phone);
        State.User u = st.users.get(rc.phone);
        JsonObject o = new JsonObject();
        if (l != null) {
            o.addProperty("id", l.id);
            o.addProperty("serverId", l.id);
            o.addProperty("requestDate", l.requestDate);
            o.addProperty("acceptedDate", l.acceptedDate);
            o.addProperty("lastUpdateDate", l.lastUpdate);
        }
        o.add("contact", contactJson(rc.phone, rc.name, u));
        o.addProperty("status", State.ACCEPTED);
        o.addProperty("displayName", u != null ? u.displayName() : rc.name);
        o.addProperty("phoneNumber", rc.phone);
        o.addProperty("profileImageUrl", imageUrl(u));
        o.addProperty("shouldCall", false);
        o.addProperty("shouldSendSms", false);
        return o;
    }

    // ================================================================ E. positions

    private Resp postPosition(Req r) {
        JsonObject b = r.json();
        State.User u = r.user;
        long now = System.currentTimeMillis();
        Double lat = number(b, "latitude");
        Double lng = number(b, "longitude");
        if (lat == null || lng == null || lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            throw new ApiError(400, "Not a valid position");
        }
        State.Position p = new State.Position();
        p.latitude = lat;
        p.longitude = lng;
        Double acc = number(b, "accuracy");
        p.accuracy = acc == null ? 0 : acc;
        Long time = longValue(b, "locationTime");
        p.locationTime = time == null || time <= 0 ? now : time;
        p.received = now;
        p.sessionHash = r.var("hash");
        u.lastPosition = p;
        // the reply: my accepted connections and which of my sessions each one watches
        JsonArray list = new JsonArray();
        for (State.Link l : st.links) {
            if (!State.ACCEPTED.equals(l.status) || !l.involves(u.fullPhone)) {
                continue;
            }
            String other = l.other(u.fullPhone);
            State.User ou = st.users.get(other);
            JsonObject o = new JsonObject();
            o.addProperty("name", nameOf(other, u.fullPhone));
            o.addProperty("phoneNumber", other);
            o.addProperty("status", State.ACCEPTED);
            o.add("watchingYouList", watchedBy(u.fullPhone, other));
            o.addProperty("profileImageUrl", imageUrl(ou));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("guardians", list);
        return Resp.json(o);
    }

    /** Accepted connections with their last position and the session of theirs I am part of. */
    private Resp guardiansPositions(Req r) {
        String me = r.user.fullPhone;
        JsonArray list = new JsonArray();
        for (State.Link l : st.links) {
            if (!State.ACCEPTED.equals(l.status) || !l.involves(me)) {
                continue;
            }
            String other = l.other(me);
            State.User ou = st.users.get(other);
            JsonObject o = new JsonObject();
            o.addProperty("name", nameOf(other, me));
            o.addProperty("phoneNumber", other);
            o.addProperty("status", State.ACCEPTED);
            o.add("watchingYouList", watchedBy(me, other));
            if (ou != null && ou.lastPosition != null) {
                JsonObject loc = new JsonObject();
                loc.addProperty("latitude", ou.lastPosition.latitude);
                loc.addProperty("longitude", ou.lastPosition.longitude);
                loc.addProperty("accuracy", ou.lastPosition.accuracy);
                loc.addProperty("locationTime", ou.lastPosition.locationTime);
                loc.addProperty("address", "");
                o.add("location", loc);
            }
            o.addProperty("profileImageUrl", imageUrl(ou));
            for (State.Session s : st.sessions.values()) {
                if (s.ownerPhone.equals(other) && visibleToGuardians(s) && s.hasRecipient(me)) {
                    o.add("activeSession", activeAlarmJson(s));
                    break;
                }
            }
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("guardians", list);
        return Resp.json(o);
    }

    /** owner's active sessions that watcher is watching, as WatchingYou / ActiveAlarmModel. */
    private JsonArray watchedBy(String owner, String watcher) {
        JsonArray a = new JsonArray();
        for (State.Session s : st.sessions.values()) {
            if (s.ownerPhone.equals(owner) && s.active && s.watchers.contains(watcher)) {
                a.add(activeAlarmJson(s));
            }
        }
        return a;
    }

    private JsonObject activeAlarmJson(State.Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("hash", s.hash);
        o.addProperty("sessionId", s.sessionId);
        o.addProperty("traceUrl", traceUrl(s));
        o.addProperty("type", s.type);
        return o;
    }

    // ================================================================ F. SOS alarm, watching

    private Resp startAlarm(Req r) {
        State.User u = r.user;
        requirePaid(u);
        JsonObject b = r.json();
        long now = System.currentTimeMillis();
        State.Session s = newSession(u, State.TYPE_ALARM, array(b, "guardians"), now);
        Boolean live = bool(b, "liveStreamingEnabled");
        s.liveStreamingEnabled = live == null || live;
        startAlarmSession(s, now);
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.sessionId);
        o.addProperty("hash", s.hash);
        o.addProperty("trace_url", traceUrl(s));
        o.addProperty("httpStatus", 200);
        o.addProperty("sessionType", s.type);
        o.addProperty("outerAlarmMode", false);
        o.add("videoRoom", videoRoomJson(s, u.fullPhone));
        o.add("guardians", guardianItemsJson(s));
        return Resp.json(o);
    }

    /** Records an SOS alarm as started and tells its guardians. */
    private void startAlarmSession(State.Session s, long now) {
        State.User owner = st.users.get(s.ownerPhone);
        State.HistoryItem mine = addHistory(s.ownerPhone, "ALARM", now, s.hash);
        mine.guardians.addAll(s.recipients);
        for (State.Recipient rc : s.recipients) {
            State.HistoryItem h = addHistory(rc.phone, "ALARM_RECEIVED", now, s.hash);
            h.guardians.add(new State.Recipient(s.ownerPhone, owner.displayName()));
            Map<String, String> data = new LinkedHashMap<>();
            data.put("gcmType", "SOS_ALARM_STARTED");
            data.put("header", "SOS");
            data.put("text", owner.displayName() + ": needs help");
            data.put("traceHash", s.hash);
            data.put("phoneNumber", s.ownerPhone);
            server.push(rc.phone, data);
        }
    }

    /** Stops an alarm (or a timer, by its hash). */
    private Resp stopAlarm(Req r) {
        State.Session s = ownSession(r);
        if (!State.TYPE_ALARM.equals(s.type) && !State.TYPE_TIMER.equals(s.type)) {
            throw new ApiError(400, "This is not an alarm");
        }
        if (s.active) {
            endSession(s, System.currentTimeMillis());
        }
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.sessionId);
        o.addProperty("hash", s.hash);
        o.addProperty("trace_url", traceUrl(s));
        o.addProperty("httpStatus", 200);
        o.addProperty("sessionType", s.type);
        o.addProperty("stopped", true);
        return Resp.json(o);
    }

    private Resp startWatch(Req r) {
        State.Session s = watchableSession(r);
        String me = r.user.fullPhone;
        boolean active = visibleToGuardians(s);
        if (active) {
            s.watchers.add(me);
        }
        JsonObject o = new JsonObject();
        JsonObject room = active && State.TYPE_ALARM.equals(s.type) && s.liveStreamingEnabled
                ? videoRoomJson(s, me) : null;
        if (room != null) {
            o.add("videoRoom", room);
        }
        o.add("iwatch", watchJson(s, active, room));
        return Resp.json(o);
    }

    private Resp stopWatch(Req r) {
        State.Session s = watchableSession(r);
        s.watchers.remove(r.user.fullPhone);
        JsonObject o = new JsonObject();
        o.add("iwatch", watchJson(s, visibleToGuardians(s), null));
        return Resp.json(o);
    }

    private State.Session watchableSession(Req r) {
        State.Session s = st.sessions.get(r.var("hash"));
        if (s == null) {
            throw new ApiError(404, "No such alarm");
        }
        if (!s.hasRecipient(r.user.fullPhone)) {
            throw new ApiError(403, "You are not a guardian in this alarm");
        }
        return s;
    }

    private JsonObject watchJson(State.Session s, boolean active, JsonObject room) {
        State.User owner = st.users.get(s.ownerPhone);
        JsonObject w = new JsonObject();
        w.addProperty("hash", s.hash);
        w.add("contact", contactJson(s.ownerPhone, owner != null ? owner.displayName() : s.ownerPhone, owner));
        w.addProperty("active", active);
        if (room != null) {
            w.add("videoRoom", room);
        }
        return w;
    }

    private JsonObject videoRoomJson(State.Session s, String userName) {
        JsonObject v = new JsonObject();
        v.addProperty("roomName", s.roomName);
        v.addProperty("userName", userName);
        // the video service is a stand-in as well: the room's access token is made up here
        v.addProperty("accessToken", "room-" + s.hash + "-" + st.newToken(8));
        return v;
    }

    private Resp userStatus(Req r) {
        State.User u = r.user;
        String me = u.fullPhone;
        JsonArray mine = new JsonArray();
        JsonArray theirs = new JsonArray();
        for (State.Session s : st.sessions.values()) {
            if (!s.active) {
                continue;
            }
            if (s.ownerPhone.equals(me)) {
                mine.add(userSessionJson(s));
            } else if (visibleToGuardians(s) && s.hasRecipient(me)) {
                theirs.add(userSessionJson(s));
            }
        }
        long lastUpdate = 0;
        for (State.Link l : st.links) {
            if (l.involves(me)) {
                lastUpdate = Math.max(lastUpdate, l.lastUpdate);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("userStatus", u.isPaid(System.currentTimeMillis()) ? State.BSAFE_PLUS : State.FREEMIUM);
        if (u.image != null) {
            JsonObject img = new JsonObject();
            img.addProperty("contentType", u.imageContentType);
            img.addProperty("contentLength", u.image.length);
            img.addProperty("imageUrl", imageUrl(u));
            img.addProperty("dateUpdated", u.imageUpdated);
            info.add("profileImage", img);
        }
        JsonObject o = new JsonObject();
        o.addProperty("guardiansLastUpdate", lastUpdate);
        o.add("alarmSessions", mine);
        o.add("guardianAlarmSessions", theirs);
        o.add("userInformation", info);
        return Resp.json(o);
    }

    private JsonObject userSessionJson(State.Session s) {
        JsonObject o = new JsonObject();
        o.add("user", sessionUserJson(st.users.get(s.ownerPhone)));
        o.addProperty("startDate", s.startDate);
        o.addProperty("endDate", s.endDate);
        o.addProperty("active", s.active);
        o.addProperty("hash", s.hash);
        o.addProperty("sessionType", s.type);
        JsonArray g = new JsonArray();
        for (State.Recipient rc : s.recipients) {
            g.add(recipientJson(rc, s.ownerPhone));
        }
        o.add("guardians", g);
        o.addProperty("isOuterAlarm", false);
        o.addProperty("liveStreamingEnabled", s.liveStreamingEnabled);
        return o;
    }

    /** Alarms and follow-me sessions while active; a timer only once it has run out. */
    private static boolean visibleToGuardians(State.Session s) {
        return s.active && !State.TYPE_TIMER.equals(s.type);
    }

    // ================================================================ G. follow-me

    private Resp startFollowMe(Req r) {
        State.User u = r.user;
        requirePaid(u);
        long now = System.currentTimeMillis();
        State.Session s = newSession(u, State.TYPE_FOLLOW_ME, array(r.json(), "guardians"), now);
        if (s.recipients.isEmpty()) {
            st.sessions.remove(s.hash);
            throw new ApiError(400, "Choose at least one guardian who has accepted your request");
        }
        s.liveStreamingEnabled = false;
        State.HistoryItem mine = addHistory(u.fullPhone, "FOLLOWME", now, s.hash);
        mine.guardians.addAll(s.recipients);
        for (State.Recipient rc : s.recipients) {
            followMeStarted(s, u, rc, now);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sessionType", s.type);
        o.addProperty("sessionId", s.sessionId);
        o.addProperty("hash", s.hash);
        o.addProperty("trace_url", traceUrl(s));
        o.add("guardians", recipientsJson(s));
        return Resp.json(o);
    }

    private void followMeStarted(State.Session s, State.User owner, State.Recipient rc, long now) {
        State.HistoryItem h = addHistory(rc.phone, "FOLLOWME_RECEIVED", now, s.hash);
        h.guardians.add(new State.Recipient(owner.fullPhone, owner.displayName()));
        Map<String, String> data = new LinkedHashMap<>();
        data.put("gcmType", "FOLLOW_ME_STARTED");
        data.put("header", "Follow Me");
        data.put("text", owner.displayName() + ": started Follow Me");
        data.put("traceHash", s.hash);
        data.put("phoneNumber", owner.fullPhone);
        server.push(rc.phone, data);
    }

    private Resp addFollowMeGuardians(Req r) {
        State.Session s = ownSession(r);
        if (!State.TYPE_FOLLOW_ME.equals(s.type)) {
            throw new ApiError(400, "This is not a Follow Me session");
        }
        if (!s.active) {
            throw new ApiError(400, "This Follow Me session has ended");
        }
        long now = System.currentTimeMillis();
        List<State.Recipient> added = new ArrayList<>();
        for (State.Recipient rc : recipientsFrom(r.user, array(r.json(), "guardians"))) {
            if (!s.hasRecipient(rc.phone)) {
                s.recipients.add(rc);
                added.add(rc);
            }
        }
        for (State.HistoryItem h : st.history) {
            if (s.hash.equals(h.sessionHash) && h.userPhone.equals(s.ownerPhone)) {
                h.guardians.addAll(added);
            }
        }
        for (State.Recipient rc : added) {
            followMeStarted(s, r.user, rc, now);
        }
        JsonObject o = new JsonObject();
        o.addProperty("hash", s.hash);
        o.addProperty("trace_url", traceUrl(s));
        o.add("guardians", recipientsJson(s));
        return Resp.json(o);
    }

    private Resp stopFollowMe(Req r) {
        State.Session s = ownSession(r);
        if (!State.TYPE_FOLLOW_ME.equals(s.type)) {
            throw new ApiError(400, "This is not a Follow Me session");
        }
        if (s.active) {
            endSession(s, System.currentTimeMillis());
        }
        JsonObject o = new JsonObject();
        o.addProperty("sessionType", s.type);
        o.addProperty("sessionId", s.sessionId);
        o.addProperty("hash", s.hash);
        o.addProperty("trace_url", traceUrl(s));
        o.add("guardians", recipientsJson(s));
        return Resp.json(o);
    }

    // ================================================================ H. timer

    private Resp startTimer(Req r) {
        State.User u = r.user;
        requirePaid(u);
        JsonObject b = r.json();
        Integer timeout = integer(b, "timeOutInSeconds");
        if (timeout == null || timeout < 0) {
            throw new ApiError(400, "Choose a time for the timer");
        }
        long now = System.currentTimeMillis();
        State.Session s = newSession(u, State.TYPE_TIMER, array(b, "guardians"), now);
        s.timeOutInSeconds = timeout;
        s.fireAt = now + timeout * 1000L;
        server.scheduleTimer(s);
        JsonObject o = new JsonObject();
        o.addProperty("timeInterval", timeout);
        o.addProperty("sessionId", s.sessionId);
        o.addProperty("hash", s.hash);
        o.addProperty("trace_url", traceUrl(s));
        o.addProperty("httpStatus", 200);
        o.addProperty("sessionType", s.type);
        o.add("guardians", guardianItemsJson(s));
        return Resp.json(o);
    }

    private Resp stopTimer(Req r) {
        State.Session s = ownSession(r);
        if (!State.TYPE_TIMER.equals(s.type) && !(State.TYPE_ALARM.equals(s.type) && s.fired)) {
            throw new ApiError(400, "This is not a timer");
        }
        String message;
        if (!s.active) {
            message = "The timer is not running";
        } else {
            message = s.fired ? "The alarm was stopped" : "The timer was stopped";
            endSession(s, System.currentTimeMillis());
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return Resp.json(o);
    }

    /**
     * A timer that runs out becomes an SOS alarm with the same hash, and its guardians are told.
     * early: run now, before its time (BackendServer.expireTimerNow).
     */
    boolean expireTimer(String hash, boolean early) {
        boolean[] done = new boolean[1];
        server.locked(() -> {
            State.Session s = st.sessions.get(hash);
            if (s == null || !State.TYPE_TIMER.equals(s.type) || s.fired || !s.active) {
                return;
            }
            if (early && s.timerTask != null) {
                s.timerTask.cancel(false);
            }
            long now = System.currentTimeMillis();
            s.fired = true;
            s.type = State.TYPE_ALARM;
            s.startDate = now;
            startAlarmSession(s, now);
            done[0] = true;
        });
        return done[0];
    }

    // ================================================================ I. history

    private Resp history(Req r) {
        String me = r.user.fullPhone;
        boolean showReceived = true;
        List<String> values = r.query.get("showReceived");
        if (values != null) {
            for (String v : values) {
                showReceived = !"false".equalsIgnoreCase(v);
            }
        }
        int page = 1;
        String p = r.queryParam("pageNum");
        if (p != null) {
            try {
                page = Math.max(1, Integer.parseInt(p));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Not a page number: " + p);
            }
        }
        List<State.HistoryItem> items = new ArrayList<>();
        for (int i = st.history.size() - 1; i >= 0; i--) {
            State.HistoryItem h = st.history.get(i);
            if (h.userPhone.equals(me) && (showReceived || !h.type.endsWith("_RECEIVED"))) {
                items.add(h);
            }
        }
        int pageCount = Math.max(1, (items.size() + HISTORY_PAGE_SIZE - 1) / HISTORY_PAGE_SIZE);
        JsonArray list = new JsonArray();
        int from = (page - 1) * HISTORY_PAGE_SIZE;
        for (int i = from; i < Math.min(items.size(), from + HISTORY_PAGE_SIZE); i++) {
            State.HistoryItem h = items.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", h.id);
            o.addProperty("clientHistoryItemTypeString", h.type);
            o.addProperty("startDateTime", h.start);
            if (h.end > 0) {
                o.addProperty("endDateTime", h.end);
            }
            if (h.sessionHash != null) {
                o.addProperty("traceUrl", server.baseUrl() + "/i/" + h.sessionHash);
            }
            JsonArray g = new JsonArray();
            for (State.Recipient rc : h.guardians) {
                JsonObject go = new JsonObject();
                State.User gu = st.users.get(rc.phone);
                go.add("contact", contactJson(rc.phone, rc.name, gu));
                go.addProperty("phoneNumber", rc.phone);
                go.addProperty("displayName", gu != null ? gu.displayName() : rc.name);
                go.addProperty("status", State.ACCEPTED);
                g.add(go);
            }
            o.add("guardians", g);
            list.add(o);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("pageNumber", page);
        paging.addProperty("itemsPerPage", HISTORY_PAGE_SIZE);
        JsonObject o = new JsonObject();
        o.add("clientHistoryItems", list);
        o.addProperty("pageCount", pageCount);
        o.addProperty("currentPage", page);
        o.add("pagingContext", paging);
        return Resp.json(o);
    }

    private State.HistoryItem addHistory(String phone, String type, long start, String hash) {
        State.HistoryItem h = new State.HistoryItem();
        h.id = st.nextHistoryId++;
        h.userPhone = phone;
        h.type = type;
        h.start = start;
        h.sessionHash = hash;
        st.history.add(h);
        return h;
    }

    // ================================================================ sessions

    private State.Session newSession(State.User owner, String type, JsonArray guardians, long now) {
        State.Session s = new State.Session();
        s.hash = st.newSessionHash();
        s.sessionId = st.nextSessionId++;
        s.type = type;
        s.ownerPhone = owner.fullPhone;
        s.recipients.addAll(recipientsFrom(owner, guardians));
        s.startDate = now;
        s.active = true;
        s.roomName = "sos-" + s.hash;
        st.sessions.put(s.hash, s);
        return s;
    }

    /** The guardians named in a request body that are accepted connections of owner. */
    private List<State.Recipient> recipientsFrom(State.User owner, JsonArray guardians) {
        List<State.Recipient> list = new ArrayList<>();
        if (guardians == null) {
            return list;
        }
        for (JsonElement e : guardians) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject g = e.getAsJsonObject();
            JsonObject contact = obj(g, "contact");
            String raw = contact == null ? null : str(contact, "phoneNumber");
            if (raw == null || raw.isEmpty()) {
                raw = str(g, "phoneNumber");
            }
            String phone = Phones.normalize(raw, owner.countryCode);
            if (phone == null || phone.equals(owner.fullPhone) || !accepted(owner.fullPhone, phone)) {
                continue;
            }
            boolean dup = false;
            for (State.Recipient rc : list) {
                dup |= rc.phone.equals(phone);
            }
            if (!dup) {
                list.add(new State.Recipient(phone, nameOf(phone, owner.fullPhone)));
            }
        }
        return list;
    }

    private State.Session ownSession(Req r) {
        State.Session s = st.sessions.get(r.var("hash"));
        if (s == null || !s.ownerPhone.equals(r.user.fullPhone)) {
            throw new ApiError(404, "No such session");
        }
        return s;
    }

    /** Ends a session; its guardians are told when they knew of it. */
    private void endSession(State.Session s, long now) {
        boolean guardiansKnew = visibleToGuardians(s);
        s.active = false;
        s.endDate = now;
        s.watchers.clear();
        if (s.timerTask != null) {
            s.timerTask.cancel(false);
        }
        for (State.HistoryItem h : st.history) {
            if (s.hash.equals(h.sessionHash) && h.end == 0) {
                h.end = now;
            }
        }
        if (!guardiansKnew) {
            return;
        }
        State.User owner = st.users.get(s.ownerPhone);
        String name = owner != null ? owner.displayName() : s.ownerPhone;
        for (State.Recipient rc : s.recipients) {
            Map<String, String> data = new LinkedHashMap<>();
            if (State.TYPE_FOLLOW_ME.equals(s.type)) {
                data.put("gcmType", "FOLLOW_ME_STOPPED");
                data.put("header", "Follow Me");
                data.put("text", name + ": stopped Follow Me");
                data.put("hash", s.hash);
            } else {
                data.put("gcmType", "SOS_ALARM_STOPPED");
                data.put("header", "SOS");
                data.put("text", name + ": the alarm is over");
                data.put("traceHash", s.hash);
            }
            data.put("phoneNumber", s.ownerPhone);
            server.push(rc.phone, data);
        }
    }

    private String traceUrl(State.Session s) {
        return server.baseUrl() + "/i/" + s.hash;
    }

    /** Guardians as GuardianItemBody (contact + status), as the alarm and timer replies carry them. */
    private JsonArray guardianItemsJson(State.Session s) {
        JsonArray a = new JsonArray();
        for (State.Recipient rc : s.recipients) {
            JsonObject c = new JsonObject();
            c.addProperty("name", rc.name);
            c.addProperty("phoneNumber", rc.phone);
            JsonObject o = new JsonObject();
            o.add("contact", c);
            State.Link l = liveLink(s.ownerPhone, rc.phone);
            if (l != null) {
                o.addProperty("id", l.id);
            }
            o.addProperty("shouldCall", false);
            o.addProperty("shouldSendSms", false);
            o.addProperty("status", State.ACCEPTED);
            a.add(o);
        }
        return a;
    }

    private JsonArray recipientsJson(State.Session s) {
        JsonArray a = new JsonArray();
        for (State.Recipient rc : s.recipients) {
            a.add(recipientJson(rc, s.ownerPhone));
        }
        return a;
    }

    // ================================================================ pushes

    private void pushGuardian(String phone, String type, String header, String text, String from) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("gcmType", type);
        data.put("header", header);
        data.put("text", text);
        data.put("phoneNumber", from);
        server.push(phone, data);
    }

    private void pushGuardiansChanged(String phone) {
        if (!st.users.containsKey(phone)) {
            return;
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("gcmType", "CHANGED_GUARDIANS");
        server.push(phone, data);
    }

    // ================================================================ JSON

    /** The account as the app reads it (NetworkUserAccount), password included. */
    private JsonObject userJson(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("hash", u.hash);
        o.addProperty("name", u.displayName());
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("displayName", u.displayName());
        o.addProperty("email", u.email);
        o.addProperty("countryCode", u.countryCode);
        o.addProperty("phoneNumber", u.nationalNumber);
        o.addProperty("fullPhoneNumber", u.fullPhone);
        o.addProperty("password", u.password);
        o.addProperty("gender", u.gender);
        o.addProperty("facebookId", u.facebookId);
        o.addProperty("accessToken", u.facebookToken);
        o.addProperty("googleTokenId", u.googleToken);
        o.addProperty("googleUserId", u.googleUserId);
        o.addProperty("couponCode", "");
        o.addProperty("couponError", "");
        o.addProperty("latestUsedCoupon", "");
        o.addProperty("latestUsedCouponCampaign", "");
        o.addProperty("freeTrialUsed", false);
        o.addProperty("gracePeriodUsed", false);
        o.addProperty("firebaseToken", "");
        o.addProperty("securityQuestion", "");
        o.addProperty("securityAnswer", "");
        o.addProperty("updated", u.updated);
        o.addProperty("operator", "");
        o.addProperty("operatorUrl", "");
        JsonObject img = new JsonObject();
        img.addProperty("imageUrl", imageUrl(u));
        o.add("profileImage", img);
        return o;
    }

    /** The short user object of a session or subscription (User). */
    private JsonObject sessionUserJson(State.User u) {
        JsonObject o = new JsonObject();
        if (u == null) {
            return o;
        }
        o.addProperty("name", u.displayName());
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("displayName", u.displayName());
        o.addProperty("email", u.email);
        o.addProperty("phoneNumber", u.fullPhone);
        o.addProperty("gender", u.gender);
        o.addProperty("hash", u.hash);
        o.addProperty("countryCode", u.countryCode);
        String img = imageUrl(u);
        if (!img.isEmpty()) {
            o.addProperty("picture", img);
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        return e.getAsString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    private static Boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.parseBoolean(e.getAsString());
    }

    private static Double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            throw new ApiError(400, "Not a number: " + key);
        }
    }

    private static Integer integer(JsonObject o, String key) {
        Double d = number(o, key);
        return d == null ? null : (int) Math.round(d);
    }

    private static Long longValue(JsonObject o, String key) {
        Double d = number(o, key);
        return d == null ? null : Math.round(d);
    }

    /** A multipart/form-data body, read far enough to find one named part. */
    static final class Multipart {
        static final class Part {
            byte[] data;
            String contentType;
        }

        static Part find(String contentType, byte[] body, String name) {
            if (contentType == null || body == null) {
                return null;
            }
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase().startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) {
                return null;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    return null;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0) {
                    return null;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
                int dataStart = headersEnd + 4;
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
                if (next < 0) {
                    return null;
                }
                String partName = null;
                String partType = null;
                for (Iterator<String> it = headers.lines().iterator(); it.hasNext(); ) {
                    String line = it.next();
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        int i = lower.indexOf("name=\"");
                        if (i >= 0) {
                            int j = line.indexOf('"', i + 6);
                            partName = line.substring(i + 6, j);
                        }
                    } else if (lower.startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                if (name.equals(partName)) {
                    Part part = new Part();
                    part.data = java.util.Arrays.copyOfRange(body, dataStart, next);
                    part.contentType = partType;
                    return part;
                }
                pos = next + 2;
            }
            return null;
        }

        static String sniffImageType(byte[] d) {
            if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
                return "image/jpeg";
            }
            if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
                return "image/gif";
            }
            if (d.length > 12 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E') {
                return "image/webp";
            }
            return "image/png";
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
