/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

/** The future of a call the real SDK lets one abort (nothing here aborts). */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
