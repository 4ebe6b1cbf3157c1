// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.netease.nimlib.server.ImServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Families (area "families"): ptu-api/family/create, update, info, member_list, apply, apply_result,
 * invite_join, invite_result, quit, disband, kick, set_role; adds family_info to ptu-api/user/info.
 * Roles: creator (the founder), admin, normal. A member's contribution is the gold of the gifts it
 * sent since joining (GiftSends); the family's experience is what its members contributed, those
 * who left included; its level is 1 + exp / LEV_STEP. Each tier of ten levels from 20 up raises the
 * member and admin caps (TIER_MEMBERS, TIER_ADMINS). Applications go to the founder and the admins
 * and invitations to the invitee as official IM messages (from OFFICIAL, action + data as the app's
 * OfficalMsgAdapter reads them); results are told the same way. Seeded with family 3001 "Desert
 * Roses": Layla (10003) founder, Omar (10002) admin, Yusuf (10004) member.
 */
public final class FamilyApi {
    /** The official account the app lists system messages under. */
    public static final String OFFICIAL = "10001";
    public static final long LEV_STEP = 10000;
    public static final int MAX_LEV = 70;
    static final int[] TIER_MEMBERS = {50, 100, 200, 500, 800, 1200};
    static final int[] TIER_ADMINS = {3, 6, 10, 20, 30, 40};

    public static final class Family {
        public String id, name, avatar, introduction, founder;
        /** Experience given by members who have left (the present members' part is counted live). */
        public long exp;
        /** uid → role (creator, admin, normal), in joining order. */
        public final Map<String, String> roles = new LinkedHashMap<>();
        /** uid → when it joined (seconds). */
        public final Map<String, Long> since = new LinkedHashMap<>();
        public final Set<String> applicants = new LinkedHashSet<>();
        /** invitee uid → inviter uid. */
        public final Map<String, String> invites = new LinkedHashMap<>();
    }

    public final Map<String, Family> byId = new LinkedHashMap<>();
    private int next = 3001;
    private final Store store;

    private FamilyApi(Store s) {
        store = s;
        Family f = create(s.user("10003"), "Desert Roses", s.fileUrl("family_3001.png"), "Songs and stories every night.");
        f.exp = 25000;
        join(f, "10002", "admin");
        join(f, "10004", "normal");
        f.since.replaceAll((uid, at) -> 0L);
    }

    public static FamilyApi of(Store s) {
        return s.area("families", () -> new FamilyApi(s));
    }

    static void register(Router r) {
        r.on("ptu-api/family/create", FamilyApi::createCall);
        r.on("ptu-api/family/update", FamilyApi::update);
        r.on("ptu-api/family/info", FamilyApi::info);
        r.on("ptu-api/family/member_list", FamilyApi::memberList);
        r.on("ptu-api/family/apply", FamilyApi::apply);
        r.on("ptu-api/family/apply_result", FamilyApi::applyResult);
        r.on("ptu-api/family/invite_join", FamilyApi::invite);
        r.on("ptu-api/family/invite_result", FamilyApi::inviteResult);
        r.on("ptu-api/family/quit", FamilyApi::quit);
        r.on("ptu-api/family/disband", FamilyApi::disband);
        r.on("ptu-api/family/kick", FamilyApi::kick);
        r.on("ptu-api/family/set_role", FamilyApi::setRole);
        UserApi.PARTS.add((s, u, viewer, info) -> {
            Family f = of(s).familyOf(u.uid);
            if (f != null) info.put("family_info", of(s).brief(f));
        });
    }

    // ---- model ----

    public Family familyOf(String uid) {
        for (Family f : byId.values()) if (f.roles.containsKey(uid)) return f;
        return null;
    }

    Family create(Account founder, String name, String avatar, String intro) {
        Family f = new Family();
        f.id = String.valueOf(next++);
        f.name = name;
        f.avatar = avatar;
        f.introduction = intro;
        f.founder = founder.uid;
        byId.put(f.id, f);
        join(f, founder.uid, "creator");
        return f;
    }

    void join(Family f, String uid, String role) {
        for (Family o : byId.values()) {
            o.applicants.remove(uid);
            o.invites.remove(uid);
        }
        f.roles.put(uid, role);
        f.since.put(uid, Store.now());
    }

    /** Takes uid out of f, keeping what it contributed in the family's experience. */
    void leave(Family f, String uid) {
        f.exp += contribution(f, uid, 0);
        f.roles.remove(uid);
        f.since.remove(uid);
    }

    /** Gold uid sent as a member of f since from (seconds). */
    long contribution(Family f, String uid, long from) {
        long since = Math.max(from, f.since.getOrDefault(uid, Long.MAX_VALUE));
        long sum = 0;
        for (GiftSends.Send s : GiftSends.of(store).list) if (s.fromUid().equals(uid) && s.at() >= since) sum += s.gold();
        return sum;
    }

    public long exp(Family f) {
        long e = f.exp;
        for (String uid : f.roles.keySet()) e += contribution(f, uid, 0);
        return e;
    }

    public static int lev(long exp) {
        return (int) Math.min(MAX_LEV, 1 + exp / LEV_STEP);
    }

    /** Tier 0..5 of a level: below 20, then one per ten levels up to 60 and above. */
    static int tier(int lev) {
        return Math.max(0, Math.min(5, lev / 10 - 1));
    }

    int count(Family f, String role) {
        int n = 0;
        for (String r : f.roles.values()) if (r.equals(role)) n++;
        return n;
    }

    // ---- replies ----

    /** FamilyInfoBean.FamilyInfo: the family as user/info and family/info show it. */
    Map<String, Object> brief(Family f) {
        long exp = exp(f);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("name", f.name);
        m.put("avatar", f.avatar);
        m.put("introduction", f.introduction);
        m.put("lev", lev(exp));
        m.put("lev_value", String.valueOf(exp));
        return m;
    }

    static Map<String, Object> levelRange(int lev, long exp) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lev", lev);
        m.put("growth", exp);
        m.put("min_value", (lev - 1) * LEV_STEP);
        m.put("max_value", lev * LEV_STEP);
        m.put("is_max_level", lev >= MAX_LEV);
        return m;
    }

    /** A member row: the user's brief form, its family role and contribution. */
    Map<String, Object> memberRow(Family f, String uid) {
        Account a = store.user(uid);
        Map<String, Object> m = a == null ? new LinkedHashMap<>() : UserApi.brief(a);
        m.put("uid", uid);
        m.put("role", f.roles.get(uid));
        m.put("contribution_value", contribution(f, uid, 0));
        return m;
    }

    /** Members: founder, admins, then the others; each group by contribution, highest first. */
    List<String> ordered(Family f) {
        List<String> uids = new ArrayList<>(f.roles.keySet());
        List<String> order = List.of("creator", "admin", "normal");
        uids.sort(Comparator.<String>comparingInt(u -> order.indexOf(f.roles.get(u)))
                .thenComparing(u -> -contribution(f, u, 0)));
        return uids;
    }

    // ---- official messages ----

    /** An official message (custom P2P from OFFICIAL) with the action and data the app reads. */
    static void official(String to, String action, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("action", action);
        m.put("data", data);
        ImServer.get().sendP2PCustom(OFFICIAL, to, Router.GSON.toJson(m));
    }

    static Map<String, Object> text(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        return m;
    }

    Map<String, Object> card(Family f, Account applicant) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("applicant_id", applicant.uid);
        m.put("applicant_name", applicant.nickname);
        m.put("family_id", f.id);
        m.put("family_name", f.name);
        return m;
    }

    // ---- checks ----

    Family family(Call c) {
        Family f = byId.get(c.need("family_id"));
        if (f == null) throw new ApiError(ApiError.NOT_FOUND, "family not found");
        return f;
    }

    static String role(Family f, Account a) {
        return f.roles.get(a.uid);
    }

    static void manager(Family f, Account a) {
        String r = role(f, a);
        if (!"creator".equals(r) && !"admin".equals(r)) {
            throw new ApiError(ApiError.DENIED, "only the founder or an admin may do this");
        }
    }

    static void founder(Family f, Account a) {
        if (!f.founder.equals(a.uid)) throw new ApiError(ApiError.DENIED, "only the founder may do this");
    }

    void notInFamily(Account a, String who) {
        if (familyOf(a.uid) != null) throw new ApiError(ApiError.EXISTS, who + " already in a family");
    }

    void room(Family f) {
        if (f.roles.size() >= TIER_MEMBERS[tier(lev(exp(f)))]) throw new ApiError(ApiError.DENIED, "the family is full");
    }

    // ---- handlers ----

    static Object createCall(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        String name = c.str("name").trim();
        if (name.isEmpty() || c.str("avatar").isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "family name and cover are required");
        fa.notInFamily(me, "you are");
        for (Family f : fa.byId.values()) {
            if (f.name.equalsIgnoreCase(name)) throw new ApiError(ApiError.EXISTS, "family name taken");
        }
        Family f = fa.create(me, name, c.str("avatar"), c.str("introduction"));
        official(me.uid, "create_family", text("Your family " + f.name + " was created."));
        return Map.of("family_id", f.id);
    }

    static Object update(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        founder(f, me);
        String name = c.str("name").trim();
        if (name.isEmpty() || c.str("avatar").isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "family name and cover are required");
        for (Family o : fa.byId.values()) {
            if (o != f && o.name.equalsIgnoreCase(name)) throw new ApiError(ApiError.EXISTS, "family name taken");
        }
        f.name = name;
        f.avatar = c.str("avatar");
        f.introduction = c.str("introduction");
        return fa.brief(f);
    }

    static Object info(Call c) {
        c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        long exp = fa.exp(f);
        int lev = lev(exp);
        Map<String, Object> levInfo = levelRange(lev, exp);
        levInfo.put("next_lev", levelRange(Math.min(MAX_LEV, lev + 1), exp));
        List<Map<String, Object>> members = new ArrayList<>();
        for (String uid : fa.ordered(f)) members.add(fa.memberRow(f, uid));
        long week = GuildApi.weekStart(0);
        List<Map<String, Object>> stars = new ArrayList<>();
        f.roles.keySet().stream().filter(u -> fa.contribution(f, u, week) > 0)
                .sorted(Comparator.comparingLong(u -> -fa.contribution(f, u, week))).limit(3).forEach(u -> {
                    Account a = c.store.user(u);
                    if (a == null) return;
                    Map<String, Object> star = new LinkedHashMap<>();
                    star.put("nickname", a.nickname);
                    star.put("avatar", a.avatar);
                    stars.add(star);
                });
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("family", fa.brief(f));
        m.put("lev_info", levInfo);
        m.put("founder", fa.memberRow(f, f.founder));
        m.put("members", members);
        m.put("members_count", f.roles.size());
        m.put("family_star", stars);
        return m;
    }

    static Object memberList(Call c) {
        c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        return c.page(fa.ordered(f), (int) Math.max(1, c.num(50, "size")), uid -> fa.memberRow(f, uid));
    }

    static Object apply(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        fa.notInFamily(me, "you are");
        fa.room(f);
        if (f.applicants.add(me.uid)) {
            for (Map.Entry<String, String> e : f.roles.entrySet()) {
                if (!e.getValue().equals("normal")) official(e.getKey(), "apply_join_family", fa.card(f, me));
            }
        }
        return null;
    }

    /** A founder or admin passes or rejects an application (uid = the applicant). */
    static Object applyResult(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        manager(f, me);
        Account a = c.target();
        String action = c.need("action");
        if (!f.applicants.contains(a.uid)) throw new ApiError(ApiError.NOT_FOUND, "no such application");
        boolean pass = action.equals("pass");
        if (pass) {
            fa.notInFamily(a, a.nickname + " is");
            fa.room(f);
            fa.join(f, a.uid, "normal");
        } else {
            f.applicants.remove(a.uid);
        }
        official(a.uid, "apply_result_family", text("Your application to join the family " + f.name
                + (pass ? " was accepted." : " was rejected.")));
        return null;
    }

    /** A founder or admin invites a user (uid) who has no family. */
    static Object invite(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        manager(f, me);
        Account a = c.target();
        fa.notInFamily(a, a.nickname + " is");
        f.invites.put(a.uid, me.uid);
        official(a.uid, "invite_join_family", fa.card(f, me));
        return null;
    }

    /** The invitee (the caller) accepts or rejects; uid is the inviter named on the card. */
    static Object inviteResult(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        String inviter = f.invites.get(me.uid);
        if (inviter == null) throw new ApiError(ApiError.NOT_FOUND, "no such invitation");
        boolean pass = c.need("action").equals("pass");
        if (pass) {
            fa.notInFamily(me, "you are");
            fa.room(f);
            fa.join(f, me.uid, "normal");
        } else {
            f.invites.remove(me.uid);
        }
        official(inviter, "invite_result_family", text(me.nickname + (pass ? " accepted" : " rejected")
                + " the invitation to the family " + f.name + "."));
        return null;
    }

    static Object quit(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        if (role(f, me) == null) throw new ApiError(ApiError.DENIED, "not a member of this family");
        if (f.founder.equals(me.uid)) throw new ApiError(ApiError.DENIED, "the founder can only disband the family");
        fa.leave(f, me.uid);
        return null;
    }

    static Object disband(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        founder(f, me);
        fa.byId.remove(f.id);
        for (String uid : f.roles.keySet()) {
            if (!uid.equals(me.uid)) official(uid, "disband_family", text("The family " + f.name + " was disbanded."));
        }
        return null;
    }

    /** The founder removes anyone else; an admin removes plain members. */
    static Object kick(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        manager(f, me);
        Account a = c.target();
        String r = role(f, a);
        if (r == null) throw new ApiError(ApiError.NOT_FOUND, "not a member of this family");
        if (r.equals("creator") || (r.equals("admin") && !f.founder.equals(me.uid))) {
            throw new ApiError(ApiError.DENIED, "you may not remove this member");
        }
        fa.leave(f, a.uid);
        official(a.uid, "remove_family", text("You were removed from the family " + f.name + "."));
        return null;
    }

    /** The founder makes a member an admin (within the level's cap) or a plain member again. */
    static Object setRole(Call c) {
        Account me = c.user();
        FamilyApi fa = of(c.store);
        Family f = fa.family(c);
        founder(f, me);
        Account a = c.target();
        String role = c.need("role");
        String r = role(f, a);
        if (r == null) throw new ApiError(ApiError.NOT_FOUND, "not a member of this family");
        if (r.equals("creator") || !(role.equals("admin") || role.equals("normal"))) {
            throw new ApiError(ApiError.BAD_PARAM, "bad role: " + role);
        }
        if (role.equals("admin") && !r.equals("admin") && fa.count(f, "admin") >= TIER_ADMINS[tier(lev(fa.exp(f)))]) {
            throw new ApiError(ApiError.DENIED, "the family has all the admins its level allows");
        }
        f.roles.put(a.uid, role);
        official(a.uid, "family_role_change", text("You are now " + (role.equals("admin") ? "an admin" : "a member")
                + " of the family " + f.name + "."));
        return null;
    }
}
