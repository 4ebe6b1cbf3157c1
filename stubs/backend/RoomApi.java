// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.netease.nimlib.server.ImServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Room lists and presence: ptu-api/room/list (all rooms, by country, or the rooms I follow, paged),
 * room/open (create or reopen my room), room/in (enter: closed, blacklist and password checks; I am
 * then online there and nowhere else), room/out. Adds "room" (the user's own room) to user/info.
 */
final class RoomApi {
    private RoomApi() {
    }

    static void register(Router r) {
        r.on("ptu-api/room/list", RoomApi::list);
        r.on("ptu-api/room/open", RoomApi::open);
        r.on("ptu-api/room/in", RoomApi::enter);
        r.on("ptu-api/room/out", RoomApi::out);
        UserApi.PARTS.add((s, u, viewer, info) -> {
            Rooms.Room mine = Rooms.of(s).ownedBy(u.uid);
            if (mine != null) info.put("room", Rooms.info(s, mine, viewer));
        });
    }

    /** My room: made on first use (titled after me), reopened if closed; its IM chat room exists. */
    static Object open(Call c) {
        Account me = c.user();
        Rooms rooms = Rooms.of(c.store);
        Rooms.Room r = rooms.ownedBy(me.uid);
        if (r == null) r = rooms.create(me, me.nickname + "'s room");
        r.open = true;
        ImServer.get().createRoom(r.roomId, me.uid);
        return Rooms.info(c.store, r, me);
    }

    /** Enter a room (the owner needs no password); answers the room as room/info does. */
    static Object enter(Call c) {
        Account me = c.user();
        Rooms rooms = Rooms.of(c.store);
        Rooms.Room r = room(c);
        if (!r.open) throw new ApiError(ApiError.DENIED, "room closed");
        if (r.blacklist.contains(me.uid)) throw new ApiError(ApiError.DENIED, "you are on this room's blacklist");
        if (!r.ownerUid.equals(me.uid) && !r.password.isEmpty() && !r.password.equals(c.str("room_pwd"))) {
            throw new ApiError(ApiError.WRONG_SECRET, "wrong room password");
        }
        for (Rooms.Room other : rooms.byId.values()) if (other != r) leave(c.store, other, me.uid);
        r.online.add(me.uid);
        return RoomSeatApi.info(c);
    }

    static Object out(Call c) {
        Account me = c.user();
        leave(c.store, room(c), me.uid);
        return null;
    }

    private static void leave(Store s, Rooms.Room r, String uid) {
        if (r.online.remove(uid)) RoomSeatApi.leaveSeat(s, r, uid);
    }

    private static Rooms.Room room(Call c) {
        Rooms.Room r = Rooms.of(c.store).byId.get(c.need("room_id"));
        if (r == null) throw new ApiError(ApiError.NOT_FOUND, "room not found");
        return r;
    }

    static Object list(Call c) {
        Account me = c.user();
        Rooms rooms = Rooms.of(c.store);
        String type = c.str("type"), cou = c.str("room_cou");
        List<Rooms.Room> all = new ArrayList<>();
        for (Rooms.Room r : rooms.listed()) {
            if (type.equals("follow") ? r.followers.contains(me.uid) : cou.isEmpty() || cou.equalsIgnoreCase(r.country)) all.add(r);
        }
        return c.page(all, (int) Math.max(1, c.num(20, "size")), r -> Rooms.info(c.store, r, me));
    }
}
