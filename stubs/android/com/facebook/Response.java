// Stand-in for com.facebook.Response (Facebook SDK 3.x): a Graph API answer.
package com.facebook;

public class Response {
    private final String rawResponse;
    private final FacebookException error;

    Response(String rawResponse, FacebookException error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public FacebookException getError() {
        return error;
    }
}
