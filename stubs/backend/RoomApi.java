// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Room lists: ptu-api/room/list (all rooms, by country, or the rooms I follow), paged. */
final class RoomApi {
    private RoomApi() {
    }

    static void register(Router r) {
        r.on("ptu-api/room/list", RoomApi::list);
    }

    static Object list(Call c) {
        Account me = c.user();
        Rooms rooms = Rooms.of(c.store);
        String type = c.str("type"), cou = c.str("room_cou");
        List<Rooms.Room> all = new ArrayList<>();
        for (Rooms.Room r : rooms.listed()) {
            if (type.equals("follow") ? r.followers.contains(me.uid) : cou.isEmpty() || cou.equals(r.country)) all.add(r);
        }
        int page = (int) Math.max(1, c.num(1, "page")), size = (int) Math.max(1, c.num(20, "size"));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(Rooms.info(c.store, all.get(i), me));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("has_more", page * size < all.size());
        return m;
    }
}
