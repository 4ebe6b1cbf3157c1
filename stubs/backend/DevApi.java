// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Device and app data: remote config (config.json), banners (banners.json), splash (splash.json),
 * install / sign-in, client logs, and files (uploads, else a plain placeholder PNG) under
 * media/file/NAME.
 */
final class DevApi {
    private DevApi() {
    }

    static void register(Router r) {
        r.on("dev/config/get", DevApi::config);
        r.on("dev/banner/get", DevApi::banners);
        r.on("dev/splash/get", DevApi::splash);
        r.on("dev/install", DevApi::install);
        r.on("dev/sign_in", DevApi::signIn);
        r.on("log/logs/write/client/json", DevApi::log);
        r.onPrefix("media/file/", DevApi::file);
    }

    static Object config(Call c) {
        return items(c.store.config);
    }

    /** All banners, or those of one place (place=home...); the app filters by place itself. */
    static Object banners(Call c) {
        String place = c.str("place");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : c.store.banners) {
            if ((place.isEmpty() || place.equals(b.get("place"))) && live(b)) out.add(b);
        }
        return items(out);
    }

    static Object splash(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : c.store.splash) if (live(b)) out.add(b);
        return items(out);
    }

    /** Shown between start_ts and end_ts (seconds) when the item has them. */
    private static boolean live(Map<String, Object> b) {
        long now = Store.now();
        Object start = b.get("start_ts"), end = b.get("end_ts");
        return !(start instanceof Number && ((Number) start).longValue() > now)
                && !(end instanceof Number && ((Number) end).longValue() < now);
    }

    private static Map<String, Object> items(Object items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        return m;
    }

    /** Registers an install and hands back its device id (did). */
    static Object install(Call c) {
        String did = Store.hex(12);
        c.store.installs.put(did, c.str("package_info"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("did", did);
        return m;
    }

    static Object signIn(Call c) {
        c.store.signIns++;
        return null;
    }

    /** Keeps a client log line (all its parameters, plus the caller's uid) and prints it. */
    static Object log(Call c) {
        Map<String, String> entry = new LinkedHashMap<>(c.params);
        Account a = c.optUser();
        if (a != null) entry.put("uid", a.uid);
        entry.put("ts", String.valueOf(Store.now()));
        c.store.logs.add(entry);
        System.out.println("[backend] client log: " + entry);
        return null;
    }

    static Object file(Call c) {
        String name = c.path.substring("media/file/".length());
        byte[] bytes = c.store.files.get(name);
        if (bytes != null) return new Router.Raw(name.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
        int w = 200, h = 200;
        if (name.startsWith("banner")) {
            w = 750;
            h = 280;
        } else if (name.startsWith("splash")) {
            w = 360;
            h = 640;
        }
        return new Router.Raw("image/png", png(0xFF000000 | (name.hashCode() & 0x7F7F7F) + 0x404040, w, h));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int argb, int w, int h) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (argb >> 16);
                raw[i++] = (byte) (argb >> 8);
                raw[i++] = (byte) argb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
