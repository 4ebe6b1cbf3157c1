/*
 * Drives a room's PK and charm (gift race) modes end to end. It mixes taps in the app with direct
 * server calls through code(...) and room notices pushed with ImServer, then checks both the
 * screen and the backend's PkCharmApi store. Helpers build the shared state: seated() puts Omar on
 * seat 1 and Yusuf on seat 3, pkRunning() or raceWithCharm() start a round from the server, and
 * giftFrom() sends a gift the way another user's app would. Rounds are ended by moving the stored
 * PK timeoutTs or race endTs into the past while holding the store's monitor, so result dialogs
 * appear without waiting out the real duration. The asserted scores imply gift "2" is worth 99 per
 * unit and gift "1" is worth 10.
 */
package com.sellanor.ludocity.gifts;

import static com.sellanor.ludocity.App.*;
import static com.sellanor.ludocity.gifts.GiftDriver.*;
import static com.sellanor.ludocity.room.RoomDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.databinding.LayoutRoomCharmModeBinding;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.dialog.PKResultDialog;
import com.sellanor.ludocity.ui.croom.dialog.PKStartDialog;
import com.sellanor.ludocity.ui.croom.dialog.RoomCharmDialog;
import com.sellanor.ludocity.ui.croom.dialog.RoomCharmFinishDialog;
import com.sellanor.ludocity.ui.croom.dialog.RoomCharmHisDetailDialog;
import com.sellanor.ludocity.ui.croom.dialog.RoomCharmHisDialog;
import com.sellanor.ludocity.ui.croom.dialog.RoomMoreDialog;
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog;

import org.junit.Test;

import backend.Backend;
import backend.PkCharmApi;
import backend.Store;

/** The PK and charm-mode jobs, and the rules they rest on. */
public class PkCharmTest extends AppTest {

    /**
     * The seat shader view carries the PK and charm layout; its binding holds the seat list, the
     * Start/countdown label, both team scores and the close button.
     */
    static LayoutRoomCharmModeBinding pkView(BaseRoomActivity a) {
        return a.binding.seatShaderView.getBinding();
    }

    /**
     * Opens the room's More menu from the toolbar entry and returns the dialog it shows, so tests
     * can tap its PK or charm rows.
     */
    static RoomMoreDialog more(BaseRoomActivity a) {
        App.tap(a, R.id.menu_more);
        return dialog(RoomMoreDialog.class);
    }

    /** Layla puts her room in PK mode and starts a PK through the server. */
    static void pkRunning() {
        // A result code of 0 means the server accepted the call. The mode is set to pk_5 first,
        // then a 300-second PK is started with seats 1,2,5,6 as group1 (red) and 3,4,7,8 as group2
        // (blue).
        assertEquals(0, code(LAYLA, "ptu-api/room/update_info", "room_id", ROOM, "micro_mode", "pk_5"));
        assertEquals(0, code(LAYLA, "ptu-act/act/room_pk/start", "room_id", ROOM, "duration", "300",
                "micro_group1", "1,2,5,6", "micro_group2", "3,4,7,8"));
    }

    /** A gift as another user's app sends it: the server, then the room's gift notice (type 5). */
    static void giftFrom(String from, String to, String giftId, int num) {
        // The server call records the gift. The type 5 notice is the room message an app in the
        // room receives for it, with the receiver's nickname in uid, the sender's nickname in
        // send_uid and the receiver's id in mPeerUid.
        assertEquals(0, code(from, "ptu-api/gift/give", "uid", to, "gift_id", giftId, "num", String.valueOf(num), "room_id", ROOM));
        ImServer.get().sendRoomCustomMessage(ROOM, from, "{\"type\":5,\"data\":{\"uid\":\"" + user(to).nickname + "\",\"send_uid\":\""
                + user(from).nickname + "\",\"num\":" + num + ",\"mPeerUid\":\"" + to + "\",\"gift\":{\"gift_id\":\"" + giftId + "\",\"gift_type\":\"game\"}}}");
        // Gives the app 300 ms to handle the notice before the next gift or check.
        App.settle(300);
    }

    /**
     * Reads the charm figure on the seat row at adapter position pos, e.g. "198" on seat 1 after
     * two gifts of "2" (2 × 99).
     */
    static String charmOnSeat(BaseRoomActivity a, int pos) {
        RecyclerView rv = pkView(a).rvSeat;
        return ((TextView) row(rv, pos).findViewById(R.id.charm_value)).getText().toString();
    }

    /** Seats: Omar on 1 (red), Yusuf on 3 (blue). */
    static void seated() {
        // Both guests enter the room before taking seats; seat 1 lies in PK group1 and seat 3 in
        // group2.
        guestEnters(OMAR, ROOM);
        guestEnters(YUSUF, ROOM);
        takeSeat(OMAR, 1);
        takeSeat(YUSUF, 3);
    }

    @Test
    public void ownerStartsPk() {
        seated();
        BaseRoomActivity a = enterAsOwner();
        more(a).findViewById(R.id.ll_pk).performClick();
        PKStartDialog start = dialog(PKStartDialog.class);
        // rg_15 picks the 15-minute option; the assertions below check that it becomes mode pk_15
        // and a stored duration of 900 seconds (15 × 60).
        start.findViewById(R.id.rg_15).performClick();
        start.findViewById(R.id.go).performClick();
        App.waitToast("Success");
        assertEquals("pk_15", room(ROOM).microMode);
        // After the mode change the PK view is shown but idle, offering Start; only the tap on
        // Start turns the label into a countdown containing a colon and shows the close button.
        App.waitFor("the Start button", () -> "Start".contentEquals(pkView(a).timeDown.getText()));
        assertEquals(View.VISIBLE, a.binding.seatShaderView.getVisibility());
        pkView(a).timeDown.performClick();
        App.waitFor("the countdown", () -> pkView(a).timeDown.getText().toString().contains(":"));
        assertEquals(View.VISIBLE, pkView(a).closePk.getVisibility());
        PkCharmApi.Pk pk = PkCharmApi.of(Backend.store()).pks.get(ROOM);
        assertNotNull(pk);
        assertEquals(900, pk.duration);
        // Starting the PK leaves a room_pk_update message in the room's message queue.
        assertNotNull(ImServer.get().roomQueue(ROOM).get("room_pk_update"));
    }

    @Test
    public void followPkAndSeeTheResult() {
        seated();
        pkRunning();
        BaseRoomActivity a = enterAsAmira();
        // Amira, a plain guest, enters after the PK is already running and still gets the PK view.
        App.waitFor("the PK view", () -> pkView(a).rlPk.getVisibility() == View.VISIBLE);
        // Ten of gift "2" to Omar on red seat 1 give red 990 (10 × 99); three of gift "1" to Yusuf
        // on blue seat 3 give blue 30 (3 × 10).
        giftFrom(LAYLA, OMAR, "2", 10);
        giftFrom(LAYLA, YUSUF, "1", 3);
        App.waitFor("the red score", () -> "990".contentEquals(pkView(a).redPoint.getText()));
        assertEquals("30", pkView(a).bluePoint.getText().toString());
        // Pushing the timeout into the past ends the PK as if its time had run out; the store's
        // monitor is held so the write doesn't interleave with backend threads using the same
        // object.
        synchronized (Backend.store()) {
            PkCharmApi.of(Backend.store()).pks.get(ROOM).timeoutTs = Store.now() - 1;
        }
        PKResultDialog result = dialog(PKResultDialog.class);
        // Red has 990 against blue's 30, so the result names red the winner and the stop message
        // records group1.
        assertEquals(a.getString(R.string.red_win_text), ((TextView) result.findViewById(R.id.result_text)).getText().toString());
        // After the result the view resets for another round: Start shows again and the scores go
        // back to 0.
        App.waitFor("ready for another round", () -> "Start".contentEquals(pkView(a).timeDown.getText()));
        assertEquals("0", pkView(a).redPoint.getText().toString());
        assertTrue(ImServer.get().roomQueue(ROOM).get("room_pk_stop").contains("\"winner\":\"group1\""));
    }

    @Test
    public void ownerStopsPk() {
        seated();
        pkRunning();
        BaseRoomActivity a = enterAsOwner();
        App.waitFor("the close button", () -> pkView(a).closePk.getVisibility() == View.VISIBLE);
        // Waits until the view model's room info holds the running PK before tapping close.
        App.waitFor("the PK id", () -> BaseRoomActivity.Companion.getRoomVM().getRoomInfo().getActivity().getRoom_pk() != null);
        pkView(a).closePk.performClick();
        // The pause lets the confirm dialog open before confirm() presses it.
        App.settle(200);
        confirm();
        App.waitFor("the PK view gone", () -> a.binding.seatShaderView.getVisibility() == View.GONE);
        // Closing a running PK removes it from the store and clears the room's mode to the empty
        // string.
        assertNull(PkCharmApi.of(Backend.store()).pks.get(ROOM));
        assertEquals("", room(ROOM).microMode);
        // PK mode on again but no PK started: closing it turns the mode off
        assertEquals(0, code(LAYLA, "ptu-api/room/update_info", "room_id", ROOM, "micro_mode", "pk_5"));
        ImServer.get().sendRoomCustomMessage(ROOM, LAYLA, "{\"type\":15,\"data\":\"pk_5\"}");
        App.waitFor("the PK view", () -> a.binding.seatShaderView.getVisibility() == View.VISIBLE);
        // With no PK stored, closing still clears micro_mode back to "".
        pkView(a).closePk.performClick();
        App.settle(200);
        confirm();
        App.waitFor("the PK view gone again", () -> a.binding.seatShaderView.getVisibility() == View.GONE);
        assertEquals("", room(ROOM).microMode);
    }

    @Test
    public void ownerStartsCharmMode() {
        seated();
        BaseRoomActivity a = enterAsOwner();
        // The "5 minutes" choice becomes a race of 300 seconds between its start and end
        // timestamps.
        more(a).findViewById(R.id.ll_charm).performClick();
        RoomCharmDialog d = dialog(RoomCharmDialog.class);
        d.findViewById(R.id.text_chose).performClick();
        choose(dialog(SimpleChoseDialog.class), "5 minutes");
        d.findViewById(R.id.save).performClick();
        App.waitToast("Success");
        App.waitFor("the countdown label", () -> a.binding.charmTime.getVisibility() == View.VISIBLE);
        PkCharmApi.Race race = PkCharmApi.of(Backend.store()).races.get(ROOM);
        assertEquals(300, race.endTs - race.startTs);
        // Two of gift "2" from Amira put 198 (2 × 99) on Omar's seat 1 while Yusuf's seat 3 stays
        // "0"; the server keeps the same 198 as seat 1's score.
        giftFrom(AMIRA, OMAR, "2", 2);
        App.waitFor("Omar's charm", () -> "198".equals(charmOnSeat(a, 1)));
        assertEquals("0", charmOnSeat(a, 3));
        assertEquals(198, seat(1).score);
    }

    /** A race Layla started through the server, Omar charmed by Amira. */
    static void raceWithCharm() {
        // Starts a 600-second race and sends only server-side gifts with no room notices: Omar
        // gets 3 × 99 = 297 and Yusuf 1 × 10 = 10, 307 in all.
        assertEquals(0, code(LAYLA, "ptu-act/act/gift_race/start", "room_id", ROOM, "duration", "600"));
        assertEquals(0, code(AMIRA, "ptu-api/gift/give", "uid", OMAR, "gift_id", "2", "num", "3", "room_id", ROOM));
        assertEquals(0, code(AMIRA, "ptu-api/gift/give", "uid", YUSUF, "gift_id", "1", "num", "1", "room_id", ROOM));
    }

    @Test
    public void ownerStopsCharmMode() {
        seated();
        raceWithCharm();
        BaseRoomActivity a = enterAsOwner();
        App.waitFor("the countdown label", () -> a.binding.charmTime.getVisibility() == View.VISIBLE);
        // Tapping the countdown label offers to stop the race. After confirming, the finish dialog
        // appears, the label hides, the race leaves the store and a gift_race_end message is
        // queued.
        a.binding.charmTime.performClick();
        App.settle(200);
        confirm();
        dialog(RoomCharmFinishDialog.class);
        App.waitFor("the label gone", () -> a.binding.charmTime.getVisibility() == View.GONE);
        assertNull(PkCharmApi.of(Backend.store()).races.get(ROOM));
        assertNotNull(ImServer.get().roomQueue(ROOM).get("gift_race_end"));
    }

    @Test
    public void charmResultsAndHistory() {
        seated();
        raceWithCharm();
        BaseRoomActivity a = enterAsOwner();
        App.waitFor("the countdown label", () -> a.binding.charmTime.getVisibility() == View.VISIBLE);
        // Ending the race by time opens the finish dialog by itself, with Omar first at 297.
        synchronized (Backend.store()) {
            PkCharmApi.of(Backend.store()).races.get(ROOM).endTs = Store.now() - 1;
        }
        RoomCharmFinishDialog fin = dialog(RoomCharmFinishDialog.class);
        App.waitFor("the winner", () -> "Omar".contentEquals(((TextView) fin.findViewById(R.id.no1_nick)).getText()));
        assertEquals("297", ((TextView) fin.findViewById(R.id.no1_value)).getText().toString());
        fin.dismiss();
        // The history is reached through the charm dialog in the More menu. Its first row names
        // the winner and opens a detail with both receivers and the 297 + 10 = 307 total.
        more(a).findViewById(R.id.ll_charm).performClick();
        dialog(RoomCharmDialog.class).findViewById(R.id.history).performClick();
        RoomCharmHisDialog his = dialog(RoomCharmHisDialog.class);
        View row = row(his.findViewById(R.id.rv_his), 0);
        assertEquals("Winner: Omar", ((TextView) row.findViewById(R.id.winner)).getText().toString());
        row.performClick();
        RoomCharmHisDetailDialog detail = dialog(RoomCharmHisDetailDialog.class);
        assertEquals("Total: 307 diamonds", ((TextView) detail.findViewById(R.id.total_diamond)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_user)).getAdapter().getItemCount());
    }

    // ---- rules

    /** PK needs nine seats: the app says so and sends nothing. */
    @Test
    public void pkNeedsNineSeats() {
        // With eight seats stored, tapping go shows the need_144_tip text and the mode stays
        // empty.
        synchronized (Backend.store()) {
            room(ROOM).seats = 8;
        }
        BaseRoomActivity a = enterAsOwner();
        more(a).findViewById(R.id.ll_pk).performClick();
        dialog(PKStartDialog.class).findViewById(R.id.go).performClick();
        App.waitToast(a.getString(R.string.need_144_tip));
        assertEquals("", room(ROOM).microMode);
    }

    /** PK and charm mode exclude each other in the menu. */
    @Test
    public void pkAndCharmExcludeEachOther() {
        // While a race runs, the menu's PK entry shows close_charm_tip.
        assertEquals(0, code(LAYLA, "ptu-act/act/gift_race/start", "room_id", ROOM, "duration", "600"));
        BaseRoomActivity a = enterAsOwner();
        App.waitFor("the countdown label", () -> a.binding.charmTime.getVisibility() == View.VISIBLE);
        RoomMoreDialog m = more(a);
        m.findViewById(R.id.ll_pk).performClick();
        App.waitToast(a.getString(R.string.close_charm_tip));

        // Stopping the race opens the finish dialog, which is dismissed before the mode is
        // switched to pk_5. The test then waits until the app's room info reports pk_5, so the
        // still-open menu's charm entry sees PK mode.
        assertEquals(0, code(LAYLA, "ptu-act/act/gift_race/stop", "room_id", ROOM));
        dialog(RoomCharmFinishDialog.class).dismiss();
        assertEquals(0, code(LAYLA, "ptu-api/room/update_info", "room_id", ROOM, "micro_mode", "pk_5"));
        App.waitFor("the room in PK mode", () -> "pk_5".equals(BaseRoomActivity.Companion.getRoomVM().getRoomInfo().getMicro_mode()));
        m.findViewById(R.id.ll_charm).performClick();
        App.waitToast(a.getString(R.string.close_pk_tip));
        // The refused charm entry creates no race.
        assertNull(PkCharmApi.of(Backend.store()).races.get(ROOM));
    }

    /** Only the owner and admins start PK or charm mode: the menu hides them from others; the PK view's Start only waits. */
    @Test
    public void onlyManagersStartPkOrCharm() {
        // Amira is neither owner nor admin, so the menu's PK and charm rows are hidden.
        BaseRoomActivity a = enterAsAmira();
        RoomMoreDialog m = more(a);
        assertEquals(View.GONE, m.findViewById(R.id.ll_pk).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.ll_charm).getVisibility());
        assertEquals(0, code(LAYLA, "ptu-api/room/update_info", "room_id", ROOM, "micro_mode", "pk_5"));
        ImServer.get().sendRoomCustomMessage(ROOM, LAYLA, "{\"type\":15,\"data\":\"pk_5\"}");
        // Once PK mode is announced she still sees the PK view, but Start only switches the label
        // to "Waiting" and no PK is stored.
        App.waitFor("the PK view", () -> "Start".contentEquals(pkView(a).timeDown.getText()));
        pkView(a).timeDown.performClick();
        assertEquals("Waiting", pkView(a).timeDown.getText().toString());
        assertNull(PkCharmApi.of(Backend.store()).pks.get(ROOM));
    }

    /** Gifts to seats outside both groups don't score; equal scores end in a tie. */
    @Test
    public void pkTieAndSeatsOutsideTheGroups() {
        seated();
        // Layla on seat 0 sits outside both groups (1,2,5,6 and 3,4,7,8).
        takeSeat(LAYLA, 0);
        pkRunning();
        BaseRoomActivity a = enterAsAmira();
        App.waitFor("the PK view", () -> pkView(a).rlPk.getVisibility() == View.VISIBLE);
        // One gift "1" each to Omar and Yusuf gives 10 to each side, and Layla's gift "2" adds
        // nothing, so the ended round shows the tie layout.
        giftFrom(AMIRA, OMAR, "1", 1);
        giftFrom(AMIRA, YUSUF, "1", 1);
        giftFrom(AMIRA, LAYLA, "2", 1);
        PkCharmApi.Pk pk = PkCharmApi.of(Backend.store()).pks.get(ROOM);
        assertEquals(10, pk.score1);
        assertEquals(10, pk.score2);
        synchronized (Backend.store()) {
            pk.timeoutTs = Store.now() - 1;
        }
        PKResultDialog result = dialog(PKResultDialog.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_tie).getVisibility());
    }
}
