// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

/**
 * Following voice rooms: ptu-api/room/follow and room/unfollow (Rooms.Room.followers; the rooms a
 * user follows are listed by room/list type=follow and flagged is_follow in room/info). An owner
 * can't follow their own room.
 */
final class RoomFollowApi {
    private RoomFollowApi() {
    }

    static void register(Router r) {
        r.on("ptu-api/room/follow", c -> follow(c, true));
        r.on("ptu-api/room/unfollow", c -> follow(c, false));
    }

    static Object follow(Call c, boolean on) {
        Account me = c.user();
        Rooms.Room r = Rooms.of(c.store).byId.get(c.need("room_id"));
        if (r == null) throw new ApiError(ApiError.NOT_FOUND, "room not found");
        if (on && r.ownerUid.equals(me.uid)) throw new ApiError(ApiError.DENIED, "you can't follow your own room");
        if (on) r.followers.add(me.uid);
        else r.followers.remove(me.uid);
        return null;
    }
}
