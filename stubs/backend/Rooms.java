// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The voice rooms on the server (area "rooms"): one room per owner, with its seats, followers,
 * admins and blacklist. Seeded with a room for each seed user but the official account (10001) and
 * Amira (10005), who has none yet.
 */
public final class Rooms {
    /** One room. Plain public fields: the room handlers change them directly. */
    public static final class Room {
        public String roomId;
        public String ownerUid;
        public String title;
        public String thumbnail;
        public String announcement = "";
        public String password = "";
        public String country;
        public String bgUrl = "";
        public String microMode = "";
        public int seats = 9;
        public boolean open = true;
        public long totalGiftGold;
        public final Set<String> online = new LinkedHashSet<>();
        public final Set<String> followers = new LinkedHashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();
        public final Set<String> blacklist = new LinkedHashSet<>();
        /** The seats by position (see RoomSeatApi: seats(room), publish(store, room)). */
        public final List<RoomSeatApi.Seat> mics = new ArrayList<>();
        /** Seconds each uid spent on a seat here (mic_progress). */
        public final Map<String, Long> micSeconds = new LinkedHashMap<>();
    }

    public final Map<String, Room> byId = new LinkedHashMap<>();
    private int next = 20001;

    Rooms(Store s) {
        for (Account a : s.users.values()) {
            if (!a.uid.equals(FamilyApi.OFFICIAL) && !a.uid.equals("10005")) create(a, a.nickname + "'s room");
        }
    }

    public Room create(Account owner, String title) {
        Room r = new Room();
        r.roomId = String.valueOf(next++);
        r.ownerUid = owner.uid;
        r.title = title;
        r.thumbnail = owner.avatar;
        r.country = owner.country;
        byId.put(r.roomId, r);
        return r;
    }

    public Room ownedBy(String uid) {
        for (Room r : byId.values()) if (r.ownerUid.equals(uid)) return r;
        return null;
    }

    public static Rooms of(Store s) {
        return s.area("rooms", () -> new Rooms(s));
    }

    /** The RoomInfo keys of a room as listed (room/list, search). */
    public static Map<String, Object> info(Store s, Room r, Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("room_id", r.roomId);
        m.put("room_code", r.roomId);
        m.put("title", r.title);
        m.put("thumbnail", r.thumbnail);
        m.put("status", r.open ? "open" : "close");
        Account owner = s.user(r.ownerUid);
        if (owner != null) m.put("owner", UserApi.brief(owner));
        m.put("announcement", r.announcement);
        m.put("has_pwd", !r.password.isEmpty());
        m.put("online_count", (long) r.online.size());
        m.put("cou", r.country);
        m.put("total_gift_gold", r.totalGiftGold);
        m.put("is_follow", viewer != null && r.followers.contains(viewer.uid));
        m.put("bg_url", r.bgUrl);
        m.put("micro_mode", r.microMode);
        return m;
    }

    /** Rooms in listing order: open ones, those with more people online first. */
    public List<Room> listed() {
        List<Room> out = new ArrayList<>();
        for (Room r : byId.values()) if (r.open) out.add(r);
        out.sort((a, b) -> b.online.size() - a.online.size());
        return out;
    }
}
