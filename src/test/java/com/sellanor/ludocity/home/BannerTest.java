package com.sellanor.ludocity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment;
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment;
import com.sellanor.ludocity.ui.rank.RoomRankActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.sellanor.ludocity.ui.vip.VIPActivity;
import com.sellanor.ludocity.ui.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

/** B2: banners open a web page (with my uid, coins, name), a profile, a room or an app page. */
public class BannerTest extends AppTest {
    @Before
    public void fresh() {
        Home.resetAppState();
    }

    @Test
    public void eventBannerOpensItsPageWithMyDetails() {
        HomeTabActivity home = Home.login("100001", "amira123");
        Home.tapRow(Home.list(Home.fragment(home, HomeFragment.class), R.id.rv_room, 1), 0, 0);
        Intent web = Home.started(home, WebViewActivity.class);
        assertEquals(Backend.store().base + "/h5/event/weekly_star.html?uid=10001&coin=50000&nickname=Amira",
                web.getStringExtra("url"));
        assertEquals("Weekly star", web.getStringExtra("title"));
    }

    /** Explore's banners: a user banner opens the profile, a page banner its ui.* screen, a room banner the room. */
    @Test
    public void exploreBannersOpenProfilePageAndRoom() {
        String omar = Home.roomOf("10002").roomId;
        Home.server(() -> Backend.store().banners.add(banner("home", "room", omar)));
        HomeTabActivity home = Home.login("100001", "amira123");
        Home.tab(home, 1);
        HomeRoomFragment f = Home.fragment(home, HomeRoomFragment.class);
        App.waitFor("three banners", () -> Home.pages(Home.view(f, R.id.banner)).getAdapter() != null
                && Home.pages(Home.view(f, R.id.banner)).getAdapter().getItemCount() == 3);
        Home.tapItem(Home.pages(Home.view(f, R.id.banner)), 0);
        assertEquals("10001", Home.started(home, UserInfoActivity.class).getStringExtra("uid"));
        Home.tapItem(Home.pages(Home.view(f, R.id.banner)), 1);
        Home.started(home, VIPActivity.class);
        Home.tapItem(Home.pages(Home.view(f, R.id.banner)), 2);
        assertEquals(omar, Home.started(home, BaseRoomActivity.class).getStringExtra("room_id"));
    }

    /** Me's banner and the room-rank banner (which adds the room) open their web pages. */
    @Test
    public void meAndRoomRankBannersOpenTheirPages() {
        HomeTabActivity home = Home.login("100001", "amira123");
        String base = Backend.store().base;
        Home.tab(home, 3);
        MeFragment me = Home.fragment(home, MeFragment.class);
        App.waitFor("the Me banner", () -> Home.pages(Home.view(me, R.id.banner)).getAdapter() != null);
        Home.tapItem(Home.pages(Home.view(me, R.id.banner)), 0);
        assertEquals(base + "/h5/event/invite.html?uid=10001&coin=50000&nickname=Amira",
                Home.started(home, WebViewActivity.class).getStringExtra("url"));

        String omar = Home.roomOf("10002").roomId;
        Home.tapRow(RoomEntryTest.explore(home, 3), 0, 0);
        BaseRoomActivity room = Home.opened(home, BaseRoomActivity.class);
        App.waitFor("the room loaded", () -> BaseRoomActivity.Companion.getRoomVM().getRoomInfo() != null);
        App.settle(300);
        App.tap(room, R.id.room_rank);
        RoomRankActivity rank = Home.opened(room, RoomRankActivity.class);
        App.waitFor("the rank banner", () -> Home.pages(App.view(rank, R.id.banner)).getAdapter() != null);
        Home.tapItem(Home.pages(App.view(rank, R.id.banner)), 0);
        assertEquals(base + "/h5/event/room_rank_reward.html?uid=10001&coin=50000&nickname=Amira&room_id=" + omar,
                Home.started(rank, WebViewActivity.class).getStringExtra("url"));
    }

    private static Map<String, Object> banner(String place, String type, String link) {
        Map<String, Object> jump = new LinkedHashMap<>();
        jump.put("type", type);
        jump.put("link", link);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", "t-" + type);
        b.put("place", place);
        b.put("title", type + " banner");
        b.put("img", Backend.store().fileUrl("banner_" + type + ".png"));
        b.put("jump_info", jump);
        return b;
    }
}
