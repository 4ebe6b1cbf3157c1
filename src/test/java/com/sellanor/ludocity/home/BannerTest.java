/*
 * Tests where banners lead. Each test taps a banner and reads the Intent the hosting screen
 * started for the target activity. Web links get the signed-in user's uid, coin and nickname
 * appended: after "?", or after "&" when the link already has a query. The room-rank page also
 * gets room_id at the end. A space in a name arrives as %20.
 */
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

import org.junit.Test;

import backend.Backend;

/** Banners open a web page (with my uid, coins, name), a profile, a room or an app page. */
public class BannerTest extends AppTest {
    @Test
    public void eventBannerOpensItsPageWithMyDetails() {
        HomeTabActivity home = App.amira();
        // Waits for at least one row in HomeFragment's rv_room banner list, then taps its first
        // banner.
        App.tapRow(Home.list(App.fragment(home, HomeFragment.class), R.id.rv_room, 1), 0);
        Intent web = App.started(home, WebViewActivity.class);
        // The event link has no query of its own, so the user's details start it with "?".
        assertEquals(Backend.store().base + "/h5/event/weekly_star.html?uid=10005&coin=50000&nickname=Amira",
                web.getStringExtra("url"));
        assertEquals("Weekly star", web.getStringExtra("title"));
    }

    /** Explore's banners: a user banner opens the profile, a page banner its ui.* screen, a room banner the room,
     *  and a web banner whose link already has a query gets my details after "&". */
    @Test
    public void exploreBannersOpenProfilePageAndRoom() {
        String omar = App.roomOf(OMAR).roomId;
        String base = Backend.store().base;
        // Adds two "home" banners to the backend store before the home screen loads them.
        App.banner("home", "webview", base + "/h5/event/weekly_star.html?week=3");
        App.banner("home", "room", omar);
        HomeTabActivity home = App.amira();
        App.tab(home, 1);
        HomeRoomFragment f = App.fragment(home, HomeRoomFragment.class);
        // Banners load asynchronously, so this waits for the adapter to exist and for all four
        // pages.
        App.waitFor("four banners", () -> App.bannerPages(App.view(f, R.id.banner)).getAdapter() != null
                && App.bannerPages(App.view(f, R.id.banner)).getAdapter().getItemCount() == 4);
        // In the expected order the room banner is page 0 and the web banner page 1, followed by
        // the two banners already present: a user banner and a page banner.
        App.tapBanner(App.view(f, R.id.banner), 0);
        assertEquals(omar, App.started(home, BaseRoomActivity.class).getStringExtra("room_id"));
        App.tapBanner(App.view(f, R.id.banner), 1);
        // The link already carries week=3, so the details follow "&".
        assertEquals(base + "/h5/event/weekly_star.html?week=3&uid=10005&coin=50000&nickname=Amira",
                App.started(home, WebViewActivity.class).getStringExtra("url"));
        App.tapBanner(App.view(f, R.id.banner), 2);
        // The user banner opens Amira's own profile.
        assertEquals(AMIRA, App.started(home, UserInfoActivity.class).getStringExtra("uid"));
        App.tapBanner(App.view(f, R.id.banner), 3);
        // The page banner opens VIPActivity; only the fact that it started is checked.
        App.started(home, VIPActivity.class);
    }

    /** Me's banner and the room-rank banner (which adds the room) open their web pages. */
    @Test
    public void meAndRoomRankBannersOpenTheirPages() {
        HomeTabActivity home = App.amira();
        String base = Backend.store().base;
        App.tab(home, 3);
        MeFragment me = App.fragment(home, MeFragment.class);
        App.waitFor("the Me banner", () -> App.bannerPages(App.view(me, R.id.banner)).getAdapter() != null);
        App.tapBanner(App.view(me, R.id.banner), 0);
        assertEquals(base + "/h5/event/invite.html?uid=10005&coin=50000&nickname=Amira",
                App.started(home, WebViewActivity.class).getStringExtra("url"));

        String omar = App.roomOf(OMAR).roomId;
        // Row 0 of the Explore list is Omar's room.
        App.tapRow(Home.explore(home, 3), 0);
        BaseRoomActivity room = App.next(home, BaseRoomActivity.class);
        // The room must finish loading before room_rank is tapped; the settle then lets the room
        // screen finish its setup.
        App.waitFor("the room loaded", () -> BaseRoomActivity.Companion.getRoomVM().getRoomInfo() != null);
        App.settle(300);
        App.tap(room, R.id.room_rank);
        RoomRankActivity rank = App.next(room, RoomRankActivity.class);
        App.waitFor("the rank banner", () -> App.bannerPages(App.view(rank, R.id.banner)).getAdapter() != null);
        App.tapBanner(App.view(rank, R.id.banner), 0);
        // room_id is appended after the user's details.
        assertEquals(base + "/h5/event/room_rank_reward.html?uid=10005&coin=50000&nickname=Amira&room_id=" + omar,
                App.started(rank, WebViewActivity.class).getStringExtra("url"));
    }

    /** A name with a space reaches the banner's page whole, encoded in the query. */
    @Test
    public void meBannerSendsANameWithASpaceEncoded() {
        // Renamed on the server before the home screen loads, so the Me banner link uses the new
        // name.
        App.server(() -> App.user(AMIRA).nickname = "Amira Noor");
        HomeTabActivity home = App.amira();
        App.tab(home, 3);
        MeFragment me = App.fragment(home, MeFragment.class);
        App.waitFor("the Me banner", () -> App.bannerPages(App.view(me, R.id.banner)).getAdapter() != null);
        App.tapBanner(App.view(me, R.id.banner), 0);
        // The space is sent as %20, not "+".
        assertEquals(Backend.store().base + "/h5/event/invite.html?uid=10005&coin=50000&nickname=Amira%20Noor",
                App.started(home, WebViewActivity.class).getStringExtra("url"));
    }
}
