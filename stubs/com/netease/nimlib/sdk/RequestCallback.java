/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

/** Result of an asynchronous call, delivered on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
