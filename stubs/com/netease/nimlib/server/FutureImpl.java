/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see ImServer. */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** Holds the outcome of a call and hands it to the callback on the main thread, whichever comes first. */
public final class FutureImpl<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean delivered;
    private boolean aborted;
    private T result;
    private int code;
    private Throwable error;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    @Override
    public synchronized boolean abort() {
        if (delivered) {
            return false;
        }
        aborted = true;
        return true;
    }

    synchronized void succeed(T value) {
        complete(ImServer.CODE_OK, value, null);
    }

    synchronized void fail(int failCode) {
        complete(failCode, null, null);
    }

    synchronized void error(Throwable t) {
        complete(ImServer.CODE_OK, null, t);
    }

    private void complete(int c, T value, Throwable t) {
        if (done) {
            return;
        }
        done = true;
        code = c;
        result = value;
        error = t;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null || delivered || aborted) {
            return;
        }
        delivered = true;
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T value = result;
        final Throwable t = error;
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                if (t != null) {
                    cb.onException(t);
                } else if (c == ImServer.CODE_OK) {
                    cb.onSuccess(value);
                } else {
                    cb.onFailed(c);
                }
            }
        });
    }

    static <T> FutureImpl<T> failed(int code) {
        FutureImpl<T> f = new FutureImpl<>();
        f.fail(code);
        return f;
    }

    static <T> FutureImpl<T> succeeded(T value) {
        FutureImpl<T> f = new FutureImpl<>();
        f.succeed(value);
        return f;
    }
}
