/*
 * Maps each kind of server-call failure to one user-facing string. No status, an access failure
 * and an IOException all give the localized no-connection text. An HTTP error gives its message
 * with the status code appended. getRestClientExceptionStr dispatches by exception subclass to the
 * typed methods, and getStatusXExceptionString only forwards to it. A null RemoteException or
 * RestClientException yields an empty string.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.text.TextUtils;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.remote.RemoteException;

import java.io.IOException;

import javax.inject.Inject;

import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

/**
 * Turns the errors of the server calls into the text a dialog or toast shows. Status 0 (no
 * answer at all) reads as "no connection"; a 400 shows the server's validation message.
 */
public class HttpErrorUtils {

    private final Context mContext;

    @Inject
    public HttpErrorUtils(Context context) {
        mContext = context;
    }

    public String getRemoteExceptionString(RemoteException e) {
        if (e == null) {
            return "";
        }
        // A status of 0 means the request got no answer at all.
        if (e.getStatusCode() == 0) {
            return noConnection();
        }
        // For a 400 the text comes from the body through parseExeptionMessage; other codes use the
        // exception's own message.
        String message = e.getStatusCode() == 400 ? e.parseExeptionMessage() : e.getMessage();
        return withCode(e.getStatusCode(), message);
    }

    public String getHttpClientErrorExceptionString(HttpClientErrorException e) {
        return withCode(e.getStatusCode().value(), e.getStatusText());
    }

    public String get500ExceptionString(HttpServerErrorException e) {
        return withCode(e.getStatusCode().value(), e.getStatusText());
    }

    public String getResourceAccessExceptionString(ResourceAccessException e) {
        return noConnection();
    }

    public String getIOExceptionString(IOException e) {
        return noConnection();
    }

    /** Any failure of a RestTemplate call, sorted by its kind. */
    public String getRestClientExceptionStr(RestClientException e) {
        if (e instanceof HttpClientErrorException) {
            return getHttpClientErrorExceptionString((HttpClientErrorException) e);
        }
        if (e instanceof HttpServerErrorException) {
            return get500ExceptionString((HttpServerErrorException) e);
        }
        if (e instanceof ResourceAccessException) {
            return getResourceAccessExceptionString((ResourceAccessException) e);
        }
        // Reached for other RestClientException kinds; a null message becomes the text "null"
        // through String.valueOf.
        return e == null ? "" : String.valueOf(e.getMessage());
    }

    public String getStatusXExceptionString(RestClientException e) {
        return getRestClientExceptionStr(e);
    }

    private String noConnection() {
        return mContext.getString(R.string.http_status_resource_access_exception_http_0);
    }

    /**
     * Example: code 404 with "Not Found" gives "Not Found (404)", while null or empty text gives
     * "HTTP 404".
     */
    private String withCode(int code, String message) {
        return TextUtils.isEmpty(message) ? "HTTP " + code : message + " (" + code + ")";
    }
}
