/*
 * Base for the RestTemplate clients. It holds the shared template and the root URL that subclasses
 * put in front of each resource path.
 */
package com.calritia.app.bsafe.remote.clients;

import org.springframework.web.client.RestTemplate;

public abstract class BaseRestClient {

    String rootUrl;
    RestTemplate restTemplate;

    public BaseRestClient(
            RestTemplate restTemplate,
            String rootUrl) {
        this.rootUrl = rootUrl;
        this.restTemplate = restTemplate;
    }


}
