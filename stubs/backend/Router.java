// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps a path under /api/ to a handler and writes the reply: a handler returns the "data" object
 * (maps, lists, strings, numbers) and the router wraps it in {"code":0,"msg":"ok","data":...};
 * an ApiError becomes {"code":c,"msg":m} with its HTTP status. Handlers run one at a time under
 * the store's lock, so they read and change the store freely.
 */
public final class Router implements HttpHandler {
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply that is not JSON (e.g. an image). */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Reads whole numbers of the data files as Long (not Double), so they are written back as 7, not 7.0. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    static boolean quiet = Boolean.getBoolean("ludocity.backend.quiet");

    Router(Store store) {
        this.store = store;
    }

    /**
     * Registers a path relative to /api/, e.g. "ptu-api/user/info" (any method, GET or POST); a
     * path outside /api/ is registered whole, with its leading "/".
     */
    public void on(String path, Handler h) {
        if (routes.put(path, h) != null) throw new IllegalStateException("route twice: " + path);
    }

    /** Registers every path that starts with prefix (relative to /api/), e.g. "media/file/". */
    public void onPrefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getPath();
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        Object data = null;
        try {
            String path = raw.startsWith("/api/") ? raw.substring(5) : raw;
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (path.startsWith(e.getKey())) h = e.getValue();
                }
            }
            if (h == null) throw new ApiError(404, 404, "no such endpoint: " + raw);
            Call call = new Call(store, ex, path);
            synchronized (store) {
                data = h.handle(call);
            }
            if (data instanceof Raw) {
                Raw r = (Raw) data;
                ex.getResponseHeaders().set("Content-Type", r.type);
                send(ex, 200, r.bytes);
                log(ex, 200, "(" + r.bytes.length + " bytes)");
                return;
            }
            reply.put("code", 0);
            reply.put("msg", "ok");
            reply.put("data", data == null ? new LinkedHashMap<>() : data);
        } catch (ApiError e) {
            status = e.status;
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply.put("code", 500);
            reply.put("msg", String.valueOf(e));
            e.printStackTrace();
        }
        String json = GSON.toJson(reply);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, json.getBytes(StandardCharsets.UTF_8));
        log(ex, status, json);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(HttpExchange ex, int status, String body) {
        if (quiet && status == 200) return;
        if (body.length() > 300) body = body.substring(0, 300) + "...";
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + body);
    }
}
