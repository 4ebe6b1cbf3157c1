/*
 * Drives the room screen under Robolectric against an in-process backend and IM server, covering
 * seat rules, moderation roles, blacklist and chat bans, room settings checks, chat clearing,
 * following and the music queue. Each test first shapes server state with code(...) calls made as
 * a given user, where 0 means the call succeeded and ApiError.DENIED means it was refused. It then
 * enters ROOM as Amira or as the owner through the RoomDriver and RoomJobsTest helpers. Finally it
 * waits on toasts, dialogs, view visibility or server fields. State set before entry, such as a
 * locked seat or a closed room, is what the app finds when it loads the room. role() reads the
 * voice engine's client role, so mic tests can tell broadcaster from audience.
 */
package com.sellanor.ludocity.room;

import static com.sellanor.ludocity.App.*;
import static com.sellanor.ludocity.room.RoomDriver.*;
import static com.sellanor.ludocity.room.RoomJobsTest.onSeat2;
import static com.sellanor.ludocity.room.RoomJobsTest.pick;
import static com.sellanor.ludocity.room.RoomJobsTest.settings;
import static com.sellanor.ludocity.room.RoomJobsTest.songs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.croom.AddMusicActivity;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.RoomOnlineActivity;
import com.sellanor.ludocity.ui.croom.RoomSettingActivity;
import com.sellanor.ludocity.utils.AgoraUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.ApiError;
import backend.Backend;
import io.agora.rtc2.Constants;

/** The seat and moderation rules, branches and refusals the room jobs rest on, and what the app shows for them. */
public class RoomRulesTest extends AppTest {

    @Test
    public void lockedSeatIsRefusedToOthers() {
        // Layla locks seat 4 before Amira enters, so the app has to learn of the lock from the
        // room it loads. The refusal is checked twice: by the toast, and by seat 4 staying empty
        // on the server.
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
        // Tapping seat 5 while already on seat 2 must move Amira, not add her. The wait holds
        // until seat 2's label falls back to "3", which is how the empty seat at position 2 is
        // labelled.
        tapSeat(a, 5);
        App.waitFor("Amira on seat 5", () -> "Amira".equals(seatNick(a, 5)) && "3".equals(seatNick(a, 2)));
        assertNull(seat(2).uid);
        assertEquals(AMIRA, seat(5).uid);
        // The view model's mic position has to follow the move as well, not just the server seat.
        assertEquals(5, vm().getMicPos());
    }

    @Test
    public void anAdminModeratesGuestsButNotTheOwner() {
        // Layla makes Amira an admin and takes seat 0 herself. Seat 0 then holds the owner and
        // seat 3 holds a guest, so the two cards can be compared.
        assertEquals(0, code(LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", AMIRA, "role", "admin"));
        assertEquals(0, code(LAYLA, "ptu-api/room/mic_up", "room_id", ROOM, "position", "0"));
        guestEnters(OMAR, ROOM);
        takeSeat(OMAR, 3);
        BaseRoomActivity a = enterAsAmira();
        App.waitFor("Amira an admin in the app", () -> vm().isAdmin(AMIRA));
        tapSeat(a, 3);
        Dialog card = dialog();
        // An admin's card for a guest shows the kick and blacklist entries but hides set-admin.
        // The card for the owner on seat 0 hides kick.
        App.waitFor("Omar's card", () -> card.findViewById(R.id.ll_dialog_kick_mic).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_dialog_blacklist).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_dialog_set_admin).getVisibility());
        card.dismiss();
        tapSeat(a, 0);
        assertEquals(View.GONE, dialog().findViewById(R.id.ll_dialog_kick_mic).getVisibility());
        dialog().dismiss();
        // The card on seat 3 is reopened and its kick entry used. Only the server clearing seat 3
        // counts as success.
        tapSeat(a, 3);
        tapCard(R.id.ll_dialog_kick_mic);
        App.waitFor("Omar off seat 3", () -> seat(3).uid == null);
    }

    @Test
    public void aSilencedSeatTakesMyVoiceUntilReopened() {
        BaseRoomActivity a = enterAsAmira();
        tapSeat(a, 2);
        // Amira must be a broadcaster before the silencing, or the later audience role would prove
        // nothing.
        App.waitFor("Amira on the mic", () -> role() == Constants.CLIENT_ROLE_BROADCASTER);
        View menuMic = a.getMenuView().getBinding().menuMic;
        // "slient" is the role string the server takes for a silenced seat. The empty role sent
        // later reopens the seat.
        assertEquals(0, code(LAYLA, "ptu-api/room/mic_setrole", "room_id", ROOM, "position", "2", "role", "slient"));
        App.waitFor("Amira silenced", () -> role() == Constants.CLIENT_ROLE_AUDIENCE && menuMic.getVisibility() == View.GONE);
        // Silencing keeps Amira seated and only shows the seat's disabled-mic badge, so she loses
        // her voice but not her seat.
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
        // Blacklisting a seated user must also clear the seat, leave the voice channel and drop
        // the IM presence. The asserts check these after the screen finishes.
        assertEquals(0, code(LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", AMIRA, "role", "blacklist"));
        App.waitToast(a.getString(R.string.room_be_kick));
        App.waitFor("the room closing", a::isFinishing);
        assertNull(seat(2).uid);
        assertNull(AgoraUtil.Companion.getMRtcEngine().standInGetChannel());
        assertFalse(ImServer.get().isOnlineInRoom(ROOM, AMIRA));
        // Setting the role back to normal takes Amira off the blacklist again.
        assertEquals(0, code(LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", AMIRA, "role", "normal"));
        assertFalse(room(ROOM).blacklist.contains(AMIRA));
    }

    @Test
    public void aClosedRoomSaysSoAndCloses() {
        // The room is marked closed on the server before the activity starts. The activity is
        // started directly with room_id and owner false, so the closed toast comes from the
        // screen's own room load.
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
        // Starting from the message text view, the loop above climbs to the direct child of the
        // message list. That way the avatar clicked belongs to that message's row.
        row.findViewById(R.id.room_msg_avatar).performClick();
        App.settle(300);
        // Omar holds no seat here, and the card opened from his chat avatar hides the disable-mic
        // entry.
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
        // The report is awaited inside server(...), so the map is read on the server side. The
        // assert then expects exactly 15 seconds recorded for Amira.
        App.waitFor("the mic time reported", 20, () -> server(() -> room(ROOM).micSeconds.containsKey(AMIRA)));
        assertEquals(Long.valueOf(15), room(ROOM).micSeconds.get(AMIRA));
    }

    /** The voice engine's client role now. */
    private static int role() {
        return engine().standInGetClientRole();
    }

    @Test
    public void anInviteToASilencedSeatKeepsMyMicClosed() {
        // Seat 4 is silenced before Amira enters. The custom message is sent to Amira alone and
        // carries 4 as its data; the dialog it raises is confirmed to accept.
        assertEquals(0, code(LAYLA, "ptu-api/room/mic_setrole", "room_id", ROOM, "position", "4", "role", "slient"));
        BaseRoomActivity a = enterAsAmira();
        ImServer.get().sendRoomCustomMessageTo(ROOM, LAYLA, "{\"type\":11,\"data\":4}", List.of(AMIRA));
        dialog();
        confirm();
        App.waitFor("Amira on seat 4", () -> AMIRA.equals(seat(4).uid) && vm().getMicPos() == 4);
        // On a silenced seat, the view model keeps upMic false, the engine stays audience and the
        // music bar stays hidden, even though Amira now holds seat 4.
        assertFalse(vm().isUpMic());
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, engine().standInGetClientRole());
        assertEquals(View.GONE, a.binding.llMusic.getVisibility());
    }

    @Test
    public void theOnlineListOffersTheBlacklistOnGuestsOnly() {
        // Omar enters first, so the online list holds two rows, his and Layla's.
        guestEnters(OMAR, ROOM);
        BaseRoomActivity a = enterAsOwner();
        App.tap(a, R.id.ll_online);
        RecyclerView rv = view(App.next(a, RoomOnlineActivity.class), R.id.rv_user);
        App.waitFor("two rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        List<String> nicks = column(rv, R.id.nick);
        // Rows are looked up by nickname rather than by position, and the blacklist button is read
        // from each one.
        View owner = row(rv, nicks.indexOf("Layla")).findViewById(R.id.add_black);
        View omar = row(rv, nicks.indexOf("Omar")).findViewById(R.id.add_black);
        assertEquals(View.GONE, owner.getVisibility());
        assertEquals(View.VISIBLE, omar.getVisibility());
        // Blacklisting from the online list also puts Omar out of the IM room.
        omar.performClick();
        App.waitToast(a.getString(R.string.success));
        assertTrue(room(ROOM).blacklist.contains(OMAR));
        assertFalse(ImServer.get().isOnlineInRoom(ROOM, OMAR));
    }

    @Test
    public void managerRowsComeWithTheAdminRoleButNotThePasswordOrAdmins() {
        BaseRoomActivity a = enterAsAmira();
        // Without a role, Amira's more-menu hides settings, theme and clear-chat, and the server
        // refuses her title change.
        a.getMenuView().getBinding().menuMore.performClick();
        App.settle(100);
        for (int id : new int[]{R.id.ll_setting, R.id.ll_theme, R.id.ll_clear_msg}) {
            assertEquals(View.GONE, dialog().findViewById(id).getVisibility());
        }
        dialog().dismiss();
        assertEquals(ApiError.DENIED, code(AMIRA, "ptu-api/room/update_info", "room_id", ROOM, "title", "Mine now"));
        // The admin role is granted on the server, and the test waits for the app's admin list to
        // pick it up before opening settings.
        setRole(AMIRA, "admin");
        App.waitFor("the admin list", () -> vm().isAdmin(AMIRA));
        guestEnters(OMAR, ROOM);
        assertEquals(0, code(OMAR, "ptu-api/room/mic_up", "room_id", ROOM, "position", "3"));
        RoomSettingActivity s = settings(a);
        // An admin's settings screen hides the password and admin rows but shows the blacklist. A
        // title save goes through, while a password change and granting admin are refused, so the
        // password stays empty.
        assertEquals(View.GONE, App.view(s, R.id.ll_password).getVisibility());
        assertEquals(View.GONE, App.view(s, R.id.rl_admin).getVisibility());
        assertEquals(View.VISIBLE, App.view(s, R.id.rl_blacklist).getVisibility());
        App.type(s, R.id.et_room_title, "Amira hosts");
        App.tap(s, R.id.save_room_setting);
        App.waitFor("the new title", () -> "Amira hosts".equals(room(ROOM).title));
        assertEquals(ApiError.DENIED, code(AMIRA, "ptu-api/room/update_info", "room_id", ROOM, "room_pwd", "1111"));
        assertEquals(ApiError.DENIED, code(AMIRA, "ptu-api/room/set_role", "room_id", ROOM, "uid", OMAR, "role", "admin"));
        assertEquals("", room(ROOM).password);
    }

    @Test
    public void aPasswordNeedsFourDigitsAndAnEmptyFieldRemovesIt() {
        // The room is given password 1234 on the server. The field's hint then shows six
        // asterisks, not the password's four digits.
        server(() -> room(ROOM).password = "1234");
        RoomSettingActivity s = settings(enterAsOwner());
        assertEquals("******", ((TextView) App.view(s, R.id.room_password)).getHint().toString());
        // "123" has three digits, one short of four. The save shows the short-password toast, the
        // screen stays open and the server keeps 1234.
        App.type(s, R.id.room_password, "123");
        App.tap(s, R.id.save_room_setting);
        App.waitToast(s.getString(R.string.toast_password_short));
        assertFalse(s.isFinishing());
        assertEquals("1234", room(ROOM).password);
        // An empty field is not refused: the save finishes the screen and clears the server
        // password.
        App.type(s, R.id.room_password, "");
        App.tap(s, R.id.save_room_setting);
        App.waitFor("the settings saved", s::isFinishing);
        assertEquals("", room(ROOM).password);
    }

    @Test
    public void aCoverPickedIsUploadedAndSaved() throws Exception {
        RoomSettingActivity s = settings(enterAsOwner());
        // pickImage runs the tap on the background view and answers the image request it starts.
        // The upload then appears in the store under a name starting with upload_ and Layla's uid.
        pickImage(s, () -> App.tap(s, R.id.background));
        App.waitFor("the upload", () -> Backend.store().files.keySet().stream().anyMatch(n -> n.startsWith("upload_" + LAYLA)));
        App.settle(300);
        App.tap(s, R.id.save_room_setting);
        App.waitFor("the settings saved", s::isFinishing);
        // The saved thumbnail's last path part must name that same stored upload file.
        String name = room(ROOM).thumbnail.substring(room(ROOM).thumbnail.lastIndexOf('/') + 1);
        assertTrue(name, name.startsWith("upload_" + LAYLA) && Backend.store().files.containsKey(name));
    }

    @Test
    public void aChatClearedByTheOwnerClearsMineToo() {
        BaseRoomActivity a = enterAsAmira();
        guestEnters(OMAR, ROOM);
        ImServer.get().sendRoomText(ROOM, OMAR, "spam spam");
        App.waitFor("Omar's line", () -> chatLine(a, "spam spam") != null);
        // A custom message from Layla with empty data makes Amira's screen drop Omar's line and
        // add the cleared-chat notice.
        ImServer.get().sendRoomCustomMessage(ROOM, LAYLA, "{\"type\":14,\"data\":\"\"}");
        App.waitFor("the chat cleared", () -> chatLine(a, "spam spam") == null
                && chatLine(a, "The owner has clean the chat") != null);
    }

    @Test
    public void aFollowedRoomShowsFollowedOnEntryAndOwnersCannotFollowTheirOwn() {
        // The owner's own follow is DENIED. Amira's follow is made before she enters, so
        // getFollow() is true right after entry with no wait, and the followers list holds only
        // her.
        assertEquals(ApiError.DENIED, code(LAYLA, "ptu-api/room/follow", "room_id", ROOM));
        assertEquals(0, code(AMIRA, "ptu-api/room/follow", "room_id", ROOM));
        enterAsAmira();
        assertTrue(vm().getFollow());
        assertEquals(List.of(AMIRA), List.copyOf(room(ROOM).followers));
    }

    @Test
    public void aFinishedSongGivesWayToTheNextAndTheLastWrapsAround() {
        BaseRoomActivity a = onSeat2();
        List<String> paths = songs(a, "Amber", "Breeze");
        App.tap(a, R.id.ll_music);
        dialog().findViewById(R.id.play).performClick();
        App.settle(200);
        // Ending the mixing on the engine acts as the song finishing. With Amber then Breeze
        // queued, the first end moves to Breeze, and ending Breeze wraps back to Amber.
        engine().standInCompleteAudioMixing();
        App.waitFor("the next song", () -> paths.get(1).equals(engine().standInGetMixingPath()));
        assertEquals("Breeze", AgoraUtil.Companion.getNowSong());
        engine().standInCompleteAudioMixing();
        App.waitFor("the first song again", () -> paths.get(0).equals(engine().standInGetMixingPath()));
    }

    @Test
    public void leavingMySeatStopsTheMusic() {
        BaseRoomActivity a = onSeat2();
        songs(a, "Amber");
        App.tap(a, R.id.ll_music);
        dialog().findViewById(R.id.play).performClick();
        App.settle(200);
        dialog().dismiss();
        // Leaving the seat through the card's down-mic entry must end the mixing: the engine keeps
        // no mixing path and nowSong becomes empty.
        tapSeat(a, 2);
        tapCard(R.id.dialog_down_mic);
        App.waitFor("off the mic", () -> seat(2).uid == null && a.binding.llMusic.getVisibility() == View.GONE);
        assertNull(engine().standInGetMixingPath());
        assertEquals("", AgoraUtil.Companion.getNowSong());
    }

    @Test
    public void songsSortByFirstLetterAndPickingOneAgainAddsNoCopy() {
        BaseRoomActivity a = onSeat2();
        App.tap(a, R.id.ll_music);
        dialog().findViewById(R.id.music_add).performClick();
        AddMusicActivity m = App.next(a, AddMusicActivity.class);
        // Reading audio is granted before the no-data tap, so that tap starts the picker. The
        // picker is answered with ClipData holding both URIs, zebra first.
        grant(Manifest.permission.READ_MEDIA_AUDIO);
        App.tap(m, R.id.no_data);
        Uri zebra = PickedAudio.add(m, "zebra.mp3", 60000), apple = PickedAudio.add(m, "apple.mp3", 0);
        ShadowActivity sm = shadowOf(m);
        ShadowActivity.IntentForResult get = sm.getNextStartedActivityForResult();
        ClipData both = ClipData.newRawUri("songs", zebra);
        both.addItem(new ClipData.Item(apple));
        Intent result = new Intent();
        result.setClipData(both);
        sm.receiveResult(get.intent, Activity.RESULT_OK, result);
        App.settle(300);
        RecyclerView rv = view(m, R.id.rv_music);
        // Titles sort by first letter, so apple comes before zebra even though zebra was picked
        // first. Zebra's 60000 ms shows as 01:00.
        assertEquals(List.of("apple.mp3", "zebra.mp3"), column(rv, R.id.title));
        assertEquals(List.of("03:00", "01:00"), column(rv, R.id.time));
        App.tap(m, R.id.add);
        // Picking zebra a second time leaves two songs in the stored list, not three.
        pick(m, zebra);
        assertEquals(2, SharePreStore.getRoomMusicList().size());
    }

    @Test
    public void bannedFromTheChatRoomIAmToldAndLeave() {
        // Amira is banned on the IM server before the room opens. The app must toast, finish, drop
        // out of the server's online list and leave the voice channel.
        ImServer.get().banFromRoom(ROOM, AMIRA, true);
        BaseRoomActivity a = openRoom(amira(), ROOM);
        App.waitToast(a.getString(R.string.room_ban));
        App.waitFor("the room closed", a::isFinishing);
        App.waitFor("Amira out", () -> !room(ROOM).online.contains(AMIRA));
        assertNull(engine().standInGetChannel());
    }
}
