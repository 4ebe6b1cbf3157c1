package com.sellanor.ludocity.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.room.RoomDriver;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.GiftFragment;
import com.sellanor.ludocity.ui.croom.dialog.RoomGiftDialog;

/** Gift-area steps beyond RoomDriver: the gift panel, its gift grids and its receivers. */
final class GiftDriver {
    private GiftDriver() {
    }

    /** Omar on seat 3 of Layla's room, and Amira in the room. */
    static BaseRoomActivity amiraWithOmarOnSeat3() {
        App.guestEnters(AppTest.OMAR, RoomDriver.ROOM);
        RoomDriver.takeSeat(AppTest.OMAR, 3);
        return RoomDriver.enterAsAmira();
    }

    /** Amira's room screen a opened Omar's room: she is in it now, and out of Layla's. */
    static void movedToOmarsRoom(BaseRoomActivity a) {
        BaseRoomActivity other = App.inRoom(App.next(a, BaseRoomActivity.class), RoomDriver.OMAR_ROOM);
        assertEquals("Omar's room", App.text(other, R.id.tv_room_title));
        App.server(() -> {
            assertTrue(App.room(RoomDriver.OMAR_ROOM).online.contains(AppTest.AMIRA));
            assertFalse(App.room(RoomDriver.ROOM).online.contains(AppTest.AMIRA));
            return null;
        });
    }

    /** Opens the room's gift panel. */
    static RoomGiftDialog panel(BaseRoomActivity a) {
        App.tap(a, R.id.menu_send_gift);
        return App.dialog(RoomGiftDialog.class);
    }

    /** Picks the receiver at pos of the panel's row of seated users (0 = all). */
    static void receiver(RoomGiftDialog d, int pos) {
        App.row(d.getBinding().rvMember, pos).findViewById(R.id.avatar).performClick();
    }

    /** The gift grid of one tab of the gift panel (gift_type). */
    static RecyclerView giftGrid(FragmentActivity a, String type) {
        GiftFragment[] f = new GiftFragment[1];
        App.waitFor("the " + type + " gifts", () -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments()) {
                if (x instanceof GiftFragment && type.equals(x.requireArguments().getString("type")) && x.getView() != null) f[0] = (GiftFragment) x;
            }
            return f[0] != null && ((RecyclerView) f[0].requireView().findViewById(R.id.rv_gift)).getAdapter() != null;
        });
        return f[0].requireView().findViewById(R.id.rv_gift);
    }

    /** Picks the gift with this title in the panel's tab of that type. */
    static void pickGift(FragmentActivity a, String type, String title) {
        RecyclerView grid = giftGrid(a, type);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = App.row(grid, i);
            if (title.contentEquals(((TextView) item.findViewById(R.id.title)).getText())) {
                item.performClick();
                App.settle(100);
                return;
            }
        }
        throw new AssertionError("no gift " + title);
    }
}
