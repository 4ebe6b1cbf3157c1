package com.sellanor.ludocity.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** B1: the home header (avatar, name, ID, coins, warnings) and the event banners. */
public class HomeSummaryTest extends AppTest {
    @Before
    public void fresh() {
        Home.resetAppState();
    }

    @Test
    public void homeShowsMyNameIdCoinsAndEventBanners() {
        HomeTabActivity home = Home.login("100001", "amira123");
        assertEquals("Amira", App.text(home, R.id.tv_home_nickname));
        assertEquals("ID:100001", App.text(home, R.id.tv_home_id));
        assertEquals("50000", App.text(home, R.id.tv_coins));
        assertEquals(View.GONE, App.view(home, R.id.warning).getVisibility());
        assertEquals(View.GONE, App.view(home, R.id.ll_shouchong).getVisibility());
        HomeFragment f = Home.fragment(home, HomeFragment.class);
        long events = Home.server(() -> Backend.store().banners.stream().filter(b -> "main_event".equals(b.get("place"))).count());
        RecyclerView banners = Home.list(f, R.id.rv_room, 1);
        assertEquals("only the main_event banners", events, banners.getAdapter().getItemCount());
    }

    /** A pretty ID shows bare; a negative balance warns; no recharge yet shows the first-recharge badge. */
    @Test
    public void prettyIdNegativeBalanceAndFirstRechargeShow() {
        Home.server(() -> {
            Home.user("10003").gold = -250;
            Home.user("10003").recharged = false;
            return null;
        });
        HomeTabActivity home = Home.login("888888", "layla888");
        assertEquals("888888", App.text(home, R.id.tv_home_id));
        assertEquals("-250", App.text(home, R.id.tv_coins));
        assertEquals(View.VISIBLE, App.view(home, R.id.warning).getVisibility());
        assertEquals(View.VISIBLE, App.view(home, R.id.ll_shouchong).getVisibility());
    }
}
