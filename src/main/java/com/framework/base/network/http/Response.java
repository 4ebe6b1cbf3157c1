package com.framework.base.network.http;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * The framework's view of one HTTP answer: the request that was sent, the status code, the
 * headers and the body. The body is read once, the first time getBody() is called, and kept, so it
 * can be read again after close().
 */
public class Response {
    private final Request request;
    private final okhttp3.Response response;
    private String body;

    public Response(Request request, okhttp3.Response response) {
        this.request = request;
        this.response = response;
    }

    public Request getRequest() {
        return request;
    }

    public int getStatusCode() {
        return response.code();
    }

    public String getHeader(String name) {
        return response.header(name);
    }

    /**
     * The body as text ("" when there is none).
     */
    public synchronized String getBody() throws IOException {
        if (body == null) {
            ResponseBody responseBody = response.body();
            body = responseBody == null ? "" : responseBody.string();
        }
        return body;
    }

    public okhttp3.Response getRaw() {
        return response;
    }

    public void close() {
        try {
            response.close();
        } catch (Exception ignored) {
        }
    }
}
