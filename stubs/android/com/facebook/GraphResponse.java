// Stand-in for com.facebook.GraphResponse (Facebook SDK 4.x+): a Graph API answer.
package com.facebook;

public class GraphResponse {
    private final String rawResponse;
    private final FacebookException error;

    GraphResponse(String rawResponse, FacebookException error) {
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
