/*
 * Adapts OkHttp's callback to the framework Callback, re-enqueueing a cloned call on failure until
 * the owning Client's retry limit is reached, then reporting the failure once. Responses of any
 * HTTP status arrive in onResponse, are wrapped with the original Request and are closed after the
 * callback.
 */
package com.framework.base.network.http;

import com.framework.base.fw.utils.miscutils.CalcUtils;
import com.framework.base.fw.vlog.VLog;

import java.io.IOException;

import okhttp3.Call;

class CallbackImp implements okhttp3.Callback {
    private final Callback callback;
    private final Request request;
    private final Client client;
    /**
     * Attempts retried so far; the same instance is re-enqueued, so the count carries across
     * clones.
     */
    private int retry = 0;

    public CallbackImp(Client client, Callback callback, Request request) {
        this.callback = callback;
        this.request = request;
        this.client = client;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Reads client.retry on every failure, so changing it on the Client affects calls already
        // in flight.
        if (this.retry < this.client.retry) {
            this.retry++;
            int sleep = client.retryMinInterval+ CalcUtils.getRandom(client.retryMaxInterval-client.retryMinInterval);
            VLog.getLogger().e("request failed to retry: retry(%d) interval(%d) url(%s) error(%s)", this.retry, sleep,call.request().url().toString(), e);
            try {
                // Sleeps on the thread that delivered the failure before re-enqueueing.
                Thread.sleep((sleep));
            } catch (Exception ex) {

            }
            call.clone().enqueue(this);
            return;
        }
        VLog.getLogger().e("request failed: error(%s), url(%s)", e,call.request().url().toString());
        try {
            // Exceptions from the user callback are caught and logged so they do not reach OkHttp.
            this.callback.onFailure(request, e);
        } catch (Exception ex) {
            ex.printStackTrace();
            VLog.getLogger().e("request callback failed error: error(%s), url(%s)", ex,call.request().url().toString());
        }
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) {
        Response real = new Response(request, response);
        try {
            this.callback.onResponse(real);
        } catch (Exception e) {
            e.printStackTrace();
            VLog.getLogger().e("request callback error: error(%s), url(%s)", e,response.request().url().toString());
        } finally {
            try {
                // close is called whether or not the callback threw, and any error from it is
                // ignored.
                real.close();
            } catch (Exception ignored) {
            }
        }
    }

}
