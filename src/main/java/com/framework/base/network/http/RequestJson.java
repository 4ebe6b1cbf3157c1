/*
 * Mutable bean whose field defaults make a fresh instance a GET to "" with no headers and an empty
 * body.
 */
package com.framework.base.network.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain (JSON-serialisable) form of a Request: url, method, headers and a text body.
 */
public class RequestJson {
    private String url = "";
    private String method = Request.RequestMethodGet;
    private Map<String, String> headers = new HashMap<>();
    private String body = "";

    public RequestJson() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        // Stores the given map itself, so later changes to it show here; unlike the body, null is
        // kept as null.
        this.headers = headers;
    }

    public String getBody() {
        // Never returns null, even after setBody(null).
        return body == null ? "" : body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
