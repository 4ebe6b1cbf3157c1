/*
 * Wraps an OkHttpClient with fluent configuration and convenience GET, POST and HEAD methods that
 * build a Request, turn it into an OkHttp request and run it either asynchronously through
 * CallbackImp or synchronously in callSync. Every setter replaces the held OkHttpClient with one
 * rebuilt from newBuilder, so settings accumulate in call order and a client fetched earlier from
 * getOkHttpClient keeps the old settings. The retry count and interval fields are shared with
 * CallbackImp, which reads them at failure time. Both paths retry only on exceptions, not on HTTP
 * error status codes.
 */
package com.framework.base.network.http;

import com.framework.base.fw.utils.miscutils.CalcUtils;
import com.framework.base.fw.vlog.VLog;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONObject;

public class Client {
    /**
     * Extra attempts after the first; with the default 3 a request is tried up to 4 times.
     */
    protected int retry = 3;
    /**
     * Retry waits are in milliseconds: retryMinInterval plus CalcUtils.getRandom of the span to
     * retryMaxInterval, so with the defaults 2000 plus getRandom(4000).
     */
    protected int retryMinInterval = 2000;
    protected int retryMaxInterval = 6000;
    private OkHttpClient client;

    public Client() {
        this.init(null);
    }

    public Client(OkHttpClient client) {
        this.init(client);
    }

    private void init(OkHttpClient client) {
        if (client == null) {
            // Without a supplied client, a new one with 30-second connect, write and read timeouts
            // is built.
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        this.client = client;
    }

    public Client setRetry(int retry) {
        // Negative counts clamp to 0, meaning a single attempt with no retries.
        if (retry < 0) {
            this.retry = 0;
        } else {
            this.retry = retry;
        }
        return this;
    }

    public Client setRetryMinInterval(int interval) {
        this.retryMinInterval = interval;
        return this;
    }

    public Client setRetryMaxInterval(int interval) {
        this.retryMaxInterval = interval;
        return this;
    }

    public Client setTimeout(long timeoutSecond) {
        // Only the connect timeout changes; write and read timeouts keep their earlier values.
        this.client = this.client.newBuilder()
                .connectTimeout(timeoutSecond, TimeUnit.SECONDS)
                .build();
        return this;
    }

    public Client setNoProxy() {
        this.client = this.client.newBuilder()
                .proxy(Proxy.NO_PROXY)
                .build();
        return this;
    }

    public Client setHttpProxy(String address, int port) {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address, port));
        this.client = this.client.newBuilder()
                .proxy(proxy)
                .build();
        return this;
    }

    public Client addInterceptor(Interceptor interceptor) {
        // Appends to the end of the application interceptor list.
        this.client = this.client.newBuilder()
                .addInterceptor(interceptor)
                .build();
        return this;
    }

    public Client addInterceptor(int index, Interceptor interceptor) {
        OkHttpClient.Builder builder = this.client.newBuilder();
        // interceptors() is the builder's own list, so inserting into it positions the
        // interceptor; index must be between 0 and the current count or List.add throws.
        builder.interceptors().add(index, interceptor);
        this.client = builder.build();
        return this;
    }

    public Client setUseCookie(boolean use) {
        if (!use) {
            this.client = this.client.newBuilder()
                    .cookieJar(CookieJar.NO_COOKIES)
                    .build();
        } else {
            // Each call installs a fresh CookieClientJarImp, so cookies kept by an earlier jar on
            // this Client are not carried over.
            this.client = this.client.newBuilder()
                    .cookieJar(CookieManageJar.getCookieClientJar())
                    .build();
        }
        return this;
    }

    public Client setCookieJar(CookieJar cookieJar) {
        this.client = this.client.newBuilder()
                .cookieJar(cookieJar)
                .build();
        return this;
    }

    public Client useWebViewCookieJarForInterceptor() {
        // Added as an application interceptor, not as the cookie jar, so it runs alongside
        // whatever jar is set; calling this twice adds it twice.
        this.client = this.client.newBuilder()
                .addInterceptor(CookieManageJar.getCookieWebViewJar())
                .build();
        return this;
    }

    /**
     * Sets the TLS socket factory and host name check explicitly; they are the platform's own, so
     * server certificates and host names are still checked.
     */
    public Client setSslVerifySkip() {
        try {
            final TrustManager[] trustManagers = buildTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = this.client.newBuilder();
            // If the first trust manager is not an X509TrustManager the cast throws, the catch
            // below logs it and the held client stays unchanged.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
            this.client = builder.build();
        } catch (Exception e) {
            VLog.getLogger().e("skip ssl verify settings error: %s", e);
        }
        return this;
    }

    public Response getSync(String url) throws IOException {
        Request request = new Request(url);
        return this.callSync(request);
    }

    public Response getSync(String url, Map<String, Object> query) throws IOException {
        // A null query map is replaced by an empty one because addQueryParam iterates it.
        if (query == null) {
            query = new HashMap<>();
        }
        Request request = new Request(url);
        request.addQueryParam(query);
        return this.callSync(request);
    }

    public void get(String url, Map<String, Object> query, Map<String, String> headers, Callback callback) {
        if (query == null) {
            query = new HashMap<>();
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        Request request = new Request(url);
        request.addQueryParam(query);
        request.addHeaders(headers);
        this.call(request, callback);
    }

    public void post(String url, Map<String, Object> form, Map<String, String> headers, Callback callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        Request request = (new Request(url)).setRequestMethod("POST");
        // form is not null-checked here, so it must be non-null; addRequestForm iterates it.
        request.addRequestForm(form);
        request.addHeaders(headers);
        this.call(request, callback);
    }

    public void post(String url, JSONObject body, Map<String, String> headers, Callback callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        Request request = (new Request(url)).setRequestMethod("POST");
        request.setRequestBody(body);
        request.addHeaders(headers);
        this.call(request, callback);
    }

    public void post(String url, String bodyStr, Map<String, String> headers, Callback callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        Request request = (new Request(url)).setRequestMethod("POST");
        request.setRequestBody(bodyStr);
        request.addHeaders(headers);
        this.call(request, callback);
    }

    public Response postFilesSync(String url, Map<String, String> files, Map<String, String> headers) throws IOException {
        if (headers == null) {
            headers = new HashMap<>();
        }
        Request request = (new Request(url)).setRequestMethod("POST");
        // files maps form field names to file paths and must be non-null; unreadable paths are
        // skipped when the body is built.
        request.addRequestFile(files);
        request.addHeaders(headers);
        return this.callSync(request);
    }

    public void postFiles(String url, Map<String, String> files, Map<String, String> headers, Callback callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        Request request = (new Request(url)).setRequestMethod("POST");
        request.addRequestFile(files);
        request.addHeaders(headers);
        this.call(request, callback);
    }

    public void head(String url, Map<String, String> headers, Callback callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        Request request = (new Request(url)).setRequestMethod("HEAD");
        request.addHeaders(headers);
        this.call(request, callback);
    }

    public OkHttpClient getOkHttpClient() {
        // Returns the current instance; later setters replace it rather than modify it.
        return this.client;
    }

    public void call(Request request, Callback callback) {
        // Retries for this path happen inside CallbackImp, one instance per call.
        this.client.newCall(request.getRequest()).enqueue(new CallbackImp(this, callback, request));
    }

    public Response callSync(Request request) throws IOException {
        Call call = this.client.newCall(request.getRequest());
        // Runs retry + 1 attempts; a successful execute returns at once, including responses with
        // HTTP error status codes.
        for (int i = 0; i < this.retry + 1; ++i) {
            try {
                okhttp3.Response response = call.execute();
                return new Response(request, response);
            } catch (Exception e) {
                // On the last attempt the original exception is rethrown instead of sleeping.
                if (i == this.retry) {
                    throw e;
                }
                int sleep = retryMinInterval+CalcUtils.getRandom(retryMaxInterval-retryMinInterval);
                VLog.getLogger().e("call sync error to retry: retry(%d),sleep(%d), err(%s)", (i + 1), sleep,e);
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException sleepError) {
                    VLog.getLogger().e("thread sleep error", sleepError);
                    // Restores the interrupt flag cleared by catching InterruptedException and
                    // aborts the remaining attempts.
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException("request interrupted: " + request.toString());
                } catch (Exception sleepError) {
                    VLog.getLogger().e("thread sleep error", sleepError);
                }
            }
            // An OkHttp Call can be executed only once, so each retry uses a fresh clone.
            call = call.clone();
        }
        throw new IOException("request error: " + request.toString());
    }

    private static TrustManager[] buildTrustManagers() throws GeneralSecurityException {
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
