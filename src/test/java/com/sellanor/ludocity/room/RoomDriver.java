package com.sellanor.ludocity.room;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.room.RoomInfo;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.homepage.adapter.RoomListAdapter;
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.RoomViewModel;
import com.sellanor.ludocity.ui.croom.view.RoomBottomView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Account;
import backend.Backend;
import backend.RoomSeatApi;
import backend.Rooms;
import backend.Store;

/**
 * Voice-room helpers: enter a room through the app, act as a second user through the backend and
 * the IM stand-in, find seats, dialogs and chat lines on the screen.
 */
final class RoomDriver {
    /** Layla (ID 888888) owns room 20002; Omar (10002) is the second user. */
    static final String ROOM = "20002";
    static final String AMIRA = "10001", OMAR = "10002", LAYLA = "10003";

    private RoomDriver() {
    }

    /** The app's process-wide room state back to a fresh start (tests share one JVM). */
    static void resetAppState() {
        BaseRoomActivity.Companion.setCacheRoomInfo(null);
        BaseRoomActivity.Companion.setCacheAtUid("");
        BaseRoomActivity.Companion.setRoomVM(new RoomViewModel());
        RoomBottomView.Companion.setSetCloseMic(false);
    }

    /** Leaves the room the app is in (its IM and bus subscriptions end), as the quit button does. */
    static void leaveApp() {
        BaseRoomActivity.Companion.getRoomVM().quitRoom();
        App.settle(300);
    }

    /** Logs in through the app and enters the room from the Chat tab's Explore list, as a user does. */
    static BaseRoomActivity enter(String id, String password, String roomId) {
        HomeTabActivity home = (HomeTabActivity) App.loginWithId(id, password);
        ((TabLayout) App.view(home, R.id.tabbar)).getTabAt(1).select();
        App.settle(300);
        Fragment explore = find(home.getSupportFragmentManager().getFragments());
        RecyclerView list = explore.requireView().findViewById(R.id.rv_room_list);
        App.waitFor("the room list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ArrayList<RoomInfo> rows = ((RoomListAdapter) list.getAdapter()).getMlist();
        int pos = 0;
        while (!roomId.equals(rows.get(pos).getRoom_id())) pos++;
        tapRow(list, pos);
        BaseRoomActivity a = App.next(home, BaseRoomActivity.class);
        String uid = com.sellanor.ludocity.localData.SharePreStore.getLoginResult().getUid();
        App.waitFor("the room screen", () -> a.getSeatSetupFinish() && ImServer.get().isOnlineInRoom(roomId, uid));
        App.settle(300);
        return a;
    }

    private static Fragment find(List<Fragment> list) {
        for (Fragment f : list) {
            if (f instanceof HomeRoomFragment && f.getView() != null) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Amira enters Layla's room. */
    static BaseRoomActivity enterAsAmira() {
        return enter("100001", "amira123", ROOM);
    }

    /** Layla enters her own room. */
    static BaseRoomActivity enterAsOwner() {
        return enter("888888", "layla888", ROOM);
    }

    /** Another user comes into the room (IM member in). */
    static void guestEnters(String uid, String roomId) {
        Account a = Backend.store().user(uid);
        synchronized (Backend.store()) {
            room(roomId).online.add(uid);
        }
        ImServer.get().memberEnter(roomId, uid, a.nickname, a.avatar);
    }

    /** A second user's call to the backend, with its own token; returns the reply's "code". */
    static int call(String uid, String path, String... params) {
        Store s = Backend.store();
        Map<String, Object> tok = new LinkedHashMap<>();
        synchronized (s) {
            s.issue(s.user(uid), tok);
        }
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ludocity.api.base") + "/api/" + path + q).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + tok.get("access_token"));
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                Map<?, ?> body = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                return ((Number) body.get("code")).intValue();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** uid takes a seat through mic_up, and the app gets the queue change. */
    static void takeSeat(String uid, int pos) {
        assertEquals(0, call(uid, "ptu-api/room/mic_up", "room_id", ROOM, "position", String.valueOf(pos)));
        App.settle(300);
    }

    static Rooms.Room room(String roomId) {
        return Rooms.of(Backend.store()).byId.get(roomId);
    }

    static RoomSeatApi.Seat seat(int pos) {
        synchronized (Backend.store()) {
            return RoomSeatApi.seats(room(ROOM)).get(pos);
        }
    }

    /** The seat's view on the screen. */
    static View seatView(BaseRoomActivity a, int pos) {
        RecyclerView rv = a.binding.rvSeat;
        App.waitFor("seat " + pos + " on screen", () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String seatNick(BaseRoomActivity a, int pos) {
        return ((TextView) seatView(a, pos).findViewById(R.id.tv_seat_nick)).getText().toString();
    }

    static void tapSeat(BaseRoomActivity a, int pos) {
        seatView(a, pos).findViewById(R.id.rl_seat_normal).performClick();
        App.settle(300);
    }

    /** The dialog showing now. */
    static Dialog dialog() {
        App.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row with this text in the choice dialog showing now. */
    static void choose(String text) {
        Dialog d = dialog();
        TextView row = find(d.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row \"" + text + "\" in the dialog");
        row.performClick();
        App.settle(300);
    }

    /** Taps a view of the user card once the user's info has arrived (its actions are bound then). */
    static void tapCard(int id) {
        Dialog d = dialog();
        App.waitFor("the user card", () -> ((TextView) d.findViewById(R.id.dialog_room_user_id)).getText().toString().startsWith("ID:"));
        d.findViewById(id).performClick();
        App.settle(300);
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Lays the list out tall and wide enough to bind every row, then taps row pos. */
    static void tapRow(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        App.settle(100);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        App.settle(300);
    }

    /**
     * The text of the latest toast: the app's ToastUtils shows its text in a view of its own,
     * which ShadowToast's text does not see.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || App.toast() != null) return App.toast();
        TextView v = firstText(t.getView());
        return v == null ? null : v.getText().toString();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for a toast with this text. */
    static void waitToast(String text) {
        App.waitFor("the toast \"" + text + "\"", () -> text.equals(toast()));
    }

    /** The chat line on the screen showing this text, or null. */
    static TextView chatLine(BaseRoomActivity a, String text) {
        return find(a.binding.rvMsg, text);
    }
}
