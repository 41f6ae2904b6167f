/*
 * Shared base for the Apache HttpClient clients. It holds the HttpManager and the default locale
 * string, and builds requests against Environment.ROOT_URL with JSON Accept, Accept-Charset and
 * Content-Type headers. POST and GET URLs get a siteLanguage query parameter; PUT and DELETE URLs
 * do not.
 */
package com.calritia.app.bsafe.remote.clients;

import android.text.TextUtils;

import com.calritia.app.bsafe.util.HttpManager;
import com.calritia.app.bsafe.util.Log;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRemoteClient {


    // HEADERS
    public static final String HEADER_ACCEPT = "Accept";
    public static final String HEADER_ACCEPT_CHARSET = "Accept-Charset";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    private final static String TAG = BaseRemoteClient.class.getSimpleName();
    public static final String HEADER_ACCEPT_TYPE_JSON = "application/json; charset=utf-8";
    public static final String HEADER_CONTENT_TYPE_JSON = "application/json";
    protected static final String SERVER_LANGUAGE = "siteLanguage=";

    public static final String SERVER_RESOURCE_LOGIN = "/login/v3";
    public static final String SERVER_RESOURCE_FACEBOOK_LOGIN = "/login-facebook";
    public static final String SERVER_RESOURCE_CHECK_PHONE = "/user/%s/checkPhoneNumber";

    protected HttpManager httpManager;
    /**
     * This is read from Locale.getDefault() once, when the client is created, so later changes to
     * the default locale do not reach an existing client. A typical value is "en_US".
     */
    protected String mLocale = Locale.getDefault().toString();

    public BaseRemoteClient(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    public HttpPost getHttpPost(String res) {
        HttpPost post = new HttpPost(
                Environment.ROOT_URL + res + getLocalization(res, mLocale));
        addHeaders(post);
        return post;
    }

    public HttpGet getHttpGet(String res) {
        String url = Environment.ROOT_URL + res + getLocalization(res, mLocale);
        HttpGet get = new HttpGet(url);
        addHeaders(get);
        return get;
    }

    public HttpPut getHttpPut(String res) {
        HttpPut put = new HttpPut(Environment.ROOT_URL + res);
        addHeaders(put);
        return put;
    }

    public HttpDelete getHttpDelete(String res) {
        HttpDelete del = new HttpDelete(Environment.ROOT_URL + res);
        addHeaders(del);
        return del;
    }



    /**
     * A null exception, or one with no message, is logged with fixed placeholder text rather than
     * a null message.
     */
    protected void logIOException(IOException ioException) {
        String error = "IOException is null";
        if (ioException != null && ioException.getMessage() != null) {
            error = ioException.getMessage();
        }
        Log.e(TAG, error);
    }



    /**
     * addHeader appends rather than replaces, so calling this twice on one request duplicates each
     * header.
     */
    protected void addHeaders(HttpUriRequest hur) {
        hur.addHeader(HEADER_ACCEPT, HEADER_ACCEPT_TYPE_JSON);
        hur.addHeader(HEADER_ACCEPT_CHARSET, "UTF-8");
        hur.addHeader(HEADER_CONTENT_TYPE, HEADER_CONTENT_TYPE_JSON);
    }

    /**
     * If the string url ends with ".json" then the language is not added to
     * the url.
     *
     * @return the appropriate String to the end of the url for localization
     */
    public static String getLocalization(String url, String mLocale) {
        // The separator is "&" when the path already contains "=" and "?" otherwise. For example,
        // "/x?a=1" with "en_US" becomes "&siteLanguage=en_US".
        return url.endsWith(".json") ? "" :
                (url.contains("=") ? "&" : "?") + SERVER_LANGUAGE + mLocale;
    }

    /**
     * A null or empty value leaves the key out of the JSON object altogether.
     */
    protected void putIfNotEmpty(String key, String value, JSONObject json)
            throws JSONException {
        if (!TextUtils.isEmpty(value))
            json.put(key, value);
    }




}
