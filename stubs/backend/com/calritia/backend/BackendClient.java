/*
 * Stands in for the app's backend (the REST server the app calls): a small HTTP client for the
 * backend replacement, with which a test plays a second phone (signs up, logs in, invites or
 * accepts guardians, buys, starts and stops alarms) through the same endpoints the app uses.
 * It keeps its own JSESSIONID cookie, like one phone does.
 */
package com.calritia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BackendClient {

    private final String baseUrl;
    private String sessionCookie;
    private String phone;

    public BackendClient(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    /** One answer: status and body text (JSON when the server sent JSON). */
    public static final class Response {
        public final int status;
        public final String body;

        Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public boolean ok() {
            return status >= 200 && status < 300;
        }

        @Override
        public String toString() {
            return status + " " + body;
        }
    }

    /** This phone's E.164 number, once signed up or logged in. */
    public String phone() {
        return phone;
    }

    // ---------------------------------------------------------------- account

    public Response signUp(String countryCode, String nationalNumber, String password,
                           String firstName, String lastName) {
        JsonObject b = new JsonObject();
        b.addProperty("firstName", firstName);
        b.addProperty("lastName", lastName);
        b.addProperty("countryCode", countryCode);
        b.addProperty("phoneNumber", nationalNumber);
        b.addProperty("email", java.util.UUID.randomUUID() + "@email.fake");
        b.addProperty("password", password);
        b.addProperty("gender", "FEMALE");
        b.addProperty("couponCode", "");
        b.addProperty("accessToken", "");
        b.addProperty("facebookId", "");
        b.addProperty("googleIdToken", "");
        return rememberUser(send("POST", "/user", b, Map.of("Authentication", "verified-by-sms")));
    }

    public Response login(String phoneNumber, String password) {
        JsonObject b = new JsonObject();
        b.addProperty("loginPhoneNumber", phoneNumber);
        b.addProperty("loginPassword", password);
        b.addProperty("couponCode", "");
        return rememberUser(post("/login/v3", b));
    }

    public Response registerPushToken(String token) {
        JsonObject b = new JsonObject();
        b.addProperty("phoneNumber", phone == null ? "" : phone);
        b.addProperty("regId", token);
        b.addProperty("platform", "ANDROID_FCM");
        return post("/gcm/register", b);
    }

    /** Posts a completed Google Play purchase for this phone's user. */
    public Response buy(String purchaseToken) {
        JsonObject b = new JsonObject();
        b.addProperty("purchaseToken", purchaseToken);
        b.addProperty("orderId", "order-" + purchaseToken);
        b.addProperty("packageName", "com.calritia.app.bsafe");
        b.addProperty("purchaseState", 1);
        b.addProperty("purchaseTime", System.currentTimeMillis());
        return post("/android-in-app-payments/subscribe/" + phone + "/v2", b);
    }

    // ---------------------------------------------------------------- guardians

    /** PENDING invites, ACCEPTED accepts, REJECTED declines, REMOVED removes. */
    public Response guardian(String phoneNumber, String name, String status) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("phoneNumber", phoneNumber);
        JsonObject item = new JsonObject();
        item.add("contact", c);
        item.addProperty("shouldCall", false);
        item.addProperty("shouldSendSms", false);
        item.addProperty("status", status);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject b = new JsonObject();
        b.add("guardians", list);
        b.addProperty("timestamp", now());
        return post("/" + phone + "/guardiansv2/add", b);
    }

    public Response guardians() {
        return get("/" + phone + "/guardiansv2");
    }

    // ---------------------------------------------------------------- sessions

    public Response startAlarm(String... guardianPhones) {
        JsonObject b = guardiansBody(guardianPhones);
        b.addProperty("sendSmsFromServer", true);
        b.addProperty("liveStreamingEnabled", true);
        return post("/alarm/" + phone + "/start", b);
    }

    public Response stopAlarm(String hash) {
        return post("/alarm/" + phone + "/stop/" + hash, null);
    }

    public Response startFollowMe(String... guardianPhones) {
        JsonObject b = guardiansBody(guardianPhones);
        b.addProperty("sendSmsFromServer", false);
        return post("/followme/" + phone + "/start", b);
    }

    public Response stopFollowMe(String hash) {
        return post("/followme/" + phone + "/stop/" + hash, null);
    }

    public Response startTimer(int seconds, String... guardianPhones) {
        JsonObject b = guardiansBody(guardianPhones);
        b.addProperty("timeOutInSeconds", seconds);
        b.addProperty("sendSmsFromServer", false);
        return post("/timeralarmv2/" + phone + "/start", b);
    }

    public Response watch(String hash) {
        return post("/" + phone + "/iwatch/" + hash, null);
    }

    public Response stopWatching(String hash) {
        return post("/" + phone + "/iwatch/" + hash + "/stop", null);
    }

    public Response userStatus() {
        return get("/user-status-v6/" + phone);
    }

    public Response postPosition(double latitude, double longitude) {
        JsonObject b = new JsonObject();
        b.addProperty("latitude", latitude);
        b.addProperty("longitude", longitude);
        b.addProperty("accuracy", 10.0);
        b.addProperty("locationTime", System.currentTimeMillis());
        return post("/position/user/" + phone, b);
    }

    // ---------------------------------------------------------------- plain calls

    public Response get(String path) {
        return send("GET", path, null, Map.of());
    }

    public Response post(String path, JsonElement body) {
        return send("POST", path, body, Map.of());
    }

    public Response put(String path, JsonElement body) {
        return send("PUT", path, body, Map.of());
    }

    public Response delete(String path) {
        return send("DELETE", path, null, Map.of());
    }

    public Response send(String method, String path, JsonElement body, Map<String, String> headers) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            c.setRequestMethod(method);
            c.setInstanceFollowRedirects(false);
            if (sessionCookie != null) {
                c.setRequestProperty("Cookie", sessionCookie);
            }
            for (Map.Entry<String, String> h : headers.entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            if (body != null) {
                byte[] bytes = BackendServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(bytes);
                }
            } else if (method.equals("POST") || method.equals("PUT")) {
                c.setDoOutput(true);
                c.getOutputStream().close();
            }
            int status = c.getResponseCode();
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                if (h.getKey() == null || !h.getKey().equalsIgnoreCase("Set-Cookie")) {
                    continue;
                }
                for (String sc : h.getValue()) {
                    if (sc.startsWith("JSESSIONID=")) {
                        sessionCookie = sc.split(";")[0];
                    }
                }
            }
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = "";
            if (in != null) {
                try (InputStream is = in) {
                    text = new String(is.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return new Response(status, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Response rememberUser(Response r) {
        if (r.ok()) {
            JsonObject user = r.json().getAsJsonObject("user");
            if (user != null && user.has("fullPhoneNumber")) {
                phone = user.get("fullPhoneNumber").getAsString();
            }
        }
        return r;
    }

    private JsonObject guardiansBody(String... guardianPhones) {
        JsonArray list = new JsonArray();
        for (String p : guardianPhones) {
            JsonObject c = new JsonObject();
            c.addProperty("name", p);
            c.addProperty("phoneNumber", p);
            JsonObject item = new JsonObject();
            item.add("contact", c);
            item.addProperty("shouldCall", false);
            item.addProperty("shouldSendSms", false);
            item.addProperty("status", "ACCEPTED");
            list.add(item);
        }
        JsonObject b = new JsonObject();
        b.add("guardians", list);
        b.addProperty("timestamp", now());
        return b;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.US).format(new Date());
    }
}
