/*
 * Drives the search screen opened from the Chat tab. Each test calls open() to sign in and reach
 * SearchActivity. It then calls search(), which types a keyword, taps search and returns the
 * SearchUserFragment that matches the selected tab once its progress view is gone. The tests read
 * the nick, id and btn views of the first result row, then tap btn to check which activity starts
 * and with which extras. Tab 0 selects the fragment whose "type" argument is "room", and any other
 * tab selects a non-room one. User searches therefore use the tab that is selected when the screen
 * opens.
 */
package com.sellanor.ludocity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.home.Hfragment.ExploreFragment;
import com.sellanor.ludocity.ui.user.SearchActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.sellanor.ludocity.ui.user.fragment.SearchUserFragment;

import org.junit.Test;

/** Search users and rooms from the Chat tab. */
public class SearchTest extends AppTest {
    @Test
    public void searchUserOpensTheProfile() {
        SearchActivity search = open();
        SearchUserFragment users = search(search, "nobody");
        // The "nobody" search must first show the nodata view, so the later GONE check proves that
        // a search with results hides it again.
        App.waitFor("no data", () -> App.view(users, R.id.nodata).getVisibility() == View.VISIBLE);
        search(search, "oma");
        // The row at adapter position 0 must already be laid out, since
        // findViewHolderForAdapterPosition returns null otherwise and reading itemView would
        // throw.
        RecyclerView rows = Home.list(users, R.id.rv_search, 1);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Omar", ((TextView) row.findViewById(R.id.nick)).getText().toString());
        assertEquals("ID:100002", ((TextView) row.findViewById(R.id.id_text)).getText().toString());
        assertEquals(View.GONE, App.view(users, R.id.nodata).getVisibility());
        // OMAR is not a friend here, so the row's btn starts UserInfoActivity with OMAR's uid
        // instead of a chat.
        App.tapInRow(rows, 0, R.id.btn);
        assertEquals(OMAR, App.started(search, UserInfoActivity.class).getStringExtra("uid"));
    }

    @Test
    public void friendResultOpensTheChat() {
        // Making AMIRA and OMAR friends on the IM server before searching makes the same btn tap
        // start PrivateChatActivity, with uid and nick extras.
        ImServer.get().setFriends(AMIRA, OMAR);
        SearchActivity search = open();
        // The keyword is the id that the first test reads from OMAR's row as "ID:100002", so this
        // search finds OMAR by id.
        SearchUserFragment users = search(search, "100002");
        App.tapInRow(Home.list(users, R.id.rv_search, 1), 0, R.id.btn);
        Intent chat = App.started(search, PrivateChatActivity.class);
        assertEquals(OMAR, chat.getStringExtra("uid"));
        assertEquals("Omar", chat.getStringExtra("nick"));
    }

    @Test
    public void roomResultShowsOnlineCountAndEntersTheRoom() {
        SearchActivity search = open();
        TabLayout tabs = App.view(search, R.id.tab);
        // Tab 0 makes search() return the "room" fragment; the settle gives the tab switch time
        // before the keyword is typed.
        tabs.getTabAt(0).select();
        App.settle(300);
        SearchUserFragment rooms = search(search, "layla");
        RecyclerView rows = Home.list(rooms, R.id.rv_search, 1);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        String roomId = App.roomOf(LAYLA).roomId;
        assertEquals("Layla's room", ((TextView) row.findViewById(R.id.nick)).getText().toString());
        assertEquals("ID:" + roomId, ((TextView) row.findViewById(R.id.id_text)).getText().toString());
        // For a room result, btn shows the online count, "0" before anyone enters; after the tap,
        // the server's online set for LAYLA's room must hold AMIRA.
        assertEquals("0", ((TextView) row.findViewById(R.id.btn)).getText().toString());
        App.tapInRow(rows, 0, R.id.btn);
        BaseRoomActivity room = App.next(search, BaseRoomActivity.class);
        assertEquals(roomId, room.getIntent().getStringExtra("room_id"));
        assertEquals(true, App.server(() -> App.roomOf(LAYLA).online.contains(AMIRA)));
    }

    /** Logs in and opens search from the Chat tab. */
    private static SearchActivity open() {
        // Signs in as AMIRA; tab 1 holds the ExploreFragment whose search view opens
        // SearchActivity.
        HomeTabActivity home = App.amira();
        App.tab(home, 1);
        App.view(App.fragment(home, ExploreFragment.class), R.id.search).performClick();
        return App.next(home, SearchActivity.class);
    }

    /** Types the keyword, taps search; the shown tab's result fragment. */
    private static SearchUserFragment search(SearchActivity search, String keyword) {
        App.type(search, R.id.et_search, keyword);
        App.tap(search, R.id.search);
        // (tab == 0) is compared with whether the type argument is "room": tab 0 with "room" gives
        // true == true, and tab 1 with any other type gives false == false.
        int tab = ((TabLayout) App.view(search, R.id.tab)).getSelectedTabPosition();
        for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchUserFragment && (tab == 0) == "room".equals(f.requireArguments().getString("type"))) {
                // Returning only after progress is GONE lets callers read the answer's rows
                // instead of the loading state; the first matching fragment wins.
                App.waitFor("the search answer", () -> App.view(f, R.id.progress).getVisibility() == View.GONE);
                return (SearchUserFragment) f;
            }
        }
        // Reached only when no attached SearchUserFragment fits the selected tab.
        throw new AssertionError("no result list for tab " + tab);
    }
}
