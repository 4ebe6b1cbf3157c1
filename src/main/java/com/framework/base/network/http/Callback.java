/*
 * Reports an asynchronous call's outcome: failure with its request, or the response.
 */
package com.framework.base.network.http;

public interface Callback {
    void onFailure(Request request, Exception e);

    void onResponse(Response response);
}
