// Stand-in for com.facebook.GraphRequest (Facebook SDK 4.x+): answers GET /me for the stand-in's
// users (FacebookUsers) with the fields asked for; the callback runs on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        // The request is answered at once on the calling thread and only the callback is posted to
        // the main looper, unlike the SDK, which runs the request in the background.
        GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onCompleted(response);
        });
    }

    private GraphResponse execute() {
        FacebookUsers.User user = FacebookUsers.userOf(accessToken == null ? null : accessToken.getToken());
        if (user == null) return new GraphResponse(null, new FacebookException("An active access token must be used"));
        // Only GET /me is answered here; the SDK sends any path and method on to the Graph API.
        if (httpMethod != HttpMethod.GET || !"/me".equals(graphPath)) {
            return new GraphResponse(null, new FacebookException("Unsupported request: " + httpMethod + " " + graphPath));
        }
        try {
            return new GraphResponse(me(user, parameters.getString("fields", "id,name")).toString(), null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookException(e.getMessage()));
        }
    }

    static JSONObject me(FacebookUsers.User user, String fields) throws JSONException {
        JSONObject me = new JSONObject();
        for (String field : fields.split(",")) {
            switch (field.trim()) {
                case "id": me.put("id", user.id); break;
                case "first_name": me.put("first_name", user.firstName); break;
                case "last_name": me.put("last_name", user.lastName); break;
                case "name": me.put("name", user.firstName + " " + user.lastName); break;
                case "email": if (user.email != null) me.put("email", user.email); break;
                case "picture":
                    me.put("picture", new JSONObject().put("data", new JSONObject().put("url", user.pictureUrl())));
                    break;
                default: break;
            }
        }
        return me;
    }
}
