// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP and decorations (catalogue in shop.json), paid in coins: ptu-api/vip/page_info, vip/purchase,
 * ptu-api/dress/shop_list, dress/buy, dress/give, dress/use, dress/list; and the vip_info / dress
 * parts of ptu-api/user/info. A purchase the balance can't cover is refused (1006). Buying or
 * getting a decoration one already holds extends it; one decoration per type is worn at a time.
 */
public final class ShopApi {
    static final long DAY = 24 * 3600;

    /** Area "shop": the catalogue and what each user holds. */
    public static final class Shop {
        final List<Map<String, Object>> vipAuth, vip, dress;
        /** uid → VIP level and end (seconds). */
        public final Map<String, long[]> vips = new LinkedHashMap<>();
        /** uid → decorations held, oldest first. */
        public final Map<String, List<Dress>> dresses = new LinkedHashMap<>();
        long nextDress = 1;

        Shop(Store s) {
            Map<String, List<Map<String, Object>>> d = s.data("shop.json",
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {});
            vipAuth = d.get("vip_auth");
            vip = d.get("vip");
            dress = d.get("dress");
        }

        public List<Dress> of(String uid) {
            return dresses.computeIfAbsent(uid, k -> new ArrayList<>());
        }

        /** The VIP level of uid now (0 = none or ended). */
        public int vipLev(String uid) {
            long[] v = vips.get(uid);
            return v == null || v[1] <= Store.now() ? 0 : (int) v[0];
        }
    }

    /** A decoration a user holds. */
    public static final class Dress {
        public String dressId, goodId, type, name, icon, effect;
        public long endTime;
        public boolean used;

        boolean expired() {
            return endTime <= Store.now();
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dress_id", dressId);
            m.put("dress_type", type);
            m.put("name", name);
            m.put("icon", icon);
            m.put("effect_icon", effect);
            m.put("end_time", endTime);
            m.put("used", used && !expired() ? 1 : 0);
            return m;
        }
    }

    private ShopApi() {
    }

    public static Shop of(Store s) {
        return s.area("shop", () -> new Shop(s));
    }

    static void register(Router r) {
        r.on("ptu-api/vip/page_info", ShopApi::vipInfo);
        r.on("ptu-api/vip/purchase", ShopApi::buyVip);
        r.on("ptu-api/dress/shop_list", ShopApi::shopList);
        r.on("ptu-api/dress/buy", ShopApi::buy);
        r.on("ptu-api/dress/give", ShopApi::give);
        r.on("ptu-api/dress/use", ShopApi::use);
        r.on("ptu-api/dress/list", ShopApi::list);
        UserApi.PARTS.add((store, user, viewer, info) -> {
            Shop shop = of(store);
            int lev = shop.vipLev(user.uid);
            if (lev > 0) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("lev", lev);
                v.put("end_time", shop.vips.get(user.uid)[1]);
                v.put("name", "VIP" + lev);
                v.put("vcode", "vip" + lev);
                v.put("badge", store.fileUrl("vip_badge_" + lev + ".png"));
                v.put("enter_effect", store.fileUrl("vip_enter_" + lev + ".svga"));
                v.put("front_color", lev >= 7 ? "#F9C246" : "#FFFFFF");
                v.put("is_max_lev", lev >= shop.vip.size() ? 1 : 0);
                info.put("vip_info", v);
            }
            List<Object> worn = new ArrayList<>();
            for (Dress d : shop.of(user.uid)) if (d.used && !d.expired()) worn.add(d.json());
            info.put("dress", Map.of("items", worn));
        });
    }

    private static long num(Map<String, Object> m, String k) {
        return ((Number) m.get(k)).longValue();
    }

    static Object vipInfo(Call c) {
        Account me = c.user();
        Shop shop = of(c.store);
        List<Object> levels = new ArrayList<>();
        for (Map<String, Object> v : shop.vip) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("good_id", v.get("good_id"));
            m.put("icon", c.store.fileUrl("vip_" + num(v, "lev") + ".svga"));
            m.put("price", v.get("price"));
            m.put("purchase_duration", num(v, "days") * DAY);
            m.put("auth_list", v.get("auth_list"));
            levels.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auth_desc", shop.vipAuth);
        int lev = shop.vipLev(me.uid);
        if (lev > 0) m.put("my_vip", Map.of("lev", lev, "end_time", shop.vips.get(me.uid)[1]));
        m.put("vip_list", levels);
        return m;
    }

    /** Pays a VIP level; the same level still running is extended, another one starts now. */
    static Object buyVip(Call c) {
        Account me = c.user();
        Shop shop = of(c.store);
        String goodId = c.need("good_id");
        for (Map<String, Object> v : shop.vip) {
            if (!goodId.equals(v.get("good_id"))) continue;
            pay(me, num(v, "price"));
            int lev = (int) num(v, "lev");
            long from = shop.vipLev(me.uid) == lev ? shop.vips.get(me.uid)[1] : Store.now();
            shop.vips.put(me.uid, new long[]{lev, from + num(v, "days") * DAY});
            return vipLevel(shop, me);
        }
        throw new ApiError(ApiError.NOT_FOUND, "no such VIP: " + goodId);
    }

    private static Map<String, Object> vipLevel(Shop shop, Account me) {
        return Map.of("lev", shop.vipLev(me.uid), "end_time", shop.vips.get(me.uid)[1], "gold", me.gold);
    }

    static void pay(Account me, long price) {
        if (me.gold < price) throw new ApiError(ApiError.NO_BALANCE, "not enough coins");
        me.gold -= price;
    }

    private static Map<String, Object> good(Shop shop, String goodId) {
        for (Map<String, Object> g : shop.dress) if (goodId.equals(g.get("good_id"))) return g;
        throw new ApiError(ApiError.NOT_FOUND, "no such decoration: " + goodId);
    }

    static Object shopList(Call c) {
        c.user();
        String type = c.str("dress_type");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> g : of(c.store).dress) {
            if (!type.isEmpty() && !type.equals(g.get("dress_type"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("good_id", g.get("good_id"));
            m.put("name", g.get("name"));
            m.put("icon", c.store.fileUrl("dress_" + g.get("good_id") + ".png"));
            m.put("good_rice", g.get("price"));
            m.put("good_duration", num(g, "days") * DAY);
            items.add(m);
        }
        return Map.of("items", items);
    }

    /** Adds the good's days to what the user holds of it (a new decoration if none is running). */
    private static Dress grant(Store s, Account to, Map<String, Object> g) {
        Shop shop = of(s);
        String goodId = (String) g.get("good_id");
        for (Dress d : shop.of(to.uid)) {
            if (d.goodId.equals(goodId) && !d.expired()) {
                d.endTime += num(g, "days") * DAY;
                return d;
            }
        }
        Dress d = new Dress();
        d.dressId = "D" + shop.nextDress++;
        d.goodId = goodId;
        d.type = (String) g.get("dress_type");
        d.name = (String) g.get("name");
        d.icon = s.fileUrl("dress_" + goodId + ".png");
        d.effect = s.fileUrl("dress_" + goodId + ".svga");
        d.endTime = Store.now() + num(g, "days") * DAY;
        shop.of(to.uid).add(d);
        return d;
    }

    static Object buy(Call c) {
        Account me = c.user();
        Map<String, Object> g = good(of(c.store), c.need("good_id"));
        pay(me, num(g, "price"));
        return grant(c.store, me, g).json();
    }

    /** Buys the good for another user (uid = the receiver). */
    static Object give(Call c) {
        Account me = c.user();
        Account to = c.target();
        if (to == me) throw new ApiError(ApiError.BAD_PARAM, "buy it for yourself instead");
        Map<String, Object> g = good(of(c.store), c.need("good_id"));
        pay(me, num(g, "price"));
        grant(c.store, to, g);
        return null;
    }

    /** Wears (used=1) or takes off (used=0) one of my decorations; wearing takes off the others of its type. */
    static Object use(Call c) {
        Account me = c.user();
        String id = c.need("dress_id");
        boolean on = c.num(-1, "used") == 1;
        List<Dress> mine = of(c.store).of(me.uid);
        for (Dress d : mine) {
            if (!d.dressId.equals(id)) continue;
            if (on && d.expired()) throw new ApiError(ApiError.DENIED, "this decoration has expired");
            if (on) for (Dress o : mine) if (o.type.equals(d.type)) o.used = false;
            d.used = on;
            return d.json();
        }
        throw new ApiError(ApiError.NOT_FOUND, "you don't have this decoration");
    }

    /** A user's decorations: dress_type "" = all; used -1/0/1; expired 0 = running, 1 = ended, else all. */
    static Object list(Call c) {
        Account me = c.user();
        String uid = c.str("uid");
        Account u = uid.isEmpty() ? me : c.store.byId(uid);
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        String type = c.str("dress_type");
        long used = c.num(-1, "used"), expired = c.num(-1, "expired");
        List<Object> items = new ArrayList<>();
        for (Dress d : of(c.store).of(u.uid)) {
            Map<String, Object> m = d.json();
            if ((type.isEmpty() || type.equals(d.type)) && (used < 0 || used == (int) m.get("used"))
                    && (expired != 0 && expired != 1 || (expired == 1) == d.expired())) {
                items.add(m);
            }
        }
        return Map.of("items", items);
    }
}
