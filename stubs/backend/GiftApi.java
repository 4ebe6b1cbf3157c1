// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.server.ImServer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Gifts: the catalogue (ptu-api/gift/list, gifts.json; gift_type game = the Hot tab, lucky,
 * customized, flag, vip) and sending (gift/give to one uid, gift/give_mul to "a,b,..." or "all" on
 * the mic; room_id "" outside a room). A send costs price x num per receiver from the sender's gold
 * (refused with 1006 when it can't be covered); the sender gains as much wealth experience, each
 * receiver price x num diamonds and charm experience; the room's total_gift_gold grows; each
 * receiver's share goes into GiftSends; PK and charm mode count it (PkCharmApi.gifted). VIP gifts
 * need VIP level 3; lucky gifts can't go to oneself and draw a multiple (0 mostly, up to 500) that
 * pays back cost x multiple. A room send worth FLOAT_MIN or more floats in every open room (queue
 * key room_floating_gift, AllGiftBean). Reply: {"gold": balance, "multiples": n (lucky only)}.
 */
public final class GiftApi {
    static final long FLOAT_MIN = 5000;
    static final long[] FLOAT_TIERS = {5000, 10000, 50000, 100000, 500000};
    static final int VIP_GIFT_LEV = 3;

    /** Area "gifts": the catalogue and the lucky draws. */
    public static final class Gifts {
        public final List<Map<String, Object>> items;
        /** Multiples the next lucky sends draw (a tester's choice); when empty, drawn at random. */
        public final Deque<Integer> nextMultiples = new ArrayDeque<>();
        final Random random = new Random();

        Gifts(Store s) {
            items = s.data("gifts.json", new TypeToken<List<Map<String, Object>>>() {});
            for (Map<String, Object> g : items) g.put("biz_type", "room");
        }

        Map<String, Object> gift(String id) {
            for (Map<String, Object> g : items) if (id.equals(g.get("gift_id"))) return g;
            return null;
        }

        int drawMultiple() {
            if (!nextMultiples.isEmpty()) return nextMultiples.poll();
            int n = random.nextInt(1000);
            return n < 800 ? 0 : n < 950 ? 1 + random.nextInt(3) : n < 990 ? 5 + random.nextInt(6) : n < 996 ? 50 : n < 999 ? 100 : 500;
        }
    }

    private GiftApi() {
    }

    public static Gifts of(Store s) {
        return s.area("gifts", () -> new Gifts(s));
    }

    static void register(Router r) {
        r.on("ptu-api/gift/list", GiftApi::list);
        r.on("ptu-api/gift/give", c -> give(c, List.of(c.need("uid"))));
        r.on("ptu-api/gift/give_mul", GiftApi::giveMul);
    }

    static Object list(Call c) {
        c.user();
        String biz = c.str("biz_type");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> g : of(c.store).items) if (biz.isEmpty() || biz.equals(g.get("biz_type"))) items.add(g);
        return Map.of("items", items);
    }

    /** uids "a,b,..." or "all": everyone on a seat of the room but the sender. */
    static Object giveMul(Call c) {
        String uids = c.need("uids");
        List<String> to = new ArrayList<>();
        if (uids.equals("all")) {
            Rooms.Room r = Rooms.of(c.store).byId.get(c.need("room_id"));
            if (r == null) throw new ApiError(ApiError.NOT_FOUND, "room not found");
            for (RoomSeatApi.Seat s : RoomSeatApi.seats(r)) if (s.uid != null && !s.uid.equals(c.user().uid)) to.add(s.uid);
        } else {
            for (String u : uids.split(",")) if (!u.isBlank() && !to.contains(u.trim())) to.add(u.trim());
        }
        if (to.isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "nobody to send to");
        return give(c, to);
    }

    private static Object give(Call c, List<String> to) {
        Account me = c.user();
        Map<String, Object> gift = of(c.store).gift(c.need("gift_id"));
        if (gift == null) throw new ApiError(ApiError.NOT_FOUND, "gift not found");
        long num = c.num(1, "num");
        if (num < 1) throw new ApiError(ApiError.BAD_PARAM, "bad count: " + num);
        String roomId = c.str("room_id");
        Rooms.Room room = roomId.isEmpty() ? null : Rooms.of(c.store).byId.get(roomId);
        if (!roomId.isEmpty() && room == null) throw new ApiError(ApiError.NOT_FOUND, "room not found");
        List<Account> receivers = new ArrayList<>();
        for (String uid : to) {
            Account a = c.store.byId(uid);
            if (a == null) throw new ApiError(ApiError.NOT_FOUND, "user not found: " + uid);
            receivers.add(a);
        }
        String type = (String) gift.get("gift_type");
        if (type.equals("vip") && ShopApi.of(c.store).vipLev(me.uid) < VIP_GIFT_LEV) {
            throw new ApiError(ApiError.DENIED, "VIP gifts need VIP " + VIP_GIFT_LEV);
        }
        boolean lucky = type.equals("lucky");
        for (Account a : receivers) if (lucky && a.uid.equals(me.uid)) throw new ApiError(ApiError.DENIED, "Can't send Lucky Gift for youself");
        long each = ((Number) gift.get("gold")).longValue() * num;
        long cost = each * receivers.size();
        if (me.gold < cost) throw new ApiError(ApiError.NO_BALANCE, "not enough gold");

        me.gold -= cost;
        me.wealthExp += cost;
        Map<String, Long> shares = new LinkedHashMap<>();
        for (Account a : receivers) {
            a.diamond += each;
            a.charmExp += each;
            shares.merge(a.uid, each, Long::sum);
            GiftSends.of(c.store).add(me.uid, a.uid, roomId, (String) gift.get("icon"), (String) gift.get("title"), num, each);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (lucky) {
            int multiples = of(c.store).drawMultiple();
            me.gold += cost * multiples;
            reply.put("multiples", multiples);
        }
        reply.put("gold", me.gold);
        if (room != null) {
            room.totalGiftGold += cost;
            PkCharmApi.gifted(c.store, room, me, shares);
            if (cost >= FLOAT_MIN) floatBanner(c.store, room, me, receivers, gift, num, cost);
        }
        return reply;
    }

    /** A big send's banner in every open room (AllGiftBean). */
    private static void floatBanner(Store s, Rooms.Room room, Account me, List<Account> to, Map<String, Object> gift, long num, long cost) {
        int tier = 0;
        while (tier < FLOAT_TIERS.length && cost >= FLOAT_TIERS[tier]) tier++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", me.uid);
        m.put("nickname", me.nickname);
        m.put("avatar", me.avatar);
        m.put("wealth_lev", String.valueOf(me.wealthLev()));
        m.put("charm_lev", String.valueOf(me.charmLev()));
        m.put("gift_icon", gift.get("icon"));
        m.put("num", num);
        m.put("float_id", String.valueOf(tier));
        m.put("float_type", to.size() == 1 ? "simple" : "room");
        m.put("room_id", room.roomId);
        m.put("room_has_pwd", !room.password.isEmpty());
        m.put("target_nickname", to.get(0).nickname);
        String json = Router.GSON.toJson(m);
        for (Rooms.Room r : Rooms.of(s).byId.values()) {
            if (r.open && ImServer.get().roomExists(r.roomId)) ImServer.get().queueUpdate(r.roomId, "room_floating_gift", json);
        }
    }
}
