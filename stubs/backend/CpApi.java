// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * CP pairs (area "cp"): ptu-api/cp/info, apply (apply_become costs APPLY_COST coins, given back
 * when refused or expired; apply_remove asks the partner and ends the pair when accepted or left
 * unanswered for EXPIRE_S, or with force=1 at once for APPLY_COST), apply_record ("" sent, "invited" received), apply_result (the receiver accepts or
 * rejects), rank ("" all time, weekly, last_weekly; scored by the gifts the pair gave each other,
 * GiftSends) and rank_config. Adds cp (the partner's view of the pair) to ptu-api/user/info.
 */
public final class CpApi {
    public static final long APPLY_COST = 45000;
    public static final long EXPIRE_S = 24 * 3600;
    public static final int MAX_LEV = 70;

    public static final class Pair {
        public String id, a, b;
        public long since;

        String other(String uid) {
            return uid.equals(a) ? b : a;
        }
    }

    /** One application; status pending, accept, reject, timeout, unbinding or unbound. */
    public static final class Apply {
        public String id, cpId, from, to, action, status = "pending";
        public long at = Store.now();
    }

    public final Map<String, Pair> pairs = new LinkedHashMap<>();
    public final List<Apply> applies = new ArrayList<>();
    private int next = 1;

    private CpApi() {
    }

    public static CpApi of(Store s) {
        return s.area("cp", CpApi::new);
    }

    static void register(Router r) {
        r.on("ptu-api/cp/info", CpApi::info);
        r.on("ptu-api/cp/apply", CpApi::apply);
        r.on("ptu-api/cp/apply_record", CpApi::records);
        r.on("ptu-api/cp/apply_result", CpApi::result);
        r.on("ptu-api/cp/rank", CpApi::rank);
        r.on("ptu-api/cp/rank_config", CpApi::rankConfig);
        UserApi.PARTS.add((s, u, viewer, info) -> {
            of(s).expire(s);
            Pair p = of(s).pairOf(u.uid);
            if (p != null) info.put("cp", cpInfo(s, p, p.other(u.uid)));
        });
    }

    /** Makes a and b a CP pair from now. */
    public Pair bind(String a, String b) {
        Pair p = new Pair();
        p.id = "cp" + next++;
        p.a = a;
        p.b = b;
        p.since = Store.now();
        pairs.put(p.id, p);
        return p;
    }

    public Pair pairOf(String uid) {
        for (Pair p : pairs.values()) if (p.a.equals(uid) || p.b.equals(uid)) return p;
        return null;
    }

    /** Coins the pair gave each other since it formed, between from and to (seconds). */
    static long score(Store s, Pair p, long from, long to) {
        long sum = 0;
        for (GiftSends.Send g : GiftSends.of(s).list) {
            boolean between = g.fromUid().equals(p.a) && g.toUid().equals(p.b) || g.fromUid().equals(p.b) && g.toUid().equals(p.a);
            if (between && g.at() >= Math.max(from, p.since) && g.at() < to) sum += g.gold();
        }
        return sum;
    }

    /** Level n (1..MAX_LEV) starts at 1000*(n-1)^2 growth. */
    static long levMin(int n) {
        return 1000L * (n - 1) * (n - 1);
    }

    static Map<String, Object> level(long growth) {
        int lev = 1;
        while (lev < MAX_LEV && levMin(lev + 1) <= growth) lev++;
        Map<String, Object> m = range(lev);
        m.put("growth", growth);
        if (lev < MAX_LEV) m.put("next_lev", range(lev + 1));
        return m;
    }

    private static Map<String, Object> range(int lev) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lev", lev);
        m.put("is_max_level", lev >= MAX_LEV);
        m.put("min_value", levMin(lev));
        m.put("max_value", levMin(Math.min(lev + 1, MAX_LEV)));
        return m;
    }

    /** CPInfo of the pair as uid sees it (uid's side first). */
    static Map<String, Object> cpInfo(Store s, Pair p, String uid) {
        Account me = s.users.get(uid), cp = s.users.get(p.other(uid));
        Map<String, Object> lev = level(score(s, p, 0, Long.MAX_VALUE));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", me.uid);
        m.put("nickname", me.nickname);
        m.put("avatar", me.avatar);
        m.put("cp_uid", cp.uid);
        m.put("cp_nickname", cp.nickname);
        m.put("cp_avatar", cp.avatar);
        m.put("cp_time", p.since);
        m.put("lev_info", lev);
        int band = Math.min(7, ((Integer) lev.get("lev") + 9) / 10);
        m.put("frame", Map.of("dress_type", "frame", "name", "CP frame " + band,
                "icon", s.fileUrl("cp_frame_" + band + ".png"), "effect_icon", s.fileUrl("cp_frame_" + band + ".svga")));
        return m;
    }

    static Object info(Call c) {
        Account me = c.user();
        Account u = c.str("uid").isEmpty() ? me : c.store.byId(c.str("uid"));
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        Pair p = of(c.store).pairOf(u.uid);
        if (p == null) throw new ApiError(ApiError.NOT_FOUND, "no CP");
        return cpInfo(c.store, p, u.uid);
    }

    /**
     * Pending applications older than EXPIRE_S end: a become application times out (its cost goes
     * back); a break-up request the partner left unanswered ends the pair.
     */
    void expire(Store s) {
        for (Apply a : applies) {
            if (!a.status.equals("pending") || Store.now() - a.at < EXPIRE_S) continue;
            if (a.action.equals("apply_remove")) pairs.remove(a.cpId);
            close(s, a, a.action.equals("apply_remove") ? "unbound" : "timeout");
        }
    }

    /** Ends a pending application with status; a refused become gives back its cost. */
    private void close(Store s, Apply a, String status) {
        a.status = status;
        if (a.action.equals("apply_become") && !status.equals("accept")) {
            Account from = s.user(a.from);
            if (from != null) from.gold += APPLY_COST;
        }
        if (a.action.equals("apply_remove")) setBecome(a.cpId, pairs.containsKey(a.cpId) ? "accept" : "unbound");
    }

    /** The accepted become application that formed pair cpId gets status. */
    private void setBecome(String cpId, String status) {
        for (Apply a : applies) {
            if (a.action.equals("apply_become") && cpId.equals(a.cpId) && !a.status.equals("pending")) a.status = status;
        }
    }

    private static void pay(Account me) {
        if (me.gold < APPLY_COST) throw new ApiError(ApiError.NO_BALANCE, "not enough coins");
        me.gold -= APPLY_COST;
    }

    static Object apply(Call c) {
        Account me = c.user();
        CpApi st = of(c.store);
        st.expire(c.store);
        Account t = c.store.byId(c.need("target_uid"));
        if (t == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        Apply a = new Apply();
        a.action = c.str("action").isEmpty() ? "apply_become" : c.str("action");
        a.from = me.uid;
        Pair mine = st.pairOf(me.uid);
        if (a.action.equals("apply_become")) {
            if (t.uid.equals(me.uid)) throw new ApiError(ApiError.DENIED, "you can't be your own CP");
            if (t.gender.equals(me.gender)) throw new ApiError(ApiError.DENIED, "a CP must be of the other gender");
            if (mine != null) throw new ApiError(ApiError.EXISTS, "you already have a CP");
            if (st.pairOf(t.uid) != null) throw new ApiError(ApiError.EXISTS, "this user already has a CP");
            for (Apply o : st.applies) {
                if (o.status.equals("pending") && o.from.equals(me.uid) && o.to.equals(t.uid)) {
                    throw new ApiError(ApiError.EXISTS, "you have already applied");
                }
            }
            pay(me);
            a.to = t.uid;
        } else if (a.action.equals("apply_remove")) {
            if (mine == null || !t.uid.equals(me.uid) && !t.uid.equals(mine.other(me.uid))) {
                throw new ApiError(ApiError.DENIED, "this is not your CP");
            }
            a.to = mine.other(me.uid);
            a.cpId = mine.id;
            if (c.num(0, "force") == 1) {
                pay(me);
                st.pairs.remove(mine.id);
                st.setBecome(mine.id, "unbound");
                for (Apply o : st.applies) {
                    if (o.status.equals("pending") && mine.id.equals(o.cpId)) o.status = "unbound";
                }
                a.status = "unbound";
            } else {
                for (Apply o : st.applies) {
                    if (o.status.equals("pending") && mine.id.equals(o.cpId)) throw new ApiError(ApiError.EXISTS, "a break-up request is waiting");
                }
                st.setBecome(mine.id, "unbinding");
            }
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "bad action");
        }
        a.id = String.valueOf(st.next++);
        st.applies.add(a);
        return null;
    }

    /** Applications the caller sent (action "") or received ("invited"), newest first, 20 a page. */
    static Object records(Call c) {
        Account me = c.user();
        CpApi st = of(c.store);
        st.expire(c.store);
        boolean received = c.str("action").equals("invited");
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = st.applies.size() - 1; i >= 0; i--) {
            Apply a = st.applies.get(i);
            if (!(received ? a.to : a.from).equals(me.uid)) continue;
            Account other = c.store.users.get(received ? a.from : a.to);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("apply_id", a.id);
            m.put("cp_id", a.cpId == null ? "" : a.cpId);
            m.put("action", a.action);
            m.put("status", a.status);
            m.put("nickname", other.nickname);
            m.put("username", other.username);
            m.put("avatar", other.avatar);
            all.add(m);
        }
        return c.cursorPage(all, 20);
    }

    static Object result(Call c) {
        Account me = c.user();
        CpApi st = of(c.store);
        st.expire(c.store);
        String id = c.need("apply_id"), result = c.need("result");
        Apply a = null;
        for (Apply o : st.applies) if (o.id.equals(id)) a = o;
        if (a == null || !a.to.equals(me.uid)) throw new ApiError(ApiError.NOT_FOUND, "application not found");
        if (!a.action.equals(c.str("action"))) throw new ApiError(ApiError.BAD_PARAM, "bad action");
        if (!a.status.equals("pending")) throw new ApiError(ApiError.DENIED, "this application was already handled");
        if (!result.equals("accept") && !result.equals("reject")) throw new ApiError(ApiError.BAD_PARAM, "bad result");
        if (result.equals("accept") && a.action.equals("apply_become")) {
            if (st.pairOf(a.from) != null || st.pairOf(a.to) != null) throw new ApiError(ApiError.EXISTS, "already has a CP");
            a.cpId = st.bind(a.from, a.to).id;
        } else if (result.equals("accept")) {
            st.pairs.remove(a.cpId);
        }
        st.close(c.store, a, result);
        return null;
    }

    /** Start (seconds) of the week (Monday, UTC) weeksBack weeks ago. */
    static long weekStart(int weeksBack) {
        LocalDate d = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY).minusWeeks(weeksBack);
        return d.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
    }

    static Object rank(Call c) {
        Account me = c.user();
        String type = c.str("type");
        long from = 0, to = Long.MAX_VALUE;
        if (type.equals("weekly")) from = weekStart(0);
        if (type.equals("last_weekly")) {
            from = weekStart(1);
            to = weekStart(0);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Pair p : of(c.store).pairs.values()) {
            Map<String, Object> m = row(c.store, p, p.a);
            m.put("score", score(c.store, p, from, to));
            rows.add(m);
        }
        rows.sort((x, y) -> Long.compare((Long) y.get("score"), (Long) x.get("score")));
        Map<String, Object> my = null;
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> m = rows.get(i);
            m.put("rank", String.valueOf(i + 1));
            m.put("score_format", String.valueOf(m.remove("score")));
            if (me.uid.equals(m.get("uid")) || me.uid.equals(m.get("cp_uid"))) my = m;
        }
        if (my == null) {
            my = row(c.store, null, me.uid);
            my.put("rank", "-");
            my.put("score_format", "0");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", rows);
        m.put("my", my);
        return m;
    }

    /** A rank row: uid's side, then the partner (cp_* empty without a pair). */
    private static Map<String, Object> row(Store s, Pair p, String uid) {
        Account u = s.users.get(uid), cp = p == null ? null : s.users.get(p.other(uid));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("cp_uid", cp == null ? "" : cp.uid);
        m.put("cp_nickname", cp == null ? "" : cp.nickname);
        m.put("cp_avatar", cp == null ? "" : cp.avatar);
        return m;
    }

    /** The rewards of the top three pairs of a weekly board. */
    static Object rankConfig(Call c) {
        c.user();
        List<Object> tiers = new ArrayList<>();
        int[] days = {7, 5, 3};
        for (int i = 1; i <= 3; i++) {
            List<Object> items = new ArrayList<>();
            items.add(Map.of("img", c.store.fileUrl("cp_rank_frame_" + i + ".png"), "title", "CP frame", "day", days[i - 1]));
            items.add(Map.of("img", c.store.fileUrl("cp_rank_entry_" + i + ".png"), "title", "CP entrance", "day", days[i - 1]));
            tiers.add(Map.of("reward_items", items));
        }
        return Map.of("rank_reward", tiers);
    }
}
