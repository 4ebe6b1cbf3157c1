// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.netease.nimlib.server.ImServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Room PK (ptu-act/act/room_pk/start, stop) and charm mode, the gift race (ptu-act/act/gift_race/
 * start, stop, history), all for the room's managers (owner, admins).
 *
 * PK: the room is first put in PK mode (room/update_info micro_mode pk_5 / pk_15 / pk_30 / pk_60,
 * 9 seats, not during a gift race: checkMode); room_pk/start then runs one PK of `duration`
 * seconds between the seat positions of micro_group1 (red) and micro_group2 (blue). A gift to a
 * user seated in a group adds its value to that group's score, the receiver's rank and the
 * sender's support; each change is pushed as the IM queue entry room_pk_update (RoomPKBean). At its
 * timeout (ticks, once a second) or on room_pk/stop the PK ends with the queue entry room_pk_stop
 * (winner group1 / group2 / tie); a stop also ends PK mode (micro_mode ""), a timeout keeps it for
 * another round; setting micro_mode "" ends a running PK too. room/info carries the running PK as activity.room_pk.
 *
 * Gift race: gift_race/start (duration seconds, not in PK mode, one at a time) zeroes the seats'
 * scores and pushes gift_race_start {start_ts, end_ts}; a gift to a seated user adds to its seat's
 * score and the user's charm; once end_ts has passed (or on gift_race/stop, which ends it a second
 * ago) gift_race_end is pushed and the round goes into the room's history (newest first: end_time,
 * duration, items = receivers by charm). room/info carries activity.gift_race {mul_duration, end_ts}.
 */
public final class PkCharmApi {
    /** The "Default" duration offered for a gift race (activity.gift_race.mul_duration). */
    static final long RACE_DEFAULT = 24 * 3600;
    static final long RACE_MAX = 7 * 24 * 3600;

    /** One PK. */
    public static final class Pk {
        public String pkId, roomId;
        public long duration, timeoutTs;
        final List<Integer> group1 = new ArrayList<>(), group2 = new ArrayList<>();
        public long score1, score2;
        final Map<String, Long> rank1 = new LinkedHashMap<>(), rank2 = new LinkedHashMap<>();
        final Map<String, Long> support1 = new LinkedHashMap<>(), support2 = new LinkedHashMap<>();
    }

    /** One gift race; scores: uid → charm received on a seat. */
    public static final class Race {
        public long startTs, endTs;
        public final Map<String, Long> scores = new LinkedHashMap<>();
    }

    /** Area "pk_charm": by room id. */
    public static final class State {
        public final Map<String, Pk> pks = new LinkedHashMap<>();
        public final Map<String, Race> races = new LinkedHashMap<>();
        final Map<String, Long> lastRaceEnd = new LinkedHashMap<>();
        final Map<String, List<Map<String, Object>>> history = new LinkedHashMap<>();
        int nextPk = 1;
    }

    private PkCharmApi() {
    }

    public static State of(Store s) {
        return s.area("pk_charm", State::new);
    }

    static void register(Router r) {
        r.on("ptu-act/act/room_pk/start", PkCharmApi::startPk);
        r.on("ptu-act/act/room_pk/stop", PkCharmApi::stopPk);
        r.on("ptu-act/act/gift_race/start", PkCharmApi::startRace);
        r.on("ptu-act/act/gift_race/stop", PkCharmApi::stopRace);
        r.on("ptu-act/act/gift_race/history", PkCharmApi::history);
        // What ends by itself (PKs, gift races, lucky bags) is checked once a second.
        ScheduledExecutorService ticks = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread t = new Thread(task, "backend-ticks");
            t.setDaemon(true);
            return t;
        });
        ticks.scheduleWithFixedDelay(() -> {
            Store s = Backend.store();
            try {
                synchronized (s) {
                    tick(s);
                    LuckyBagApi.tick(s);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    // ---- hooks for the room (RoomSeatApi) and gift (GiftApi) handlers

    /** room/info's activity: the gift race (end_ts 0 when none ran) and the running PK, if any. */
    static Map<String, Object> activity(Store s, Rooms.Room r) {
        State st = of(s);
        Race race = st.races.get(r.roomId);
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("mul_duration", RACE_DEFAULT);
        g.put("end_ts", race != null ? race.endTs : st.lastRaceEnd.getOrDefault(r.roomId, 0L));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gift_race", g);
        Pk pk = st.pks.get(r.roomId);
        if (pk != null) m.put("room_pk", bean(s, pk, null));
        return m;
    }

    /**
     * Before update_info sets micro_mode: "" (a running PK ends with it) or pk_5/15/30/60 (9 seats,
     * no gift race).
     */
    static void changeMode(Store s, Rooms.Room r, String mode) {
        Pk pk = of(s).pks.get(r.roomId);
        if (mode.isEmpty() && pk != null) endPk(s, pk);
        if (mode.isEmpty() || mode.equals(r.microMode)) return;
        if (!mode.matches("pk_(5|15|30|60)")) throw new ApiError(ApiError.BAD_PARAM, "bad mode: " + mode);
        if (r.seats != 9) throw new ApiError(ApiError.DENIED, "PK needs a room with 9 seats");
        if (of(s).races.containsKey(r.roomId)) throw new ApiError(ApiError.DENIED, "Close charm mode first");
    }

    /** A gift in the room: shares = receiver uid → value. */
    static void gifted(Store s, Rooms.Room r, Account from, Map<String, Long> shares) {
        State st = of(s);
        Pk pk = st.pks.get(r.roomId);
        Race race = st.races.get(r.roomId);
        List<RoomSeatApi.Seat> seats = RoomSeatApi.seats(r);
        boolean pkChanged = false;
        for (Map.Entry<String, Long> e : shares.entrySet()) {
            int pos = -1;
            for (int i = 0; i < seats.size(); i++) if (e.getKey().equals(seats.get(i).uid)) pos = i;
            if (pos < 0) continue;
            if (race != null) {
                seats.get(pos).score += e.getValue();
                race.scores.merge(e.getKey(), e.getValue(), Long::sum);
            }
            if (pk != null && (pk.group1.contains(pos) || pk.group2.contains(pos))) {
                boolean red = pk.group1.contains(pos);
                if (red) pk.score1 += e.getValue();
                else pk.score2 += e.getValue();
                (red ? pk.rank1 : pk.rank2).merge(e.getKey(), e.getValue(), Long::sum);
                (red ? pk.support1 : pk.support2).merge(from.uid, e.getValue(), Long::sum);
                pkChanged = true;
            }
        }
        if (pkChanged) push(s, pk, "room_pk_update", null);
    }

    /** Ends the PKs and races whose time is over (called once a second). */
    static void tick(Store s) {
        State st = of(s);
        long now = Store.now();
        for (Pk pk : new ArrayList<>(st.pks.values())) if (now >= pk.timeoutTs) endPk(s, pk);
        for (Map.Entry<String, Race> e : new ArrayList<>(st.races.entrySet())) {
            if (now > e.getValue().endTs) endRace(s, e.getKey(), e.getValue());
        }
    }

    // ---- PK

    static Object startPk(Call c) {
        Account me = c.user();
        Rooms.Room r = managed(c, me);
        State st = of(c.store);
        if (!r.microMode.startsWith("pk")) throw new ApiError(ApiError.DENIED, "the room is not in PK mode");
        if (st.pks.containsKey(r.roomId)) throw new ApiError(ApiError.EXISTS, "a PK is running");
        long duration = c.num(0, "duration");
        if (duration <= 0 || duration > 3600) throw new ApiError(ApiError.BAD_PARAM, "bad duration: " + duration);
        Pk pk = new Pk();
        pk.pkId = "pk" + st.nextPk++;
        pk.roomId = r.roomId;
        pk.duration = duration;
        pk.timeoutTs = Store.now() + duration;
        parseGroup(c.need("micro_group1"), pk.group1, r);
        parseGroup(c.need("micro_group2"), pk.group2, r);
        for (int p : pk.group1) if (pk.group2.contains(p)) throw new ApiError(ApiError.BAD_PARAM, "seat " + p + " in both groups");
        st.pks.put(r.roomId, pk);
        push(c.store, pk, "room_pk_update", null);
        return Map.of("pk_id", pk.pkId, "expire_ts", pk.timeoutTs);
    }

    static Object stopPk(Call c) {
        Account me = c.user();
        Rooms.Room r = managed(c, me);
        Pk pk = of(c.store).pks.get(r.roomId);
        if (pk == null || !pk.pkId.equals(c.str("pk_id"))) throw new ApiError(ApiError.NOT_FOUND, "no such PK");
        r.microMode = "";
        endPk(c.store, pk);
        return null;
    }

    private static void endPk(Store s, Pk pk) {
        of(s).pks.remove(pk.roomId);
        String winner = pk.score1 > pk.score2 ? "group1" : pk.score2 > pk.score1 ? "group2" : "tie";
        push(s, pk, "room_pk_stop", winner);
    }

    private static void parseGroup(String list, List<Integer> into, Rooms.Room r) {
        for (String p : list.split(",")) {
            int pos;
            try {
                pos = Integer.parseInt(p.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_PARAM, "bad seat: " + p);
            }
            if (pos < 1 || pos >= r.seats) throw new ApiError(ApiError.BAD_PARAM, "bad seat: " + p);
            into.add(pos);
        }
    }

    private static void push(Store s, Pk pk, String key, String winner) {
        ImServer.get().queueUpdate(pk.roomId, key, Router.GSON.toJson(bean(s, pk, winner)));
    }

    /** RoomPKBean. */
    private static Map<String, Object> bean(Store s, Pk pk, String winner) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pk_id", pk.pkId);
        m.put("pk_duration", pk.duration);
        m.put("timeout_ts", pk.timeoutTs);
        m.put("group1_score", pk.score1);
        m.put("group2_score", pk.score2);
        m.put("group1_rank", ranked(s, pk.rank1, 0));
        m.put("group2_rank", ranked(s, pk.rank2, 0));
        m.put("group1_top_sender", ranked(s, pk.support1, 3));
        m.put("group2_top_sender", ranked(s, pk.support2, 3));
        if (winner != null) m.put("winner", winner);
        return m;
    }

    /** Users (brief, with score) best first; at most max of them (0: all). */
    private static List<Map<String, Object>> ranked(Store s, Map<String, Long> scores, int max) {
        List<Map<String, Object>> out = new ArrayList<>();
        scores.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            Account a = s.user(e.getKey());
            if (a == null || (max > 0 && out.size() >= max)) return;
            Map<String, Object> u = UserApi.brief(a);
            u.put("score", e.getValue());
            out.add(u);
        });
        return out;
    }

    // ---- gift race

    static Object startRace(Call c) {
        Account me = c.user();
        Rooms.Room r = managed(c, me);
        State st = of(c.store);
        if (r.microMode.startsWith("pk")) throw new ApiError(ApiError.DENIED, "Close PK mode first");
        if (st.races.containsKey(r.roomId)) throw new ApiError(ApiError.EXISTS, "charm mode is on");
        long duration = c.num(0, "duration");
        if (duration <= 0 || duration > RACE_MAX) throw new ApiError(ApiError.BAD_PARAM, "bad duration: " + duration);
        Race race = new Race();
        race.startTs = Store.now();
        race.endTs = race.startTs + duration;
        st.races.put(r.roomId, race);
        for (RoomSeatApi.Seat seat : RoomSeatApi.seats(r)) seat.score = 0;
        ImServer.get().queueUpdate(r.roomId, "gift_race_start", Router.GSON.toJson(Map.of("start_ts", race.startTs, "end_ts", race.endTs)));
        return null;
    }

    static Object stopRace(Call c) {
        Account me = c.user();
        Rooms.Room r = managed(c, me);
        Race race = of(c.store).races.get(r.roomId);
        if (race == null) throw new ApiError(ApiError.NOT_FOUND, "charm mode is off");
        race.endTs = Store.now() - 1;
        endRace(c.store, r.roomId, race);
        return null;
    }

    private static void endRace(Store s, String roomId, Race race) {
        State st = of(s);
        st.races.remove(roomId);
        st.lastRaceEnd.put(roomId, race.endTs);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("end_time", Store.now());
        rec.put("duration", Math.max(0, Store.now() - race.startTs));
        rec.put("items", ranked(s, race.scores, 0));
        st.history.computeIfAbsent(roomId, k -> new ArrayList<>()).add(0, rec);
        ImServer.get().queueUpdate(roomId, "gift_race_end", Router.GSON.toJson(Map.of("start_ts", race.startTs, "end_ts", race.endTs)));
    }

    static Object history(Call c) {
        c.user();
        Rooms.Room r = room(c);
        return Map.of("record_list", of(c.store).history.getOrDefault(r.roomId, List.of()));
    }

    // ----

    private static Rooms.Room room(Call c) {
        Rooms.Room r = Rooms.of(c.store).byId.get(c.need("room_id"));
        if (r == null) throw new ApiError(ApiError.NOT_FOUND, "room not found");
        return r;
    }

    private static Rooms.Room managed(Call c, Account me) {
        Rooms.Room r = room(c);
        if (!RoomSeatApi.manager(r, me.uid)) throw new ApiError(ApiError.DENIED, "only the owner or an admin can do this");
        return r;
    }
}
