package com.sellanor.ludocity.gifts;

import static com.sellanor.ludocity.App.*;
import static com.sellanor.ludocity.gifts.GiftDriver.*;
import static com.sellanor.ludocity.room.RoomDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.dialog.RoomGiftDialog;

import org.junit.Test;

import backend.ApiError;
import backend.Backend;
import backend.GiftSends;

/** The rules room gift sends rest on: refusals, checks and the several-receivers send. */
public class GiftRulesTest extends AppTest {

    static boolean giftNoticeSent() {
        return ImServer.get().roomMessages(ROOM).stream().anyMatch(m -> m.getAttachStr() != null && m.getAttachStr().contains("\"type\":5"));
    }

    /** A send the balance can't cover: the server's reason, the panel closes, nothing moves. */
    @Test
    public void giftBeyondTheBalanceIsRefused() {
        synchronized (Backend.store()) {
            user(AMIRA).gold = 50;
        }
        BaseRoomActivity a = amiraWithOmarOnSeat3();
        RoomGiftDialog d = panel(a);
        receiver(d, 1);
        pickGift(a, "game", "Heart");
        d.getBinding().giftSend.performClick();
        App.waitToast("not enough gold");
        App.waitFor("the panel closed", () -> !d.isShowing());
        assertEquals(50, user(AMIRA).gold);
        assertEquals(0, user(OMAR).diamond);
        assertTrue(GiftSends.of(Backend.store()).list.isEmpty());
        assertFalse(giftNoticeSent());
    }

    /** Without a receiver, or a VIP gift below VIP 3: the app asks and sends nothing; the server refuses VIP gifts too. */
    @Test
    public void noReceiverOrNoVipSendsNothing() {
        BaseRoomActivity a = amiraWithOmarOnSeat3();
        RoomGiftDialog d = panel(a);
        pickGift(a, "game", "Rose");
        d.getBinding().giftSend.performClick();
        App.waitToast(a.getString(R.string.toast_chose_target));
        receiver(d, 1);
        pickGift(a, "vip", "Dragon");
        d.getBinding().giftSend.performClick();
        App.waitToast(a.getString(R.string.tip_vip_gift));
        assertEquals(ApiError.DENIED, code(AMIRA, "ptu-api/gift/give", "uid", OMAR, "gift_id", "41", "num", "1", "room_id", ROOM));
        assertEquals(50000, user(AMIRA).gold);
        assertFalse(giftNoticeSent());
    }

    /** A lucky gift can't go to oneself: the app stops a single pick, the server a list with oneself. */
    @Test
    public void luckyGiftToMyselfIsRefused() {
        BaseRoomActivity a = enterAsAmira();
        takeSeat(AMIRA, 2);
        RoomGiftDialog d = panel(a);
        receiver(d, 1);
        pickGift(a, "lucky", "Lucky clover");
        d.getBinding().giftSend.performClick();
        App.waitToast("Can't send Lucky Gift for youself");
        assertEquals(ApiError.DENIED, code(AMIRA, "ptu-api/gift/give_mul", "uids", OMAR + "," + AMIRA, "gift_id", "11", "num", "1", "room_id", ROOM));
        assertEquals(50000, user(AMIRA).gold);
    }

    /** "All" picks everyone on the mic: one give_mul, each receiver gets the gift, the sender pays for each. */
    @Test
    public void giftToAllOnTheMicChargesPerReceiver() {
        guestEnters(OMAR, ROOM);
        guestEnters(LAYLA, ROOM);
        takeSeat(OMAR, 3);
        takeSeat(LAYLA, 5);
        BaseRoomActivity a = enterAsAmira();
        RoomGiftDialog d = panel(a);
        receiver(d, 0);
        pickGift(a, "game", "Heart");
        d.getBinding().giftSend.performClick();
        App.waitToast("Success");
        assertEquals(50000 - 2 * 99, user(AMIRA).gold);
        assertEquals(64000 + 2 * 99, user(AMIRA).wealthExp);
        assertEquals(99, user(OMAR).diamond);
        assertEquals(1500 + 99, user(OMAR).charmExp);
        assertEquals(5000 + 99, user(LAYLA).diamond);
        assertEquals(2 * 99, room(ROOM).totalGiftGold);
        assertEquals(2, GiftSends.of(Backend.store()).list.size());
    }
}
