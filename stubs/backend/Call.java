// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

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

    /** The user the parameter uid names (uid or pretty ID); refuses (not found) when there is none. */
    public Account target() {
        Account a = store.byId(need("uid"));
        if (a == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        return a;
    }

    /** One page (parameter page, from 1) of size entries of all: {items: row of each, has_more}. */
    public <T> Map<String, Object> page(List<T> all, int size, Function<T, Object> row) {
        int page = (int) Math.max(1, num(1, "page"));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(row.apply(all.get(i)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("has_more", page * size < all.size());
        return m;
    }

    /** One page of size rows from the offset in parameter cursor: {items, cursor (next offset, "" after the last), has_more}. */
    public Map<String, Object> cursorPage(List<Map<String, Object>> rows, int size) {
        int from = (int) Math.max(0, num(0, "cursor"));
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", from < to ? new ArrayList<>(rows.subList(from, to)) : new ArrayList<>());
        m.put("cursor", to < rows.size() ? String.valueOf(to) : "");
        m.put("has_more", to < rows.size());
        return m;
    }
}
