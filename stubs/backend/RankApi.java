// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranks (ptu-api/statics/rank), computed from the gift sends record (GiftSends). Global boards
 * (type room_gift / user_gift_give / user_gift_recv, sub_type daily / weekly / monthly) count the
 * sends since the start of the day, week (Monday) or month in GMT+3, the app's rank clock; a
 * room's boards (type room_user_recent / room_user_last_7, sub_type = room id) count its senders
 * over the last 24 hours / 7 days. Reply: RoomRankListBean (items best first, my_item, last_update).
 * The Ludo rank (gamecenter/game/ludo/rank): no Ludo results are kept here, so it ranks the users
 * by the coins (gold) they hold. Reply: LudoRankBean (items: users best first, with gold).
 */
final class RankApi {
    static final ZoneId ZONE = ZoneId.of("GMT+3");
    static final int MAX_ITEMS = 50;

    private RankApi() {
    }

    static void register(Router r) {
        r.on("ptu-api/statics/rank", RankApi::rank);
        r.on("gamecenter/game/ludo/rank", RankApi::ludo);
    }

    static Object rank(Call c) {
        Account me = c.user();
        String type = c.need("type");
        String sub = c.need("sub_type");
        Rooms rooms = Rooms.of(c.store);
        long now = Store.now();
        String roomId = null;
        long since;
        switch (type) {
            case "room_gift", "user_gift_give", "user_gift_recv" -> since = periodStart(sub);
            case "room_user_recent", "room_user_last_7" -> {
                roomId = sub;
                if (!rooms.byId.containsKey(roomId)) throw new ApiError(ApiError.NOT_FOUND, "no such room");
                since = now - (type.equals("room_user_recent") ? 1 : 7) * 86400L;
            }
            default -> throw new ApiError(ApiError.BAD_PARAM, "unknown rank type: " + type);
        }
        Map<String, Long> sums = new LinkedHashMap<>();
        for (GiftSends.Send s : GiftSends.of(c.store).list) {
            if (s.at() < since || (roomId != null && !roomId.equals(s.roomId()))) continue;
            String key = type.equals("room_gift") ? s.roomId() : type.equals("user_gift_recv") ? s.toUid() : s.fromUid();
            if (!key.isEmpty()) sums.merge(key, s.gold(), Long::sum);
        }
        boolean roomRows = type.equals("room_gift");
        List<Map<String, Object>> items = new ArrayList<>();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            Map<String, Object> row = row(c.store, rooms, roomRows, e.getKey(), e.getValue());
            if (row != null && items.size() < MAX_ITEMS) items.add(row);
        });
        String myKey = me.uid;
        if (roomRows) {
            Rooms.Room mine = rooms.ownedBy(me.uid);
            myKey = mine == null ? null : mine.roomId;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("my_item", myKey == null ? null : row(c.store, rooms, roomRows, myKey, sums.getOrDefault(myKey, 0L)));
        m.put("last_update", now);
        return m;
    }

    /** Users holding coins, most first, at most MAX_ITEMS. */
    static Object ludo(Call c) {
        c.user();
        List<Map<String, Object>> items = new ArrayList<>();
        c.store.users.values().stream().filter(a -> !a.deleted && a.gold > 0)
                .sorted((a, b) -> Long.compare(b.gold, a.gold)).limit(MAX_ITEMS).forEach(a -> {
                    Map<String, Object> m = UserApi.brief(a);
                    m.put("gold", a.gold);
                    items.add(m);
                });
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        return m;
    }

    /** A room row (owner_uid, title, thumbnail) or a user row (uid, names, avatar); null if gone. */
    private static Map<String, Object> row(Store s, Rooms rooms, boolean room, String key, long gold) {
        Map<String, Object> m;
        if (room) {
            Rooms.Room r = rooms.byId.get(key);
            if (r == null) return null;
            m = new LinkedHashMap<>();
            m.put("owner_uid", r.ownerUid);
            m.put("title", r.title);
            m.put("thumbnail", r.thumbnail);
        } else {
            Account a = s.user(key);
            if (a == null) return null;
            m = UserApi.brief(a);
        }
        m.put("gold", gold);
        return m;
    }

    /** Start (seconds) of the current day, week or month in GMT+3. */
    static long periodStart(String sub) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate start = switch (sub) {
            case "daily" -> today;
            case "weekly" -> today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case "monthly" -> today.withDayOfMonth(1);
            default -> throw new ApiError(ApiError.BAD_PARAM, "unknown rank period: " + sub);
        };
        return start.atStartOfDay(ZONE).toEpochSecond();
    }
}
