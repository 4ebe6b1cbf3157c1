// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.netease.nimlib.server.ImServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Follows and blocks (area "social"): ptu-api/user/follow, follow_list (1 following, 2 fans,
 * 3 friends), relation_list and relation_set. Following each other makes two users friends, also
 * in the IM stand-in (FriendService.isMyFriend); a block also stops the target's IM messages.
 */
public final class SocialApi {
    static final int PAGE = 20;

    /** Follows as "a>b", oldest first; uid → the uids it blocked, oldest first. */
    final Set<String> follows = new LinkedHashSet<>();
    final Map<String, Set<String>> blocks = new HashMap<>();

    private SocialApi() {
    }

    static SocialApi of(Store s) {
        return s.area("social", SocialApi::new);
    }

    static void register(Router r) {
        r.on("ptu-api/user/follow", SocialApi::follow);
        r.on("ptu-api/user/follow_list", SocialApi::followList);
        r.on("ptu-api/user/relation_list", SocialApi::blockList);
        r.on("ptu-api/user/relation_set", SocialApi::setBlock);
    }

    private static Set<String> set(Map<String, Set<String>> m, String uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public static boolean follows(Store s, String a, String b) {
        return of(s).follows.contains(a + ">" + b);
    }

    public static boolean friends(Store s, String a, String b) {
        return follows(s, a, b) && follows(s, b, a);
    }

    /** uids related to uid, newest first: 1 those it follows, 2 its fans, 3 its friends. */
    static List<String> related(Store s, String uid, long type) {
        List<String> out = new ArrayList<>();
        for (String f : of(s).follows) {
            String a = f.substring(0, f.indexOf('>')), b = f.substring(f.indexOf('>') + 1);
            String other = type == 1 ? (a.equals(uid) ? b : null) : (b.equals(uid) ? a : null);
            if (other != null && s.user(other) != null && (type != 3 || follows(s, uid, other))) out.add(other);
        }
        Collections.reverse(out);
        return out;
    }

    /** UserInfo.follow_info of u. */
    public static Map<String, Object> counts(Store s, Account u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("follow", related(s, u.uid, 1).size());
        m.put("follower", related(s, u.uid, 2).size());
        m.put("friends", related(s, u.uid, 3).size());
        return m;
    }

    static Object follow(Call c) {
        Account me = c.user();
        Account t = c.store.byId(c.need("target_uid"));
        if (t == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        if (t.uid.equals(me.uid)) throw new ApiError(ApiError.DENIED, "you can't follow yourself");
        boolean on = c.num(1, "follow") == 1;
        if (on && set(of(c.store).blocks, t.uid).contains(me.uid)) throw new ApiError(ApiError.DENIED, "this user has blocked you");
        follow(c.store, me.uid, t.uid, on);
        return null;
    }

    /** a follows (on) or unfollows b; following each other makes them IM friends. */
    public static void follow(Store s, String a, String b, boolean on) {
        if (on) {
            of(s).follows.add(a + ">" + b);
            if (follows(s, b, a)) ImServer.get().setFriends(a, b);
        } else {
            of(s).follows.remove(a + ">" + b);
            ImServer.get().removeFriends(a, b);
        }
    }

    static Object followList(Call c) {
        Account me = c.user();
        Account u = c.str("uid").isEmpty() ? me : c.store.byId(c.str("uid"));
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        return page(c, related(c.store, u.uid, c.num(1, "type")));
    }

    /** One page (parameter page, from 1) of users: brief info and the room each is live in. */
    static Map<String, Object> page(Call c, List<String> uids) {
        return c.page(uids, PAGE, uid -> {
            Account a = c.store.user(uid);
            Map<String, Object> m = UserApi.brief(a);
            ProfileApi.activeRoom(c.store, a, c.optUser(), m);
            return m;
        });
    }

    /** The users uid blocked, newest first. */
    public static List<String> blocked(Store s, String uid) {
        List<String> uids = new ArrayList<>(set(of(s).blocks, uid));
        uids.removeIf(x -> s.user(x) == null);
        Collections.reverse(uids);
        return uids;
    }

    static Object blockList(Call c) {
        return page(c, blocked(c.store, c.user().uid));
    }

    static Object setBlock(Call c) {
        Account me = c.user();
        Account t = c.store.byId(c.need("target_uid"));
        if (t == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        if (t.uid.equals(me.uid)) throw new ApiError(ApiError.DENIED, "you can't block yourself");
        boolean block = c.num(1, "block") == 1;
        if (block) set(of(c.store).blocks, me.uid).add(t.uid);
        else set(of(c.store).blocks, me.uid).remove(t.uid);
        ImServer.get().setBlocked(me.uid, t.uid, block);
        return null;
    }
}
