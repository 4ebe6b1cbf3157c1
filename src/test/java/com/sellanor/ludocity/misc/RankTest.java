/*
 * Exercises the ranking screens against the in-process backend: gift senders, charm receivers and
 * rooms on the gift rank screen, a room's own day and week boards, the CP board and the Ludo
 * board. Each test seeds gift records straight into the backend store through send. It then opens
 * the screen through the app's own navigation and waits for the loaded text before asserting.
 * Board pages are nested fragments, so lookups go from the rank activity's fragment manager to the
 * tab's page, then through that page's child manager to the daily list. Amounts of 1000 and up are
 * abbreviated, for example 5000 as "5.00K".
 */
package com.sellanor.ludocity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.ludo.LudoRankActivity;
import com.sellanor.ludocity.ui.rank.CPRankActivity;
import com.sellanor.ludocity.ui.rank.RankActivity;
import com.sellanor.ludocity.ui.rank.RoomRankActivity;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;

import org.junit.Test;

import backend.Backend;
import backend.CpApi;
import backend.GiftSends;
import backend.Store;

/** Ranks: global, CP, Ludo. */
public class RankTest extends AppTest {
    /**
     * Appends one gift record directly to the store, stamped agoSeconds before Store.now(). This
     * lets a test place a gift inside or outside a day, week or month window; the count is fixed
     * at 1 and gold is the whole value of the gift.
     */
    static void send(String from, String to, String room, long gold, long agoSeconds) {
        // Holds the store's monitor while mutating, as the other direct writes in these tests do,
        // so the list is not changed halfway through a backend read.
        synchronized (Backend.store()) {
            GiftSends.of(Backend.store()).list.add(new GiftSends.Send(from, to, room, "", "", 1, gold, Store.now() - agoSeconds));
        }
    }

    /** The daily list of the board the rank screen shows at tab. */
    private static View daily(FragmentActivity rank, int tab) {
        ((TabLayout) App.view(rank, R.id.tab)).getTabAt(tab).select();
        // Gives the tab switch time to create its page fragment before Misc.page looks it up.
        App.settle(300);
        // Each tab's page hosts its own child fragments, one per period; index 0 of those is the
        // daily list.
        FragmentManager board = Misc.page(rank.getSupportFragmentManager(), tab).getChildFragmentManager();
        return Misc.page(board, 0).requireView();
    }

    /**
     * Switches home to tab 1, taps the gift rank entry and returns the RankActivity that this
     * starts.
     */
    private static FragmentActivity openGiftRank() {
        FragmentActivity home = App.amira();
        App.tab(home, 1);
        App.tap(home, R.id.rl_gift_rank);
        return App.next(home, RankActivity.class);
    }

    @Test
    public void giftRankShowsTodaysTopSenders() {
        // Today's senders are Omar 5000, Layla 3000, Amira 1200 and Yusuf 800; Yusuf's 99999 is
        // stamped 40 days back (40 * 86400 seconds).
        send(OMAR, AMIRA, App.roomOf(OMAR).roomId, 5000, 0);
        send(LAYLA, AMIRA, App.roomOf(LAYLA).roomId, 3000, 0);
        send(AMIRA, OMAR, App.roomOf(OMAR).roomId, 1200, 0);
        send(YUSUF, LAYLA, "", 800, 0);
        send(YUSUF, OMAR, "", 99999, 40 * 86400L); // older than a month: on no board
        FragmentActivity rank = openGiftRank();
        // Page 1 is the board shown on opening, so no tab is selected; this is the same path as
        // daily() without the tab switch.
        View list = Misc.page(Misc.page(rank.getSupportFragmentManager(), 1).getChildFragmentManager(), 0).requireView();
        // The board loads asynchronously, so the test waits for first place; places one to three
        // go to the podium views and the rest go to the list.
        App.waitFor("the podium", () -> App.text(list, R.id.no1_nick).equals("Omar"));
        assertEquals("5.00K", App.text(list, R.id.no1_value));
        assertEquals("Layla", App.text(list, R.id.no2_nick));
        assertEquals("Amira", App.text(list, R.id.no3_nick));
        // self_coin shows the logged-in user's own total, Amira's 1200 as "1.20K coins".
        assertEquals("1.20K coins", App.text(list, R.id.self_coin));
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Four senders minus three on the podium leaves exactly one row, rank 4.
        App.waitFor("rank 4", () -> rv.getChildCount() == 1);
        assertEquals("4", App.text(rv.getChildAt(0), R.id.tv_rank_index));
        assertEquals("Yusuf", App.text(rv.getChildAt(0), R.id.tv_ludo_nick));
        // Values under 1000 are shown in full, as "800 coins".
        assertEquals("800 coins", App.text(rv.getChildAt(0), R.id.tv_ludo_coins));
    }

    @Test
    public void giftRankShowsMyTotalOnABoardOfOne() {
        // With a single sender, both first place and the user's own line show that sender.
        send(AMIRA, OMAR, App.roomOf(OMAR).roomId, 1200, 0);
        FragmentActivity rank = openGiftRank();
        View list = Misc.page(Misc.page(rank.getSupportFragmentManager(), 1).getChildFragmentManager(), 0).requireView();
        App.waitFor("the podium", () -> App.text(list, R.id.no1_nick).equals("Amira"));
        assertEquals("1.20K coins", App.text(list, R.id.self_coin));
    }

    @Test
    public void charmBoardCountsReceiversAndRoomBoardCountsRooms() {
        // Amira receives 5000 in Omar's room and Omar receives 2000 in Layla's room. The charm
        // board on tab 2 therefore ranks Amira above Omar, and the room board on tab 0 ranks
        // Omar's room above Layla's.
        send(OMAR, AMIRA, App.roomOf(OMAR).roomId, 5000, 0);
        send(LAYLA, OMAR, App.roomOf(LAYLA).roomId, 2000, 0);
        FragmentActivity rank = openGiftRank();
        View charm = daily(rank, 2);
        App.waitFor("the charm podium", () -> App.text(charm, R.id.no1_nick).equals("Amira"));
        assertEquals("5.00K", App.text(charm, R.id.no1_value));
        assertEquals("Omar", App.text(charm, R.id.no2_nick));
        // On the charm board, self_coin is what Amira received, not what she sent.
        assertEquals("5.00K coins", App.text(charm, R.id.self_coin));
        // Switching back to tab 0 shows the room board, whose entries are named after the room
        // owners.
        View rooms = daily(rank, 0);
        App.waitFor("the room podium", () -> App.text(rooms, R.id.no1_nick).equals("Omar's room"));
        assertEquals("Layla's room", App.text(rooms, R.id.no2_nick));
        assertEquals("2.00K", App.text(rooms, R.id.no2_value));
    }

    @Test
    public void roomRankShowsTheRoomsSendersOverADayAndAWeek() {
        // Gifts in Omar's room: Layla 3000 an hour ago, Amira 1000 now, Yusuf 9000 three days ago.
        // Yusuf's 500 in Layla's room never counts here.
        String omar = App.roomOf(OMAR).roomId;
        send(LAYLA, OMAR, omar, 3000, 3600);
        send(AMIRA, OMAR, omar, 1000, 0);
        send(YUSUF, OMAR, omar, 9000, 3 * 86400L); // only on the 7-day board
        send(YUSUF, LAYLA, App.roomOf(LAYLA).roomId, 500, 0); // another room
        BaseRoomActivity room = Misc.enterRoom(App.amira());
        App.tap(room, R.id.room_rank);
        FragmentActivity rank = App.next(room, RoomRankActivity.class);
        // On the room rank screen the day board is page 0 directly, with no nested child pages.
        View day = Misc.page(rank.getSupportFragmentManager(), 0).requireView();
        App.waitFor("the day's podium", () -> App.text(day, R.id.no1_nick).equals("Layla"));
        assertEquals("Amira", App.text(day, R.id.no2_nick));
        // self_rank and self_coin sit on the activity rather than on the page. Today Amira's 1000
        // is second behind Layla's 3000.
        assertEquals("2", App.text(rank, R.id.self_rank));
        assertEquals("1000 coins", App.text(rank, R.id.self_coin));
        // room_rank shows the room's total for the selected period: 3000 + 1000 = 4000, or
        // "4.00K".
        assertEquals("4.00K", App.text(rank, R.id.room_rank));
        ((TabLayout) App.view(rank, R.id.room_rank_tab)).getTabAt(1).select();
        // After tab 1 is selected, page 1 holds the week board.
        View week = Misc.page(rank.getSupportFragmentManager(), 1).requireView();
        App.waitFor("the week's podium", () -> App.text(week, R.id.no1_nick).equals("Yusuf"));
        assertEquals("9.00K", App.text(week, R.id.no1_value));
        // Over the week, Yusuf 9000 and Layla 3000 both rank above Amira's 1000, so she moves to
        // third.
        assertEquals("3", App.text(rank, R.id.self_rank));
        // 9000 + 3000 + 1000 = 13000, shown as "13.00K".
        assertEquals("13.00K", App.text(rank, R.id.room_rank));
    }

    @Test
    public void cpRankOpensFromAServerPageBanner() {
        // Binds two pairs under the store lock. Gifts between the partners then give Amira and
        // Omar 700 and Layla and Yusuf 300.
        synchronized (Backend.store()) {
            CpApi.of(Backend.store()).bind(AMIRA, OMAR);
            CpApi.of(Backend.store()).bind(LAYLA, YUSUF);
        }
        send(OMAR, AMIRA, "", 700, 0);
        send(LAYLA, YUSUF, "", 300, 0);
        // Points the home banner at an activity by the name "rank.CPRankActivity"; the test checks
        // that the tap resolves to CPRankActivity.
        App.banner("main_event", "page", "rank.CPRankActivity");
        FragmentActivity home = App.amira();
        Misc.tapHomeBanner(home);
        Activity cp = App.next(home, CPRankActivity.class);
        App.waitFor("the CP podium", () -> App.text(cp, R.id.no1_value).equals("700"));
        assertEquals("300", App.text(cp, R.id.no2_value));
        // Amira's pair leads the board, so she sees rank 1, her partner Omar and her pair's 700.
        assertEquals("1", App.text(cp, R.id.rank));
        assertEquals("Omar", App.text(cp, R.id.cp_nickname));
        assertEquals("700", App.text(cp, R.id.self_value));
    }

    @Test
    public void ludoRankOpensFromAServerPageBanner() {
        // App.server runs the change on the backend side; 200000 gold puts Yusuf first, and Omar
        // lands fourth with 3000.
        App.server(() -> Backend.store().user(YUSUF).gold = 200000);
        App.banner("main_event", "page", "ludo.LudoRankActivity");
        FragmentActivity home = App.amira();
        Misc.tapHomeBanner(home);
        Activity ludo = App.next(home, LudoRankActivity.class);
        App.waitText(ludo, R.id.tv_rank_no1_nick, "Yusuf");
        assertEquals("Layla", App.text(ludo, R.id.tv_rank_no2_nick));
        assertEquals("Amira", App.text(ludo, R.id.tv_rank_no3_nick));
        // Row 0 of the list is rank 4, because the first three places are on the podium.
        View row = App.row(App.<RecyclerView>view(ludo, R.id.rv_rank), 0);
        assertEquals("4", App.text(row, R.id.tv_rank_index));
        assertEquals("Omar", App.text(row, R.id.tv_ludo_nick));
        assertEquals("3.00K coins", App.text(row, R.id.tv_ludo_coins));
        App.tap(ludo, R.id.rank_back);
        assertTrue(ludo.isFinishing());
    }
}
