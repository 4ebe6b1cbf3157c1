// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.server.ImServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A voice room's state and seats: ptu-api/room/info, mic_up, mic_down, mic_lock, mic_unlock,
 * mic_setrole, mic_progress, set_role and update_info.
 *
 * Seat model: Rooms.Room.mics holds one Seat per position (Room.seats of them, made on first use;
 * position 0 is the seat the owner takes on entry). A seat is empty (status 0), taken (1: uid) or
 * locked (2); role "slient" silences it (a property of the seat, kept when its user leaves); score is
 * the seat's gift score (charm mode / PK). After every change the whole list is published as the IM
 * room's queue entry "micro_queue" (ImServer.queueUpdate -> ChatRoomQueueChange), a JSON array of
 * RoomInfo.MicQueue: [{"position","status","role","score","isPick","user":{uid,nickname,avatar,...}}];
 * RoomViewModel replaces its seats with it. room/info answers the same list as "micro_queue".
 * Other areas read seats with seats(store, room) and call publish(room) after changing them;
 * leaveSeat(room, uid) takes a leaving user off the mic.
 *
 * Managers: the owner and the room's admins (Room.admins, IM member type ADMIN). An admin can't
 * act on the owner or on another admin. The blacklist (Room.blacklist) is the IM room's LIMITED
 * members, banned from entering (IM code 13003).
 */
public final class RoomSeatApi {
    static final String SILENT = "slient";

    /** One seat: who sits there (null: nobody), locked, role ("" or "slient"), gift score. */
    public static final class Seat {
        public String uid;
        public boolean locked;
        public String role = "";
        public long score;

        public int status() {
            return uid != null ? 1 : locked ? 2 : 0;
        }
    }

    private RoomSeatApi() {
    }

    static void register(Router r) {
        r.on("ptu-api/room/info", RoomSeatApi::info);
        r.on("ptu-api/room/mic_up", RoomSeatApi::micUp);
        r.on("ptu-api/room/mic_down", RoomSeatApi::micDown);
        r.on("ptu-api/room/mic_lock", c -> lock(c, true));
        r.on("ptu-api/room/mic_unlock", c -> lock(c, false));
        r.on("ptu-api/room/mic_setrole", RoomSeatApi::setSeatRole);
        r.on("ptu-api/room/mic_progress", RoomSeatApi::progress);
        r.on("ptu-api/room/set_role", RoomSeatApi::setRole);
        r.on("ptu-api/room/update_info", RoomSeatApi::update);
    }

    /** The room's seats, made (all empty) on first use and sized to Room.seats. */
    public static List<Seat> seats(Rooms.Room r) {
        while (r.mics.size() < r.seats) r.mics.add(new Seat());
        while (r.mics.size() > r.seats) r.mics.remove(r.mics.size() - 1);
        return r.mics;
    }

    /** The seats as RoomInfo.micro_queue holds them. */
    public static List<Map<String, Object>> queue(Store s, Rooms.Room r) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Seat> seats = seats(r);
        for (int i = 0; i < seats.size(); i++) {
            Seat seat = seats.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("position", i);
            m.put("status", seat.status());
            m.put("role", seat.role);
            m.put("score", seat.score);
            m.put("isPick", false);
            Account u = seat.uid == null ? null : s.user(seat.uid);
            if (u != null) m.put("user", UserApi.brief(u));
            out.add(m);
        }
        return out;
    }

    /** Sends the seats to the IM room as its "micro_queue" entry. */
    public static void publish(Store s, Rooms.Room r) {
        ImServer.get().queueUpdate(r.roomId, "micro_queue", new Gson().toJson(queue(s, r)));
    }

    /** Takes uid off its seat (if any) and publishes; true if it sat somewhere. */
    public static boolean leaveSeat(Store s, Rooms.Room r, String uid) {
        for (Seat seat : seats(r)) {
            if (uid.equals(seat.uid)) {
                seat.uid = null;
                publish(s, r);
                return true;
            }
        }
        return false;
    }

    static Object info(Call c) {
        Account me = c.user();
        Rooms.Room r = room(c);
        // the IM room exists with its owner as creator (kicks and admins are checked against it)
        if (r.open) ImServer.get().createRoom(r.roomId, r.ownerUid);
        Map<String, Object> m = Rooms.info(c.store, r, me);
        m.put("status", r.open ? "open" : "closed");
        m.put("agora_token", "agora:" + r.roomId + ":" + me.uid);
        m.put("micro_queue", queue(c.store, r));
        m.put("activity", PkCharmApi.activity(c.store, r));
        return m;
    }

    static Object micUp(Call c) {
        Account me = c.user();
        Rooms.Room r = room(c);
        Seat seat = seat(c, r);
        if (!r.open) throw new ApiError(ApiError.DENIED, "room closed");
        if (r.blacklist.contains(me.uid)) throw new ApiError(ApiError.DENIED, "you are on the blacklist");
        if (me.uid.equals(seat.uid)) return null;
        if (seat.locked) throw new ApiError(ApiError.DENIED, "seat locked");
        if (seat.uid != null) throw new ApiError(ApiError.EXISTS, "seat taken");
        for (Seat other : seats(r)) if (me.uid.equals(other.uid)) other.uid = null;
        seat.uid = me.uid;
        publish(c.store, r);
        return null;
    }

    static Object micDown(Call c) {
        Account me = c.user();
        Rooms.Room r = room(c);
        Seat seat = seat(c, r);
        String uid = c.str("uid");
        if (uid.isEmpty()) uid = me.uid;
        if (!uid.equals(seat.uid)) throw new ApiError(ApiError.NOT_FOUND, "not on this seat");
        if (!uid.equals(me.uid)) checkOver(r, me, uid);
        seat.uid = null;
        publish(c.store, r);
        return null;
    }

    static Object lock(Call c, boolean lock) {
        Account me = c.user();
        Rooms.Room r = room(c);
        Seat seat = seat(c, r);
        checkManager(r, me);
        if (lock && seat.uid != null) throw new ApiError(ApiError.DENIED, "seat taken");
        seat.locked = lock;
        publish(c.store, r);
        return null;
    }

    static Object setSeatRole(Call c) {
        Account me = c.user();
        Rooms.Room r = room(c);
        Seat seat = seat(c, r);
        String role = c.str("role");
        if (!role.isEmpty() && !role.equals(SILENT)) throw new ApiError(ApiError.BAD_PARAM, "bad role: " + role);
        checkManager(r, me);
        if (seat.uid != null && !seat.uid.equals(me.uid)) checkOver(r, me, seat.uid);
        seat.role = role;
        publish(c.store, r);
        return null;
    }

    /** Time on the mic, reported every 15 s by the user on the seat. */
    static Object progress(Call c) {
        Account me = c.user();
        Rooms.Room r = room(c);
        Seat seat = seat(c, r);
        if (!me.uid.equals(seat.uid)) throw new ApiError(ApiError.DENIED, "not on this seat");
        long secs = Math.max(0, Math.min(60, c.num(0, "duration")));
        r.micSeconds.merge(me.uid, secs, Long::sum);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("duration", r.micSeconds.get(me.uid));
        return m;
    }

    /** Room roles of a user: admin / admin_cancel (owner only), blacklist / normal (managers). */
    static Object setRole(Call c) {
        Account me = c.user();
        Rooms.Room r = room(c);
        Account u = c.store.user(c.need("uid"));
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        String role = c.need("role");
        ImServer im = ImServer.get();
        if (u.uid.equals(r.ownerUid)) throw new ApiError(ApiError.DENIED, "not for the owner");
        switch (role) {
            case "admin":
            case "admin_cancel":
                if (!me.uid.equals(r.ownerUid)) throw new ApiError(ApiError.DENIED, "only the owner sets admins");
                if (role.equals("admin")) {
                    if (r.blacklist.contains(u.uid)) throw new ApiError(ApiError.DENIED, "user is on the blacklist");
                    r.admins.add(u.uid);
                    im.setMemberType(r.roomId, u.uid, MemberType.ADMIN);
                } else if (r.admins.remove(u.uid)) {
                    im.setMemberType(r.roomId, u.uid, MemberType.GUEST);
                }
                break;
            case "blacklist":
                checkOver(r, me, u.uid);
                r.blacklist.add(u.uid);
                r.admins.remove(u.uid);
                r.online.remove(u.uid);
                leaveSeat(c.store, r, u.uid);
                im.setMemberType(r.roomId, u.uid, MemberType.LIMITED);
                im.banFromRoom(r.roomId, u.uid, true);
                break;
            case "normal":
                checkManager(r, me);
                if (r.blacklist.remove(u.uid)) {
                    im.banFromRoom(r.roomId, u.uid, false);
                    im.setMemberType(r.roomId, u.uid, MemberType.GUEST);
                }
                break;
            default:
                throw new ApiError(ApiError.BAD_PARAM, "bad role: " + role);
        }
        return null;
    }

    /** Room settings (managers): the fields sent change; everyone inside is told to reload. */
    static Object update(Call c) {
        Account me = c.user();
        Rooms.Room r = room(c);
        checkManager(r, me);
        Map<String, String> p = c.params;
        if (p.containsKey("room_pwd") && !me.uid.equals(r.ownerUid)) throw new ApiError(ApiError.DENIED, "only the owner sets the password");
        if (!c.str("title").isEmpty()) r.title = c.str("title");
        if (!c.str("thumbnail").isEmpty()) r.thumbnail = c.str("thumbnail");
        if (p.containsKey("announcement")) r.announcement = p.get("announcement");
        if (!c.str("bg_url").isEmpty()) r.bgUrl = c.str("bg_url");
        if (p.containsKey("room_pwd")) r.password = p.get("room_pwd");
        if (p.containsKey("micro_mode")) PkCharmApi.changeMode(c.store, r, p.get("micro_mode"));
        if (p.containsKey("micro_mode")) r.microMode = p.get("micro_mode");
        if (!c.str("micro_max_position").isEmpty()) {
            int n = (int) c.num(0, "micro_max_position");
            if (n < 1 || n > 15) throw new ApiError(ApiError.BAD_PARAM, "bad seat count: " + n);
            r.seats = n;
            publish(c.store, r);
        }
        ImServer.get().roomInfoUpdated(r.roomId);
        return null;
    }

    private static Rooms.Room room(Call c) {
        Rooms.Room r = Rooms.of(c.store).byId.get(c.need("room_id"));
        if (r == null) throw new ApiError(ApiError.NOT_FOUND, "room not found");
        return r;
    }

    private static Seat seat(Call c, Rooms.Room r) {
        long pos = c.num(-1, "position");
        if (pos < 0 || pos >= seats(r).size()) throw new ApiError(ApiError.BAD_PARAM, "bad position: " + pos);
        return seats(r).get((int) pos);
    }

    static boolean manager(Rooms.Room r, String uid) {
        return r.ownerUid.equals(uid) || r.admins.contains(uid);
    }

    private static void checkManager(Rooms.Room r, Account me) {
        if (!manager(r, me.uid)) throw new ApiError(ApiError.DENIED, "only the owner or an admin can do this");
    }

    /** me may act on uid: the owner on anyone else, an admin on users who are neither owner nor admin. */
    private static void checkOver(Rooms.Room r, Account me, String uid) {
        boolean owner = r.ownerUid.equals(me.uid);
        if (!owner && (!r.admins.contains(me.uid) || manager(r, uid))) {
            throw new ApiError(ApiError.DENIED, "not allowed");
        }
    }
}
