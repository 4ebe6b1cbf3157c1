// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * All server state, in memory. Handlers reach it as call.store and run under its lock. reset()
 * drops everything and loads the seed again (users.json, config.json, banners.json, splash.json).
 * An area that needs its own state keeps it in area(key, init): the init builds (and seeds) it on
 * first use after each reset.
 */
public final class Store {
    public static final long TOKEN_TTL_S = 30L * 24 * 3600;
    static final SecureRandom RANDOM = new SecureRandom();

    /** Every account, deleted ones too, by uid. */
    public final Map<String, Account> users = new LinkedHashMap<>();
    /** Access token → session. */
    public final Map<String, Session> sessions = new HashMap<>();
    /** Refresh token → uid. */
    public final Map<String, String> refreshTokens = new HashMap<>();
    /** Last SMS code per phone (digits only). */
    public final Map<String, Sms> sms = new HashMap<>();
    /** Phone checks done without a session (forgot password): remote address → check. */
    public final Map<String, PhoneCheck> pendingResets = new HashMap<>();
    /** dev/config/get items (config.json). */
    public Map<String, Object> config;
    /** dev/banner/get items (banners.json), each with a "place". */
    public List<Map<String, Object>> banners;
    /** dev/splash/get items (splash.json). */
    public List<Map<String, Object>> splash;
    /** Client logs (log/logs/write/client/json), oldest first. */
    public final List<Map<String, String>> logs = new ArrayList<>();
    /** Installs (dev/install): did → package_info. */
    public final Map<String, String> installs = new LinkedHashMap<>();
    public int signIns;
    /** Files served under /api/media/file/NAME (uploads); names not here get a placeholder PNG. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Object> areas = new HashMap<>();
    private long nextUid;
    private long nextUsername;
    /** The server's base URL, e.g. http://127.0.0.1:18080 ("{base}" in the data files). */
    public final String base;

    public static final class Session {
        public final String uid;
        public final String refresh;
        public long expiresAt;

        Session(String uid, String refresh, long expiresAt) {
            this.uid = uid;
            this.refresh = refresh;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Sms {
        public final String code;
        public final long sentAt;
        public int tries;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** A phone verified by SMS code at a time (seconds). */
    public record PhoneCheck(String uid, long at) {
    }

    Store(String base) {
        this.base = base;
        reset();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** Digits only: "+1 555-0000001" and "15550000001" are the same phone. */
    public static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** URL of a file this server serves (an upload or a placeholder image). */
    public String fileUrl(String name) {
        return base + "/api/media/file/" + name;
    }

    @SuppressWarnings("unchecked")
    public <T> T area(String key, Supplier<T> init) {
        return (T) areas.computeIfAbsent(key, k -> init.get());
    }

    // ---- accounts ----

    /** A live (not deleted) account by uid, or null. */
    public Account user(String uid) {
        Account a = users.get(uid);
        return a == null || a.deleted ? null : a;
    }

    /** A live account by uid or pretty id, or null. */
    public Account byId(String id) {
        Account a = user(id);
        if (a != null) return a;
        for (Account u : users.values()) if (!u.deleted && u.username.equals(id)) return u;
        return null;
    }

    public Account byPhone(String phone) {
        String d = digits(phone);
        if (d.isEmpty()) return null;
        for (Account u : users.values()) if (!u.deleted && u.phone.equals(d)) return u;
        return null;
    }

    public Account byGoogle(String googleId) {
        if (googleId.isEmpty()) return null;
        for (Account u : users.values()) if (!u.deleted && u.googleId.equals(googleId)) return u;
        return null;
    }

    /** Creates an account with fresh uid, pretty id, IM account, default avatar. */
    public Account newAccount(String nickname, String gender) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.username = String.valueOf(nextUsername++);
        a.nickname = nickname;
        a.gender = gender;
        a.avatar = fileUrl("avatar_" + a.uid + ".png");
        add(a);
        return a;
    }

    private void add(Account a) {
        if (a.imToken == null) a.imToken = hex(16);
        if (a.inviteCode == null) a.inviteCode = "I" + a.username;
        users.put(a.uid, a);
        Im.registerAccount(a);
    }

    // ---- sessions ----

    /** Issues a new access + refresh token for the account. */
    public Session issue(Account a, Map<String, Object> into) {
        String access = hex(16);
        Session s = new Session(a.uid, hex(16), now() + TOKEN_TTL_S);
        sessions.put(access, s);
        refreshTokens.put(s.refresh, a.uid);
        into.put("access_token", access);
        into.put("token_type", "Bearer");
        into.put("refresh_token", s.refresh);
        into.put("expires_in", TOKEN_TTL_S);
        return s;
    }

    /** The account of a live access token, or null. */
    public Account auth(String accessToken) {
        Session s = sessions.get(accessToken);
        if (s == null) return null;
        if (s.expiresAt < now()) {
            sessions.remove(accessToken);
            return null;
        }
        return user(s.uid);
    }

    /** Ends every session of the user: its next API call gets HTTP 401. */
    public void revoke(String uid) {
        sessions.values().removeIf(s -> s.uid.equals(uid));
        refreshTokens.values().removeIf(u -> u.equals(uid));
    }

    /** Signs the user out everywhere: sessions end and the app's IM login is kicked out. */
    public void kick(String uid) {
        revoke(uid);
        Account a = users.get(uid);
        if (a != null) Im.kick(a);
    }

    // ---- SMS ----

    /** Checks and uses up the phone's code; refuses a wrong, used or old (10 min) code. */
    public void useSmsCode(String phone, String code) {
        Sms s = sms.get(digits(phone));
        if (s == null || now() - s.sentAt > 600 || s.tries >= 5) {
            throw new ApiError(ApiError.WRONG_SECRET, "verification code expired, get a new one");
        }
        if (!s.code.equals(code.trim())) {
            s.tries++;
            throw new ApiError(ApiError.WRONG_SECRET, "wrong verification code");
        }
        sms.remove(digits(phone));
    }

    // ---- seed ----

    public void reset() {
        users.clear();
        sessions.clear();
        refreshTokens.clear();
        sms.clear();
        pendingResets.clear();
        logs.clear();
        installs.clear();
        files.clear();
        areas.clear();
        signIns = 0;
        nextUid = 10100;
        nextUsername = 100100;
        config = data("config.json", new TypeToken<Map<String, Object>>() {});
        banners = data("banners.json", new TypeToken<List<Map<String, Object>>>() {});
        splash = data("splash.json", new TypeToken<List<Map<String, Object>>>() {});
        List<Map<String, Object>> seed = data("users.json", new TypeToken<List<Map<String, Object>>>() {});
        for (Map<String, Object> m : seed) add(seedAccount(m));
    }

    private static Account seedAccount(Map<String, Object> m) {
        Account a = new Account();
        a.uid = s(m, "uid");
        a.username = s(m, "username");
        a.nickname = s(m, "nickname");
        a.avatar = s(m, "avatar");
        a.gender = s(m, "gender");
        a.birthday = n(m, "birthday");
        a.bio = s(m, "bio");
        a.country = s(m, "country");
        a.phone = digits(s(m, "phone"));
        a.googleId = s(m, "google_id");
        a.gold = n(m, "gold");
        a.diamond = n(m, "diamond");
        a.charmExp = n(m, "charm_exp");
        a.wealthExp = n(m, "wealth_exp");
        a.isPretty = (int) n(m, "is_pretty");
        a.openGold = Boolean.TRUE.equals(m.get("open_gold"));
        a.recharged = Boolean.TRUE.equals(m.get("recharged"));
        a.setPassword(s(m, "password"));
        a.setPayPassword(s(m, "payment_pwd"));
        Object badges = m.get("badges");
        if (badges instanceof List) {
            for (Object b : (List<?>) badges) {
                @SuppressWarnings("unchecked") Map<String, Object> bm = (Map<String, Object>) b;
                a.badges.add(bm);
            }
        }
        return a;
    }

    private static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v instanceof Number ? String.valueOf(((Number) v).longValue()) : v.toString();
    }

    private static long n(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    /**
     * Reads a data file of this package: the class path resource backend/NAME, else the file in the
     * folder named by -Dludocity.backend.data, else stubs/backend/NAME under the working folder.
     * "{base}" in the text becomes this server's base URL.
     */
    public <T> T data(String name, TypeToken<T> type) {
        String text = readData(name);
        return Router.GSON.fromJson(text.replace("{base}", base), type.getType());
    }

    static String readData(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        List<Path> tries = new ArrayList<>();
        String dir = System.getProperty("ludocity.backend.data");
        if (dir != null) tries.add(Path.of(dir, name));
        Path cwd = Path.of(System.getProperty("user.dir")).toAbsolutePath();
        for (Path p = cwd; p != null; p = p.getParent()) tries.add(p.resolve("stubs/backend/" + name));
        for (Path p : tries) {
            if (Files.isRegularFile(p)) {
                try {
                    return Files.readString(p);
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + p, e);
                }
            }
        }
        throw new IllegalStateException("backend data file not found: " + name + " (tried " + tries + ")");
    }
}
