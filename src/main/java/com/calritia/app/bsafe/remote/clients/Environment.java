package com.calritia.app.bsafe.remote.clients;

/**
 * Where the older clients send their requests, and the few other settings they share.
 * ROOT_URL is the API host; the system property "bsafe.api.url" points it at another server
 * (e.g. a test server on 127.0.0.1), read once when this class loads. isInTestingMode() is
 * true only when the system property "bsafe.testing" is "true".
 */
public final class Environment {

    public static final String DEFAULT_ROOT_URL = "https://api.safety-app.example";

    public static final String ROOT_URL = stripTrailingSlash(System.getProperty("bsafe.api.url", DEFAULT_ROOT_URL));

    public static final String HELP_URL = "https://app.example/faq";

    public static final String MIXPANEL_TOKEN = "bsafe-mixpanel-token";

    private Environment() {
    }

    public static boolean isInTestingMode() {
        return Boolean.getBoolean("bsafe.testing");
    }

    private static String stripTrailingSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
