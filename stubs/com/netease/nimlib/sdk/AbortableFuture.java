/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

/** A future whose callback can be dropped before it is delivered. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
