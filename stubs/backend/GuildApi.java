// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Guilds of hosts (area "guilds"): ptu-api/guild/info, member_list, apply (apply_type quit: a
 * request to leave), apply_result, invite_join, invite_result, quit (the owner removes a member),
 * set_role, update, statics; the weekly star event ptu-act/act/week_star/info and rank; adds
 * guild_info to ptu-api/user/info (for a user in no guild only is_verifying: 1 while it has an
 * application pending). Roles: chairman (the owner), admin, normal. Applications and leave
 * requests go to the owner (applications to the admins too) and invitations to the invitee as
 * official IM messages (FamilyApi.official); the answers are told the same way.
 * Income (statics, dates yyyy-MM-dd in GMT+3, both ends included): diamonds_income = the gold of
 * the gifts the member received (GiftSends); micro_duration = seconds on the mic in any room
 * (Rooms.Room.micSeconds, booked on the day this server first sees them); micro_effect = days with at
 * least EFFECT_S of them. Week star: the three WEEK_GIFTS of the gift catalogue (GiftApi), ranked
 * by how many of each a user received (rank_type recv) or sent this week or last (week_id "last"),
 * from the gift sends (GiftSends, matched by gift title). Seeded with guild 5001 "Golden Voices":
 * Layla (10003) owner, Omar (10002) admin, Yusuf (10004) member.
 */
public final class GuildApi {
    /** The server's clock for days and weeks. */
    public static final ZoneId ZONE = ZoneId.of("GMT+3");
    public static final long EFFECT_S = 3600;
    /** The weekly star gifts (ids of the gift catalogue, GiftApi). */
    static final List<String> WEEK_GIFTS = List.of("1", "2", "3");

    public static final class Guild {
        public String id, title, avatar, owner;
        /** uid → role (chairman, admin, normal), in joining order. */
        public final Map<String, String> roles = new LinkedHashMap<>();
        public final Set<String> applicants = new LinkedHashSet<>();
        public final Set<String> quitters = new LinkedHashSet<>();
        /** invitee uid → inviter uid. */
        public final Map<String, String> invites = new LinkedHashMap<>();
    }

    public final Map<String, Guild> byId = new LinkedHashMap<>();
    /** Mic seconds booked per user and day, and the room totals already booked. */
    public final Map<String, Map<LocalDate, Long>> micByDay = new HashMap<>();
    private final Map<String, Long> micBooked = new HashMap<>();
    private final Store store;

    private GuildApi(Store s) {
        store = s;
        Guild g = new Guild();
        g.id = "5001";
        g.title = "Golden Voices";
        g.avatar = s.fileUrl("guild_5001.png");
        g.owner = "10003";
        g.roles.put("10003", "chairman");
        g.roles.put("10002", "admin");
        g.roles.put("10004", "normal");
        byId.put(g.id, g);
    }

    public static GuildApi of(Store s) {
        return s.area("guilds", () -> new GuildApi(s));
    }

    static void register(Router r) {
        r.on("ptu-api/guild/info", GuildApi::info);
        r.on("ptu-api/guild/member_list", GuildApi::memberList);
        r.on("ptu-api/guild/apply", GuildApi::apply);
        r.on("ptu-api/guild/apply_result", GuildApi::applyResult);
        r.on("ptu-api/guild/invite_join", GuildApi::invite);
        r.on("ptu-api/guild/invite_result", GuildApi::inviteResult);
        r.on("ptu-api/guild/quit", GuildApi::remove);
        r.on("ptu-api/guild/set_role", GuildApi::setRole);
        r.on("ptu-api/guild/update", GuildApi::update);
        r.on("ptu-api/guild/statics", GuildApi::statics);
        r.on("ptu-act/act/week_star/info", GuildApi::starInfo);
        r.on("ptu-act/act/week_star/rank", GuildApi::starRank);
        UserApi.PARTS.add((s, u, viewer, info) -> {
            GuildApi ga = of(s);
            Guild g = ga.guildOf(u.uid);
            if (g != null) {
                info.put("guild_info", ga.info(g, u));
            } else {
                boolean pending = ga.byId.values().stream().anyMatch(o -> o.applicants.contains(u.uid));
                info.put("guild_info", Map.of("is_verifying", pending ? 1 : 0));
            }
        });
    }

    public Guild guildOf(String uid) {
        for (Guild g : byId.values()) if (g.roles.containsKey(uid)) return g;
        return null;
    }

    void join(Guild g, String uid) {
        for (Guild o : byId.values()) {
            o.applicants.remove(uid);
            o.invites.remove(uid);
        }
        g.roles.put(uid, "normal");
    }

    /** GuildInfo as viewer sees g (role = the viewer's role there, or null). */
    Map<String, Object> info(Guild g, Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("guild_id", g.id);
        m.put("title", g.title);
        m.put("avatar", g.avatar);
        Account owner = store.user(g.owner);
        if (owner != null) m.put("owner", UserApi.brief(owner));
        m.put("role", g.roles.get(viewer.uid));
        m.put("members", g.roles.size());
        m.put("allow_apply", 1);
        m.put("is_verifying", 0);
        return m;
    }

    Map<String, Object> memberRow(Guild g, String uid) {
        Account a = store.user(uid);
        Map<String, Object> m = a == null ? new LinkedHashMap<>() : UserApi.brief(a);
        m.put("uid", uid);
        m.put("role", g.roles.get(uid));
        return m;
    }

    // ---- checks ----

    Guild guild(Call c) {
        Guild g = byId.get(c.need("guild_id"));
        if (g == null) throw new ApiError(ApiError.NOT_FOUND, "guild not found");
        return g;
    }

    static void owner(Guild g, Account a) {
        if (!g.owner.equals(a.uid)) throw new ApiError(ApiError.DENIED, "only the guild owner may do this");
    }

    static void manager(Guild g, Account a) {
        String r = g.roles.get(a.uid);
        if (!"chairman".equals(r) && !"admin".equals(r)) throw new ApiError(ApiError.DENIED, "only the owner or an admin may do this");
    }

    static void member(Guild g, Account a) {
        if (!g.roles.containsKey(a.uid)) throw new ApiError(ApiError.DENIED, "not a member of this guild");
    }

    void noGuild(Account a, String who) {
        if (guildOf(a.uid) != null) throw new ApiError(ApiError.EXISTS, who + " already in a guild");
    }

    static Map<String, Object> card(Guild g, Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("apply_uid", a.uid);
        m.put("applicant_name", a.nickname);
        m.put("guild_id", g.id);
        return m;
    }

    // ---- handlers ----

    static Object info(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        return ga.info(ga.guild(c), me);
    }

    static Object memberList(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        member(g, me);
        List<String> order = List.of("chairman", "admin", "normal");
        List<String> uids = new ArrayList<>(g.roles.keySet());
        uids.sort(Comparator.comparingInt(u -> order.indexOf(g.roles.get(u))));
        return c.page(uids, (int) Math.max(1, c.num(20, "size")), uid -> ga.memberRow(g, uid));
    }

    /** Asks to join (no apply_type) or, as a member other than the owner, to leave (apply_type quit). */
    static Object apply(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        if (c.str("apply_type").equals("quit")) {
            member(g, me);
            if (g.owner.equals(me.uid)) throw new ApiError(ApiError.DENIED, "the owner cannot leave the guild");
            if (g.quitters.add(me.uid)) {
                FamilyApi.official(g.owner, "guild_apply_quit", card(g, me));
                FamilyApi.official(me.uid, "guild_apply_quit", card(g, me));
            }
            return null;
        }
        ga.noGuild(me, "you are");
        if (g.applicants.add(me.uid)) {
            for (Map.Entry<String, String> e : g.roles.entrySet()) {
                if (!e.getValue().equals("normal")) FamilyApi.official(e.getKey(), "guild_apply", card(g, me));
            }
        }
        return null;
    }

    /** Passes or rejects an application (owner or admin) or a leave request (owner); uid = the applicant. */
    static Object applyResult(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        Account a = c.target();
        boolean pass = c.need("action").equals("pass");
        if (c.str("apply_type").equals("quit")) {
            owner(g, me);
            if (!g.quitters.remove(a.uid)) throw new ApiError(ApiError.NOT_FOUND, "no such leave request");
            if (pass) g.roles.remove(a.uid);
            FamilyApi.official(a.uid, pass ? "guild_apply_quit_pass" : "guild_apply_quit_reject", null);
            return null;
        }
        manager(g, me);
        if (!g.applicants.contains(a.uid)) throw new ApiError(ApiError.NOT_FOUND, "no such application");
        if (pass) {
            ga.noGuild(a, a.nickname + " is");
            ga.join(g, a.uid);
        } else {
            g.applicants.remove(a.uid);
        }
        FamilyApi.official(a.uid, "single_text", "Your application to join the guild " + g.title
                + (pass ? " was accepted." : " was rejected."));
        return null;
    }

    static Object invite(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        manager(g, me);
        Account a = c.target();
        ga.noGuild(a, a.nickname + " is");
        g.invites.put(a.uid, me.uid);
        Map<String, Object> data = card(g, me);
        data.put("invite_uid", me.uid);
        FamilyApi.official(a.uid, "guild_invite", data);
        return null;
    }

    /** The invitee (the caller, also sent as uid) accepts or rejects. */
    static Object inviteResult(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        String inviter = g.invites.get(me.uid);
        if (inviter == null) throw new ApiError(ApiError.NOT_FOUND, "no such invitation");
        boolean pass = c.need("action").equals("pass");
        if (pass) {
            ga.noGuild(me, "you are");
            ga.join(g, me.uid);
        } else {
            g.invites.remove(me.uid);
        }
        FamilyApi.official(inviter, "single_text", me.nickname + (pass ? " accepted" : " rejected")
                + " the invitation to the guild " + g.title + ".");
        return null;
    }

    /** The owner removes a member (uid). */
    static Object remove(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        owner(g, me);
        Account a = c.target();
        if (!g.roles.containsKey(a.uid)) throw new ApiError(ApiError.NOT_FOUND, "not a member of this guild");
        if (g.owner.equals(a.uid)) throw new ApiError(ApiError.DENIED, "the owner cannot be removed");
        g.roles.remove(a.uid);
        g.quitters.remove(a.uid);
        FamilyApi.official(a.uid, "single_text", "You were removed from the guild " + g.title + ".");
        return null;
    }

    static Object setRole(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        owner(g, me);
        Account a = c.target();
        String role = c.need("role");
        if (!g.roles.containsKey(a.uid)) throw new ApiError(ApiError.NOT_FOUND, "not a member of this guild");
        if (g.owner.equals(a.uid) || !(role.equals("admin") || role.equals("normal"))) {
            throw new ApiError(ApiError.BAD_PARAM, "bad role: " + role);
        }
        g.roles.put(a.uid, role);
        return null;
    }

    static Object update(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        owner(g, me);
        String title = c.str("title").trim();
        if (title.isEmpty() || c.str("avatar").isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "guild name and cover are required");
        g.title = title;
        g.avatar = c.str("avatar");
        return ga.info(g, me);
    }

    // ---- income ----

    static LocalDate date(Call c, String name) {
        try {
            return LocalDate.parse(c.need(name));
        } catch (DateTimeParseException e) {
            throw new ApiError(ApiError.BAD_PARAM, "bad date for " + name + ": " + c.str(name));
        }
    }

    /** Books mic time the rooms counted since the last look on today (GMT+3). */
    void bookMic() {
        Map<String, Long> totals = new HashMap<>();
        for (Rooms.Room r : Rooms.of(store).byId.values()) r.micSeconds.forEach((u, s) -> totals.merge(u, s, Long::sum));
        LocalDate today = LocalDate.now(ZONE);
        totals.forEach((u, t) -> {
            long delta = t - micBooked.getOrDefault(u, 0L);
            if (delta > 0) micByDay.computeIfAbsent(u, k -> new HashMap<>()).merge(today, delta, Long::sum);
            micBooked.put(u, t);
        });
    }

    /** One GuildIncomeMember row of uid for the days from..to. */
    Map<String, Object> incomeRow(String uid, LocalDate from, LocalDate to) {
        long start = from.atStartOfDay(ZONE).toEpochSecond();
        long end = to.plusDays(1).atStartOfDay(ZONE).toEpochSecond();
        long income = 0;
        for (GiftSends.Send s : GiftSends.of(store).list) if (s.toUid().equals(uid) && s.at() >= start && s.at() < end) income += s.gold();
        long secs = 0;
        int days = 0;
        for (Map.Entry<LocalDate, Long> e : micByDay.getOrDefault(uid, Map.of()).entrySet()) {
            if (e.getKey().isBefore(from) || e.getKey().isAfter(to)) continue;
            secs += e.getValue();
            if (e.getValue() >= EFFECT_S) days++;
        }
        Account a = store.user(uid);
        Map<String, Object> m = a == null ? new LinkedHashMap<>() : UserApi.brief(a);
        m.put("uid", uid);
        m.put("current_diamonds", a == null ? 0 : a.diamond);
        m.put("diamonds_income", income);
        m.put("micro_duration", secs);
        m.put("micro_effect", days);
        m.put("start_ts", start);
        m.put("end_ts", end);
        return m;
    }

    /** all=1: every member's row (owner or admin); all=0: the caller's own row. */
    static Object statics(Call c) {
        Account me = c.user();
        GuildApi ga = of(c.store);
        Guild g = ga.guild(c);
        member(g, me);
        boolean all = c.num(0, "all") == 1;
        if (all) manager(g, me);
        LocalDate from = date(c, "start_time");
        LocalDate to = date(c, "end_time");
        if (to.isBefore(from)) throw new ApiError(ApiError.BAD_PARAM, "end_time before start_time");
        ga.bookMic();
        List<Map<String, Object>> rows = new ArrayList<>();
        long total = 0;
        for (String uid : all ? new ArrayList<>(g.roles.keySet()) : List.of(me.uid)) {
            Map<String, Object> row = ga.incomeRow(uid, from, to);
            total += (long) row.get("diamonds_income");
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> -(long) r.get("diamonds_income")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("guild", Map.of("diamonds_income", total));
        m.put("members", rows);
        m.put("has_more", false);
        return m;
    }

    // ---- weekly star ----

    /** Start (seconds) of this week (weeksBack 0) or an earlier one, Monday 00:00 GMT+3. */
    public static long weekStart(int weeksBack) {
        return LocalDate.now(ZONE).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .minusWeeks(weeksBack).atStartOfDay(ZONE).toEpochSecond();
    }

    Map<String, Object> starPage(String side) {
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (String id : WEEK_GIFTS) gifts.add(GiftApi.of(store).gift(id));
        List<String> rewards = new ArrayList<>();
        for (int i = 1; i <= 3; i++) rewards.add(store.fileUrl("week_star_" + side + "_reward_" + i + ".png"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("top_reward", rewards);
        m.put("gift_list", gifts);
        return m;
    }

    static Object starInfo(Call c) {
        c.user();
        GuildApi ga = of(c.store);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String week : List.of("now_week", "last_week")) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("recv_page", ga.starPage("recv"));
            w.put("send_page", ga.starPage("send"));
            m.put(week, w);
        }
        return m;
    }

    /** Users by the number of one week-star gift they received (rank_type recv) or sent, most first. */
    static Object starRank(Call c) {
        c.user();
        String giftId = c.need("gift_id");
        if (!WEEK_GIFTS.contains(giftId)) throw new ApiError(ApiError.NOT_FOUND, "not a weekly star gift");
        String title = (String) GiftApi.of(c.store).gift(giftId).get("title");
        boolean last = c.str("week_id").equals("last");
        long from = weekStart(last ? 1 : 0);
        long to = last ? weekStart(0) : Long.MAX_VALUE;
        boolean recv = c.str("rank_type").equals("recv");
        Map<String, Long> counts = new LinkedHashMap<>();
        for (GiftSends.Send g : GiftSends.of(c.store).list) {
            if (g.at() >= from && g.at() < to && title.equalsIgnoreCase(g.title())) {
                counts.merge(recv ? g.toUid() : g.fromUid(), g.num(), Long::sum);
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            Account a = c.store.user(e.getKey());
            if (a == null || items.size() >= 50) return;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", a.uid);
            row.put("nickname", a.nickname);
            row.put("avatar", a.avatar);
            row.put("num", e.getValue());
            items.add(row);
        });
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("has_more", false);
        return m;
    }
}
