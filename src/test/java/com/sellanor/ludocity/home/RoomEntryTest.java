/*
 * Tests entering rooms from the home screen: creating one's own room, reopening a closed one,
 * tapping a list row, refused entries and password rooms. Backend state is changed on the server
 * before or after the list loads. Each test then checks the started room intent, the server's
 * Rooms records and who is online. typeLaylasRoomPassword() is shared by the two password tests
 * and leaves the password dialog submitted.
 */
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
import com.sellanor.ludocity.ui.homepage.fragment.MyRoomFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Rooms;

/** Open my room, enter a room, enter with a password. */
public class RoomEntryTest extends AppTest {
    @Test
    public void createRoomOpensMyNewRoomAsOwner() {
        HomeTabActivity home = App.amira();
        App.tap(home, R.id.create_room);
        BaseRoomActivity room = App.next(home, BaseRoomActivity.class);
        Rooms.Room mine = App.roomOf(AMIRA);
        assertEquals(mine.roomId, room.getIntent().getStringExtra("room_id"));
        // The owner extra marks the creator's own room.
        assertTrue(room.getIntent().getBooleanExtra("owner", false));
        // A new room is titled after its owner's nickname.
        assertEquals("Amira's room", mine.title);
        // Creating the room also creates its room on the IM server.
        assertTrue(ImServer.get().roomExists(mine.roomId));
        App.waitFor("the owner online in the room", () -> App.server(() -> mine.online.contains(AMIRA)));
    }

    /** My tab's enter reopens my closed room: the same room, no second one. */
    @Test
    public void enterReopensMyClosedRoom() {
        // Creates a closed room for Amira on the server before the home screen loads.
        Rooms.Room mine = App.server(() -> {
            Rooms.Room r = Rooms.of(Backend.store()).create(App.user(AMIRA), "Old room");
            r.open = false;
            return r;
        });
        HomeTabActivity home = App.amira();
        // Sub-tab 1 of the Chat tab is Mine.
        Home.chatTab(home, 1);
        MyRoomFragment my = App.fragment(home, MyRoomFragment.class);
        App.view(my, R.id.enter).performClick();
        BaseRoomActivity room = App.next(home, BaseRoomActivity.class);
        assertEquals(mine.roomId, room.getIntent().getStringExtra("room_id"));
        // Entering reopens the existing room.
        assertTrue(mine.open);
        // Four counts the room created above with those already in the store; a second room for
        // Amira would make it five.
        assertEquals(4, (int) App.server(() -> Rooms.of(Backend.store()).byId.size()));
    }

    @Test
    public void tapRoomInListEntersIt() {
        HomeTabActivity home = App.amira();
        RecyclerView list = Home.explore(home, 3);
        App.tapRow(list, 0);
        BaseRoomActivity room = App.next(home, BaseRoomActivity.class);
        Rooms.Room omar = App.roomOf(OMAR);
        assertEquals(omar.roomId, room.getIntent().getStringExtra("room_id"));
        // The default is true, so this fails if the owner extra is missing as well as when it is
        // true.
        assertFalse(room.getIntent().getBooleanExtra("owner", true));
        assertTrue(App.server(() -> omar.online.contains(AMIRA)));
    }

    /** Refused entries open nothing: a blacklisted user, a room closed after the list was shown. */
    @Test
    public void blacklistedOrClosedRoomIsNotEntered() {
        HomeTabActivity home = App.amira();
        RecyclerView list = Home.explore(home, 3);
        // The rooms are changed after the list is shown, so both still appear and the refusal has
        // to come at entry.
        App.server(() -> {
            App.roomOf(OMAR).blacklist.add(AMIRA);
            App.roomOf(LAYLA).open = false;
            return null;
        });
        // Row 0 is Omar's room, where Amira is blacklisted; row 1 is Layla's, now closed.
        App.tapRow(list, 0);
        App.tapRow(list, 1);
        // No room screen opens for either refused entry.
        assertFalse(App.wasStarted(home, BaseRoomActivity.class.getName()));
        assertFalse(App.server(() -> App.roomOf(OMAR).online.contains(AMIRA)
                || App.roomOf(LAYLA).online.contains(AMIRA)));
    }

    /** Layla's room has the password 4321: Amira taps it in the list, is asked for it and types typed. */
    private static HomeTabActivity typeLaylasRoomPassword(String typed) {
        // Set before the home screen loads, so the list knows Layla's room has a password.
        App.server(() -> App.roomOf(LAYLA).password = "4321");
        HomeTabActivity home = App.amira();
        // Row 1 is Layla's room; tapping it opens the password dialog instead of the room.
        App.tapRow(Home.explore(home, 3), 1);
        Dialog ask = App.dialog();
        assertEquals("Enter Room Password", App.text(ask, R.id.title));
        ((EditText) ask.findViewById(R.id.content)).setText(typed);
        App.tap(ask, R.id.sure);
        return home;
    }

    @Test
    public void passwordRoomAsksForThePassword() {
        HomeTabActivity home = typeLaylasRoomPassword("4321");
        BaseRoomActivity room = App.next(home, BaseRoomActivity.class);
        assertEquals(App.roomOf(LAYLA).roomId, room.getIntent().getStringExtra("room_id"));
        assertTrue(App.server(() -> App.roomOf(LAYLA).online.contains(AMIRA)));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() {
        HomeTabActivity home = typeLaylasRoomPassword("1111");
        // The toast carries the server's refusal after a "Failed: " prefix, and no room opens.
        App.waitToast("Failed: wrong room password");
        assertFalse(App.wasStarted(home, BaseRoomActivity.class.getName()));
        assertFalse(App.server(() -> App.roomOf(LAYLA).online.contains(AMIRA)));
    }
}
