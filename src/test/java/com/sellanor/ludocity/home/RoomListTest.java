package com.sellanor.ludocity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.room.RoomInfo;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.homepage.adapter.RoomListAdapter;
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment;
import com.sellanor.ludocity.ui.homepage.fragment.MyRoomFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** B4 the live-room list by country, B7 my room card and the rooms I follow. */
public class RoomListTest extends AppTest {
    @Before
    public void fresh() {
        Home.resetAppState();
    }

    @Test
    public void countryTabShowsThatCountrysRooms() {
        HomeTabActivity home = Home.login("100001", "amira123");
        RecyclerView list = RoomEntryTest.explore(home, 3);
        assertEquals(3, list.getAdapter().getItemCount());
        HomeRoomFragment f = Home.fragment(home, HomeRoomFragment.class);
        TabLayout tabs = Home.view(f, R.id.tab);
        assertEquals("🇸🇦 Saudi Arabia", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        App.waitFor("the SA rooms", () -> Home.<RecyclerView>view(f, R.id.rv_room_list).getAdapter().getItemCount() == 1);
        RecyclerView sa = Home.list(f, R.id.rv_room_list, 1);
        View row = sa.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("🇸🇦 Omar's room", ((TextView) row.findViewById(R.id.tv_room_title)).getText().toString());
        assertEquals(Home.roomOf("10002").roomId, rooms(sa).get(0).getRoom_id());
    }

    /** "More" lists the same countries as the tabs: its entry i selects tab i + 1. */
    @Test
    public void moreFilterPicksTheCountryTab() {
        HomeTabActivity home = Home.login("100001", "amira123");
        RoomEntryTest.explore(home, 3);
        HomeRoomFragment f = Home.fragment(home, HomeRoomFragment.class);
        Home.view(f, R.id.more_filter).performClick();
        App.settle(200);
        Dialog pick = ShadowDialog.getLatestDialog();
        Home.tapRow(pick.findViewById(R.id.rv_chose), 2, R.id.text);
        TabLayout tabs = Home.view(f, R.id.tab);
        assertEquals(3, tabs.getSelectedTabPosition());
        App.waitFor("the AE rooms", () -> Home.<RecyclerView>view(f, R.id.rv_room_list).getAdapter().getItemCount() == 1);
        assertEquals(Home.roomOf("10003").roomId, rooms(Home.view(f, R.id.rv_room_list)).get(0).getRoom_id());
    }

    /** Pages of 20; banner rows go in after the 6th and the 12th room; scrolling down loads page 2. */
    @Test
    public void bannersAtRowsSixAndTwelveAndScrollingLoadsPageTwo() {
        Home.server(() -> {
            for (int i = 0; i < 22; i++) Home.rooms().create(Home.user("10004"), "Extra " + i);
            return null;
        });
        HomeTabActivity home = Home.login("100001", "amira123");
        RecyclerView list = RoomEntryTest.explore(home, 22);
        assertEquals("20 rooms and 2 banner rows", 22, list.getAdapter().getItemCount());
        assertEquals("banner6", rooms(list).get(6).getRoom_id());
        assertEquals("banner12", rooms(list).get(13).getRoom_id());
        HomeRoomFragment f = Home.fragment(home, HomeRoomFragment.class);
        Home.<View>view(f, R.id.scroll_view).scrollTo(0, 1000000);
        App.waitFor("page 2", () -> list.getAdapter().getItemCount() == 27);
        App.waitFor("the end of the list", () -> "No more data".equals(((TextView) Home.view(f, R.id.loading)).getText().toString()));
    }

    @Test
    public void mineShowsMyRoomAndTheRoomsIFollow() {
        Home.server(() -> {
            Home.rooms().create(Home.user("10001"), "Amira's corner");
            Home.roomOf("10002").followers.add("10001");
            return null;
        });
        HomeTabActivity home = Home.login("100001", "amira123");
        Home.chatTab(home, 1);
        MyRoomFragment my = Home.fragment(home, MyRoomFragment.class);
        assertEquals("Amira's corner", ((TextView) Home.view(my, R.id.title)).getText().toString());
        RecyclerView followed = Home.list(my, R.id.rv_room, 1);
        assertEquals(1, followed.getAdapter().getItemCount());
        assertEquals(Home.roomOf("10002").roomId, rooms(followed).get(0).getRoom_id());
        assertEquals(View.GONE, Home.view(my, R.id.nodata).getVisibility());
    }

    @Test
    public void followingNothingShowsNoData() {
        HomeTabActivity home = Home.login("100001", "amira123");
        Home.chatTab(home, 1);
        MyRoomFragment my = Home.fragment(home, MyRoomFragment.class);
        App.waitFor("the empty list", () -> Home.<RecyclerView>view(my, R.id.rv_room).getAdapter() != null);
        assertEquals(View.VISIBLE, Home.view(my, R.id.nodata).getVisibility());
    }

    static java.util.List<RoomInfo> rooms(RecyclerView list) {
        return ((RoomListAdapter) list.getAdapter()).getMlist();
    }
}
