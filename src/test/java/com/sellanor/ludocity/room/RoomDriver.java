package com.sellanor.ludocity.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.room.RoomInfo;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.RoomViewModel;
import com.sellanor.ludocity.utils.AgoraUtil;

import java.util.ArrayList;
import java.util.List;

import backend.RoomSeatApi;
import io.agora.rtc2.RtcEngine;

/**
 * Voice-room steps of the room and gifts tests: enter Layla's room through the app, find its
 * seats, user card and chat lines on the screen, take a seat as another user; room roles, the More
 * menu, list columns, custom messages.
 */
public final class RoomDriver {
    /** Layla (ID 888888) owns room 20002, Omar room 20001. */
    public static final String ROOM = "20002", OMAR_ROOM = "20001";

    private RoomDriver() {
    }

    /** Amira logs in and enters Layla's room from the Explore list. */
    public static BaseRoomActivity enterAsAmira() {
        return App.enterRoom(App.amira(), ROOM);
    }

    /** Layla logs in and enters her own room, where she is put on seat 0. */
    public static BaseRoomActivity enterAsOwner() {
        BaseRoomActivity a = App.enterRoom(App.layla(), ROOM);
        App.waitFor("the owner on seat 0", () -> AppTest.LAYLA.equals(seat(0).uid));
        return a;
    }

    public static RoomViewModel vm() {
        return BaseRoomActivity.Companion.getRoomVM();
    }

    public static RtcEngine engine() {
        return AgoraUtil.Companion.getMRtcEngine();
    }

    /** uid takes a seat of Layla's room through mic_up; the app, when in the room, shows it there. */
    public static void takeSeat(String uid, int pos) {
        assertEquals(0, App.code(uid, "ptu-api/room/mic_up", "room_id", ROOM, "position", String.valueOf(pos)));
        App.waitFor(uid + " on seat " + pos + " in the app", () -> {
            RoomInfo r = vm().getRoomInfo();
            return r == null || r.getMicro_queue().size() > pos && r.getMicro_queue().get(pos).getUser() != null
                    && uid.equals(r.getMicro_queue().get(pos).getUser().getUid());
        });
    }

    /** The server's seat pos of Layla's room. */
    public static RoomSeatApi.Seat seat(int pos) {
        return App.server(() -> RoomSeatApi.seats(App.room(ROOM)).get(pos));
    }

    /** The seat's view on the screen. */
    public static View seatView(BaseRoomActivity a, int pos) {
        RecyclerView rv = a.binding.rvSeat;
        App.waitFor("seat " + pos + " on screen", () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static String seatNick(BaseRoomActivity a, int pos) {
        return ((TextView) seatView(a, pos).findViewById(R.id.tv_seat_nick)).getText().toString();
    }

    public static void tapSeat(BaseRoomActivity a, int pos) {
        seatView(a, pos).findViewById(R.id.rl_seat_normal).performClick();
        App.settle(300);
    }

    /** Taps a view of the user card once the user's info has arrived (its actions are bound then). */
    public static void tapCard(int id) {
        Dialog d = App.dialog();
        App.waitFor("the user card", () -> ((TextView) d.findViewById(R.id.dialog_room_user_id)).getText().toString().startsWith("ID:"));
        App.tap(d, id);
    }

    /** The chat line on the screen showing this text, or null. */
    public static TextView chatLine(BaseRoomActivity a, String text) {
        return App.find(a.binding.rvMsg, text);
    }

    /** Layla gives uid a room role through set_role. */
    static void setRole(String uid, String role) {
        assertEquals(0, App.code(AppTest.LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", uid, "role", role));
    }

    /** Opens the bottom bar's More menu and taps one of its rows. */
    static void more(BaseRoomActivity a, int row) {
        a.getMenuView().getBinding().menuMore.performClick();
        App.settle(100);
        App.tap(App.dialog(), row);
    }

    /** The texts of one view (by id) in each row of the list. */
    static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) App.row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The room's latest custom message carrying this cmsg type. */
    static ChatRoomMessage lastCustom(int type) {
        ChatRoomMessage found = null;
        for (ChatRoomMessage m : ImServer.get().roomMessages(ROOM)) {
            if (m.getAttachStr() != null && m.getAttachStr().contains("\"type\":" + type + ",")) found = m;
        }
        assertNotNull("no cmsg " + type + " in the room", found);
        return found;
    }
}
