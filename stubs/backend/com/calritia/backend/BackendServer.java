/*
 * Stands in for the app's backend (the REST server the app calls through Retrofit's
 * BsafeApiEngine, the image-upload URL and the legacy clients). An HTTP server on the JDK's
 * com.sun.net.httpserver, JSON through Gson, all state in memory.
 *
 * Use:
 *   BackendServer server = BackendServer.start();     // 127.0.0.1, a free port
 *   server.baseUrl();                                  // "http://127.0.0.1:<port>" (no path, no "/")
 *   server.stop();
 *
 * The app needs the base URL with no path prefix: every path of BsafeApiEngine starting with "/"
 * resolves from the host root, and "position/user/..." resolves from the base URL's path, so the
 * server serves everything at the root. Retrofit's baseUrl: baseUrl() + "/" (or baseUrl(); Retrofit
 * adds the "/"). Image upload: baseUrl() + "/" + phone + "/images" (same server, other path).
 * Legacy Environment.ROOT_URL: baseUrl() (the legacy clients append "/...").
 *
 * Push hook: the server hands every data message (the FCM "data" map of the app's
 * FirebasePushNotificationService, keys as gcmType/header/text/hash/traceHash/phoneNumber) for
 * each push token of the user it concerns to
 *
 *     server.setPushSink((String token, Map<String, String> data) -> { ... });
 *
 * A java.util.function.BiConsumer<String, Map<String, String>>; null (the default) drops them.
 * It is called on a server thread, outside the server's lock, before the HTTP response of the
 * request that caused the push is sent (timer expiries: on the server's timer thread), so a
 * client that has its answer knows the push was handed over. The sink may call the server again.
 * Tokens come from POST /gcm/register made with a session; a token moves to the last user who
 * registered it. pushesFor(phone) lists what was sent to a user, tokens or not.
 *
 * Licence and purchase: every user starts FREEMIUM; /coupon/use refuses every code (no coupons
 * exist); only a purchase posted to /android-in-app-payments/subscribe/{phone}/v2 makes a user
 * BSAFE_PLUS. SOS alarm, follow-me and timer start need BSAFE_PLUS.
 */
package com.calritia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Object lock = new Object();
    final State state = new State();
    private final Api api = new Api(this, state);
    private final List<Route> routes = new ArrayList<>();
    private final ThreadLocal<List<Object[]>> pendingPushes = ThreadLocal.withInitial(ArrayList::new);

    private HttpServer http;
    private ExecutorService executor;
    ScheduledExecutorService timers;
    private String baseUrl;
    private volatile BiConsumer<String, Map<String, String>> pushSink;

    private BackendServer() {
        api.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.timers = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-timers");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort();
        return server;
    }

    public void stop() {
        http.stop(0);
        timers.shutdownNow();
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:<port>", without a trailing "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void setPushSink(BiConsumer<String, Map<String, String>> sink) {
        this.pushSink = sink;
    }

    // ---------------------------------------------------------------- accessors for tests

    /** A user's account fields by number (any form the server can read), or null. */
    public Map<String, Object> findUser(String phone) {
        synchronized (lock) {
            State.User u = userByAnyForm(phone);
            if (u == null) {
                return null;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.userId);
            m.put("hash", u.hash);
            m.put("fullPhoneNumber", u.fullPhone);
            m.put("countryCode", u.countryCode);
            m.put("phoneNumber", u.nationalNumber);
            m.put("firstName", u.firstName);
            m.put("lastName", u.lastName);
            m.put("email", u.email);
            m.put("gender", u.gender);
            m.put("password", u.password);
            m.put("facebookId", u.facebookId);
            m.put("googleUserId", u.googleUserId);
            m.put("userStatus", u.isPaid(System.currentTimeMillis()) ? State.BSAFE_PLUS : State.FREEMIUM);
            m.put("hasProfileImage", u.image != null);
            return m;
        }
    }

    /** The push tokens registered for a user (empty if none or unknown). */
    public List<String> pushTokens(String phone) {
        synchronized (lock) {
            State.User u = userByAnyForm(phone);
            return u == null ? Collections.emptyList() : new ArrayList<>(u.pushTokens);
        }
    }

    /** The device info last posted by a user: userOsInformation and appVersion (null if none). */
    public Map<String, String> deviceInfo(String phone) {
        synchronized (lock) {
            State.User u = userByAnyForm(phone);
            if (u == null || u.osInformation == null) {
                return null;
            }
            Map<String, String> m = new LinkedHashMap<>();
            m.put("userOsInformation", u.osInformation);
            m.put("appVersion", u.appVersion);
            return m;
        }
    }

    /** The last position a user posted: latitude, longitude, accuracy, locationTime (null if none). */
    public Map<String, Object> lastPosition(String phone) {
        synchronized (lock) {
            State.User u = userByAnyForm(phone);
            if (u == null || u.lastPosition == null) {
                return null;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("latitude", u.lastPosition.latitude);
            m.put("longitude", u.lastPosition.longitude);
            m.put("accuracy", u.lastPosition.accuracy);
            m.put("locationTime", u.lastPosition.locationTime);
            return m;
        }
    }

    /**
     * A user's guardian links as that user sees them: other party's number → status
     * (ACCEPTED, PENDING, REJECTED as inviter; REQUESTED, ACCEPTED as invitee).
     */
    public Map<String, String> guardianStatuses(String phone) {
        synchronized (lock) {
            State.User u = userByAnyForm(phone);
            Map<String, String> m = new LinkedHashMap<>();
            if (u != null) {
                for (State.Link l : state.links) {
                    String seen = Api.statusSeenBy(l, u.fullPhone);
                    if (seen != null) {
                        m.put(l.other(u.fullPhone), seen);
                    }
                }
            }
            return m;
        }
    }

    /**
     * Alarm, follow-me and timer sessions owned by a user, oldest first: hash, type, active,
     * startDate, endDate, guardians (numbers), watchers (numbers).
     */
    public List<Map<String, Object>> sessionsOf(String phone) {
        synchronized (lock) {
            State.User u = userByAnyForm(phone);
            List<Map<String, Object>> list = new ArrayList<>();
            if (u == null) {
                return list;
            }
            for (State.Session s : state.sessions.values()) {
                if (!s.ownerPhone.equals(u.fullPhone)) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hash", s.hash);
                m.put("type", s.type);
                m.put("active", s.active);
                m.put("startDate", s.startDate);
                m.put("endDate", s.endDate);
                List<String> g = new ArrayList<>();
                for (State.Recipient r : s.recipients) {
                    g.add(r.phone);
                }
                m.put("guardians", g);
                m.put("watchers", new ArrayList<>(s.watchers));
                list.add(m);
            }
            return list;
        }
    }

    /** Every data message sent to a user (whether or not the user had push tokens), in order. */
    public List<Map<String, String>> pushesFor(String phone) {
        synchronized (lock) {
            String full = Phones.normalize(phone, null);
            List<Map<String, String>> list = state.pushesByPhone.get(full == null ? phone : full);
            List<Map<String, String>> copy = new ArrayList<>();
            if (list != null) {
                for (Map<String, String> m : list) {
                    copy.add(new LinkedHashMap<>(m));
                }
            }
            return copy;
        }
    }

    /** SMS and e-mails the server sent (password retrieval): channel "sms"/"email", to, text. */
    public List<State.Outgoing> outbox() {
        synchronized (lock) {
            return new ArrayList<>(state.outbox);
        }
    }

    /**
     * Lets a running timer run out now instead of at its time (the same expiry the timer thread
     * performs: the timer becomes an SOS alarm with the same hash and its guardians are pushed).
     * Returns false if no pending timer has this hash.
     */
    public boolean expireTimerNow(String hash) {
        return api.expireTimer(hash, true);
    }

    // ---------------------------------------------------------------- plumbing

    State.User userByAnyForm(String phone) {
        if (phone == null) {
            return null;
        }
        String full = Phones.normalize(phone, null);
        return full == null ? null : state.users.get(full);
    }

    /** Records a data message for a user and queues it for each of the user's push tokens. */
    void push(String phone, Map<String, String> data) {
        state.pushesByPhone.computeIfAbsent(phone, k -> new ArrayList<>()).add(data);
        State.User u = state.users.get(phone);
        if (u == null) {
            return;
        }
        for (String token : u.pushTokens) {
            pendingPushes.get().add(new Object[]{token, new LinkedHashMap<>(data)});
        }
    }

    @SuppressWarnings("unchecked")
    void deliverPendingPushes() {
        List<Object[]> list = new ArrayList<>(pendingPushes.get());
        pendingPushes.get().clear();
        BiConsumer<String, Map<String, String>> sink = pushSink;
        if (sink == null) {
            return;
        }
        for (Object[] p : list) {
            sink.accept((String) p[0], (Map<String, String>) p[1]);
        }
    }

    /** Runs work under the server's lock, then hands out the pushes it queued. */
    void locked(Runnable work) {
        try {
            synchronized (lock) {
                work.run();
            }
        } finally {
            deliverPendingPushes();
        }
    }

    interface Handler {
        Resp handle(Req req);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsSession;
        final Handler handler;

        Route(String method, String pattern, boolean needsSession, Handler handler) {
            this.method = method;
            this.segments = pattern.substring(1).split("/", -1);
            this.needsSession = needsSession;
            this.handler = handler;
        }

        Map<String, String> match(String[] parts) {
            if (parts.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String seg = segments[i];
                if (seg.startsWith("{")) {
                    if (parts[i].isEmpty()) {
                        return null;
                    }
                    vars.put(seg.substring(1, seg.length() - 1), parts[i]);
                } else if (!seg.equals(parts[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    void route(String method, String pattern, boolean needsSession, Handler handler) {
        routes.add(new Route(method, pattern, needsSession, handler));
    }

    /** One request as the handlers see it. */
    static final class Req {
        String method;
        Map<String, String> path;
        Map<String, List<String>> query;
        Headers headers;
        byte[] body;
        State.User user;
        private JsonObject json;

        String var(String name) {
            return path.get(name);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String queryParam(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The body as a JSON object (an empty object for an empty or non-object body). */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                if (body != null && body.length > 0) {
                    try {
                        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                        if (e.isJsonObject()) {
                            json = e.getAsJsonObject();
                        } else {
                            throw new ApiError(400, "The request body must be a JSON object");
                        }
                    } catch (com.google.gson.JsonParseException ex) {
                        throw new ApiError(400, "The request body is not valid JSON");
                    }
                }
            }
            return json;
        }
    }

    /** One response: JSON, raw bytes, or nothing. */
    static final class Resp {
        int status = 200;
        byte[] body;
        String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Resp json(int status, Object value) {
            Resp r = new Resp();
            r.status = status;
            r.body = GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
            r.contentType = "application/json; charset=UTF-8";
            return r;
        }

        static Resp json(Object value) {
            return json(200, value);
        }

        static Resp empty(int status) {
            Resp r = new Resp();
            r.status = status;
            return r;
        }

        static Resp bytes(byte[] data, String contentType) {
            Resp r = new Resp();
            r.body = data;
            r.contentType = contentType;
            return r;
        }
    }

    /** A refusal: status plus the message the app shows (ApiError's "message"). */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            resp = dispatch(ex);
        } catch (ApiError e) {
            resp = errorResponse(e);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("message", "Internal error: " + e);
            resp = Resp.json(500, o);
        } finally {
            deliverPendingPushes();
        }
        write(ex, resp);
    }

    private static Resp errorResponse(ApiError e) {
        JsonObject o = new JsonObject();
        o.addProperty("message", e.getMessage());
        o.addProperty("status", e.status);
        return Resp.json(e.status, o);
    }

    private Resp dispatch(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        if (rawPath == null || rawPath.isEmpty()) {
            rawPath = "/";
        }
        String[] rawParts = rawPath.substring(1).split("/", -1);
        String[] parts = new String[rawParts.length];
        for (int i = 0; i < rawParts.length; i++) {
            parts[i] = decode(rawParts[i]);
        }
        String method = ex.getRequestMethod().toUpperCase();
        Route found = null;
        Map<String, String> vars = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> m = r.match(parts);
            if (m != null) {
                pathKnown = true;
                if (r.method.equals(method)) {
                    found = r;
                    vars = m;
                    break;
                }
            }
        }
        if (found == null) {
            throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
        }
        Req req = new Req();
        req.method = method;
        req.path = vars;
        req.query = parseQuery(ex.getRequestURI().getRawQuery());
        req.headers = ex.getRequestHeaders();
        try (InputStream in = ex.getRequestBody()) {
            req.body = in.readAllBytes();
        }
        Route route = found;
        Resp[] out = new Resp[1];
        synchronized (lock) {
            req.user = sessionUser(req.headers);
            if (route.needsSession) {
                if (req.user == null) {
                    throw new ApiError(401, null);
                }
                String phoneVar = vars.get("phone");
                if (phoneVar != null) {
                    String full = Phones.normalize(phoneVar, req.user.countryCode);
                    if (!req.user.fullPhone.equals(full)) {
                        throw new ApiError(403, "This account is not logged in on this device");
                    }
                }
            }
            out[0] = route.handler.handle(req);
        }
        return out[0];
    }

    private State.User sessionUser(Headers headers) {
        List<String> cookies = headers.get("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String line : cookies) {
            for (String pair : line.split(";")) {
                String p = pair.trim();
                if (p.startsWith("JSESSIONID=")) {
                    String phone = state.cookieSessions.get(p.substring("JSESSIONID=".length()));
                    if (phone != null && state.users.containsKey(phone)) {
                        return state.users.get(phone);
                    }
                }
            }
        }
        return null;
    }

    private static String decode(String raw) {
        // A literal "+" in a path is a plus (the app's E.164 numbers), not a space.
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.computeIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), x -> new ArrayList<>())
                    .add(URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void write(HttpExchange ex, Resp resp) throws IOException {
        Headers h = ex.getResponseHeaders();
        for (Map.Entry<String, String> e : resp.headers.entrySet()) {
            h.add(e.getKey(), e.getValue());
        }
        if (resp.body == null) {
            ex.sendResponseHeaders(resp.status, -1);
            ex.close();
            return;
        }
        h.set("Content-Type", resp.contentType);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
        ex.close();
    }

    /** Tells the timer thread to run a timer's expiry at its time. */
    void scheduleTimer(State.Session s) {
        long delay = Math.max(0, s.fireAt - System.currentTimeMillis());
        String hash = s.hash;
        s.timerTask = timers.schedule(() -> {
            api.expireTimer(hash, false);
        }, delay, TimeUnit.MILLISECONDS);
    }

    Object lock() {
        return lock;
    }
}
