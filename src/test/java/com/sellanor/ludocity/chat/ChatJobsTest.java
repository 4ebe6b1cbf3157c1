package com.sellanor.ludocity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.chat.PhotoActivity;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.chat.RoomMsg.RoomChatDialog;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.home.Hfragment.MsgFragment;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;
import backend.SocialApi;

/** Conversations, private chat (text, image, voice, revoke, copy), chat inside a room. */
public class ChatJobsTest extends AppTest {

    /**
     * Selects the tab at index 2 and returns the root view of its MsgFragment, so later
     * findViewById calls search only that fragment; requireView throws if the fragment has no view
     * yet.
     */
    private static View msgTab(Activity home) {
        App.tab(home, 2);
        return App.fragment((FragmentActivity) home, MsgFragment.class).requireView();
    }

    private static List<IMMessage> omarsSide() {
        return ImServer.get().history(OMAR, AMIRA);
    }

    /**
     * Throws on an empty list; callers use it only after waiting for the expected size.
     */
    private static IMMessage last(List<IMMessage> l) {
        return l.get(l.size() - 1);
    }

    /**
     * Follows in both directions on the backend store, which the friend-profile test needs; the
     * lambda returns null because only the side effect matters.
     */
    private static void makeFriends(String a, String b) {
        App.server(() -> {
            SocialApi.follow(Backend.store(), a, b, true);
            SocialApi.follow(Backend.store(), b, a, true);
            return null;
        });
    }

    /** Amira opens her conversation with Omar, who wrote first. */
    private static PrivateChatActivity chatWithOmar() {
        // Amira's home must be up before Omar writes, so the text arrives while the app is running
        // and is listed under his nickname.
        Activity home = App.amira();
        Chat.textFrom(OMAR, AMIRA, "hi Amira");
        return App.chatFromList(home, "Omar");
    }

    @Test
    public void conversationsShowUnreadCountsAndReadAllClearsThem() {
        Activity home = App.amira();
        View tab = msgTab(home);
        // Waiting for the empty state first means any row that appears later comes from the
        // incoming texts and not from stale data.
        App.waitFor("no data", () -> tab.findViewById(R.id.nodata).isShown());
        Chat.textFrom(OMAR, AMIRA, "hello");
        Chat.textFrom(OMAR, AMIRA, "are you there?");
        RecyclerView rv = tab.findViewById(R.id.rv_msg);
        // Two texts from one sender collapse into a single conversation row whose unread badge
        // reads 2, and the row shows the latest text.
        App.waitFor("two unread", () -> rv.getAdapter().getItemCount() == 1
                && App.text(App.row(rv, 0), R.id.unread_point).equals("2"));
        View row = App.row(rv, 0);
        assertEquals("Omar", App.text(row, R.id.nickname));
        assertEquals("are you there?", App.text(row, R.id.content));
        assertFalse(tab.findViewById(R.id.nodata).isShown());
        // The home screen's red badge carries the same total as the row, here 2.
        assertEquals("2", App.text(home, R.id.red));

        // Settling lets the read-all request reach the IM server and the badges refresh before the
        // three checks.
        tab.findViewById(R.id.clear_unread).performClick();
        App.settle(300);
        assertEquals(0, ImServer.get().unreadCount(AMIRA, OMAR));
        assertEquals(View.GONE, App.view(home, R.id.red).getVisibility());
        assertEquals(View.GONE, App.row(rv, 0).findViewById(R.id.unread_point).getVisibility());
    }

    /** Layla (no official badge, which would let her chat with anyone) and Omar follow each other. */
    @Test
    public void friendsProfileOpensTheChatWithHistoryAndLeavingMarksItRead() {
        makeFriends(LAYLA, OMAR);
        Activity home = App.layla();
        Chat.textFrom(OMAR, LAYLA, "see you later");
        PrivateChatActivity chat = Chat.chatFromProfile(home, OMAR);
        assertEquals("Omar", App.text(chat, R.id.chat_nick));
        assertEquals("see you later", App.text(App.row(Chat.list(chat), 0), R.id.msg_content));
        // Opening the chat alone leaves Omar's text unread; only pausing the activity, as leaving
        // it does, clears the count to 0.
        assertEquals(1, ImServer.get().unreadCount(LAYLA, OMAR));
        App.controller(chat).pause();
        assertEquals(0, ImServer.get().unreadCount(LAYLA, OMAR));
    }

    /** Neither a friend nor a user with an allowed badge: the button only "sends" a request. */
    @Test
    public void strangersProfileOffersOnlyAddFriend() {
        Activity home = App.layla();
        Activity profile = App.start(new Intent(home, UserInfoActivity.class).putExtra("uid", YUSUF));
        // The label is loaded asynchronously, so the test waits for it rather than reading it at
        // once.
        App.waitFor("the add-friend button", () -> App.text(profile, R.id.chat).equals("Add friend"));
        // The first tap only changes the label; the second shows the friends-only toast and starts
        // no chat.
        App.tap(profile, R.id.chat);
        assertEquals("Request sent", App.text(profile, R.id.chat));
        App.tap(profile, R.id.chat);
        assertEquals("Only friends can chat", App.toast());
        assertFalse(App.wasStarted(profile, PrivateChatActivity.class.getName()));
    }

    @Test
    public void sentTextReachesThePeer() {
        PrivateChatActivity chat = chatWithOmar();
        App.type(chat, R.id.et_message, "hi Omar");
        App.tap(chat, R.id.send_msg);
        // Size 2 means Omar's opening greeting plus the new text; his unread count of 1 shows the
        // message arrived as unread.
        App.waitFor("the text at Omar's", () -> omarsSide().size() == 2);
        assertEquals("hi Omar", last(omarsSide()).getContent());
        assertEquals(1, ImServer.get().unreadCount(OMAR, AMIRA));
        View row = App.row(Chat.list(chat), 1);
        assertEquals("hi Omar", App.text(row, R.id.msg_self_content));
        // The sending spinner hides only after the send completes, so the test waits for it before
        // checking the cleared input.
        App.waitFor("sent", () -> App.row(Chat.list(chat), 1).findViewById(R.id.sending).getVisibility() == View.GONE);
        assertEquals("", App.text(chat, R.id.et_message));
    }

    @Test
    public void textToAPeerWhoBlockedMeFails() {
        PrivateChatActivity chat = chatWithOmar();
        // The block is set after the chat is open, so the failure comes from the send itself and
        // not from opening the chat.
        ImServer.get().setBlocked(OMAR, AMIRA, true);
        App.type(chat, R.id.et_message, "why?");
        App.tap(chat, R.id.send_msg);
        App.waitToast("Omar has blocked you");
        assertTrue(App.row(Chat.list(chat), 1).findViewById(R.id.isBlack).isShown());
        // Still 1: only the greeting exists on Omar's side, and nothing was delivered.
        assertEquals(1, omarsSide().size());
    }

    @Test
    public void sentImageReachesThePeerAndOpensFullScreen() {
        PrivateChatActivity chat = chatWithOmar();
        // The tap runs inside App.pickImage, which supplies the image that the send flow picks.
        App.pickImage(chat, () -> App.tap(chat, R.id.send_img));
        App.waitFor("the image at Omar's", () -> omarsSide().size() == 2);
        IMMessage img = last(omarsSide());
        assertEquals(MsgTypeEnum.image, img.getMsgType());
        // The URL is taken from Omar's copy of the message so it can be compared with the extra
        // the full-screen viewer receives.
        String url = ((FileAttachment) img.getAttachment()).getUrl();
        View row = App.row(Chat.list(chat), 1);
        App.waitFor("uploaded", () -> App.row(Chat.list(chat), 1).findViewById(R.id.img_loading).getVisibility() == View.GONE);
        assertTrue(row.findViewById(R.id.self_img).isShown());

        App.row(Chat.list(chat), 1).findViewById(R.id.rl_img).performClick();
        // getNextStartedActivity consumes the recorded intent; App.start then really launches it
        // to prove PhotoActivity opens with that URL.
        Intent full = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(url, full.getStringExtra("url"));
        App.start(full);
    }

    @Test
    public void imageNeedsThePhotoPermissionFirst() {
        PrivateChatActivity chat = chatWithOmar();
        // READ_MEDIA_IMAGES is not granted here, so the tap requests the permission instead of
        // starting the content picker.
        App.tap(chat, R.id.send_img);
        assertFalse(App.wasStarted(chat, Intent.ACTION_GET_CONTENT));
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Sends one touch at (10,10) with equal down and event times, then recycles the event, since
     * MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Holds the talk button for about ms of the looper's time; returns the voice row's position. */
    private static int recordVoice(PrivateChatActivity chat, long ms) {
        App.grant(Manifest.permission.RECORD_AUDIO);
        int before = Chat.list(chat).getAdapter().getItemCount();
        // chat_voice toggles between text and voice input, so it is tapped only when the talk
        // button is hidden.
        if (!App.view(chat, R.id.voice_speaker).isShown()) App.tap(chat, R.id.chat_voice);
        touch(App.view(chat, R.id.voice_speaker), MotionEvent.ACTION_DOWN);
        App.settle(100);
        assertEquals(View.VISIBLE, chat.binding.rlVoice.getVisibility());
        // A countdown such as "29s" shows that recording has started before any time is advanced.
        App.waitFor("the countdown", () -> chat.binding.waveCount.getText().toString().matches("\\d+s"));
        // idleFor moves the looper's virtual clock by ms, so the recorded length comes from that
        // time and not from wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        touch(App.view(chat, R.id.voice_speaker), MotionEvent.ACTION_UP);
        App.waitFor("the voice row", () -> Chat.list(chat).getAdapter().getItemCount() == before + 1);
        return before;
    }

    @Test
    public void recordedVoiceIsSentAndPlays() {
        PrivateChatActivity chat = chatWithOmar();
        App.tap(chat, R.id.chat_voice);
        // Switching to voice input hides the text field as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, App.view(chat, R.id.et_message).getVisibility());
        int pos = recordVoice(chat, 3000);
        assertEquals(View.GONE, chat.binding.rlVoice.getVisibility());
        assertEquals(MsgTypeEnum.audio, last(omarsSide()).getMsgType());
        View row = App.row(Chat.list(chat), pos);
        // 3000 ms of looper time gives a label beginning with 3 followed by a space and a quote.
        assertTrue(App.text(row, R.id.msg_self_voice).startsWith("3 \""));

        String path = ((AudioAttachment) chat.getAdapter().getMlist().get(pos).getAttachment()).getPath();
        // Registers a 2000 ms duration for the recorded file's path, so ShadowMediaPlayer can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row.findViewById(R.id.msg_self_voice).performClick();
        App.settle(100);
        assertTrue(((AnimationDrawable) ((ImageView) row.findViewById(R.id.self_wave)).getDrawable()).isRunning());
        assertTrue(chat.getPlayer().isPlaying());
        // Idling 2500 ms runs past the 2000 ms duration, so completion fires and playback stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        App.settle(100);
        assertFalse(chat.getPlayer().isPlaying());
        View after = App.row(Chat.list(chat), pos);
        // After completion the wave icon in the re-read row is no longer an AnimationDrawable.
        assertFalse(((ImageView) after.findViewById(R.id.self_wave)).getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void voiceStopsAtThirtySeconds() {
        PrivateChatActivity chat = chatWithOmar();
        // The button is held for 31000 ms, yet the label reads 30, and exactly one voice message
        // arrives (size 2 with the greeting).
        int pos = recordVoice(chat, 31000);
        assertTrue(App.text(App.row(Chat.list(chat), pos), R.id.msg_self_voice).startsWith("30 \""));
        assertEquals(2, omarsSide().size());
    }

    @Test
    public void myVoiceCanBeRecalledWithinTwoMinutes() {
        PrivateChatActivity chat = chatWithOmar();
        int pos = recordVoice(chat, 2000);
        App.row(Chat.list(chat), pos).findViewById(R.id.msg_self_voice).performLongClick();
        App.choose("Recall");
        // A recall removes the voice on both sides: the list drops back to the greeting alone, and
        // each side's history holds 1 message.
        App.waitFor("the row removed", () -> Chat.list(chat).getAdapter().getItemCount() == 1);
        assertEquals(1, omarsSide().size());
        assertEquals(1, ImServer.get().history(AMIRA, OMAR).size());
    }

    @Test
    public void olderVoiceOffersNoRecallAndThePeersRecallReloadsMyChat() {
        PrivateChatActivity chat = chatWithOmar();
        int pos = recordVoice(chat, 2000);
        ((com.netease.nimlib.server.MessageImpl) chat.getAdapter().getMlist().get(pos))
                .setTime(System.currentTimeMillis() - 3 * 60 * 1000);
        Dialog before = ShadowDialog.getLatestDialog();
        App.row(Chat.list(chat), pos).findViewById(R.id.msg_self_voice).performLongClick();
        App.settle(200);
        // The latest dialog is the same object as before, so the long press opened no menu.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        String uuid = Chat.textFrom(OMAR, AMIRA, "oops");
        // 3 rows: the greeting, the voice and "oops".
        App.waitFor("Omar's text", () -> Chat.list(chat).getAdapter().getItemCount() == 3);
        ImServer.get().revokeP2P(OMAR, AMIRA, uuid);
        // After Omar's revoke the chat reloads its history and falls back to 2 rows, with "oops"
        // gone.
        App.waitFor("the history reloaded", () -> Chat.list(chat).getAdapter().getItemCount() == 2);
        assertNull(App.find(Chat.list(chat), "oops"));
    }

    @Test
    public void textCanBeCopied() {
        PrivateChatActivity chat = chatWithOmar();
        // Row 0 is Omar's greeting, so the copied text is "hi Amira".
        App.row(Chat.list(chat), 0).findViewById(R.id.normal_text).performLongClick();
        App.choose("Copy");
        ClipboardManager cm = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hi Amira", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", App.toast());
    }

    /**
     * Opens the room's message dialog and waits for at least one conversation, so callers must
     * have a message sent first or this wait never ends.
     */
    private static RecyclerView roomMessages(BaseRoomActivity room) {
        App.tap(room, R.id.room_msg);
        Dialog d = App.dialog();
        RecyclerView rv = d.findViewById(R.id.rv_msg);
        App.waitFor("the conversations", () -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    @Test
    public void newMessageDotsTheRoomsMessageButtonWhichListsConversations() {
        BaseRoomActivity room = Chat.amiraInLaylasRoom();
        Chat.textFrom(OMAR, AMIRA, "are you in a room?");
        // The drawable's source resource id tells the dotted icon apart from the plain one.
        App.waitFor("the dot", () -> shadowOf(((ImageView) App.view(room, R.id.room_msg)).getDrawable())
                .getCreatedFromResId() == R.mipmap.icon_room_message_dot);
        View row = App.row(roomMessages(room), 0);
        assertEquals("Omar", App.text(row, R.id.nickname));
        assertEquals("1", App.text(row, R.id.unread_point));
        // Opening the list brings the plain icon back.
        assertEquals(R.mipmap.icon_room_message, shadowOf(((ImageView) App.view(room, R.id.room_msg)).getDrawable()).getCreatedFromResId());
    }

    /** The list open with no conversation says so, until a message comes in. */
    @Test
    public void roomsMessageListShowsNoDataUntilAMessageComes() {
        BaseRoomActivity room = Chat.amiraInLaylasRoom();
        App.tap(room, R.id.room_msg);
        Dialog d = App.dialog();
        // The dialog shows its empty state before any message exists, then replaces it with Omar's
        // row.
        App.waitFor("no data", () -> d.findViewById(R.id.nodata).isShown());
        Chat.textFrom(OMAR, AMIRA, "knock knock");
        RecyclerView rv = d.findViewById(R.id.rv_msg);
        App.waitFor("Omar's row", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("knock knock", App.text(App.row(rv, 0), R.id.content));
        assertFalse(d.findViewById(R.id.nodata).isShown());
    }

    /**
     * Opens Omar's conversation from the room's list as an overlay dialog; the nickname loads
     * asynchronously, so the helper waits for it before returning.
     */
    private static Dialog roomChatWithOmar(BaseRoomActivity room) {
        Chat.textFrom(OMAR, AMIRA, "hi from Omar");
        App.row(roomMessages(room), 0).performClick();
        App.settle(200);
        Dialog chat = App.dialog();
        assertTrue(chat instanceof RoomChatDialog);
        App.waitFor("Omar's name", () -> App.text(chat.getWindow().getDecorView(), R.id.chat_nick).equals("Omar"));
        return chat;
    }

    @Test
    public void roomOverlayChatsWithoutLeavingTheRoom() {
        BaseRoomActivity room = Chat.amiraInLaylasRoom();
        Dialog chat = roomChatWithOmar(room);
        RecyclerView rv = chat.findViewById(R.id.rv_msg);
        assertEquals("hi from Omar", App.text(App.row(rv, 0), R.id.msg_content));
        // Opening the overlay marks Omar's message as read, bringing Amira's unread count to 0.
        assertEquals(0, ImServer.get().unreadCount(AMIRA, OMAR));
        ((android.widget.EditText) chat.findViewById(R.id.et_message)).setText("I'm in Layla's room");
        chat.findViewById(R.id.send_msg).performClick();
        App.waitFor("the text at Omar's", () -> omarsSide().size() == 2);
        assertEquals("I'm in Layla's room", last(omarsSide()).getContent());
        // The room activity is not finishing, so chatting happened inside the room.
        assertFalse(room.isFinishing());
    }

    /** The overlay's picture goes through the room screen's result (crop → event 24) back to it. */
    @Test
    public void roomOverlaySendsAPictureThroughTheRoomsResult() {
        BaseRoomActivity room = Chat.amiraInLaylasRoom();
        Dialog chat = roomChatWithOmar(room);
        // The room activity, not the dialog, is handed to App.pickImage, because the pick result
        // comes back through the room screen.
        App.pickImage(room, () -> chat.findViewById(R.id.send_img).performClick());
        App.waitFor("the image at Omar's", () -> omarsSide().size() == 2);
        assertEquals(MsgTypeEnum.image, last(omarsSide()).getMsgType());
    }
}
