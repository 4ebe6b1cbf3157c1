// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The record of gift sends (area "gift_sends"), oldest first: ranks, CP, family and guild sums and
 * a profile's gift wall / gift records (gift/history, gift/my_gift) are read from it. GiftApi
 * appends one entry per receiver of each send (roomId "" outside a room; gold is the coin value
 * given to that receiver, num gifts of icon/title).
 */
public final class GiftSends {
    /** One gift send: gold is the coin value given; at is seconds since 1970. */
    public record Send(String fromUid, String toUid, String roomId, String icon, String title, long num, long gold, long at) {
    }

    public final List<Send> list = new ArrayList<>();

    public static GiftSends of(Store s) {
        return s.area("gift_sends", GiftSends::new);
    }

    public void add(String fromUid, String toUid, String roomId, String icon, String title, long num, long gold) {
        list.add(new Send(fromUid, toUid, roomId == null ? "" : roomId, icon, title, num, gold, Store.now()));
    }

    /** A send of gold coins with no particular gift. */
    public void add(String fromUid, String toUid, String roomId, long gold) {
        add(fromUid, toUid, roomId, "", "", 1, gold);
    }

    public List<Send> received(String uid) {
        List<Send> out = new ArrayList<>();
        for (Send g : list) if (g.toUid().equals(uid)) out.add(g);
        return out;
    }
}
