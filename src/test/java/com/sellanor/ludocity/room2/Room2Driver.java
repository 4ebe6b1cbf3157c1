package com.sellanor.ludocity.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;

import java.util.ArrayList;
import java.util.List;

import static com.sellanor.ludocity.room.RoomDriver.ROOM;

/** Steps of the room2 tests beyond RoomDriver: roles, the More menu, list columns, custom messages. */
final class Room2Driver {
    private Room2Driver() {
    }

    /** Layla gives uid a room role through set_role. */
    static void setRole(String uid, String role) {
        assertEquals(0, App.code(AppTest.LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", uid, "role", role));
    }

    /** Opens the bottom bar's More menu and taps one of its rows. */
    static void more(BaseRoomActivity a, int row) {
        a.getMenuView().getBinding().menuMore.performClick();
        App.settle(100);
        App.tap(App.dialog(), row);
    }

    /** The texts of one view (by id) in each row of the list. */
    static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) App.row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The room's latest custom message carrying this cmsg type. */
    static ChatRoomMessage lastCustom(int type) {
        ChatRoomMessage found = null;
        for (ChatRoomMessage m : ImServer.get().roomMessages(ROOM)) {
            if (m.getAttachStr() != null && m.getAttachStr().contains("\"type\":" + type + ",")) found = m;
        }
        assertNotNull("no cmsg " + type + " in the room", found);
        return found;
    }
}
