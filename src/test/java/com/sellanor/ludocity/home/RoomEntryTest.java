package com.sellanor.ludocity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment;
import com.sellanor.ludocity.ui.homepage.fragment.MyRoomFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Rooms;

/** B3 open my room, B5 enter a room, B6 enter with a password. */
public class RoomEntryTest extends AppTest {
    @Before
    public void fresh() {
        Home.resetAppState();
    }

    @Test
    public void createRoomOpensMyNewRoomAsOwner() {
        HomeTabActivity home = Home.login("100001", "amira123");
        App.tap(home, R.id.create_room);
        BaseRoomActivity room = Home.opened(home, BaseRoomActivity.class);
        Rooms.Room mine = Home.roomOf("10001");
        assertEquals(mine.roomId, room.getIntent().getStringExtra("room_id"));
        assertTrue(room.getIntent().getBooleanExtra("owner", false));
        assertEquals("Amira's room", mine.title);
        assertTrue(ImServer.get().roomExists(mine.roomId));
        App.waitFor("the owner online in the room", () -> Home.server(() -> mine.online.contains("10001")));
    }

    /** My tab's enter reopens my closed room: the same room, no second one. */
    @Test
    public void enterReopensMyClosedRoom() {
        Rooms.Room mine = Home.server(() -> {
            Rooms.Room r = Home.rooms().create(Home.user("10001"), "Old room");
            r.open = false;
            return r;
        });
        HomeTabActivity home = Home.login("100001", "amira123");
        Home.chatTab(home, 1);
        MyRoomFragment my = Home.fragment(home, MyRoomFragment.class);
        Home.view(my, R.id.enter).performClick();
        BaseRoomActivity room = Home.opened(home, BaseRoomActivity.class);
        assertEquals(mine.roomId, room.getIntent().getStringExtra("room_id"));
        assertTrue(mine.open);
        assertEquals(4, (int) Home.server(() -> Home.rooms().byId.size()));
    }

    @Test
    public void tapRoomInListEntersIt() {
        HomeTabActivity home = Home.login("100001", "amira123");
        RecyclerView list = explore(home, 3);
        Home.tapRow(list, 0, 0);
        BaseRoomActivity room = Home.opened(home, BaseRoomActivity.class);
        Rooms.Room omar = Home.roomOf("10002");
        assertEquals(omar.roomId, room.getIntent().getStringExtra("room_id"));
        assertFalse(room.getIntent().getBooleanExtra("owner", true));
        assertTrue(Home.server(() -> omar.online.contains("10001")));
    }

    /** Refused entries open nothing: a blacklisted user, a room closed after the list was shown. */
    @Test
    public void blacklistedOrClosedRoomIsNotEntered() {
        HomeTabActivity home = Home.login("100001", "amira123");
        RecyclerView list = explore(home, 3);
        Home.server(() -> {
            Home.roomOf("10002").blacklist.add("10001");
            Home.roomOf("10003").open = false;
            return null;
        });
        Home.tapRow(list, 0, 0);
        Home.tapRow(list, 1, 0);
        assertTrue(Home.noneStarted(home, BaseRoomActivity.class));
        assertFalse(Home.server(() -> Home.roomOf("10002").online.contains("10001")
                || Home.roomOf("10003").online.contains("10001")));
    }

    @Test
    public void passwordRoomAsksForThePassword() {
        Home.server(() -> Home.roomOf("10003").password = "4321");
        HomeTabActivity home = Home.login("100001", "amira123");
        RecyclerView list = explore(home, 3);
        Home.tapRow(list, 1, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Enter Room Password", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        ((EditText) ask.findViewById(R.id.content)).setText("4321");
        ask.findViewById(R.id.sure).performClick();
        BaseRoomActivity room = Home.opened(home, BaseRoomActivity.class);
        assertEquals(Home.roomOf("10003").roomId, room.getIntent().getStringExtra("room_id"));
        assertTrue(Home.server(() -> Home.roomOf("10003").online.contains("10001")));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() {
        Home.server(() -> Home.roomOf("10003").password = "4321");
        HomeTabActivity home = Home.login("100001", "amira123");
        RecyclerView list = explore(home, 3);
        Home.tapRow(list, 1, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.content)).setText("1111");
        ask.findViewById(R.id.sure).performClick();
        App.waitFor("the refusal toast", () -> "Failed: wrong room password".equals(Home.toast()));
        assertTrue(Home.noneStarted(home, BaseRoomActivity.class));
        assertFalse(Home.server(() -> Home.roomOf("10003").online.contains("10001")));
    }

    /** The Chat tab's Explore list with at least n rows. */
    static RecyclerView explore(HomeTabActivity home, int n) {
        Home.tab(home, 1);
        return Home.list(Home.fragment(home, HomeRoomFragment.class), R.id.rv_room_list, n);
    }
}
