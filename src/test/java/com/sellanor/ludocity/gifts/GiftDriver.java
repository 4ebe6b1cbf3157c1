package com.sellanor.ludocity.gifts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.room.RoomInfo;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.GiftFragment;
import com.sellanor.ludocity.ui.croom.RoomViewModel;
import com.sellanor.ludocity.ui.croom.dialog.RoomGiftDialog;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.homepage.adapter.RoomListAdapter;
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Account;
import backend.Backend;
import backend.RoomSeatApi;
import backend.Rooms;
import backend.Store;

/**
 * Gift-area helpers: enter a room through the app, act as other users through the backend and
 * the IM stand-in, find dialogs, rows and toasts on the screen.
 */
final class GiftDriver {
    /** Layla (ID 888888, owner of room 20002), Amira (100001), Omar (10002), Yusuf (10004). */
    static final String ROOM = "20002", OMAR_ROOM = "20001";
    static final String AMIRA = "10001", OMAR = "10002", LAYLA = "10003", YUSUF = "10004";

    private GiftDriver() {
    }

    /** The app's process-wide room and gift state back to a fresh start. */
    static void resetAppState() {
        BaseRoomActivity.Companion.setCacheRoomInfo(null);
        BaseRoomActivity.Companion.setCacheGiftList(null);
        BaseRoomActivity.Companion.setRoomVM(new RoomViewModel());
        RoomGiftDialog.Companion.setPickGift("");
        RoomGiftDialog.Companion.setPickGiftItem(null);
        ShadowDialog.reset();
        ShadowToast.reset();
    }

    static void leaveApp() {
        BaseRoomActivity.Companion.getRoomVM().quitRoom();
        App.settle(300);
    }

    /** Logs in through the app and enters the room from the Explore list, as a user does. */
    static BaseRoomActivity enter(String id, String password, String roomId) {
        HomeTabActivity home = (HomeTabActivity) App.loginWithId(id, password);
        return enterFrom(home, roomId);
    }

    static BaseRoomActivity enterFrom(HomeTabActivity home, String roomId) {
        ((TabLayout) App.view(home, R.id.tabbar)).getTabAt(1).select();
        App.settle(300);
        Fragment explore = find(home.getSupportFragmentManager().getFragments(), HomeRoomFragment.class);
        RecyclerView list = explore.requireView().findViewById(R.id.rv_room_list);
        App.waitFor("the room list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ArrayList<RoomInfo> rows = ((RoomListAdapter) list.getAdapter()).getMlist();
        int pos = 0;
        while (!roomId.equals(rows.get(pos).getRoom_id())) pos++;
        tapRow(list, pos);
        return inRoom(App.next(home, BaseRoomActivity.class), roomId);
    }

    /** Waits until the room screen is set up and the app is inside the IM room. */
    static BaseRoomActivity inRoom(BaseRoomActivity a, String roomId) {
        String uid = SharePreStore.getLoginResult().getUid();
        App.waitFor("the room screen", () -> a.getSeatSetupFinish() && ImServer.get().isOnlineInRoom(roomId, uid)
                && roomId.equals(BaseRoomActivity.Companion.getRoomVM().getRoomInfo().getRoom_id()));
        App.settle(300);
        return a;
    }

    static BaseRoomActivity enterAsAmira() {
        return enter("100001", "amira123", ROOM);
    }

    static BaseRoomActivity enterAsOwner() {
        return enter("888888", "layla888", ROOM);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Another user comes into the room (server and IM). */
    static void guestEnters(String uid, String roomId) {
        Account a = Backend.store().user(uid);
        synchronized (Backend.store()) {
            room(roomId).online.add(uid);
        }
        ImServer.get().memberEnter(roomId, uid, a.nickname, a.avatar);
    }

    /** Another user's call to the backend with its own token; the reply's code and data. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String uid, String path, String... params) {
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
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static int code(Map<String, Object> reply) {
        return ((Number) reply.get("code")).intValue();
    }

    /** uid takes a seat, and the app gets the queue change. */
    static void takeSeat(String uid, int pos) {
        assertEquals(0, code(call(uid, "ptu-api/room/mic_up", "room_id", ROOM, "position", String.valueOf(pos))));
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

    static Account user(String uid) {
        return Backend.store().user(uid);
    }

    /** The dialog showing now (the latest shown). */
    static Dialog dialog() {
        App.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog of this class to show and returns it. */
    static <T extends Dialog> T dialog(Class<T> type) {
        App.waitFor("a " + type.getSimpleName(), () -> shown(type) != null);
        return shown(type);
    }

    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        return null;
    }

    /** Taps the view with this text in the dialog showing now. */
    static void tapText(Dialog d, String text) {
        TextView row = findText(d.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        row.performClick();
        App.settle(300);
    }

    /** Confirms the yes/no dialog showing now (SingleChoseDialog). */
    static void confirm() {
        dialog(com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog.class).findViewById(R.id.sure).performClick();
        App.settle(300);
    }

    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Lays the list out big enough to bind every row, then taps row pos (or a view in it). */
    static View row(RecyclerView rv, int pos) {
        App.waitFor("row " + pos, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        App.settle(100);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void tapRow(RecyclerView rv, int pos) {
        row(rv, pos).performClick();
        App.settle(300);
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
            View item = row(grid, i);
            if (title.contentEquals(((TextView) item.findViewById(R.id.title)).getText())) {
                item.performClick();
                App.settle(100);
                return;
            }
        }
        throw new AssertionError("no gift " + title);
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    static String toast() {
        return App.toast();
    }

    static void waitToast(String text) {
        App.waitFor("the toast \"" + text + "\"", () -> text.equals(toast()));
    }

    /** The room chat line showing this text, or null. */
    static TextView chatLine(BaseRoomActivity a, String text) {
        return findText(a.binding.rvMsg, text);
    }

    /** Waits for the backend ticks (once a second) to have run. */
    static void tick() {
        App.settle(1300);
    }
}
