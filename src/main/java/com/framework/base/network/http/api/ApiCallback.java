package com.framework.base.network.http.api;

import com.framework.base.network.http.Request;

/**
 * Typed result of an ApiClient call. T is the type of the envelope's "data"; ApiClient reads it
 * from the implementing class's generic interface (e.g. {@code object : ApiCallback<UserInfo>}),
 * and for Object (Kotlin Any) data stays a plain JSON tree of maps, lists, strings, numbers and
 * booleans. Both methods are called on the main thread.
 */
public interface ApiCallback<T> {
    /**
     * The server answered, with any HTTP status; check {@link ApiResponse#isSuccess()}.
     */
    void onResponse(ApiResponse<T> response);

    /**
     * No answer (network error after the client's retries), or a successful answer whose data
     * could not be read as T.
     */
    void onFailure(Request request, Exception e);
}
