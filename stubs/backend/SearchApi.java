// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ptu-api/search/list: type "user" finds users by uid, ID or nickname; type "room" finds open rooms
 * by room id or title (the room's uid key is its room id, as the search list reads it).
 */
final class SearchApi {
    private static final int MAX = 50;

    private SearchApi() {
    }

    static void register(Router r) {
        r.on("ptu-api/search/list", SearchApi::search);
    }

    static Object search(Call c) {
        Account me = c.user();
        String key = c.str("keyword").trim().toLowerCase(Locale.ROOT);
        List<Object> items = new ArrayList<>();
        if (!key.isEmpty() && c.str("type").equals("room")) {
            for (Rooms.Room r : Rooms.of(c.store).listed()) {
                if (items.size() < MAX && (r.roomId.equals(key) || r.title.toLowerCase(Locale.ROOT).contains(key))) {
                    items.add(Rooms.info(c.store, r, me));
                }
            }
        } else if (!key.isEmpty()) {
            for (Account a : c.store.users.values()) {
                if (items.size() < MAX && !a.deleted && (a.uid.equals(key) || a.username.equals(key)
                        || a.nickname.toLowerCase(Locale.ROOT).contains(key))) {
                    items.add(UserApi.brief(a));
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("has_more", false);
        return m;
    }
}
