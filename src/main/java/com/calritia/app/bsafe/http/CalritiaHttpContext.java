/*
 * Wraps one BasicHttpContext that holds a target host under ExecutionContext.HTTP_TARGET_HOST and
 * a cookie store under ClientContext.COOKIE_STORE. Requests run with this context then use that
 * cookie store instead of the client's own.
 */
package com.calritia.app.bsafe.http;

import org.apache.http.HttpHost;
import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class CalritiaHttpContext {
	
	private final HttpContext mLocalContext = new BasicHttpContext();

	public CalritiaHttpContext(CookieStore cookieStore, HttpHost http) {
		mLocalContext.setAttribute(ExecutionContext.HTTP_TARGET_HOST, http);
		mLocalContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);     
	}
 
	public HttpContext getHttpContext() {
		return mLocalContext;
	}	
}
