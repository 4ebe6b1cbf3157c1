/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

/** Handle of an asynchronous call; the callback runs on the main thread once the result is known. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
