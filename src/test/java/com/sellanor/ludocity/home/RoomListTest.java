/*
 * Tests the Explore room list and the Mine tab. Country tabs come from the server's "home.country"
 * config, and a country with no name in the app gets no tab. Pages of 20 rooms have banner rows
 * placed in the list, and scrolling loads the next page. rooms() reads the adapter's backing list,
 * where banner rows appear as entries with their own room_id. The Mine tab shows the user's room
 * card and the rooms they follow, or a no-data view.
 */
package com.sellanor.ludocity.home;

import static org.junit.Assert.assertEquals;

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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Rooms;

/** The live-room list by country, my room card and the rooms I follow. */
public class RoomListTest extends AppTest {
    @Test
    public void countryTabShowsThatCountrysRooms() {
        HomeTabActivity home = App.amira();
        RecyclerView list = Home.explore(home, 3);
        // The default tab lists all three seeded rooms.
        assertEquals(3, list.getAdapter().getItemCount());
        HomeRoomFragment f = App.fragment(home, HomeRoomFragment.class);
        TabLayout tabs = App.view(f, R.id.tab);
        // Tab 2 is the Saudi Arabia tab here; moreFilter... maps list entry i to tab i + 1.
        assertEquals("🇸🇦 Saudi Arabia", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Switching tabs reloads the list, so this waits for the single Saudi room before reading
        // rows.
        App.waitFor("the SA rooms", () -> App.<RecyclerView>view(f, R.id.rv_room_list).getAdapter().getItemCount() == 1);
        RecyclerView sa = Home.list(f, R.id.rv_room_list, 1);
        View row = sa.findViewHolderForAdapterPosition(0).itemView;
        // The title gets the room's flag as a prefix.
        assertEquals("🇸🇦 Omar's room", ((TextView) row.findViewById(R.id.tv_room_title)).getText().toString());
        assertEquals(App.roomOf(OMAR).roomId, rooms(sa).get(0).getRoom_id());
    }

    /** A configured country the app has no name for gets no tab; the tabs after it still show their own country. */
    @Test
    public void unknownConfiguredCountryDoesNotShiftTheTabs() {
        App.server(() -> {
            // DE has no name in the app, so only SA gets a tab: tab 1 instead of tab 2 above.
            Backend.store().config.put("home.country", java.util.List.of("DE", "SA"));
            return null;
        });
        HomeTabActivity home = App.amira();
        Home.explore(home, 3);
        HomeRoomFragment f = App.fragment(home, HomeRoomFragment.class);
        TabLayout tabs = App.view(f, R.id.tab);
        assertEquals("🇸🇦 Saudi Arabia", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        App.waitFor("the SA rooms", () -> App.<RecyclerView>view(f, R.id.rv_room_list).getAdapter().getItemCount() == 1);
        assertEquals(App.roomOf(OMAR).roomId, rooms(App.view(f, R.id.rv_room_list)).get(0).getRoom_id());
    }

    /** "More" lists the same countries as the tabs: its entry i selects tab i + 1. */
    @Test
    public void moreFilterPicksTheCountryTab() {
        HomeTabActivity home = App.amira();
        Home.explore(home, 3);
        HomeRoomFragment f = App.fragment(home, HomeRoomFragment.class);
        App.view(f, R.id.more_filter).performClick();
        App.settle(200);
        Dialog pick = ShadowDialog.getLatestDialog();
        // Taps the entry at position 2 of the picker list.
        App.tapInRow(pick.findViewById(R.id.rv_chose), 2, R.id.text);
        TabLayout tabs = App.view(f, R.id.tab);
        // Entry 2 selects tab 3, which lists the AE rooms, where Layla's room is.
        assertEquals(3, tabs.getSelectedTabPosition());
        App.waitFor("the AE rooms", () -> App.<RecyclerView>view(f, R.id.rv_room_list).getAdapter().getItemCount() == 1);
        assertEquals(App.roomOf(LAYLA).roomId, rooms(App.view(f, R.id.rv_room_list)).get(0).getRoom_id());
    }

    /** Pages of 20; banner rows go in after the 6th and the 12th room; scrolling down loads page 2. */
    @Test
    public void bannersAtRowsSixAndTwelveAndScrollingLoadsPageTwo() {
        App.server(() -> {
            // 22 extra rooms plus the 3 seeded ones make 25, more than one page of 20.
            for (int i = 0; i < 22; i++) Rooms.of(Backend.store()).create(App.user(YUSUF), "Extra " + i);
            return null;
        });
        HomeTabActivity home = App.amira();
        RecyclerView list = Home.explore(home, 22);
        // Page 1 holds 20 rooms, plus banner rows after the 6th and the 12th room.
        assertEquals("20 rooms and 2 banner rows", 22, list.getAdapter().getItemCount());
        // The first banner sits at index 6, right after rooms 0 to 5.
        assertEquals("banner6", rooms(list).get(6).getRoom_id());
        // Index 13, because 12 rooms and the first banner row come before it.
        assertEquals("banner12", rooms(list).get(13).getRoom_id());
        HomeRoomFragment f = App.fragment(home, HomeRoomFragment.class);
        // Scrolling far past the end triggers the next page.
        App.<View>view(f, R.id.scroll_view).scrollTo(0, 1000000);
        // Page 2 adds the remaining 5 rooms: 22 + 5 = 27.
        App.waitFor("page 2", () -> list.getAdapter().getItemCount() == 27);
        // After the last page the loading footer reads "No more data".
        App.waitFor("the end of the list", () -> "No more data".equals(((TextView) App.view(f, R.id.loading)).getText().toString()));
    }

    @Test
    public void mineShowsMyRoomAndTheRoomsIFollow() {
        App.server(() -> {
            Rooms.of(Backend.store()).create(App.user(AMIRA), "Amira's corner");
            // Amira follows Omar's room, which Mine should list under her own card.
            App.roomOf(OMAR).followers.add(AMIRA);
            return null;
        });
        HomeTabActivity home = App.amira();
        Home.chatTab(home, 1);
        MyRoomFragment my = App.fragment(home, MyRoomFragment.class);
        assertEquals("Amira's corner", ((TextView) App.view(my, R.id.title)).getText().toString());
        RecyclerView followed = Home.list(my, R.id.rv_room, 1);
        assertEquals(1, followed.getAdapter().getItemCount());
        assertEquals(App.roomOf(OMAR).roomId, rooms(followed).get(0).getRoom_id());
        // With one followed room, the no-data view stays hidden.
        assertEquals(View.GONE, App.view(my, R.id.nodata).getVisibility());
    }

    @Test
    public void followingNothingShowsNoData() {
        HomeTabActivity home = App.amira();
        Home.chatTab(home, 1);
        MyRoomFragment my = App.fragment(home, MyRoomFragment.class);
        // Waits for the list to be set up so the no-data view is checked after the empty result,
        // not before loading.
        App.waitFor("the empty list", () -> App.<RecyclerView>view(my, R.id.rv_room).getAdapter() != null);
        assertEquals(View.VISIBLE, App.view(my, R.id.nodata).getVisibility());
    }

    static java.util.List<RoomInfo> rooms(RecyclerView list) {
        // Banner rows sit in this list too, so positions count them as well as rooms.
        return ((RoomListAdapter) list.getAdapter()).getMlist();
    }
}
