package com.framework.base.network.http.api;

import android.os.Handler;
import android.os.Looper;

import com.framework.base.fw.vlog.VLog;
import com.framework.base.network.http.Callback;
import com.framework.base.network.http.Client;
import com.framework.base.network.http.Request;
import com.framework.base.network.http.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The app's HTTP client: the framework Client plus typed calls that read the response envelope
 * {"code":..,"msg":..,"data":..} into an {@link ApiResponse}. Callbacks are delivered on the main
 * thread.
 * <p>
 * Backend base: when the system property {@value #BASE_PROPERTY} (e.g. http://127.0.0.1:18080)
 * is set at the time the client is created, every request's scheme, host and port are replaced by
 * it; the path and query are kept.
 */
public class ApiClient extends Client {
    public static final String BASE_PROPERTY = "ludocity.api.base";

    private static final Gson PLAIN_JSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    /**
     * Reads the backend base from the system property {@value #BASE_PROPERTY}.
     */
    public ApiClient() {
        this(System.getProperty(BASE_PROPERTY));
    }

    /**
     * @param base scheme://host[:port] every request is sent to, or null/empty to keep the URLs.
     */
    public ApiClient(String base) {
        super();
        if (base != null && !base.trim().isEmpty()) {
            final HttpUrl target = HttpUrl.get(base.trim());
            addInterceptor(0, new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    okhttp3.Request original = chain.request();
                    HttpUrl url = original.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    return chain.proceed(original.newBuilder().url(url).build());
                }
            });
        }
    }

    /**
     * GET url with the query and headers (either may be null); null query values are left out.
     */
    public <T> void get(String url, Map<String, Object> query, Map<String, ?> headers, ApiCallback<T> callback) {
        Request request = new Request(url);
        request.addQueryParam(cleanQuery(query));
        request.addHeaders(stringHeaders(headers));
        call(request, new TypedCallback<>(callback));
    }

    /**
     * Synchronous GET on the calling thread; the data is read as {@code type}.
     */
    public <T> ApiResponse<T> getSync(String url, Map<String, Object> query, Map<String, ?> headers, Class<T> type) throws IOException {
        Request request = new Request(url);
        request.addQueryParam(cleanQuery(query));
        request.addHeaders(stringHeaders(headers));
        Response response = callSync(request);
        try {
            return parse(response, type);
        } finally {
            response.close();
        }
    }

    /**
     * Multipart POST: files maps a form field name to a local file path; query goes in the URL.
     */
    public <T> void postFiles(String url, Map<String, Object> query, Map<String, String> files, Map<String, ?> headers, ApiCallback<T> callback) {
        Request request = new Request(url).setRequestMethod(Request.RequestMethodPost);
        request.addQueryParam(cleanQuery(query));
        request.addRequestFile(files == null ? new HashMap<String, String>() : files);
        request.addHeaders(stringHeaders(headers));
        call(request, new TypedCallback<>(callback));
    }

    private class TypedCallback<T> implements Callback {
        private final ApiCallback<T> callback;
        private final Type type;

        TypedCallback(ApiCallback<T> callback) {
            this.callback = callback;
            this.type = dataType(callback);
        }

        @Override
        public void onFailure(final Request request, final Exception e) {
            if (callback == null) {
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(request, e);
                }
            });
        }

        @Override
        public void onResponse(Response response) {
            if (callback == null) {
                return;
            }
            final ApiResponse<T> result;
            try {
                result = parse(response, type);
            } catch (final Exception e) {
                VLog.getLogger().e("api response error: url(%s) error(%s)", response.getRaw().request().url().toString(), e);
                onFailure(response.getRequest(), e);
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(result);
                }
            });
        }
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The envelope's data type T as the callback's class declares it (ApiCallback&lt;T&gt;), or
     * Object when it is not visible.
     */
    static Type dataType(ApiCallback<?> callback) {
        if (callback == null) {
            return Object.class;
        }
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ApiCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof WildcardType) {
                        arg = ((WildcardType) arg).getUpperBounds()[0];
                    }
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                    return Object.class;
                }
            }
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private <T> ApiResponse<T> parse(Response response, Type type) throws IOException {
        int status = response.getStatusCode();
        String body = response.getBody();
        JsonElement root = null;
        try {
            root = JsonParser.parseString(body);
        } catch (Exception ignored) {
        }
        if (root == null || !root.isJsonObject()) {
            // Not an envelope (e.g. an error page): keep the status, no data.
            return new ApiResponse<>(status, -1, body.length() > 200 ? body.substring(0, 200) : body, null);
        }
        JsonObject envelope = root.getAsJsonObject();
        int code = -1;
        JsonElement codeElement = envelope.get("code");
        if (codeElement != null && codeElement.isJsonPrimitive()) {
            try {
                code = codeElement.getAsInt();
            } catch (NumberFormatException ignored) {
            }
        }
        String msg = "";
        JsonElement msgElement = envelope.get("msg");
        if (msgElement != null && !msgElement.isJsonNull()) {
            msg = msgElement.isJsonPrimitive() ? msgElement.getAsString() : msgElement.toString();
        }
        JsonElement dataElement = envelope.get("data");
        T data = null;
        if (dataElement != null && !dataElement.isJsonNull()) {
            try {
                if (type == Object.class) {
                    data = (T) plain(dataElement);
                } else {
                    data = gson.fromJson(dataElement, type);
                }
            } catch (RuntimeException e) {
                // Data of a failed answer may be of any shape; only a successful answer must match.
                if (status == 200 && code == 0) {
                    throw e;
                }
            }
        }
        return new ApiResponse<>(status, code, msg, data);
    }

    /**
     * A JSON tree as Java values: objects become {@link JsonMap}, arrays {@link JsonList}, whole
     * numbers Long, other numbers Double.
     */
    private static Object plain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JsonMap map = new JsonMap();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            JsonList list = new JsonList();
            for (JsonElement item : array) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            if (text.matches("-?\\d{1,18}")) {
                return Long.parseLong(text);
            }
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }

    /**
     * A JSON object as a map whose toString() is its JSON text, so callers can hand the data of an
     * ApiResponse&lt;Object&gt; back to Gson as a string.
     */
    public static class JsonMap extends LinkedHashMap<String, Object> {
        @Override
        public String toString() {
            return PLAIN_JSON.toJson(this);
        }
    }

    /**
     * A JSON array as a list whose toString() is its JSON text.
     */
    public static class JsonList extends ArrayList<Object> {
        @Override
        public String toString() {
            return PLAIN_JSON.toJson(this);
        }
    }

    private static Map<String, Object> cleanQuery(Map<String, Object> query) {
        Map<String, Object> result = new HashMap<>();
        if (query != null) {
            for (Map.Entry<String, Object> entry : query.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    private static Map<String, String> stringHeaders(Map<String, ?> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, ?> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }
}
