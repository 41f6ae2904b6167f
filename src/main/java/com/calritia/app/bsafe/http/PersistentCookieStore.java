/*
 * Keeps HTTP cookies in a ConcurrentHashMap and mirrors them into a private SharedPreferences
 * file, one JSON string per cookie, keyed by name, domain and path. The constructor reloads every
 * entry that decodes and then drops expired ones. addCookie, clearExpired and clear change the map
 * and the file together under the instance lock. getCookies reads the map without that lock, and
 * getInstance hands out one store per process.
 */
package com.calritia.app.bsafe.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A CookieStore kept in SharedPreferences, so the server session survives a restart of the app.
 * One store serves the whole process.
 */
public class PersistentCookieStore implements CookieStore {

	private static final String PREFS_NAME = "CookiePrefsFile";

	private static PersistentCookieStore instance;

	private final SharedPreferences prefs;
	private final Map<String, Cookie> cookies = new ConcurrentHashMap<String, Cookie>();

	/**
	 * Builds from the application context when there is one, so the process-wide store does not
	 * hold on to the first Activity that asked for it.
	 */
	public static synchronized PersistentCookieStore getInstance(Context context) {
		if (instance == null) {
			instance = new PersistentCookieStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	private PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			Cookie c = decode(String.valueOf(e.getValue()));
			if (c != null) {
				cookies.put(e.getKey(), c);
			}
		}
		// Cookies that expired while the app was not running leave both the map and the file
		// before first use.
		clearExpired(new Date());
	}

	private static String key(Cookie cookie) {
		return cookie.getName() + "@" + cookie.getDomain() + cookie.getPath();
	}

	@Override
	public synchronized void addCookie(Cookie cookie) {
		String key = key(cookie);
		// A cookie that arrives already expired deletes any stored cookie with the same key
		// instead of being stored.
		if (cookie.isExpired(new Date())) {
			cookies.remove(key);
			prefs.edit().remove(key).apply();
		} else {
			cookies.put(key, cookie);
			prefs.edit().putString(key, encode(cookie)).apply();
		}
	}

	@Override
	public List<Cookie> getCookies() {
		// Returns a copy, so callers can iterate while other threads add or remove cookies.
		return new ArrayList<Cookie>(cookies.values());
	}

	@Override
	public synchronized boolean clearExpired(Date date) {
		boolean cleared = false;
		SharedPreferences.Editor editor = prefs.edit();
		for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Cookie> e = it.next();
			if (e.getValue().isExpired(date)) {
				it.remove();
				editor.remove(e.getKey());
				cleared = true;
			}
		}
		editor.apply();
		return cleared;
	}

	@Override
	public synchronized void clear() {
		cookies.clear();
		prefs.edit().clear().apply();
	}

	private static String encode(Cookie cookie) {
		JSONObject o = new JSONObject();
		try {
			o.put("name", cookie.getName());
			o.put("value", cookie.getValue());
			o.put("domain", cookie.getDomain());
			o.put("path", cookie.getPath());
			o.put("secure", cookie.isSecure());
			o.put("version", cookie.getVersion());
			// Session cookies have no expiry date, so the key is left out and decode leaves the
			// date unset.
			if (cookie.getExpiryDate() != null) {
				o.put("expiry", cookie.getExpiryDate().getTime());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o.toString();
	}

	private static Cookie decode(String s) {
		try {
			JSONObject o = new JSONObject(s);
			BasicClientCookie c = new BasicClientCookie(o.getString("name"), o.optString("value", null));
			c.setDomain(o.optString("domain", null));
			c.setPath(o.optString("path", null));
			c.setSecure(o.optBoolean("secure"));
			c.setVersion(o.optInt("version"));
			if (o.has("expiry")) {
				c.setExpiryDate(new Date(o.getLong("expiry")));
			}
			return c;
		} catch (JSONException e) {
			return null;
		}
	}
}
