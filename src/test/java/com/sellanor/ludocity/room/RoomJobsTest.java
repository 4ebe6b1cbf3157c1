/*
 * Runs each voice-room job end to end in the app, mostly in LAYLA's room ROOM. A test enters as a
 * guest with enterAsAmira, as the owner with enterAsOwner, or already seated with onSeat2. Other
 * users act straight on the servers: guestEnters, takeSeat and setRole call the backend, while
 * ImServer sends chat messages, custom messages and kicks. Each check then looks at the screen, at
 * the backend's room and seat records, and at the RTC engine's reported channel, client role,
 * volumes and mixing. Helpers at the end open the settings, seed a playlist, answer the audio
 * picker and send an entry-car message.
 */
package com.sellanor.ludocity.room;

import static com.sellanor.ludocity.App.*;
import static com.sellanor.ludocity.room.RoomDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.server.ImServer;
import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.user.Music;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.croom.AddMusicActivity;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.RoomAdminActivity;
import com.sellanor.ludocity.ui.croom.RoomBlackListActivity;
import com.sellanor.ludocity.ui.croom.RoomOnlineActivity;
import com.sellanor.ludocity.ui.croom.RoomSettingActivity;
import com.sellanor.ludocity.ui.croom.RoomTopicActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtc2.Constants;

/** The voice room jobs, one test each (the seat invite from both sides), as a user does them. */
public class RoomJobsTest extends AppTest {

    @Test
    public void joinShowsRoomState() {
        // server runs the block against the backend and needs a value back, so the last assignment
        // also serves as the return value.
        server(() -> {
            room(ROOM).announcement = "Be kind";
            return room(ROOM).totalGiftGold = 1500;
        });
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsAmira();
        assertEquals("Layla's room", App.text(a, R.id.tv_room_title));
        assertEquals("ID:" + ROOM, App.text(a, R.id.tv_room_id));
        // 1500 gift gold is shown abbreviated as 1.50K.
        assertEquals("1.50K", App.text(a, R.id.room_rank));
        assertEquals(9, a.binding.rvSeat.getAdapter().getItemCount());
        assertEquals("Omar", seatNick(a, 3));
        // An empty seat shows its 1-based number, so seat 1 reads 2, while seat 3 shows OMAR's
        // nickname.
        assertEquals("2", seatNick(a, 1));
        App.waitFor("the announcement line", () -> chatLine(a, "Be kind") != null);
        // Two users are online: OMAR, who entered first, and AMIRA.
        assertEquals("2", App.text(a, R.id.online_num));
        // Entering joins both the RTC channel named after the room id and the IM chat room.
        assertEquals(ROOM, engine().standInGetChannel());
        assertTrue(ImServer.get().isOnlineInRoom(ROOM, AMIRA));
    }

    @Test
    public void tapEmptySeatTakesIt() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        App.waitFor("Amira on seat 2", () -> "Amira".equals(seatNick(a, 2)));
        assertEquals(AMIRA, seat(2).uid);
        // The IM room queue's micro_queue entry also lists the seated uid as JSON.
        assertTrue(ImServer.get().roomQueue(ROOM).get("micro_queue").contains("\"uid\":\"" + AMIRA + "\""));
        assertEquals(View.VISIBLE, a.getMenuView().getBinding().llUpmic.getVisibility());
        assertEquals(View.VISIBLE, a.binding.llMusic.getVisibility());
        // On a seat the engine is a broadcaster. A simulated voice level of 60 must start the
        // speaking animation on that seat.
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
        // Leaving the seat brings back its number label, 3 for seat 2, clears the backend seat and
        // returns the engine to audience.
        App.waitFor("seat 2 empty", () -> "3".equals(seatNick(a, 2)));
        assertNull(seat(2).uid);
        assertEquals(View.GONE, a.getMenuView().getBinding().llUpmic.getVisibility());
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, engine().standInGetClientRole());
    }

    @Test
    public void muteMicAndRoomSound() {
        BaseRoomActivity a = onSeat2();
        App.tap(a, R.id.menu_mic);
        // menu_mic and menu_vol toggle the recording and playback volumes between 0 and 100. The
        // second taps restore both.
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
        // Sending with an empty box only gives the no-message toast.
        App.waitToast(a.getString(R.string.toast_no_msg));
        App.type(a, R.id.et_message, "Hello room");
        App.tap(a, R.id.btn_send_msg);
        App.waitFor("my line in the chat", () -> chatLine(a, "Hello room") != null);
        // A sent line clears the input, and the newest text message in the room comes from AMIRA.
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
        // Reply shows the reply bar with OMAR's nick and prefills @Omar and a space. The sent
        // message is a custom type 12 carrying the quoted text, and it shows as a quote line plus
        // the typed line.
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
        // Row 5 of the face panel is the dice. The custom type 9 message must carry seat 2 and
        // face index 5, in that order.
        tapRow(dialog().findViewById(R.id.rv_face), 5);
        ChatRoomMessage sent = last(MsgTypeEnum.custom);
        assertTrue(sent.getAttachStr(), sent.getAttachStr().matches(".*\"type\":9.*\"pos\":2.*\"index\":5.*"));
        // The regex keeps only the single digit after result; for example, a result of 4 gives 4,
        // which names the dice line to wait for.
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
        // The card fills in once the user's info arrives. For a guest it offers chat but not
        // kick-from-room.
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
        // Both the backend flag and the seat status in the app must change: status 2 for locked
        // and 0 for open.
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
        // Silencing sets the backend seat role to slient and shows the disable-mic icon. Enabling
        // clears the role to empty and hides the icon.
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
        // The owner's kick frees seat 3, whose label goes back to 4, while the owner stays on seat
        // 0.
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
        // Kicking from the room also frees the seat and lowers the online count to the owner
        // alone.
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
        // The backend admin list, the IM member type and the app's view model must all agree.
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
        // A blacklisted user who tries to enter again is not let in.
        guestEnters(OMAR, ROOM);
        assertFalse(ImServer.get().isOnlineInRoom(ROOM, OMAR));
    }

    /** Amira in Layla's room, on seat 2 (taken by tapping it). */
    static BaseRoomActivity onSeat2() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        // Both the view model and the engine role are awaited, so later steps can rely on being on
        // the mic as a broadcaster.
        App.waitFor("Amira on the mic", () -> BaseRoomActivity.Companion.getRoomVM().isUpMic()
                && engine().standInGetClientRole() == Constants.CLIENT_ROLE_BROADCASTER);
        return a;
    }

    /** The seat status the app holds for pos. */
    private static int shownStatus(int pos) {
        // Reads the view model's copy rather than the server's, which shows that the app itself
        // received the change.
        return BaseRoomActivity.Companion.getRoomVM().getRoomInfo().getMicro_queue().get(pos).getStatus();
    }

    /** The room's latest message of this type. */
    private static ChatRoomMessage last(MsgTypeEnum type) {
        ChatRoomMessage found = null;
        // found is overwritten on each match, so the newest message wins. No match at all fails
        // the test.
        for (ChatRoomMessage m : ImServer.get().roomMessages(ROOM)) if (m.getMsgType() == type) found = m;
        assertNotNull("no " + type + " message in the room", found);
        return found;
    }

    private static ChatRoomMember member(String uid) {
        // Fails the test instead of returning null when the uid isn't a member.
        for (ChatRoomMember m : ImServer.get().roomMembers(ROOM)) if (m.getAccount().equals(uid)) return m;
        throw new AssertionError("no member " + uid);
    }

    @Test
    public void ownerBringsAUserOntoASeat() {
        guestEnters(OMAR, ROOM);
        BaseRoomActivity a = enterAsOwner();
        tapSeat(a, 4);
        // Bring opens the online list in a dialog. OMAR's row is found by its nickname rather than
        // by a fixed position.
        choose("Bring");
        RecyclerView rv = dialog().findViewById(R.id.rv_list);
        App.waitFor("Omar in the online list", () -> rv.getAdapter() != null && column(rv, R.id.nick).contains("Omar"));
        row(rv, column(rv, R.id.nick).indexOf("Omar")).performClick();
        App.settle(300);
        App.waitToast(a.getString(R.string.success));
        ChatRoomMessage invite = lastCustom(11);
        assertEquals(LAYLA, invite.getFromAccount());
        assertEquals(List.of(OMAR), invite.getToAccounts());
        // The invite is a custom type 11 message from LAYLA, addressed only to OMAR, with data
        // naming seat 4.
        assertTrue(invite.getAttachStr(), invite.getAttachStr().contains("\"data\":4"));
    }

    @Test
    public void acceptingAnInviteTakesTheSeat() {
        BaseRoomActivity a = enterAsAmira();
        // Plays the invite from the other side: the same type 11 message for seat 4 arrives for
        // AMIRA, the dialog names LAYLA, and confirming puts AMIRA on seat 4 as a broadcaster.
        ImServer.get().sendRoomCustomMessageTo(ROOM, LAYLA, "{\"type\":11,\"data\":4}", List.of(AMIRA));
        String text = a.getString(R.string.up_mic_title, "Layla");
        App.waitFor("the invite", () -> find(dialog().getWindow().getDecorView(), text) != null);
        confirm();
        App.waitFor("Amira on seat 4", () -> AMIRA.equals(seat(4).uid) && vm().isUpMic());
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, engine().standInGetClientRole());
    }

    @Test
    public void seeWhoIsOnline() {
        BaseRoomActivity a = enterAsAmira();
        guestEnters(OMAR, ROOM);
        App.tap(a, R.id.ll_online);
        RoomOnlineActivity online = App.next(a, RoomOnlineActivity.class);
        RecyclerView rv = view(online, R.id.rv_user);
        App.waitFor("two rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Amira", "Omar"), column(rv, R.id.nick));
        row(rv, 0).performClick();
        // The own row opens nothing, while OMAR's row starts his profile with his uid.
        assertNull("my own row opens nothing", shadowOf(online).getNextStartedActivity());
        row(rv, 1).performClick();
        Intent profile = shadowOf(online).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(OMAR, profile.getStringExtra("uid"));
    }

    @Test
    public void ownerRemovesAnAdmin() {
        // setRole makes OMAR an admin through the backend before the owner opens settings.
        // Removing him there must drop him from the backend list.
        setRole(OMAR, "admin");
        removeOmarFrom(R.id.rl_admin, RoomAdminActivity.class);
        assertFalse(room(ROOM).admins.contains(OMAR));
    }

    @Test
    public void ownerLiftsABlacklisting() {
        setRole(OMAR, "blacklist");
        removeOmarFrom(R.id.rl_blacklist, RoomBlackListActivity.class);
        assertFalse(room(ROOM).blacklist.contains(OMAR));
        // Once the blacklisting is lifted, OMAR can enter the room again.
        guestEnters(OMAR, ROOM);
        assertTrue(ImServer.get().isOnlineInRoom(ROOM, OMAR));
    }

    @Test
    public void ownerChangesTitlePasswordAndSeats() {
        BaseRoomActivity a = enterAsOwner();
        RoomSettingActivity s = settings(a);
        App.type(s, R.id.et_room_title, "Layla's lounge");
        App.type(s, R.id.room_password, "4321");
        // Saving stores the title and password in the backend and closes settings. The room screen
        // then picks up the new title.
        App.tap(s, R.id.save_room_setting);
        App.waitToast(s.getString(R.string.success));
        assertTrue(s.isFinishing());
        assertEquals("Layla's lounge", room(ROOM).title);
        assertEquals("4321", room(ROOM).password);
        App.waitFor("the new title in the room", () -> "Layla's lounge".equals(App.text(a, R.id.tv_room_title)));
        RoomSettingActivity s2 = settings(a);
        App.waitFor("the seat count", () -> "9".equals(App.text(s2, R.id.num)));
        App.tap(s2, R.id.num);
        // The seat-count picker changes the backend and, after the room reloads, the seat grid,
        // from 9 seats to 5.
        choose("5");
        App.waitFor("5 seats", () -> room(ROOM).seats == 5 && "5".equals(App.text(s2, R.id.num)));
        App.waitFor("5 seats in the room", () -> a.binding.rvSeat.getAdapter().getItemCount() == 5);
    }

    @Test
    public void readTheAnnouncement() {
        server(() -> room(ROOM).announcement = "Be kind");
        BaseRoomActivity a = enterAsAmira();
        App.tap(a, R.id.btn_room_gonggao);
        assertEquals("Be kind", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void ownerEditsTheAnnouncement() {
        BaseRoomActivity a = enterAsOwner();
        RoomSettingActivity s = settings(a);
        App.tap(s, R.id.ll_topic);
        RoomTopicActivity t = App.next(s, RoomTopicActivity.class);
        App.type(t, R.id.et_topic, "No spam please");
        // The counter shows typed characters over the limit: No spam please is 14 characters, of
        // 300.
        assertEquals("14/300", App.text(t, R.id.tv_textlength));
        App.tap(t, R.id.save);
        App.waitFor("the topic screen closed", t::isFinishing);
        assertEquals("No spam please", room(ROOM).announcement);
        App.waitFor("the room reloaded", () -> "No spam please".equals(vm().getRoomInfo().getAnnouncement()));
    }

    @Test
    public void ownerChangesTheBackground() {
        BaseRoomActivity a = enterAsOwner();
        more(a, R.id.ll_theme);
        Dialog d = dialog();
        // Row 1 of the background list is picked. The backend must store the room_bg_2 file URL
        // under the API base property, and the room reloads with it.
        row(d.findViewById(R.id.rv_bg), 1).performClick();
        d.findViewById(R.id.save).performClick();
        App.waitFor("the dialog closed", () -> !d.isShowing());
        String bg = System.getProperty("ludocity.api.base") + "/api/media/file/room_bg_2.png";
        assertEquals(bg, room(ROOM).bgUrl);
        App.waitFor("the room reloaded", () -> bg.equals(vm().getRoomInfo().getBg_url()));
    }

    @Test
    public void ownerClearsTheChat() {
        guestEnters(OMAR, ROOM);
        BaseRoomActivity a = enterAsOwner();
        ImServer.get().sendRoomText(ROOM, OMAR, "spam spam");
        App.waitFor("Omar's line", () -> chatLine(a, "spam spam") != null);
        more(a, R.id.ll_clear_msg);
        confirm();
        // Clearing removes OMAR's line, adds the owner's notice line and sends a custom type 14
        // message from LAYLA.
        App.waitFor("the chat cleared", () -> chatLine(a, "spam spam") == null
                && chatLine(a, "The owner has clean the chat") != null);
        assertEquals(LAYLA, lastCustom(14).getFromAccount());
    }

    @Test
    public void effectsOffAndOn() {
        BaseRoomActivity a = enterAsAmira();
        guestEnters(OMAR, ROOM);
        more(a, R.id.ll_close_effect);
        App.waitToast(a.getString(R.string.success));
        App.waitFor("effects off", BaseRoomActivity.Companion::getNoSvgaMode);
        // The svga view is emptied here, so any drawable seen after driveIn could only come from
        // the entry car, which must not play while effects are off.
        a.binding.svgaView.setImageDrawable(null);
        driveIn();
        App.settle(500);
        assertNull(a.binding.svgaView.getDrawable());
        a.getMenuView().getBinding().menuMore.performClick();
        App.settle(100);
        // The menu row now reads Open Effect. Tapping it turns effects back on, and the next car
        // plays.
        assertEquals("Open Effect", ((TextView) dialog().findViewById(R.id.effect_text)).getText().toString());
        dialog().findViewById(R.id.ll_close_effect).performClick();
        App.waitFor("effects on", () -> !BaseRoomActivity.Companion.getNoSvgaMode());
        driveIn();
        App.waitFor("Omar's car", () -> a.binding.svgaView.getDrawable() != null);
    }

    @Test
    public void followAndUnfollowTheRoom() {
        BaseRoomActivity a = enterAsAmira();
        App.tap(a, R.id.follow_room);
        App.waitToast(a.getString(R.string.success));
        assertTrue(room(ROOM).followers.contains(AMIRA));
        // Following sets both the backend follower set and the view-model flag. Tapping again
        // clears both.
        assertTrue(vm().getFollow());
        App.tap(a, R.id.follow_room);
        App.waitFor("unfollowed", () -> !vm().getFollow());
        assertFalse(room(ROOM).followers.contains(AMIRA));
    }

    @Test
    public void playMusicWhileOnMic() {
        BaseRoomActivity a = onSeat2();
        // songs seeds a two-song playlist. Play mixes the first path, a second tap pauses it and
        // stops the spinning icon, and next switches to the second song.
        List<String> paths = songs(a, "Amber", "Breeze");
        App.tap(a, R.id.ll_music);
        Dialog d = dialog();
        d.findViewById(R.id.play).performClick();
        App.settle(200);
        assertEquals(paths.get(0), engine().standInGetMixingPath());
        assertEquals("Amber", ((TextView) d.findViewById(R.id.title)).getText().toString());
        App.waitFor("the spinning icon", () -> a.binding.musicIcon.getAnimation() != null);
        d.findViewById(R.id.play).performClick();
        App.settle(200);
        assertTrue(engine().standInIsMixingPaused());
        assertNull(a.binding.musicIcon.getAnimation());
        d.findViewById(R.id.music_next).performClick();
        App.settle(200);
        assertEquals(paths.get(1), engine().standInGetMixingPath());
        assertEquals("Breeze", ((TextView) d.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void importPlayAndDeleteASong() {
        BaseRoomActivity a = onSeat2();
        App.tap(a, R.id.ll_music);
        dialog().findViewById(R.id.music_add).performClick();
        AddMusicActivity m = App.next(a, AddMusicActivity.class);
        // The permission is granted before add is tapped, so that the picker opens. pick then
        // answers the picker with a PickedAudio file of 185000 ms.
        grant(Manifest.permission.READ_MEDIA_AUDIO);
        App.tap(m, R.id.add);
        pick(m, PickedAudio.add(m, "desert.mp3", 185000));
        RecyclerView rv = view(m, R.id.rv_music);
        assertEquals(List.of("desert.mp3"), column(rv, R.id.title));
        // 185000 ms is 185 s, that is 3 min 5 s, shown as 03:05.
        assertEquals(List.of("03:05"), column(rv, R.id.time));
        // The import copies the picked file into the external cache under this name, and playback
        // mixes that copy.
        File copy = new File(m.getExternalCacheDir(), "room_musicdesert.mp3");
        assertTrue(copy.isFile());
        row(rv, 0).findViewById(R.id.play).performClick();
        App.settle(200);
        assertEquals(copy.getAbsolutePath(), engine().standInGetMixingPath());
        assertEquals("desert.mp3", App.text(m, R.id.title));
        ((SeekBar) App.view(m, R.id.voice_seek_bar)).setProgress(40);
        assertEquals(40, engine().standInGetRecordingVolume());
        row(rv, 0).findViewById(R.id.delete).performClick();
        App.settle(200);
        // Deleting the only song empties the saved list and pauses mixing.
        assertTrue(SharePreStore.getRoomMusicList().isEmpty());
        assertTrue(engine().standInIsMixingPaused());
    }

    @Test
    public void leaveTheRoom() {
        BaseRoomActivity a = onSeat2();
        a.onBackPressed();
        // Back is ignored. Only the quit dialog leaves the room, which frees seat 2 and leaves the
        // backend online set, the IM room and the RTC channel.
        assertFalse("Back is ignored", a.isFinishing());
        App.tap(a, R.id.btn_room_quit);
        dialog().findViewById(R.id.ll_room_quit).performClick();
        App.waitFor("the room closed", a::isFinishing);
        App.waitFor("Amira off seat 2 and out", () -> seat(2).uid == null && !room(ROOM).online.contains(AMIRA));
        assertFalse(ImServer.get().isOnlineInRoom(ROOM, AMIRA));
        assertNull(engine().standInGetChannel());
    }

    @Test
    public void toldIWasRemoved() {
        BaseRoomActivity a = onSeat2();
        // A kick sent from the IM server alone shows the kicked toast and closes the room. The
        // seat is freed, and the engine leaves the channel.
        ImServer.get().kickMember(ROOM, AMIRA);
        App.waitToast(a.getString(R.string.room_be_kick));
        App.waitFor("the room closed", a::isFinishing);
        App.waitFor("Amira off seat 2 and out", () -> seat(2).uid == null && !room(ROOM).online.contains(AMIRA));
        assertNull(engine().standInGetChannel());
    }

    /** Layla's room settings → the user list of that row, where Omar, listed alone, is removed. */
    private static void removeOmarFrom(int settingsRow, Class<? extends Activity> screen) {
        // The list reached from this settings row must hold OMAR alone. His removal is confirmed
        // by the success toast and an empty adapter.
        RoomSettingActivity s = settings(enterAsOwner());
        App.tap(s, settingsRow);
        RecyclerView rv = view(App.next(s, screen), R.id.rv_user);
        assertEquals(List.of("Omar"), column(rv, R.id.nick));
        row(rv, 0).findViewById(R.id.remove).performClick();
        App.waitToast(s.getString(R.string.success));
        App.waitFor("Omar gone from the list", () -> rv.getAdapter().getItemCount() == 0);
    }

    /** The room settings, opened from the More menu, once the room's info is in. */
    static RoomSettingActivity settings(BaseRoomActivity a) {
        more(a, R.id.ll_setting);
        RoomSettingActivity s = App.next(a, RoomSettingActivity.class);
        // Waits for the title field to fill, so that later typing and reads act on the loaded
        // settings.
        App.waitFor("the settings filled", () -> App.text(s, R.id.et_room_title).length() > 0);
        return s;
    }

    /** Songs in my playlist (files in the app's cache), as an earlier import left them. */
    static List<String> songs(Activity a, String... titles) {
        ArrayList<Music> list = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (String t : titles) {
            File f = new File(a.getCacheDir(), t + ".mp3");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(t.getBytes());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // Each title becomes a song entry with its file path and a fixed 03:00 length. The
            // list is then saved to preferences, which the music dialog reads.
            list.add(new Music(t, f.getAbsolutePath(), "03:00", false));
            paths.add(f.getAbsolutePath());
        }
        SharePreStore.saveRoomMusic(list);
        return paths;
    }

    /** Answers the activity's audio picker with this Uri. */
    static void pick(Activity m, Uri uri) {
        ShadowActivity sm = shadowOf(m);
        // The picker must have been launched for a result with ACTION_GET_CONTENT. receiveResult
        // hands back RESULT_OK with the Uri, as a picker would.
        ShadowActivity.IntentForResult get = sm.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, get.intent.getAction());
        sm.receiveResult(get.intent, Activity.RESULT_OK, new Intent().setData(uri));
        App.settle(300);
    }

    /** Omar's entry car (cmsg 6) plays in the room. */
    private static void driveIn() {
        // A custom type 6 message carrying a car.svga URL under the API base is the entry car that
        // the room plays in its svga view.
        ImServer.get().sendRoomCustomMessage(ROOM, OMAR,
                "{\"type\":6,\"data\":\"" + System.getProperty("ludocity.api.base") + "/api/media/file/car.svga\"}");
    }
}
