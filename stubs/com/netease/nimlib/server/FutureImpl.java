/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see ImServer. */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** Holds the outcome of a call and hands it to the callback on the main thread, whichever comes first. */
public final class FutureImpl<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean delivered;
    private T result;
    private int code;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    synchronized void succeed(T value) {
        complete(ImServer.CODE_OK, value);
    }

    synchronized void fail(int failCode) {
        complete(failCode, null);
    }

    private void complete(int c, T value) {
        if (done) {
            return;
        }
        done = true;
        code = c;
        result = value;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null || delivered) {
            return;
        }
        delivered = true;
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T value = result;
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                if (c == ImServer.CODE_OK) {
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
