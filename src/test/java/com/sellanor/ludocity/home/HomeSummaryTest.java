/*
 * Tests the home header and event banners. The first test checks the signed-in user's name, ID,
 * coin balance and the two hidden badges. It then checks that the banner list holds exactly the
 * store's "main_event" banners. The second test changes Layla's account on the server before
 * opening home to make the warning and first-recharge badge appear.
 */
package com.sellanor.ludocity.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;

import org.junit.Test;

import backend.Backend;

/** The home header (avatar, name, ID, coins, warnings) and the event banners. */
public class HomeSummaryTest extends AppTest {
    @Test
    public void homeShowsMyNameIdCoinsAndEventBanners() {
        HomeTabActivity home = App.amira();
        assertEquals("Amira", App.text(home, R.id.tv_home_nickname));
        // An ordinary ID is shown with the "ID:" prefix; prettyId... below shows a pretty ID
        // without it.
        assertEquals("ID:100001", App.text(home, R.id.tv_home_id));
        assertEquals("50000", App.text(home, R.id.tv_coins));
        assertEquals(View.GONE, App.view(home, R.id.warning).getVisibility());
        assertEquals(View.GONE, App.view(home, R.id.ll_shouchong).getVisibility());
        HomeFragment f = App.fragment(home, HomeFragment.class);
        // Counts the backend's main_event banners so the list is compared with the store, not with
        // a fixed number.
        long events = App.server(() -> Backend.store().banners.stream().filter(b -> "main_event".equals(b.get("place"))).count());
        // Home.list waits for at least one row, so this test needs at least one main_event banner
        // in the store.
        RecyclerView banners = Home.list(f, R.id.rv_room, 1);
        assertEquals("only the main_event banners", events, banners.getAdapter().getItemCount());
    }

    /** A pretty ID shows bare; a negative balance warns; no recharge yet shows the first-recharge badge. */
    @Test
    public void prettyIdNegativeBalanceAndFirstRechargeShow() {
        App.server(() -> {
            App.user(LAYLA).gold = -250;
            App.user(LAYLA).recharged = false;
            // The block returns null because App.server is given value-returning lambdas
            // throughout these tests.
            return null;
        });
        HomeTabActivity home = App.layla();
        assertEquals("888888", App.text(home, R.id.tv_home_id));
        assertEquals("-250", App.text(home, R.id.tv_coins));
        // A negative balance (-250 here) makes the warning visible, and recharged false shows
        // ll_shouchong.
        assertEquals(View.VISIBLE, App.view(home, R.id.warning).getVisibility());
        assertEquals(View.VISIBLE, App.view(home, R.id.ll_shouchong).getVisibility());
    }
}
