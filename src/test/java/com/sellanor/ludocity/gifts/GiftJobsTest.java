/*
 * Carries out each gift task through the screens, one test per task: a send to someone on the mic,
 * a lucky gift with its win, the floating banner that leads to another room, and a gift in private
 * chat. Room setup comes from GiftDriver and RoomDriver, and the tests then check balances, the
 * GiftSends log and the messages ImServer holds. Reads that check several store values together do
 * so inside synchronized(Backend.store()), so they happen under one lock on the store.
 */
package com.sellanor.ludocity.gifts;

import static com.sellanor.ludocity.App.*;
import static com.sellanor.ludocity.gifts.GiftDriver.*;
import static com.sellanor.ludocity.room.RoomDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.chat.dialog.ChatGiftDialog;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.dialog.LuckyWinDialog;
import com.sellanor.ludocity.ui.croom.view.AllGiftView;
import com.sellanor.ludocity.ui.croom.dialog.RoomGiftDialog;
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog;

import org.junit.Test;

import backend.Backend;
import backend.GiftApi;
import backend.GiftSends;

/** The gift jobs, one test each, as a user does them. */
public class GiftJobsTest extends AppTest {

    @Test
    public void sendGiftToOneOnTheMic() {
        BaseRoomActivity a = amiraWithOmarOnSeat3();
        RoomGiftDialog d = panel(a);
        // Position 1 is the first seated user, Omar on seat 3. Position 0 would pick everyone on
        // the mic.
        receiver(d, 1);
        pickGift(a, "game", "Heart");
        d.getBinding().tvGiftNum.performClick();
        // Sets the quantity to 7.
        choose(dialog(SimpleChoseDialog.class), "7");
        d.getBinding().giftSend.performClick();
        App.waitToast("Success");
        // 49307 = 50000 − 693, where 693 = 7 × 99 for the Heart. The same 693 reaches Omar as
        // diamonds and is added to the room's gift total.
        App.waitFor("the new balance", () -> "49307".contentEquals(d.getBinding().tvCoins.getText()));
        App.waitFor("the gift line", () -> chatLine(a, "sent a gift to Omar") != null);
        synchronized (Backend.store()) {
            assertEquals(49307, user(AMIRA).gold);
            assertEquals(693, user(OMAR).diamond);
            assertEquals(693, room(ROOM).totalGiftGold);
            // The first entry is the only send this test makes.
            GiftSends.Send s = GiftSends.of(Backend.store()).list.get(0);
            assertEquals(OMAR, s.toUid());
            assertEquals(ROOM, s.roomId());
            assertEquals(7, s.num());
        }
        // The room received a notice whose attachment has type 5.
        assertTrue(ImServer.get().roomMessages(ROOM).stream().anyMatch(m -> m.getAttachStr() != null && m.getAttachStr().contains("\"type\":5")));
    }

    @Test
    public void luckyGiftShowsTheWinMultiple() {
        synchronized (Backend.store()) {
            // Queues a multiple of 5 for the next lucky draw. It has to be queued before the send
            // for this result to be fixed.
            GiftApi.of(Backend.store()).nextMultiples.add(5);
        }
        BaseRoomActivity a = amiraWithOmarOnSeat3();
        RoomGiftDialog d = panel(a);
        receiver(d, 1);
        pickGift(a, "lucky", "Lucky star");
        d.getBinding().giftSend.performClick();
        // Waits for the win dialog to appear.
        dialog(LuckyWinDialog.class);
        App.waitFor("the win line", () -> chatLine(a, "Sent Lucky star coins x5") != null);
        // The Lucky star costs 100, and the ×5 win pays back 500, so the balance ends at 50400.
        assertEquals(50000 - 100 + 500, user(AMIRA).gold);
        assertTrue(ImServer.get().roomMessages(ROOM).stream().anyMatch(m -> m.getAttachStr() != null && m.getAttachStr().contains("\"type\":10")));
    }

    @Test
    public void floatingBannerTakesMeToThatRoom() {
        BaseRoomActivity a = enterAsAmira();
        // Layla sends gift 4 in Omar's room through the API, where code 0 means success. Amira,
        // who is in Layla's room, should see the floating banner.
        assertEquals(0, code(LAYLA, "ptu-api/gift/give", "uid", OMAR, "gift_id", "4", "num", "1", "room_id", OMAR_ROOM));
        App.waitFor("the banner", () -> App.find(a.binding.getRoot(), AllGiftView.class) != null);
        AllGiftView banner = App.find(a.binding.getRoot(), AllGiftView.class);
        assertEquals("Layla Send Omar Gift x1", banner.getBinding().nick.getText().toString());
        banner.getBinding().getRoot().performClick();
        App.settle(200);
        // Accepts the prompt to leave for the other room.
        confirm();
        movedToOmarsRoom(a);
    }

    /** A banner for a room that has put me on its blacklist: the tap says why, and no room opens. */
    @Test
    public void floatingBannerOfARoomThatBarsMeSaysWhy() {
        // Omar puts Amira on his room's blacklist before the banner appears.
        assertEquals(0, code(OMAR, "ptu-api/room/set_role", "room_id", OMAR_ROOM, "uid", AMIRA, "role", "blacklist"));
        BaseRoomActivity a = enterAsAmira();
        assertEquals(0, code(LAYLA, "ptu-api/gift/give", "uid", OMAR, "gift_id", "4", "num", "1", "room_id", OMAR_ROOM));
        App.waitFor("the banner", () -> App.find(a.binding.getRoot(), AllGiftView.class) != null);
        App.find(a.binding.getRoot(), AllGiftView.class).getBinding().getRoot().performClick();
        App.settle(200);
        confirm();
        App.waitToast("you are on this room's blacklist");
        // No new room screen was started from Amira's room.
        assertFalse(App.wasStarted(a, BaseRoomActivity.class.getName()));
    }

    @Test
    public void giftInPrivateChat() {
        Activity home = App.amira();
        // Opens the chat with Omar directly, passing the uid, nick and avatar extras.
        Activity chat = App.start(new Intent(home, PrivateChatActivity.class).putExtra("uid", OMAR).putExtra("nick", "Omar").putExtra("avatar", user(OMAR).avatar));
        App.settle(300);
        App.tap(chat, R.id.send_gift);
        ChatGiftDialog d = dialog(ChatGiftDialog.class);
        pickGift((FragmentActivity) chat, "game", "Rose");
        d.getBinding().giftSend.performClick();
        App.waitToast("Success");
        App.waitFor("the gift bubble", () -> find(App.view(chat, R.id.rv_msg), "Sent a gift x1") != null);
        synchronized (Backend.store()) {
            // The Rose costs 10, so 50000 becomes 49990 and Omar gets 10 diamonds.
            assertEquals(49990, user(AMIRA).gold);
            assertEquals(10, user(OMAR).diamond);
            // A send from private chat is logged with an empty room id.
            assertEquals("", GiftSends.of(Backend.store()).list.get(0).roomId());
        }
        // The gift also shows up in the private history between Omar and Amira.
        assertTrue(ImServer.get().history(OMAR, AMIRA).stream().anyMatch(m -> m.getAttachStr().contains("send_gift")));
    }
}
