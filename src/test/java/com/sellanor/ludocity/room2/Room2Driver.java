package com.sellanor.ludocity.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.room.RoomInfo;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.RoomViewModel;
import com.sellanor.ludocity.ui.croom.view.RoomBottomView;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.homepage.adapter.RoomListAdapter;
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment;
import com.sellanor.ludocity.utils.AgoraUtil;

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
import io.agora.rtc2.RtcEngine;

/**
 * Voice-room helpers of this package (room1's RoomDriver is package-private): enter a room through
 * the app, act as another user through the backend and the IM stand-in, find rows, dialogs, toasts.
 */
final class Room2Driver {
    /** Layla (ID 888888) owns room 20002; Omar (10002) is the second user. */
    static final String ROOM = "20002";
    static final String AMIRA = "10001", OMAR = "10002", LAYLA = "10003";

    private Room2Driver() {
    }

    /** The app's process-wide room and music state back to a fresh start (tests share one JVM). */
    static void resetAppState() {
        BaseRoomActivity.Companion.setCacheRoomInfo(null);
        BaseRoomActivity.Companion.setCacheAtUid("");
        BaseRoomActivity.Companion.setRoomVM(new RoomViewModel());
        BaseRoomActivity.Companion.setNoSvgaMode(false);
        RoomBottomView.Companion.setSetCloseMic(false);
        AgoraUtil.Companion.setNowSong("");
        AgoraUtil.Companion.setPlayingMusic(false);
        AgoraUtil.Companion.setReplayType(1);
        SharePreStore.saveRoomMusic(new ArrayList<>());
    }

    /** Logs in through the app and enters the room from the Chat tab's Explore list, as a user does. */
    static BaseRoomActivity enter(String id, String password, String roomId) {
        BaseRoomActivity a = open(id, password, roomId);
        String uid = SharePreStore.getLoginResult().getUid();
        App.waitFor("the room screen", () -> a.getSeatSetupFinish() && ImServer.get().isOnlineInRoom(roomId, uid));
        App.settle(300);
        return a;
    }

    /** Logs in and taps the room in the Explore list; returns the room screen it opens. */
    static BaseRoomActivity open(String id, String password, String roomId) {
        HomeTabActivity home = (HomeTabActivity) App.loginWithId(id, password);
        ((TabLayout) App.view(home, R.id.tabbar)).getTabAt(1).select();
        App.settle(300);
        Fragment explore = find(home.getSupportFragmentManager().getFragments());
        RecyclerView list = explore.requireView().findViewById(R.id.rv_room_list);
        App.waitFor("the room list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ArrayList<RoomInfo> rows = ((RoomListAdapter) list.getAdapter()).getMlist();
        int pos = 0;
        while (!roomId.equals(rows.get(pos).getRoom_id())) pos++;
        row(list, pos).performClick();
        App.settle(300);
        return App.next(home, BaseRoomActivity.class);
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

    /** Layla enters her own room (and is put on seat 0). */
    static BaseRoomActivity enterAsOwner() {
        BaseRoomActivity a = enter("888888", "layla888", ROOM);
        App.waitFor("the owner on seat 0", () -> LAYLA.equals(seat(0).uid));
        return a;
    }

    /** Another user comes into the room (IM member in). */
    static void guestEnters(String uid) {
        Account a = Backend.store().user(uid);
        synchronized (Backend.store()) {
            room().online.add(uid);
        }
        ImServer.get().memberEnter(ROOM, uid, a.nickname, a.avatar);
    }

    /** Another user's call to the backend, with its own token; returns the reply's "code". */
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

    /** Layla gives uid a room role through set_role. */
    static void setRole(String uid, String role) {
        assertEquals(0, call(LAYLA, "ptu-api/room/set_role", "room_id", ROOM, "uid", uid, "role", role));
    }

    static Rooms.Room room() {
        return Rooms.of(Backend.store()).byId.get(ROOM);
    }

    static RoomSeatApi.Seat seat(int pos) {
        synchronized (Backend.store()) {
            return RoomSeatApi.seats(room()).get(pos);
        }
    }

    static RoomViewModel vm() {
        return BaseRoomActivity.Companion.getRoomVM();
    }

    static RtcEngine engine() {
        return AgoraUtil.Companion.getMRtcEngine();
    }

    /** The seat's view on the screen. */
    static View seatView(BaseRoomActivity a, int pos) {
        RecyclerView rv = a.binding.rvSeat;
        App.waitFor("seat " + pos + " on screen", () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void tapSeat(BaseRoomActivity a, int pos) {
        seatView(a, pos).findViewById(R.id.rl_seat_normal).performClick();
        App.settle(300);
    }

    /** Opens the bottom bar's More menu and taps one of its rows. */
    static void more(BaseRoomActivity a, int row) {
        a.getMenuView().getBinding().menuMore.performClick();
        App.settle(100);
        dialog().findViewById(row).performClick();
        App.settle(300);
    }

    /** The dialog showing now. */
    static Dialog dialog() {
        App.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view with this text in the dialog showing now. */
    static void choose(String text) {
        TextView row = find(dialog().getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row \"" + text + "\" in the dialog");
        row.performClick();
        App.settle(300);
    }

    /** Taps the confirm button of the confirm dialog showing now. */
    static void confirm() {
        dialog().findViewById(R.id.sure).performClick();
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

    /** Row pos of the list, once it is filled; the list is laid out tall and wide enough to bind it. */
    static View row(RecyclerView rv, int pos) {
        App.waitFor("row " + pos, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        App.settle(100);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static RecyclerView list(Activity a, int id) {
        return App.view(a, id);
    }

    /** The texts of one view (by id) in each row of the list. */
    static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || App.toast() != null) return App.toast();
        TextView v = App.find(t.getView(), TextView.class);
        return v == null ? null : v.getText().toString();
    }

    static void waitToast(String text) {
        App.waitFor("the toast \"" + text + "\"", () -> text.equals(toast()));
    }

    /** The chat line on the screen showing this text, or null. */
    static TextView chatLine(BaseRoomActivity a, String text) {
        return find(a.binding.rvMsg, text);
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
