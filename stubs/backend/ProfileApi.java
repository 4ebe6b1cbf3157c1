// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Own profile (area "profile"): ptu-api/user/update, the photo wall (resource/add, replace, delete),
 * uploads (media/upload/upload, served back under media/file/), the gift wall (gift/history, from
 * GiftSends), invites (invite/history; each user who signed up with the inviter's code earns it
 * INVITE_REWARD coins, credited when the server next reads the inviter's invites or profile) and
 * reports (report/add). Adds photos, invite_gold and active_room to ptu-api/user/info.
 */
public final class ProfileApi {
    public static final int MAX_PHOTOS = 9;
    public static final long INVITE_REWARD = 1000;

    /** One photo-wall photo. */
    record Photo(long rid, String uid, String rurl) {
    }

    /** One report: who reported whom (type 1 user), in which room, why. */
    public record Report(String uid, String targetUid, long type, String roomId, String reason, long at) {
    }

    final List<Photo> photos = new ArrayList<>();
    /** Invitees whose reward was credited to their inviter. */
    final List<String> rewarded = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    private long nextRid = 1;
    private int uploads;

    private ProfileApi() {
    }

    public static ProfileApi of(Store s) {
        return s.area("profile", ProfileApi::new);
    }

    static void register(Router r) {
        r.on("ptu-api/user/update", ProfileApi::update);
        r.on("ptu-api/resource/add", ProfileApi::addPhoto);
        r.on("ptu-api/resource/replace", ProfileApi::replacePhoto);
        r.on("ptu-api/resource/delete", ProfileApi::deletePhoto);
        r.on("media/upload/upload", ProfileApi::upload);
        r.on("ptu-api/gift/history", ProfileApi::giftWall);
        r.on("ptu-api/invite/history", ProfileApi::invites);
        r.on("ptu-api/report/add", ProfileApi::report);
        UserApi.PARTS.add((s, u, viewer, info) -> {
            if (viewer != null && viewer.uid.equals(u.uid)) info.put("invite_gold", settleInvites(s, u) * INVITE_REWARD);
            activeRoom(s, u, viewer, info);
        });
    }

    /**
     * Fields given replace the old ones; empty ones (and birthday 0) stay unchanged. A payment
     * password (payment_pwd) is set on its own, by the wallet's rules.
     */
    static Object update(Call c) {
        if (WalletApi.payPassword(c)) return null;
        Account me = c.user();
        String nick = c.str("nickname").trim(), bio = c.str("bio"), gender = c.str("gender");
        long birthday = c.num(0, "birthday");
        if (nick.length() > 32 || bio.length() > 300) throw new ApiError(ApiError.BAD_PARAM, "text too long");
        if (!gender.isEmpty() && !gender.equals("1") && !gender.equals("2")) throw new ApiError(ApiError.BAD_PARAM, "bad gender");
        if (birthday < 0 || birthday > Store.now()) throw new ApiError(ApiError.BAD_PARAM, "bad birthday");
        if (!nick.isEmpty()) me.nickname = nick;
        if (!c.str("avatar").isEmpty()) me.avatar = c.str("avatar");
        if (!bio.isEmpty()) me.bio = bio;
        if (birthday != 0) me.birthday = birthday;
        if (!gender.isEmpty()) me.gender = gender;
        Im.registerAccount(me);
        return null;
    }

    /** UserInfo.photos of u: {items: [{rid, rurl}]}, oldest first. */
    public static Map<String, Object> photos(Store s, Account u) {
        List<Object> items = new ArrayList<>();
        for (Photo p : of(s).photos) {
            if (p.uid.equals(u.uid)) items.add(Map.of("rid", p.rid, "rurl", p.rurl));
        }
        return Map.of("items", items);
    }

    static Object addPhoto(Call c) {
        addPhoto(c.store, c.user().uid, c.need("rurl"));
        return null;
    }

    /** Puts a photo on uid's wall (refused when it holds MAX_PHOTOS). */
    public static void addPhoto(Store s, String uid, String url) {
        ProfileApi st = of(s);
        if (st.photos.stream().filter(p -> p.uid.equals(uid)).count() >= MAX_PHOTOS) {
            throw new ApiError(ApiError.DENIED, "at most " + MAX_PHOTOS + " photos");
        }
        st.photos.add(new Photo(st.nextRid++, uid, url));
    }

    static Object replacePhoto(Call c) {
        Account me = c.user();
        String url = c.need("rurl");
        int i = own(c, me);
        Photo old = of(c.store).photos.get(i);
        of(c.store).photos.set(i, new Photo(old.rid, me.uid, url));
        return null;
    }

    static Object deletePhoto(Call c) {
        of(c.store).photos.remove(own(c, c.user()));
        return null;
    }

    /** Index of the caller's photo rid; refuses another user's or an unknown rid. */
    private static int own(Call c, Account me) {
        long rid = c.num(0, "rid");
        List<Photo> list = of(c.store).photos;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).rid == rid && list.get(i).uid.equals(me.uid)) return i;
        }
        throw new ApiError(ApiError.NOT_FOUND, "photo not found");
    }

    /** A multipart/form-data POST with the image in field "file": stored, answers {"link": url}. */
    static Object upload(Call c) {
        Account me = c.user();
        String type = c.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new ApiError(ApiError.BAD_PARAM, "multipart body expected");
        byte[] file = part(c.body, type.substring(b + 9).replace("\"", ""), "file");
        if (file == null || file.length == 0) throw new ApiError(ApiError.BAD_PARAM, "missing parameter: file");
        String name = "upload_" + me.uid + "_" + (++of(c.store).uploads) + ".jpg";
        c.store.files.put(name, file);
        return Map.of("link", c.store.fileUrl(name));
    }

    /** The bytes of the part named name in a multipart body, or null. */
    static byte[] part(byte[] body, String boundary, String name) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(body, delim, at + delim.length);
            if (headEnd < 0 || next < 0) return null;
            String head = new String(body, at, headEnd - at, StandardCharsets.ISO_8859_1);
            if (head.contains("name=\"" + name + "\"")) return Arrays.copyOfRange(body, headEnd + 4, next - 2);
            at = next;
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Gifts uid received, one item per gift (icon) with the count, latest first. */
    static Object giftWall(Call c) {
        c.user();
        Account u = c.str("uid").isEmpty() ? c.user() : c.store.byId(c.str("uid"));
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        Map<String, Map<String, Object>> byIcon = new LinkedHashMap<>();
        List<GiftSends.Send> list = new ArrayList<>(GiftSends.of(c.store).received(u.uid));
        Collections.reverse(list);
        for (GiftSends.Send g : list) {
            if (g.icon().isEmpty()) continue;
            Map<String, Object> m = byIcon.get(g.icon());
            if (m == null) {
                Account from = c.store.users.get(g.fromUid());
                m = new LinkedHashMap<>();
                m.put("uid", g.fromUid());
                m.put("nickname", from == null ? "" : from.nickname);
                m.put("avatar", from == null ? "" : from.avatar);
                m.put("icon", g.icon());
                m.put("title", g.title());
                m.put("num", 0L);
                m.put("ctime", g.at());
                byIcon.put(g.icon(), m);
            }
            m.put("num", (Long) m.get("num") + g.num());
        }
        return Map.of("items", new ArrayList<>(byIcon.values()));
    }

    /** Users who signed up with u's invite code, oldest first. */
    static List<Account> invitees(Store s, Account u) {
        List<Account> out = new ArrayList<>();
        for (Account a : s.users.values()) {
            if (!a.uid.equals(u.uid) && !a.invitedBy.isEmpty() && (a.invitedBy.equals(u.inviteCode)
                    || a.invitedBy.equals(u.username))) out.add(a);
        }
        return out;
    }

    /** Credits u with the reward of each invitee not yet rewarded; answers how many invitees u has. */
    static int settleInvites(Store s, Account u) {
        List<Account> list = invitees(s, u);
        for (Account a : list) {
            if (!of(s).rewarded.contains(a.uid)) {
                of(s).rewarded.add(a.uid);
                u.gold += INVITE_REWARD;
            }
        }
        return list.size();
    }

    static Object invites(Call c) {
        Account me = c.user();
        settleInvites(c.store, me);
        List<Account> list = invitees(c.store, me);
        Collections.reverse(list);
        return c.page(list, SocialApi.PAGE, a -> {
            Map<String, Object> m = UserApi.brief(a);
            m.put("time", a.createdAt);
            m.put("gold", INVITE_REWARD);
            return m;
        });
    }

    static Object report(Call c) {
        Account me = c.user();
        Account t = c.store.byId(c.need("target_uid"));
        String reason = c.need("reason");
        if (t == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        if (t.uid.equals(me.uid)) throw new ApiError(ApiError.DENIED, "you can't report yourself");
        of(c.store).reports.add(new Report(me.uid, t.uid, c.num(1, "type"), c.str("room_id"), reason, Store.now()));
        return null;
    }

    /** active_room: the open room u is in (RoomInfo keys), when there is one. */
    static void activeRoom(Store s, Account u, Account viewer, Map<String, Object> info) {
        for (Rooms.Room r : Rooms.of(s).listed()) {
            if (r.online.contains(u.uid)) {
                info.put("active_room", Rooms.info(s, r, viewer));
                return;
            }
        }
    }
}
