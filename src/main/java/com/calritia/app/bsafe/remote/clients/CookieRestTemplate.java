package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.http.CalritiaHttpClient;
import com.calritia.app.bsafe.http.CalritiaHttpContext;

import java.net.URI;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;
import org.apache.http.protocol.HttpContext;

/**
 * A RestTemplate that sends its requests through the app's one Apache client and with the shared
 * HTTP context, so it carries the same session cookie as the HttpManager based clients. Bodies
 * are read and written as JSON with Gson.
 */
public class CookieRestTemplate extends RestTemplate {

    public CookieRestTemplate(CalritiaHttpClient calritiaHttpClient, final CalritiaHttpContext httpContext) {
        super(new HttpComponentsClientHttpRequestFactory(calritiaHttpClient.getHttpClient()) {
            @Override
            protected HttpContext createHttpContext(HttpMethod httpMethod, URI uri) {
                return httpContext.getHttpContext();
            }
        });
        getMessageConverters().add(new GsonHttpMessageConverter());
    }
}
