// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users and wallets: ptu-api/user/info (the UserInfo bean's keys) and ptu-api/purse/info
 * (WalletBean). Other areas add their parts of a user's info (family_info, guild_info, cp, dress,
 * vip_info, follow_info, room...) with UserApi.PARTS.add(...) in their register().
 */
public final class UserApi {
    /** Adds keys to the info map of user for viewer (viewer may be null). */
    public interface Part {
        void fill(Store store, Account user, Account viewer, Map<String, Object> info);
    }

    public static final List<Part> PARTS = new ArrayList<>();

    private UserApi() {
    }

    static void register(Router r) {
        r.on("ptu-api/user/info", UserApi::info);
        r.on("ptu-api/purse/info", UserApi::purse);
    }

    static Object info(Call c) {
        Account me = c.user();
        String uid = c.str("uid");
        Account u = uid.isEmpty() ? me : c.store.byId(uid);
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        return full(c.store, u, me);
    }

    /** The short form used in lists (search, members, ranks): uid, ID, name, avatar, gender, levels. */
    public static Map<String, Object> brief(Account u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("username", u.username);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("gender", u.gender);
        m.put("is_pretty", u.isPretty);
        m.put("cou", u.country);
        m.put("level", levels(u));
        return m;
    }

    /** Everything the UserInfo bean holds that the server knows of u, as seen by viewer. */
    public static Map<String, Object> full(Store s, Account u, Account viewer) {
        boolean self = viewer != null && viewer.uid.equals(u.uid);
        Map<String, Object> m = brief(u);
        m.put("bio", u.bio);
        m.put("birthday", u.birthday);
        m.put("status", "normal");
        m.put("invite_code", u.inviteCode);
        m.put("is_recharged", u.recharged ? 1 : 0);
        m.put("badge_list", u.badges);
        m.put("photos", ProfileApi.photos(s, u));
        m.put("follow_info", SocialApi.counts(s, u));
        m.put("is_follow", viewer != null && SocialApi.follows(s, viewer.uid, u.uid));
        m.put("is_friend", viewer != null && SocialApi.friends(s, viewer.uid, u.uid));
        if (self) {
            m.put("phone", u.phone);
            m.put("has_pwd", u.hasPassword());
            m.put("has_payment_pwd", u.hasPayPassword());
            m.put("gold", u.gold);
        }
        for (Part p : PARTS) p.fill(s, u, viewer, m);
        return m;
    }

    /** {charm:{...}, wealth:{...}} as UserInfo.UserLevelBean holds it. */
    public static Map<String, Object> levels(Account u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("charm", level(u.charmExp));
        m.put("wealth", level(u.wealthExp));
        return m;
    }

    /** One UserLevel: growth, lev, min/max of the level, next_lev. */
    public static Map<String, Object> level(long exp) {
        int lev = Account.lev(exp);
        Map<String, Object> m = levelRange(lev);
        m.put("growth", exp);
        if (lev < Account.MAX_LEV) m.put("next_lev", levelRange(lev + 1));
        return m;
    }

    private static Map<String, Object> levelRange(int lev) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean max = lev >= Account.MAX_LEV;
        m.put("lev", lev);
        m.put("is_max_level", max);
        m.put("min_value", Account.levMin(lev));
        m.put("max_value", max ? Account.levMin(lev) : Account.levMin(lev + 1));
        return m;
    }

    static Object purse(Call c) {
        Account me = c.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gold", me.gold);
        m.put("diamond", me.diamond);
        m.put("open_gold", me.openGold);
        return m;
    }
}
