// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as a handler sees it: path, parameters (query and form body), headers, caller. */
public final class Call {
    public final Store store;
    /** Path after "/api/", e.g. "oauth2/oauth/token". */
    public final String path;
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] body;
    private final HttpExchange exchange;

    Call(Store store, HttpExchange exchange, String path) throws IOException {
        this.store = store;
        this.exchange = exchange;
        this.path = path;
        this.method = exchange.getRequestMethod();
        parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Remote address of the caller (the single device on loopback). */
    public String remote() {
        return exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    /** First non-empty value among the names, or "". */
    public String str(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty() && !v.equals("null")) return v;
        }
        return "";
    }

    /** Like str, but refuses the call when every name is empty. */
    public String need(String... names) {
        String v = str(names);
        if (v.isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "missing parameter: " + names[0]);
        return v;
    }

    public long num(long dflt, String... names) {
        String v = str(names);
        if (v.isEmpty()) return dflt;
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "bad number for " + names[0] + ": " + v);
        }
    }

    /** Access token from "Authorization: <token_type> <access_token>" ("" if none). */
    public String token() {
        String h = header("Authorization");
        if (h == null) return "";
        h = h.trim();
        int sp = h.lastIndexOf(' ');
        return sp < 0 ? h : h.substring(sp + 1);
    }

    /** The signed-in caller, or null. */
    public Account optUser() {
        return store.auth(token());
    }

    /** The signed-in caller; answers HTTP 401 when the token is missing, unknown or expired. */
    public Account user() {
        Account a = optUser();
        if (a == null) throw ApiError.unauthorized();
        return a;
    }
}
