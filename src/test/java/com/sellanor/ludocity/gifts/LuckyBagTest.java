/*
 * Covers lucky bags: starting one from the panel, grabbing and winning it, its history, the board
 * that appears for a bag in another room, and the rules on refunds, balance and grouping. Bags
 * start either through the panel or through bagFrom, which calls the start endpoint with one
 * winner and a 120-second duration. openBags sets each unopened bag's startTs to one before
 * Store.now(), so the backend opens it on its next tick. The tests then wait for BagFinishDialog,
 * a chat line or an empty strip, and check balances and LuckyBagApi's list in the store.
 */
package com.sellanor.ludocity.gifts;

import static com.sellanor.ludocity.App.*;
import static com.sellanor.ludocity.gifts.GiftDriver.*;
import static com.sellanor.ludocity.room.RoomDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.dialog.BagFinishDialog;
import com.sellanor.ludocity.ui.croom.dialog.BagHisDialog;
import com.sellanor.ludocity.ui.croom.dialog.LuckyBagDialog;
import com.sellanor.ludocity.ui.croom.dialog.NewBagDialog;
import com.sellanor.ludocity.ui.croom.dialog.RoomGiftDialog;
import com.sellanor.ludocity.ui.croom.fragment.RoomPlayFragment;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.view.LuckyBagBoardView;

import org.junit.Test;

import backend.Backend;
import backend.LuckyBagApi;
import backend.Store;

/** The lucky-bag jobs, and the rules they rest on. */
public class LuckyBagTest extends AppTest {

    /** The bag panel: the gift panel's Room tab, then "lucky bag". */
    static LuckyBagDialog bagPanel(BaseRoomActivity a) {
        App.tap(a, R.id.menu_send_gift);
        dialog(RoomGiftDialog.class);
        // The bag button sits in RoomPlayFragment, the gift panel's Room tab, not on the room
        // screen itself.
        fragment(a, RoomPlayFragment.class).requireView().findViewById(R.id.bag).performClick();
        // The pause lets the bag dialog open before dialog() looks for it.
        App.settle(200);
        return dialog(LuckyBagDialog.class);
    }

    /** uid starts a bag in the room through the server. */
    static void bagFrom(String uid, String roomId, String gold) {
        // member "1" asks for one winner, and the duration of "120" is the 2 minutes that the
        // panel's confirmation names.
        assertEquals(0, code(uid, "ptu-act/act/lucky_bag/start", "room_id", roomId, "gold", gold, "member", "1", "duration", "120"));
        // The pause lets the room receive the start and show its card and strip row.
        App.settle(300);
    }

    /** The waiting bags open now (the next tick). */
    static void openBags() {
        synchronized (Backend.store()) {
            // Bags that already have a result are left alone. Moving startTs into the past makes
            // the remaining bags due at once.
            for (LuckyBagApi.Bag b : LuckyBagApi.of(Backend.store()).list) if (b.result == null) b.startTs = Store.now() - 1;
        }
    }

    @Test
    public void sendLuckyBag() {
        BaseRoomActivity a = enterAsAmira();
        LuckyBagDialog panel = bagPanel(a);
        // The second coin option and the second winner-count option give 4999 coins for 3 winners.
        panel.findViewById(R.id.rg_coin2).performClick();
        panel.findViewById(R.id.rg_num2).performClick();
        panel.findViewById(R.id.send).performClick();
        App.settle(200);
        assertEquals("Send a lucky bag of 4999 coins for 3 winners in 2 minutes?",
                ((TextView) dialog().findViewById(R.id.content)).getText().toString());
        confirm();
        App.waitToast("Success");
        NewBagDialog card = dialog(NewBagDialog.class);
        assertEquals("4999", ((TextView) card.findViewById(R.id.coins)).getText().toString());
        // The new bag fills the room's bag strip with one row.
        App.waitFor("the bag strip", () -> a.binding.rvLuckyBag.getAdapter() != null && a.binding.rvLuckyBag.getAdapter().getItemCount() == 1);
        synchronized (Backend.store()) {
            // The 4999 is taken from Amira as soon as the bag starts.
            assertEquals(50000 - 4999, user(AMIRA).gold);
            LuckyBagApi.Bag b = LuckyBagApi.of(Backend.store()).list.get(0);
            assertEquals(3, b.member);
            assertEquals(ROOM, b.roomId);
        }
    }

    @Test
    public void grabBagAndWin() {
        guestEnters(OMAR, ROOM);
        BaseRoomActivity a = enterAsAmira();
        // Omar starts a 1999-coin bag with one winner, and Amira's card shows him as the sender.
        bagFrom(OMAR, ROOM, "1999");
        NewBagDialog card = dialog(NewBagDialog.class);
        assertEquals("Omar", ((TextView) card.findViewById(R.id.nick)).getText().toString());
        App.waitFor("the bag strip", () -> a.binding.rvLuckyBag.getAdapter() != null && a.binding.rvLuckyBag.getAdapter().getItemCount() == 1);
        // Closing the card and tapping the strip row opens it again.
        card.dismiss();
        tapRow(a.binding.rvLuckyBag, 0);
        dialog(NewBagDialog.class);
        openBags();
        // With one winner slot and a sender who cannot win, Amira gets all 1999. The finish dialog
        // shows that as "1999.0".
        BagFinishDialog end = dialog(BagFinishDialog.class);
        assertEquals("1999.0", ((TextView) end.findViewById(R.id.coins)).getText().toString());
        App.waitFor("the win line", () -> chatLine(a, "You got 1999.0 coins from the lucky bag of Omar") != null);
        App.waitFor("the strip emptied", () -> a.binding.rvLuckyBag.getAdapter().getItemCount() == 0);
        assertEquals(50000 + 1999, user(AMIRA).gold);
        // Omar's 3000 drops to 1001, and the gold moves to Amira.
        assertEquals(3000 - 1999, user(OMAR).gold);
    }

    @Test
    public void bagHistoryShowsWinners() {
        guestEnters(OMAR, ROOM);
        BaseRoomActivity a = enterAsAmira();
        bagFrom(OMAR, ROOM, "1999");
        openBags();
        dialog(BagFinishDialog.class).dismiss();
        LuckyBagDialog panel = bagPanel(a);
        panel.findViewById(R.id.his).performClick();
        BagHisDialog his = dialog(BagHisDialog.class);
        RecyclerView rows = his.findViewById(R.id.rv_his);
        View row = row(rows, 0);
        assertEquals("1999", ((TextView) row.findViewById(R.id.coins)).getText().toString());
        // The history row shows the bag's winner count, 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.num)).getText().toString());
        // Tapping show expands the row's list of winners.
        row.findViewById(R.id.show).performClick();
        RecyclerView detail = row.findViewById(R.id.rv_detail);
        View winner = row(detail, 0);
        assertEquals("Amira", ((TextView) winner.findViewById(R.id.nick)).getText().toString());
        assertEquals("1999", ((TextView) winner.findViewById(R.id.coins)).getText().toString());
    }

    /** In a room: a bag started in another room slides in as a board; one in my own room does not. */
    @Test
    public void broadcastBoardTakesMeToThatRoom() {
        guestEnters(LAYLA, ROOM);
        BaseRoomActivity a = enterAsAmira();
        bagFrom(LAYLA, ROOM, "1999");
        // A bag in Amira's own room brings no board.
        assertNull(App.find(a.binding.main, LuckyBagBoardView.class));
        // A bag in Omar's room reaches Amira as a board, and tapping it moves her there.
        assertEquals(0, code(OMAR, "ptu-act/act/lucky_bag/start", "room_id", OMAR_ROOM, "gold", "1999", "member", "1", "duration", "120"));
        App.waitFor("the board", () -> App.find(a.binding.main, LuckyBagBoardView.class) != null);
        LuckyBagBoardView board = App.find(a.binding.main, LuckyBagBoardView.class);
        assertEquals("Omar", ((TextView) board.findViewById(R.id.sender_nick)).getText().toString());
        board.getChildAt(0).performClick();
        movedToOmarsRoom(a);
    }

    /** A board for a room that has put me on its blacklist: the tap says why, and I stay where I am. */
    @Test
    public void boardOfARoomThatBarsMeSaysWhy() {
        assertEquals(0, code(OMAR, "ptu-api/room/set_role", "room_id", OMAR_ROOM, "uid", AMIRA, "role", "blacklist"));
        BaseRoomActivity a = enterAsAmira();
        assertEquals(0, code(OMAR, "ptu-act/act/lucky_bag/start", "room_id", OMAR_ROOM, "gold", "1999", "member", "1", "duration", "120"));
        App.waitFor("the board", () -> App.find(a.binding.main, LuckyBagBoardView.class) != null);
        App.find(a.binding.main, LuckyBagBoardView.class).getChildAt(0).performClick();
        // The toast uses the fail_ format string around the server's reason.
        App.waitToast(String.format(a.getString(R.string.fail_), "you are on this room's blacklist"));
        // Amira stays online in Layla's room.
        assertTrue(room(ROOM).online.contains(AMIRA));
    }

    /** The home screen made anew (as on a configuration change): a bag started in a room slides in on it. */
    @Test
    public void boardShowsOnTheHomeScreenMadeAnew() {
        // Recreates the home screen through its controller, as a configuration change would.
        HomeTabActivity home = (HomeTabActivity) App.controller(App.amira()).recreate().get();
        View[] board = new View[1];
        // The listener records the board the moment it is added, so the check does not depend on
        // the board still being shown when the wait polls.
        home.binding.getRoot().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof LuckyBagBoardView) board[0] = child;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        assertEquals(0, code(OMAR, "ptu-act/act/lucky_bag/start", "room_id", OMAR_ROOM, "gold", "1999", "member", "1", "duration", "120"));
        App.waitFor("the board", () -> board[0] != null);
    }

    // ---- rules

    /**
     * The sender can't win its own bag: with nobody else inside it goes back, and the sender sees
     * the loss with the offer to follow the room, which follows it.
     */
    @Test
    public void bagWithNobodyElseGoesBackToTheSender() {
        BaseRoomActivity a = enterAsAmira();
        // The sender is charged 1999 at the start.
        bagFrom(AMIRA, ROOM, "1999");
        assertEquals(50000 - 1999, user(AMIRA).gold);
        // With nobody else to win, opening the bag returns the 1999 to Amira.
        openBags();
        BagFinishDialog end = dialog(BagFinishDialog.class);
        assertEquals(a.getString(R.string.lose_bag_content), ((TextView) end.findViewById(R.id.content)).getText().toString());
        assertEquals(a.getString(R.string.follow), ((TextView) end.findViewById(R.id.next)).getText().toString());
        assertEquals(50000, user(AMIRA).gold);
        // No win line is posted for the returned bag.
        assertNull(chatLine(a, "You got 0.0 coins from the lucky bag of Amira"));
        end.findViewById(R.id.next).performClick();
        // The follow button sets the room's follow flag and adds Amira to the room's followers.
        App.waitFor("the room followed", () -> BaseRoomActivity.Companion.getRoomVM().getFollow());
        assertTrue(room(ROOM).followers.contains(AMIRA));
    }

    /** A bag the balance can't cover is refused; the panel stays open with the server's reason. */
    @Test
    public void bagBeyondTheBalanceIsRefused() {
        synchronized (Backend.store()) {
            // The test expects the panel's default choice to cost more than 1000.
            user(AMIRA).gold = 1000;
        }
        BaseRoomActivity a = enterAsAmira();
        LuckyBagDialog panel = bagPanel(a);
        panel.findViewById(R.id.send).performClick();
        App.settle(200);
        confirm();
        App.waitToast(String.format(a.getString(R.string.fail_), "not enough gold"));
        // The panel stays open after the refusal, and no bag, charge or room start notice follows.
        assertTrue(panel.isShowing());
        assertEquals(1000, user(AMIRA).gold);
        assertTrue(LuckyBagApi.of(Backend.store()).list.isEmpty());
        assertNull(ImServer.get().roomQueue(ROOM).get("lucky_bag_start"));
    }

    /** Bags of the same value share one row of the strip: the count, and the card pages through them. */
    @Test
    public void bagsOfOneValueShareAStripRow() {
        guestEnters(OMAR, ROOM);
        guestEnters(LAYLA, ROOM);
        BaseRoomActivity a = enterAsAmira();
        // Two 1999 bags and one 4999 bag make two strip rows. The 1999 row counts 2.
        bagFrom(OMAR, ROOM, "1999");
        bagFrom(LAYLA, ROOM, "1999");
        bagFrom(LAYLA, ROOM, "4999");
        App.waitFor("two strip rows", () -> a.binding.rvLuckyBag.getAdapter() != null && a.binding.rvLuckyBag.getAdapter().getItemCount() == 2);
        View first = row(a.binding.rvLuckyBag, 0);
        assertEquals("2", ((TextView) first.findViewById(R.id.num)).getText().toString());
        // Closes every card shown so far, so dialog() below finds only the card opened by the tap.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) d.dismiss();
        first.performClick();
        App.settle(200);
        NewBagDialog card = dialog(NewBagDialog.class);
        assertEquals("Omar", ((TextView) card.findViewById(R.id.nick)).getText().toString());
        // The right arrow pages to the next bag of the same value, Layla's. It hides on the last
        // bag.
        card.findViewById(R.id.right).performClick();
        assertEquals("Layla", ((TextView) card.findViewById(R.id.nick)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.right).getVisibility());
    }
}
