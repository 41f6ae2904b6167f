package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.http.CalritiaHttpClient;
import com.calritia.app.bsafe.http.CalritiaHttpContext;
import com.calritia.app.bsafe.remote.RemoteException;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.util.EntityUtils;

/**
 * Sends the older clients' requests through the one CalritiaHttpClient. With useCookie the
 * shared HTTP context goes along, so the session cookie is sent and stored. doGet/doPost/doPut
 * return the body of a 2xx answer; any other status throws a RemoteException carrying the code
 * and the body.
 */
public class HttpManager {

    private static final String TAG = HttpManager.class.getSimpleName();

    private static HttpManager instance;

    private final CalritiaHttpClient mClient;
    private final CalritiaHttpContext mContext;

    private HttpManager(CalritiaHttpClient client, CalritiaHttpContext context) {
        mClient = client;
        mContext = context;
    }

    public static synchronized HttpManager getInstance(CalritiaHttpClient client, CalritiaHttpContext context) {
        if (instance == null) {
            instance = new HttpManager(client, context);
        }
        return instance;
    }

    public String doGet(HttpGet request, boolean useCookie) throws RemoteException, IOException {
        return doRequest(request, useCookie);
    }

    public String doPost(HttpPost request, boolean useCookie) throws RemoteException, IOException {
        return doRequest(request, useCookie);
    }

    public String doPut(HttpPut request, boolean useCookie) throws RemoteException, IOException {
        return doRequest(request, useCookie);
    }

    /** The raw answer, whatever its status; the caller reads and closes the entity. */
    public HttpResponse execute(HttpUriRequest request, boolean useCookie) throws IOException {
        Log.d(TAG, request.getMethod() + " " + request.getURI());
        return useCookie
                ? mClient.getHttpClient().execute(request, mContext.getHttpContext())
                : mClient.getHttpClient().execute(request);
    }

    public Cookie getLastCookie() {
        return mClient.getLastCookie();
    }

    public void clearCookies() {
        mClient.clearCookies();
    }

    private String doRequest(HttpUriRequest request, boolean useCookie) throws RemoteException, IOException {
        HttpResponse response = execute(request, useCookie);
        int status = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
        Log.d(TAG, "status=" + status + " for " + request.getURI());
        if (status < 200 || status >= 300) {
            throw new RemoteException(status, response.getStatusLine().getReasonPhrase(), body);
        }
        return body;
    }
}
