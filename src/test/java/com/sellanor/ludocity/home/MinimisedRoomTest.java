/*
 * Tests minimising a voice room to the home bar. minimiseOmarsRoom() enters Omar's room as Amira,
 * minimises it and returns to home. It also sets the shared home and omar fields, so every test
 * calls it first. Each test then returns, closes, quits or enters another room, and checks the
 * bar, the started intent, the cached room info and the room's online list on the server.
 */
package com.sellanor.ludocity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.utils.AgoraUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A minimised room stays in the home bar, to return to or to close. */
public class MinimisedRoomTest extends AppTest {
    /**
     * Set by minimiseOmarsRoom(); null until it runs.
     */
    private HomeTabActivity home;
    /**
     * Room id of Omar's room, compared with the intent extras of the room that reopens.
     */
    private String omar;

    @Test
    public void minimisedRoomReturnsFromTheHomeBar() {
        minimiseOmarsRoom();
        assertEquals(View.VISIBLE, App.view(home, R.id.room_min_layout).getVisibility());
        // Tapping layout_rotate reopens the room and hides the bar.
        App.tap(home, R.id.layout_rotate);
        assertEquals(View.GONE, App.view(home, R.id.room_min_layout).getVisibility());
        BaseRoomActivity back = App.next(home, BaseRoomActivity.class);
        assertEquals(omar, back.getIntent().getStringExtra("room_id"));
        // isBack marks the reopened room as returning rather than a fresh entry.
        assertTrue(back.getIntent().getBooleanExtra("isBack", false));
        // Amira never left the room while it was minimised.
        assertTrue(App.server(() -> App.roomOf(OMAR).online.contains(AMIRA)));
        // Android parcels the intent, with the room owner's profile and levels, to start the room.
        Parcel parcel = Parcel.obtain();
        // No assertion follows: the test fails only if writing throws on an extra that cannot be
        // parcelled, and recycle returns the Parcel to the pool.
        back.getIntent().writeToParcel(parcel, 0);
        parcel.recycle();
    }

    @Test
    public void closingFromTheHomeBarLeavesTheRoom() {
        minimiseOmarsRoom();
        App.tap(home, R.id.room_close_image);
        assertEquals(View.GONE, App.view(home, R.id.room_min_layout).getVisibility());
        // Closing clears the cached room info that kept the room in the bar.
        assertNull(BaseRoomActivity.Companion.getCacheRoomInfo());
        // The leave request reaches the server asynchronously, so this polls.
        App.waitFor("room/out", () -> !App.server(() -> App.roomOf(OMAR).online.contains(AMIRA)));
        // The RTC engine is no longer in a channel after closing.
        assertNull(AgoraUtil.Companion.getMRtcEngine().standInGetChannel());
    }

    /** Back in the room from the bar, then quit: the bar no longer offers it. */
    @Test
    public void quittingAfterReturnHidesTheBar() {
        minimiseOmarsRoom();
        App.tap(home, R.id.layout_rotate);
        BaseRoomActivity back = App.next(home, BaseRoomActivity.class);
        // Quits through the room's menu instead of minimising it again.
        menu(back, R.id.ll_room_quit);
        // Home must be in front again before its bar is checked.
        App.resume(home);
        assertEquals(View.GONE, App.view(home, R.id.room_min_layout).getVisibility());
        App.waitFor("room/out", () -> !App.server(() -> App.roomOf(OMAR).online.contains(AMIRA)));
    }

    /** Entering another room while one is minimised leaves the minimised one. */
    @Test
    public void enteringAnotherRoomLeavesTheMinimisedOne() {
        minimiseOmarsRoom();
        RecyclerView list = Home.explore(home, 3);
        // Row 2 is Yusuf's room, as the next assertion checks.
        App.tapRow(list, 2);
        BaseRoomActivity yusuf = App.next(home, BaseRoomActivity.class);
        assertEquals(App.roomOf(YUSUF).roomId, yusuf.getIntent().getStringExtra("room_id"));
        // Amira leaves the minimised room only asynchronously, while she is already in Yusuf's.
        App.waitFor("room/out of the first", () -> !App.server(() -> App.roomOf(OMAR).online.contains(AMIRA)));
        assertTrue(App.server(() -> App.roomOf(YUSUF).online.contains(AMIRA)));
    }

    /** Amira enters Omar's room from the list and minimises it; home is in front again. */
    private void minimiseOmarsRoom() {
        home = App.amira();
        omar = App.roomOf(OMAR).roomId;
        // Row 0 of the Explore list is Omar's room.
        App.tapRow(Home.explore(home, 3), 0);
        BaseRoomActivity room = App.next(home, BaseRoomActivity.class);
        // The quit menu is opened only after the room info has loaded.
        App.waitFor("the room loaded", () -> BaseRoomActivity.Companion.getRoomVM().getRoomInfo() != null);
        menu(room, R.id.ll_room_min);
        assertTrue(room.isFinishing());
        // The cached info is what keeps the room offered in the home bar after the activity
        // finishes.
        assertEquals(omar, BaseRoomActivity.Companion.getCacheRoomInfo().getRoom_id());
        // Minimising keeps Omar's room populated on the server.
        assertFalse(App.server(() -> App.roomOf(OMAR).online.isEmpty()));
        App.resume(home);
    }

    /** Taps the room's quit button, then the given entry of its menu. */
    private static void menu(BaseRoomActivity room, int id) {
        App.waitFor("the room's quit menu", () -> {
            // The tap sits inside the polled condition, so the quit button is tapped again on each
            // check until the dialog shows with the wanted entry.
            App.tap(room, R.id.btn_room_quit);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(id) != null;
        });
        // The latest dialog is the one the loop above confirmed has the entry.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        App.settle(300);
    }
}
