// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.netease.nimlib.server.ImServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Lucky bags (ptu-act/act/lucky_bag/start, history, bag_detail). Starting one costs its gold (1999,
 * 4999, 9999, 19999 or 99999; refused with 1006 when the balance can't cover it) for 1/3/9/19/29
 * winners, opening 2, 5 or 10 minutes later (start_ts). The room's IM queue gets lucky_bag_start
 * (the bag) and lucky_bag_list (the waiting bags, one item per gold value with bag_num and the
 * others of that value in remain_list), and every logged-in client the broadcast
 * {"action":"lucky_bag_start","payload":bag}. When a bag opens (ticks, once a second) up to
 * `member` of the users then in the room, the sender aside, share its gold at random; the queue gets
 * lucky_bag_end {bag_id, nickname (sender), result: "{uid: coins}" as a JSON string} and the new
 * lucky_bag_list. With nobody to win, the gold goes back to the sender. history lists the room's
 * bags started between start_time and end_time, newest first; bag_detail the winners.
 */
public final class LuckyBagApi {
    static final Set<Long> GOLDS = Set.of(1999L, 4999L, 9999L, 19999L, 99999L);
    static final Set<Long> MEMBERS = Set.of(1L, 3L, 9L, 19L, 29L);
    static final Set<Long> DURATIONS = Set.of(120L, 300L, 600L);

    /** One bag; result (uid → coins) once it has opened. */
    public static final class Bag {
        public String bagId, roomId, uid;
        public long gold, member, startTs, createdAt;
        public Map<String, Long> result;
    }

    /** Area "lucky_bags", oldest first. */
    public static final class Bags {
        public final List<Bag> list = new ArrayList<>();
        final Random random = new Random();
        int next = 1;
    }

    private LuckyBagApi() {
    }

    public static Bags of(Store s) {
        return s.area("lucky_bags", Bags::new);
    }

    static void register(Router r) {
        r.on("ptu-act/act/lucky_bag/start", LuckyBagApi::start);
        r.on("ptu-act/act/lucky_bag/history", LuckyBagApi::history);
        r.on("ptu-act/act/lucky_bag/bag_detail", LuckyBagApi::detail);
    }

    static Object start(Call c) {
        Account me = c.user();
        Rooms.Room r = Rooms.of(c.store).byId.get(c.need("room_id"));
        if (r == null || !r.open) throw new ApiError(ApiError.NOT_FOUND, "room not found");
        long gold = c.num(0, "gold"), member = c.num(0, "member"), duration = c.num(0, "duration");
        if (!GOLDS.contains(gold) || !MEMBERS.contains(member) || !DURATIONS.contains(duration)) {
            throw new ApiError(ApiError.BAD_PARAM, "bad lucky bag");
        }
        if (me.gold < gold) throw new ApiError(ApiError.NO_BALANCE, "not enough gold");
        me.gold -= gold;
        Bags bags = of(c.store);
        Bag b = new Bag();
        b.bagId = "B" + (1000 + bags.next++);
        b.roomId = r.roomId;
        b.uid = me.uid;
        b.gold = gold;
        b.member = member;
        b.createdAt = Store.now();
        b.startTs = b.createdAt + duration;
        bags.list.add(b);
        Map<String, Object> bean = bean(c.store, b);
        ImServer.get().queueUpdate(r.roomId, "lucky_bag_start", Router.GSON.toJson(bean));
        publishList(c.store, r.roomId);
        ImServer.get().broadcast(Router.GSON.toJson(Map.of("action", "lucky_bag_start", "payload", bean)));
        return null;
    }

    /** Opens the bags whose time has come (called once a second). */
    static void tick(Store s) {
        long now = Store.now();
        for (Bag b : of(s).list) if (b.result == null && now >= b.startTs) open(s, b);
    }

    private static void open(Store s, Bag b) {
        Rooms.Room r = Rooms.of(s).byId.get(b.roomId);
        List<String> people = new ArrayList<>();
        if (r != null) for (String uid : r.online) if (!uid.equals(b.uid) && s.user(uid) != null) people.add(uid);
        Random random = of(s).random;
        Collections.shuffle(people, random);
        int n = (int) Math.min(b.member, people.size());
        b.result = new LinkedHashMap<>();
        long left = b.gold;
        for (int i = 0; i < n; i++) {
            // each winner gets at least 1 coin; the last one what is left
            long share = i == n - 1 ? left : 1 + (long) (random.nextDouble() * (2.0 * left / (n - i) - 1));
            share = Math.min(share, left - (n - 1 - i));
            b.result.put(people.get(i), share);
            s.user(people.get(i)).gold += share;
            left -= share;
        }
        if (n == 0) s.users.get(b.uid).gold += b.gold;
        Account sender = s.users.get(b.uid);
        Map<String, Object> end = new LinkedHashMap<>();
        end.put("bag_id", b.bagId);
        end.put("nickname", sender.nickname);
        end.put("result", Router.GSON.toJson(b.result));
        ImServer.get().queueUpdate(b.roomId, "lucky_bag_end", Router.GSON.toJson(end));
        publishList(s, b.roomId);
    }

    /** The room's waiting bags as lucky_bag_list: one item per gold value, soonest first. */
    private static void publishList(Store s, String roomId) {
        Map<Long, Map<String, Object>> byGold = new LinkedHashMap<>();
        List<Bag> waiting = new ArrayList<>();
        for (Bag b : of(s).list) if (b.roomId.equals(roomId) && b.result == null) waiting.add(b);
        waiting.sort((x, y) -> Long.compare(x.startTs, y.startTs));
        for (Bag b : waiting) {
            Map<String, Object> first = byGold.get(b.gold);
            if (first == null) {
                byGold.put(b.gold, first = bean(s, b));
                first.put("remain_list", new ArrayList<>());
            } else {
                @SuppressWarnings("unchecked")
                List<Object> rest = (List<Object>) first.get("remain_list");
                rest.add(bean(s, b));
                first.put("bag_num", 1L + rest.size());
            }
        }
        ImServer.get().queueUpdate(roomId, "lucky_bag_list", Router.GSON.toJson(Map.of("items", new ArrayList<>(byGold.values()))));
    }

    /** LuckyBag. */
    private static Map<String, Object> bean(Store s, Bag b) {
        Account a = s.users.get(b.uid);
        Rooms.Room r = Rooms.of(s).byId.get(b.roomId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bag_id", b.bagId);
        m.put("gold", b.gold);
        m.put("start_ts", b.startTs);
        m.put("room_id", b.roomId);
        m.put("uid", a.uid);
        m.put("username", a.username);
        m.put("nickname", a.nickname);
        m.put("avatar", a.avatar);
        m.put("bag_num", 1L);
        m.put("has_pwd", r != null && !r.password.isEmpty());
        return m;
    }

    static Object history(Call c) {
        c.user();
        String roomId = c.need("room_id");
        long from = c.num(0, "start_time"), to = c.num(Long.MAX_VALUE, "end_time");
        List<Object> items = new ArrayList<>();
        for (Bag b : of(c.store).list) {
            if (!b.roomId.equals(roomId) || b.createdAt < from || b.createdAt > to) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bag_id", b.bagId);
            m.put("cost_gold", b.gold);
            m.put("gold", b.gold);
            m.put("member", b.member);
            m.put("start_ts", b.startTs);
            items.add(0, m);
        }
        return Map.of("items", items, "has_more", false);
    }

    static Object detail(Call c) {
        c.user();
        String id = c.need("bag_id");
        for (Bag b : of(c.store).list) {
            if (!b.bagId.equals(id)) continue;
            List<Object> result = new ArrayList<>();
            if (b.result != null) {
                for (Map.Entry<String, Long> e : b.result.entrySet()) {
                    Account a = c.store.users.get(e.getKey());
                    Map<String, Object> u = UserApi.brief(a);
                    u.put("gold", e.getValue());
                    result.add(u);
                }
            }
            return Map.of("result", result);
        }
        throw new ApiError(ApiError.NOT_FOUND, "no such lucky bag");
    }
}
