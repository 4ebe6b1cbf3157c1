/*
 * Tests the weekly star ranking. gift() writes gift-send records straight into the backend store,
 * each stamped with a time in epoch seconds. The first test opens the event page from the second
 * Home banner and reads rank rows through ranked(). The second test queries the rank endpoint
 * directly for last week, for defaults and for a gift outside the event.
 */
package com.sellanor.ludocity.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.guild.GuildStarActivity;

import org.junit.Test;

import backend.Backend;
import backend.GiftSends;
import backend.GuildApi;

/** The weekly star event, opened from its Home banner (a server "page" link). */
public class GuildStarTest extends AppTest {
    static void gift(String from, String to, String title, long num, long at) {
        // The two empty strings and the 0 are passed as they stand; only sender, receiver, gift
        // title, count and time vary between calls.
        App.server(() -> GiftSends.of(Backend.store()).list.add(new GiftSends.Send(from, to, "", "", title, num, 0, at)));
    }

    /** Waits until a rank row shows the nickname with the count. */
    static void ranked(GuildStarActivity star, String nickname, String num) {
        App.waitFor(nickname + " ranked " + num, () -> {
            View row = App.find(star.getWindow().getDecorView(), nickname);
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row != null && ((TextView) row.findViewById(R.id.num)).getText().toString().equals(num);
        });
    }

    @Test
    public void weeklyStarRanksGiftsOfThisWeek() {
        // Epoch seconds, matching the unit gift() stores.
        long now = System.currentTimeMillis() / 1000;
        gift(OMAR, LAYLA, "Rose", 5, now);
        gift(YUSUF, LAYLA, "Rose", 2, now);
        gift(OMAR, AMIRA, "Rose", 1, now);
        gift(YUSUF, OMAR, "Crown", 9, now);
        FragmentActivity home = (FragmentActivity) App.amira();
        App.tab(home, 0);
        RecyclerView banners = home.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.rv_room);
        // Row 1 of the Home banner list is the one that opens the star page.
        App.row(banners, 1).performClick();
        // Lets the click's navigation run before App.next looks for the started activity.
        App.settle(200);
        GuildStarActivity star = App.next(home, GuildStarActivity.class);
        // Layla's 7 is the Rose count she received: 5 from Omar plus 2 from Yusuf. The Crown gift
        // does not count on this board.
        ranked(star, "Layla", "7");
        ranked(star, "Amira", "1");
        assertEquals("10", App.text(star, R.id.rl_gift_price1));
        App.tap(star, R.id.gift_btn2);
        // After gift_btn2, the expected 6 equals the Roses Omar sent (5 to Layla plus 1 to Amira),
        // so this board counts sends.
        ranked(star, "Omar", "6");
    }

    /** Last week's board counts only last week; only the event's gifts have boards. */
    @Test
    public void lastWeekBoardAndUnknownGift() {
        // One hour into the week that weekStart(1) begins, which the "last" board below should
        // count.
        gift(YUSUF, OMAR, "Rose", 4, GuildApi.weekStart(1) + 3600);
        gift(LAYLA, OMAR, "Rose", 1, System.currentTimeMillis() / 1000);
        String last = App.call(AMIRA, "ptu-act/act/week_star/rank", "week_id", "last", "gift_id", "1", "rank_type", "recv");
        assertTrue(last, last.contains("\"items\":[{\"uid\":\"10002\",\"nickname\":\"Omar\",\"avatar\""));
        // Only Omar, with 4, appears, so Layla's send stamped with the current time is left out of
        // last week.
        assertTrue(last, last.contains("\"num\":4}]"));
        // Layla only sent a gift this week, so finding her shows that empty week_id and rank_type
        // still return this week's board listing senders.
        assertTrue(App.call(AMIRA, "ptu-act/act/week_star/rank", "week_id", "", "gift_id", "1", "rank_type", "")
                .contains("\"nickname\":\"Layla\""));
        assertTrue(App.call(AMIRA, "ptu-act/act/week_star/rank", "gift_id", "77").contains("not a weekly star gift"));
    }
}
