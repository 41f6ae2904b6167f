/*
 * Builds and holds one Apache HttpClient for the app's REST calls, with the cookie store used to
 * read its session cookie. The private constructor sets protocol, charset, timeout, redirect and
 * buffer parameters, registers the http and https schemes, and gives both to a
 * ThreadSafeClientConnManager so that one client can serve several threads. getInstance creates
 * the shared instance on its first call and returns that same one afterwards. getLastCookie and
 * clearCookies lock on the cookie store while they read or clear it.
 */
package com.calritia.app.bsafe.http;

import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.Time;

import java.util.Iterator;

import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class CalritiaHttpClient {

    private final String TAG = CalritiaHttpClient.class.getSimpleName();

    private final static int BSAFE_REST_VERSION = 1;
    private final static String BSAFE_REST_VERSION_PARAM = "bsafe-rest-version";
    private final CookieStore mCookieStore;	//keep reference for reads
    private final HttpClient mHttpClient;	//http request submission

	private static CalritiaHttpClient instance;

    private CalritiaHttpClient(CookieStore cookieStore, String configurationUrl) {
    	this.mCookieStore = cookieStore;

        HttpParams rawHttpParams = new BasicHttpParams();
        // Lets a redirect chain revisit a URI it has already seen instead of failing with a
        // circular redirect error.
        rawHttpParams.setParameter("http.protocol.allow-circular-redirects", true);

        rawHttpParams.setParameter(BSAFE_REST_VERSION_PARAM, BSAFE_REST_VERSION);
       
        HttpProtocolParams.setVersion(rawHttpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(rawHttpParams, UFT_8);
        
        // Connecting may take up to 10,000 ms, and a read may wait up to 40,000 ms for data before
        // it fails.
        HttpConnectionParams.setConnectionTimeout(rawHttpParams, 10 * 1000);
        HttpConnectionParams.setSoTimeout(rawHttpParams, 40 * 1000);
        // Stale checking on: a pooled connection that the server has closed while idle is replaced
        // before a request is sent on it.
        HttpConnectionParams.setStaleCheckingEnabled(rawHttpParams, true);
        HttpConnectionParams.setSocketBufferSize(rawHttpParams, 8192);

        HttpClientParams.setRedirecting(rawHttpParams, true);
               
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Only these two schemes are registered, https on 443 and http on 80, so a URL with any
        // other scheme cannot be executed.
        schemeRegistry.register(new Scheme("https", sf, 443));
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        // The thread-safe manager pools connections, so requests from several threads can share
        // the single client at the same time.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(rawHttpParams, schemeRegistry);
        this.mHttpClient = new DefaultHttpClient(manager, rawHttpParams);	//set RawHttpParams as the HttpClient parameters.
	}

    /**
     * Runs the full setup first and then throws IllegalStateException unless Environment reports
     * testing mode; the test flag itself is never read.
     */
    public CalritiaHttpClient(CookieStore cookieStore, String configurationUrl, boolean test) {
        this(cookieStore, configurationUrl);
        if(!Environment.isInTestingMode()){
            throw new IllegalStateException("Should only be executed by tests");
        }
    }

	/**
	 * Returns the first cookie in the store's order that is named JSESSIONID, in any case, and not
	 * expired at Time.getNow(); returns null when none qualifies. Each cookie it looks at is
	 * logged.
	 */
	public Cookie getLastCookie(){
    	synchronized (mCookieStore) {	//maybe put elsewhere to make code cleaner
            Iterator<Cookie> iterator = mCookieStore.getCookies().iterator();

            while(iterator.hasNext()) {
                Cookie cookie = iterator.next();

                Log.d(TAG, "getLastCookie " + cookie);

                if(cookie != null && isValidCookie(cookie.getName()) && !cookie.isExpired(Time.getNow())) {
                    Log.d(TAG, "getLastCookie is valid and not expired " + cookie);
                    return cookie;
                }
            }

            Log.d(TAG, "getLastCookie return null ");
            return null;    //no cookies available
    	}
    }
    
    
    private boolean isValidCookie(String cookieName){
    	return cookieName.equalsIgnoreCase("JSESSIONID");
    }
    
	public void clearCookies() {
    	// Takes the same lock as getLastCookie, so a clear cannot run in the middle of that
    	// iteration.
    	synchronized (mCookieStore) {	//maybe put elsewhere to make code cleaner
    		mCookieStore.clear();
    	}
	}

	public HttpClient getHttpClient() {
		return mHttpClient;
	}
	
	/**
	 * Used as the content charset in the constructor.
	 */
	public static final String UFT_8 = "UTF-8";

	/**
	 * Returns the shared client, creating it on first use.
	 */
	public static CalritiaHttpClient getInstance(CookieStore cookieStore, String configurationUrl) {
		// Only the arguments of the first call are used; later calls get the existing client,
		// whatever cookie store they pass.
		if(instance == null) {
			instance = new CalritiaHttpClient(cookieStore, configurationUrl);
		}
		
		return instance;
	} 
		
}
