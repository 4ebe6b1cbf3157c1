/*
 * Collects the parts of an HTTP request (URL, method, query, headers and one of several body
 * kinds) and converts them into an okhttp3.Request on demand in getRequest. It can be built from a
 * URL, from a RequestJson, or from an existing okhttp3.Request, and can be turned back into a
 * RequestJson for logging via toString. Setters only record values; the method choice and body
 * priority are resolved each time getRequest runs, so it can be called repeatedly.
 */
package com.framework.base.network.http;

import com.framework.base.fw.utils.miscutils.JsonUtils;
import com.framework.base.fw.utils.miscutils.StringUtils;
import com.framework.base.fw.utils.miscutils.UrlUtils;
import com.framework.base.fw.vlog.VLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Request {
    public static final String RequestMethodGet = "GET";
    public static final String RequestMethodPost = "POST";
    public static final String RequestMethodPut = "PUT";
    public static final String RequestMethodHead = "HEAD";
    public static final String RequestMethodDelete = "DELETE";
    public static final String RequestMethodPatch = "PATCH";
    /**
     * Values are stored as strings; added query parameters override same-named ones already in the
     * URL.
     */
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> form = new HashMap<>();
    private final Map<String, String> files = new HashMap<>();
    private String url = "";
    private String method = RequestMethodGet;
    private JSONObject json;
    private String bodyStr = "";
    private RequestBody body;

    public Request(String url) {
        this.url = url;
    }

    public Request(RequestJson requestJson) {
        this.url = requestJson.getUrl();
        this.setRequestMethod(requestJson.getMethod());
        this.addHeaders(requestJson.getHeaders());
        if (!requestJson.getBody().isEmpty()) {
            this.setRequestBody(requestJson.getBody());
        }
    }

    public Request(okhttp3.Request request) {
        this.url = request.url().toString();
        for (String key : request.headers().names()) {
            StringBuilder value = new StringBuilder();
            for (String v : request.headers().values(key)) {
                // Repeated header values are joined with ", " into one entry, so two Accept values
                // a and b become "a, b".
                if (value.length() > 0) {
                    value.append(", ");
                }
                value.append(v);
            }
            this.headers.put(key, value.toString());
        }
        this.method = request.method();
        // The original body is kept as a RequestBody, which getBody returns ahead of every other
        // body kind.
        this.body = request.body();
    }

    public Request addQueryParam(Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Values must be non-null because each is converted with toString.
            query.put(entry.getKey(), entry.getValue().toString());
        }
        return this;
    }

    public Request setRequestMethod(String method) {
        this.method = method;
        return this;
    }

    public Request addHeaders(Map<String, String> headers) {
        if (headers == null) {
            return this;
        }
        // Later puts replace earlier values for the same key; a null map is ignored.
        this.headers.putAll(headers);
        return this;
    }

    public Request addRequestForm(Map<String, Object> form) {
        for (Map.Entry<String, Object> entry : form.entrySet()) {
            this.form.put(entry.getKey(), entry.getValue().toString());
        }
        return this;
    }

    public Request addRequestFile(Map<String, String> files) {
        for (Map.Entry<String, String> entry : files.entrySet()) {
            this.files.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public Request setRequestBody(JSONObject json) {
        this.json = json;
        return this;
    }

    public Request setRequestBody(String body) {
        this.bodyStr = body;
        return this;
    }

    public Request setRequestBody(RequestBody body) {
        this.body = body;
        return this;
    }


    public okhttp3.Request getRequest() {
        UrlUtils.UrlEntity urlInfo = UrlUtils.parse(this.url);
        Map<String, String> query = new HashMap<>();
        // Starts from the query already in the URL, then overlays added parameters: if the URL's
        // query holds a=1 and b=2 and a=3 was added, the merged map holds a=3 and b=2.
        for (Map.Entry<String, String> entry : urlInfo.getQuery().entrySet()) {
            query.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : this.query.entrySet()) {
            query.put(entry.getKey(), entry.getValue());
        }
        String url = this.url;
        // The URL is rebuilt from urlInfo.uri only when some query exists; otherwise the original
        // string is used.
        if (query.size() > 0) {
            url = urlInfo.uri + "?" + UrlUtils.encode(query);
        }

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            // header() replaces any earlier value for the name, so each stored key yields one
            // header line.
            builder.header(entry.getKey(), entry.getValue());
        }
        okhttp3.Request okRequest;
        // Matching is on the upper-cased name, so "post" works; any unrecognised method falls
        // through to GET without a body.
        switch (StringUtils.toUpperCase(this.method)) {
            case Request.RequestMethodPost:
                okRequest = builder.post(this.getBody()).build();
                break;
            case Request.RequestMethodPut:
                okRequest = builder.put(this.getBody()).build();
                break;
            case Request.RequestMethodDelete:
                okRequest = builder.delete(this.getBody()).build();
                break;
            case Request.RequestMethodHead:
                // HEAD never carries a body, whatever was set.
                okRequest = builder.head().build();
                break;
            case Request.RequestMethodPatch:
                okRequest = builder.patch(this.getBody()).build();
                break;
            case Request.RequestMethodGet:
            default:
                okRequest = builder.get().build();
                break;
        }
        return okRequest;
    }

    /**
     * Chooses one body by priority: explicit RequestBody, non-empty string, non-empty JSON,
     * readable files, form fields, then an empty body; later kinds are ignored once an earlier one
     * applies.
     */
    private RequestBody getBody() {
        if (this.body != null) {
            return this.body;
        }
        if (!this.bodyStr.isEmpty()) {
            // A null media type means the body carries no Content-Type.
            return RequestBody.create(null, this.bodyStr);
        }
        if (this.json != null && this.json.length() > 0) {
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), this.json.toString());
        }
        if (this.files.size() > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean hasValidFile = false;
            for (Map.Entry<String, String> entry : this.files.entrySet()) {
                File file = new File(entry.getValue());
                if (!file.canRead()) {
                    VLog.getLogger().e("post file to read error: %s, %s", entry.getValue(), entry);
                    continue;
                }
                // Each entry's key is the form field name and its value a file path; the part's
                // filename is the file's own name.
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                hasValidFile = true;
            }
            if (!hasValidFile) {
                // When every listed file is unreadable an empty body is sent instead of an empty
                // multipart form.
                return RequestBody.create(null, "");
            }
            return builder.build();
        }
        if (this.form.size() > 0) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : this.form.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
        return RequestBody.create(null, bodyStr);
    }

    public RequestJson getRequestJson() {
        // Only headers, body string, URL and method are copied, so query parameters, form, files,
        // JSON and RequestBody do not appear in toString output.
        RequestJson json = new RequestJson();
        json.setHeaders(this.headers);
        json.setBody(this.bodyStr);
        json.setUrl(this.url);
        json.setMethod(this.method);
        return json;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this.getRequestJson());
    }

}
