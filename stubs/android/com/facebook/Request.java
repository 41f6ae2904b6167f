// Stand-in for com.facebook.Request (Facebook SDK 3.x): the /me request of an open session,
// answered from the stand-in's users; the callback runs on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /**
     * The answer is built at once on the calling thread and only the callback is posted, where the
     * SDK runs the request in the background.
     */
    public void executeAsync() {
        FacebookUsers.User user = session == null || !session.isOpened() ? null : session.user();
        GraphUser graphUser = null;
        Response response;
        if (user == null) {
            response = new Response(null, new FacebookException("Session: an attempt was made to request on a session that is not open"));
        } else {
            try {
                JSONObject me = GraphRequest.me(user, "id,name,first_name,last_name,email,picture");
                graphUser = new GraphUser.Of(me);
                response = new Response(me.toString(), null);
            } catch (JSONException e) {
                response = new Response(null, new FacebookException(e.getMessage()));
            }
        }
        GraphUser result = graphUser;
        Response answer = response;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(result, answer));
    }
}
