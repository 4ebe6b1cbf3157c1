package com.sellanor.ludocity.room;

import static com.sellanor.ludocity.App.*;
import static com.sellanor.ludocity.room.RoomDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.server.ImServer;
import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;

import org.junit.Test;

import io.agora.rtc2.Constants;

/** The voice room jobs, one test each, as a user does them. */
public class RoomJobsTest extends AppTest {

    @Test
    public void joinShowsRoomState() {
        server(() -> {
            room(ROOM).announcement = "Be kind";
            return room(ROOM).totalGiftGold = 1500;
        });
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsAmira();
        assertEquals("Layla's room", App.text(a, R.id.tv_room_title));
        assertEquals("ID:" + ROOM, App.text(a, R.id.tv_room_id));
        assertEquals("1.50K", App.text(a, R.id.room_rank));
        assertEquals(9, a.binding.rvSeat.getAdapter().getItemCount());
        assertEquals("Omar", seatNick(a, 3));
        assertEquals("2", seatNick(a, 1));
        App.waitFor("the announcement line", () -> chatLine(a, "Be kind") != null);
        assertEquals("2", App.text(a, R.id.online_num));
        assertEquals(ROOM, engine().standInGetChannel());
        assertTrue(ImServer.get().isOnlineInRoom(ROOM, AMIRA));
    }

    @Test
    public void tapEmptySeatTakesIt() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        App.waitFor("Amira on seat 2", () -> "Amira".equals(seatNick(a, 2)));
        assertEquals(AMIRA, seat(2).uid);
        assertTrue(ImServer.get().roomQueue(ROOM).get("micro_queue").contains("\"uid\":\"" + AMIRA + "\""));
        assertEquals(View.VISIBLE, a.getMenuView().getBinding().llUpmic.getVisibility());
        assertEquals(View.VISIBLE, a.binding.llMusic.getVisibility());
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, engine().standInGetClientRole());
        engine().standInSimulateVoiceLevel(60);
        SVGAImageView speak = seatView(a, 2).findViewById(R.id.mic_speak);
        App.waitFor("the speaking animation on seat 2", speak::isAnimating);
    }

    @Test
    public void leaveMySeat() {
        BaseRoomActivity a = onSeat2();
        tapSeat(a, 2);
        tapCard(R.id.dialog_down_mic);
        App.waitFor("seat 2 empty", () -> "3".equals(seatNick(a, 2)));
        assertNull(seat(2).uid);
        assertEquals(View.GONE, a.getMenuView().getBinding().llUpmic.getVisibility());
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, engine().standInGetClientRole());
    }

    @Test
    public void muteMicAndRoomSound() {
        BaseRoomActivity a = onSeat2();
        App.tap(a, R.id.menu_mic);
        assertEquals(0, engine().standInGetRecordingVolume());
        App.tap(a, R.id.menu_vol);
        assertEquals(0, engine().standInGetPlaybackVolume());
        App.tap(a, R.id.menu_mic);
        App.tap(a, R.id.menu_vol);
        assertEquals(100, engine().standInGetRecordingVolume());
        assertEquals(100, engine().standInGetPlaybackVolume());
    }

    @Test
    public void sendTextMessage() {
        BaseRoomActivity a = enterAsAmira();
        App.tap(a, R.id.menu_edit);
        App.tap(a, R.id.btn_send_msg);
        App.waitToast(a.getString(R.string.toast_no_msg));
        App.type(a, R.id.et_message, "Hello room");
        App.tap(a, R.id.btn_send_msg);
        App.waitFor("my line in the chat", () -> chatLine(a, "Hello room") != null);
        assertEquals("", App.text(a, R.id.et_message));
        ChatRoomMessage sent = last(MsgTypeEnum.text);
        assertEquals(AMIRA, sent.getFromAccount());
        assertEquals("Hello room", sent.getContent());
    }

    @Test
    public void replyToSomeone() {
        BaseRoomActivity a = enterAsAmira();
        guestEnters(OMAR, ROOM);
        ImServer.get().sendRoomText(ROOM, OMAR, "Who plays ludo?");
        App.waitFor("Omar's line", () -> chatLine(a, "Who plays ludo?") != null);
        chatLine(a, "Who plays ludo?").performLongClick();
        choose(a.getString(R.string.reply));
        assertEquals(View.VISIBLE, a.binding.replyView.getVisibility());
        assertEquals("Omar", a.binding.replyNick.getText().toString());
        EditText et = a.binding.etMessage;
        assertEquals("@Omar ", et.getText().toString());
        et.getText().append("me!");
        App.tap(a, R.id.btn_send_msg);
        App.waitFor("the reply line", () -> chatLine(a, "Omar:Who plays ludo?") != null);
        assertNotNull(chatLine(a, "@Omar me!"));
        ChatRoomMessage sent = last(MsgTypeEnum.custom);
        assertEquals(AMIRA, sent.getFromAccount());
        assertTrue(sent.getAttachStr().contains("\"type\":12"));
        assertTrue(sent.getAttachStr().contains("\"reply\":\"Who plays ludo?\""));
    }

    @Test
    public void copyMessage() {
        BaseRoomActivity a = enterAsAmira();
        guestEnters(OMAR, ROOM);
        ImServer.get().sendRoomText(ROOM, OMAR, "Room code 4411");
        App.waitFor("Omar's line", () -> chatLine(a, "Room code 4411") != null);
        chatLine(a, "Room code 4411").performLongClick();
        choose(a.getString(R.string.copy));
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Room code 4411", cb.getPrimaryClip().getItemAt(0).getText().toString());
        App.waitToast(a.getString(R.string.copy_success));
    }

    @Test
    public void throwDiceOnMySeat() {
        BaseRoomActivity a = onSeat2();
        App.tap(a, R.id.menu_emoji);
        tapRow(dialog().findViewById(R.id.rv_face), 5);
        ChatRoomMessage sent = last(MsgTypeEnum.custom);
        assertTrue(sent.getAttachStr(), sent.getAttachStr().matches(".*\"type\":9.*\"pos\":2.*\"index\":5.*"));
        String result = sent.getAttachStr().replaceAll(".*\"result\":(\\d).*", "$1");
        App.waitFor("the dice line", () -> chatLine(a, "Amira Throw Dice " + result) != null);
    }

    @Test
    public void openUsersCard() {
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 3);
        Dialog card = dialog();
        App.waitFor("Omar's card", () -> "ID:100002".equals(text(card, R.id.dialog_room_user_id)));
        assertEquals("Omar", text(card, R.id.dialog_room_user_nick));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_dialog_chat).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_dialog_kick_room).getVisibility());
    }

    @Test
    public void ownerLocksAndUnlocksSeat() {
        BaseRoomActivity a = enterAsOwner();
        App.waitFor("the owner on seat 0", () -> LAYLA.equals(seat(0).uid));
        tapSeat(a, 4);
        choose(a.getString(R.string.lock_seat));
        App.waitFor("seat 4 locked", () -> seat(4).locked && shownStatus(4) == 2);
        tapSeat(a, 4);
        choose(a.getString(R.string.unlock_seat));
        App.waitFor("seat 4 open", () -> !seat(4).locked && shownStatus(4) == 0);
    }

    @Test
    public void ownerSilencesSeat() {
        BaseRoomActivity a = enterAsOwner();
        tapSeat(a, 4);
        choose(a.getString(R.string.disable_mic));
        App.waitFor("seat 4 silenced", () -> "slient".equals(seat(4).role)
                && seatView(a, 4).findViewById(R.id.disable_mic).getVisibility() == View.VISIBLE);
        tapSeat(a, 4);
        choose(a.getString(R.string.able_mic));
        App.waitFor("seat 4 open", () -> "".equals(seat(4).role)
                && seatView(a, 4).findViewById(R.id.disable_mic).getVisibility() == View.GONE);
    }

    @Test
    public void ownerTakesUserOffMic() {
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsOwner();
        tapSeat(a, 3);
        tapCard(R.id.ll_dialog_kick_mic);
        App.waitFor("seat 3 empty", () -> "4".equals(seatNick(a, 3)));
        assertNull(seat(3).uid);
        assertEquals(LAYLA, seat(0).uid);
    }

    @Test
    public void ownerKicksUserOut() {
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsOwner();
        tapSeat(a, 3);
        tapCard(R.id.ll_dialog_kick_room);
        App.waitFor("Omar out of the room", () -> !ImServer.get().isOnlineInRoom(ROOM, OMAR));
        App.waitFor("seat 3 empty", () -> "4".equals(seatNick(a, 3)));
        assertNull(seat(3).uid);
        App.waitFor("the online count", () -> "1".equals(App.text(a, R.id.online_num)));
    }

    @Test
    public void ownerMakesUserAdmin() {
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsOwner();
        tapSeat(a, 3);
        tapCard(R.id.ll_dialog_set_admin);
        App.waitToast(a.getString(R.string.success));
        assertTrue(room(ROOM).admins.contains(OMAR));
        assertEquals(MemberType.ADMIN, member(OMAR).getMemberType());
        App.waitFor("the admin list", () -> BaseRoomActivity.Companion.getRoomVM().isAdmin(OMAR));
    }

    @Test
    public void ownerBlacklistsUser() {
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsOwner();
        tapSeat(a, 3);
        tapCard(R.id.ll_dialog_blacklist);
        App.waitToast(a.getString(R.string.success));
        assertTrue(room(ROOM).blacklist.contains(OMAR));
        App.waitFor("seat 3 empty", () -> "4".equals(seatNick(a, 3)));
        assertFalse(ImServer.get().isOnlineInRoom(ROOM, OMAR));
        guestEnters(OMAR, ROOM);
        assertFalse(ImServer.get().isOnlineInRoom(ROOM, OMAR));
    }

    /** Amira in Layla's room, on seat 2 (taken by tapping it). */
    private static BaseRoomActivity onSeat2() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        App.waitFor("Amira on the mic", () -> BaseRoomActivity.Companion.getRoomVM().isUpMic()
                && engine().standInGetClientRole() == Constants.CLIENT_ROLE_BROADCASTER);
        return a;
    }

    /** The seat status the app holds for pos. */
    private static int shownStatus(int pos) {
        return BaseRoomActivity.Companion.getRoomVM().getRoomInfo().getMicro_queue().get(pos).getStatus();
    }

    /** The room's latest message of this type. */
    private static ChatRoomMessage last(MsgTypeEnum type) {
        ChatRoomMessage found = null;
        for (ChatRoomMessage m : ImServer.get().roomMessages(ROOM)) if (m.getMsgType() == type) found = m;
        assertNotNull("no " + type + " message in the room", found);
        return found;
    }

    private static ChatRoomMember member(String uid) {
        for (ChatRoomMember m : ImServer.get().roomMembers(ROOM)) if (m.getAccount().equals(uid)) return m;
        throw new AssertionError("no member " + uid);
    }
}
