package com.sellanor.ludocity.room;

import static com.sellanor.ludocity.App.*;
import static com.sellanor.ludocity.room.RoomDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.utils.AgoraUtil;

import org.junit.Test;

import io.agora.rtc2.Constants;

/** The seat and moderation rules the room jobs rest on, and what the app shows for them. */
public class RoomRulesTest extends AppTest {

    @Test
    public void lockedSeatIsRefusedToOthers() {
        assertEquals(0, code(LAYLA, "ptu-api/room/mic_lock", "room_id", ROOM, "position", "4"));
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 4);
        App.waitToast(a.getString(R.string.toast_seat_lock));
        assertNull(seat(4).uid);
    }

    @Test
    public void takingAnotherSeatMovesMe() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        App.waitFor("Amira on seat 2", () -> "Amira".equals(seatNick(a, 2)));
        tapSeat(a, 5);
        App.waitFor("Amira on seat 5", () -> "Amira".equals(seatNick(a, 5)) && "3".equals(seatNick(a, 2)));
        assertNull(seat(2).uid);
        assertEquals(AMIRA, seat(5).uid);
        assertEquals(5, vm().getMicPos());
    }

    @Test
    public void anAdminModeratesGuestsButNotTheOwner() {
        assertEquals(0, code(LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", AMIRA, "role", "admin"));
        assertEquals(0, code(LAYLA, "ptu-api/room/mic_up", "room_id", ROOM, "position", "0"));
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsAmira();
        App.waitFor("Amira an admin in the app", () -> vm().isAdmin(AMIRA));
        tapSeat(a, 3);
        Dialog card = dialog();
        App.waitFor("Omar's card", () -> card.findViewById(R.id.ll_dialog_kick_mic).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_dialog_blacklist).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_dialog_set_admin).getVisibility());
        card.dismiss();
        tapSeat(a, 0);
        assertEquals(View.GONE, dialog().findViewById(R.id.ll_dialog_kick_mic).getVisibility());
        dialog().dismiss();
        tapSeat(a, 3);
        tapCard(R.id.ll_dialog_kick_mic);
        App.waitFor("Omar off seat 3", () -> seat(3).uid == null);
    }

    @Test
    public void aSilencedSeatTakesMyVoiceUntilReopened() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        App.waitFor("Amira on the mic", () -> role() == Constants.CLIENT_ROLE_BROADCASTER);
        View menuMic = a.getMenuView().getBinding().menuMic;
        assertEquals(0, code(LAYLA, "ptu-api/room/mic_setrole", "room_id", ROOM, "position", "2", "role", "slient"));
        App.waitFor("Amira silenced", () -> role() == Constants.CLIENT_ROLE_AUDIENCE && menuMic.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, seatView(a, 2).findViewById(R.id.disable_mic).getVisibility());
        assertEquals(AMIRA, seat(2).uid);
        assertEquals(0, code(LAYLA, "ptu-api/room/mic_setrole", "room_id", ROOM, "position", "2", "role", ""));
        App.waitFor("Amira back on the mic", () -> role() == Constants.CLIENT_ROLE_BROADCASTER && menuMic.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBlacklistedUserIsPutOutOfTheRoom() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        App.waitFor("Amira on seat 2", () -> AMIRA.equals(seat(2).uid));
        assertEquals(0, code(LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", AMIRA, "role", "blacklist"));
        App.waitToast(a.getString(R.string.room_be_kick));
        App.waitFor("the room closing", a::isFinishing);
        assertNull(seat(2).uid);
        assertNull(AgoraUtil.Companion.getMRtcEngine().standInGetChannel());
        assertFalse(ImServer.get().isOnlineInRoom(ROOM, AMIRA));
        assertEquals(0, code(LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", AMIRA, "role", "normal"));
        assertFalse(room(ROOM).blacklist.contains(AMIRA));
    }

    @Test
    public void aClosedRoomSaysSoAndCloses() {
        server(() -> room(ROOM).open = false);
        android.app.Activity home = App.amira();
        BaseRoomActivity a = (BaseRoomActivity) App.start(new android.content.Intent(home, BaseRoomActivity.class)
                .putExtra("room_id", ROOM).putExtra("owner", false));
        App.waitToast(a.getString(R.string.room_close));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theOwnerActsFromAChatAvatar() {
        BaseRoomActivity a = enterAsOwner();
        guestEnters(OMAR, ROOM);
        ImServer.get().sendRoomText(ROOM, OMAR, "hi all");
        App.waitFor("Omar's line", () -> chatLine(a, "hi all") != null);
        View row = chatLine(a, "hi all");
        while (row.getParent() != a.binding.rvMsg) row = (View) row.getParent();
        row.findViewById(R.id.room_msg_avatar).performClick();
        App.settle(300);
        assertEquals(View.GONE, App.dialog().findViewById(R.id.ll_dialog_disable_mic).getVisibility());
        tapCard(R.id.ll_dialog_set_admin);
        App.waitToast(a.getString(R.string.success));
        assertTrue(room(ROOM).admins.contains(OMAR));
    }

    @Test
    public void myTimeOnTheMicIsReported() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        App.waitFor("Amira on seat 2", () -> AMIRA.equals(seat(2).uid));
        App.waitFor("the mic time reported", 20, () -> server(() -> room(ROOM).micSeconds.containsKey(AMIRA)));
        assertEquals(Long.valueOf(15), room(ROOM).micSeconds.get(AMIRA));
    }

    /** The voice engine's client role now. */
    private static int role() {
        return engine().standInGetClientRole();
    }
}
