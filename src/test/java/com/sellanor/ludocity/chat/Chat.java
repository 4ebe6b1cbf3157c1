package com.sellanor.ludocity.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.im.OfficalMsg;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Rooms;

/** Steps of the chat tests: log in, reach the chat screens, act as the peer through the IM stand-in. */
final class Chat {
    static final String AMIRA = "10001", OMAR = "10002", LAYLA = "10003", OFFICIAL = "10001";

    private Chat() {
    }

    /** Amira (ID 100001) logs in through the app. */
    static Activity amira() {
        return App.loginWithId("100001", "amira123");
    }

    /** Layla (ID 888888) logs in through the app; the official account (10001) is someone else to her. */
    static Activity layla() {
        return App.loginWithId("888888", "layla888");
    }

    /** A request of another user (not the app's) to the backend: GET path?k=v..., returns the reply's code. */
    static int call(String uid, String path, String... kv) {
        Map<String, Object> tok = new HashMap<>();
        synchronized (Backend.store()) {
            Backend.store().issue(Backend.store().user(uid), tok);
        }
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection h = (HttpURLConnection) new URL(Backend.start() + "/api/" + path + q).openConnection();
            h.setRequestProperty("Authorization", "Bearer " + tok.get("access_token"));
            try (InputStream in = h.getResponseCode() < 400 ? h.getInputStream() : h.getErrorStream()) {
                return ((Number) new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class).get("code")).intValue();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Amira logs in through the app and enters Layla's room (room/in, then the room screen, as the room list does). */
    static BaseRoomActivity amiraInLaylasRoom() {
        Activity home = amira();
        String roomId;
        synchronized (Backend.store()) {
            roomId = Rooms.of(Backend.store()).ownedBy(LAYLA).roomId;
        }
        if (call(AMIRA, "ptu-api/room/in", "room_id", roomId, "uid", AMIRA, "room_pwd", "") != 0) throw new AssertionError("room/in refused");
        BaseRoomActivity room = (BaseRoomActivity) App.start(new Intent(home, BaseRoomActivity.class)
                .putExtra("room_id", roomId).putExtra("owner", false));
        App.waitFor("the room screen", () -> room.getSeatSetupFinish() && ImServer.get().isOnlineInRoom(roomId, AMIRA));
        App.settle(300);
        return room;
    }

    /** Selects a tab of the home screen (2 = Msg). */
    static void tab(Activity home, int index) {
        TabLayout tabs = App.view(home, R.id.tabbar);
        tabs.getTabAt(index).select();
        App.settle(300);
    }

    /** Another account sends the app's user a text through the IM stand-in. */
    static String textFrom(String from, String to, String text) {
        String uuid = ImServer.get().sendP2PText(from, to, text);
        App.settle(200);
        return uuid;
    }

    /** The official account sends an official message (action + data) through the IM stand-in. */
    static void official(String to, String action, Object data) {
        ImServer.get().sendP2PCustom(OFFICIAL, to, new Gson().toJson(new OfficalMsg(action, data)));
        App.settle(200);
    }

    /** Opens a user's profile and taps its chat button (a friend's profile opens the chat). */
    static PrivateChatActivity chatFromProfile(Activity home, String uid) {
        Activity profile = App.start(new Intent(home, UserInfoActivity.class).putExtra("uid", uid));
        App.waitFor("the profile's chat button", () -> App.view(profile, R.id.chat).hasOnClickListeners());
        App.tap(profile, R.id.chat);
        return opened(profile);
    }

    /** The controller of the chat screen opened last (to pause it as leaving it does). */
    static ActivityController<PrivateChatActivity> chatScreen;

    /** The chat screen from opened, once its history is in. */
    static PrivateChatActivity opened(Activity from) {
        Intent[] next = new Intent[1];
        App.waitFor("the chat screen", () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(PrivateChatActivity.class.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        chatScreen = Robolectric.buildActivity(PrivateChatActivity.class, next[0]).setup();
        PrivateChatActivity chat = chatScreen.get();
        App.waitFor("the chat history", () -> list(chat).getAdapter() != null);
        App.settle(100);
        return chat;
    }

    /** From the home screen: the Msg tab, then the conversation row showing name. */
    static PrivateChatActivity chatFromList(Activity home, String name) {
        tab(home, 2);
        App.waitFor("the row of " + name, () -> find(home.getWindow().getDecorView(), name) != null);
        tapRowWith(home.getWindow().getDecorView(), name);
        return opened(home);
    }

    static RecyclerView list(Activity a) {
        return App.view(a, R.id.rv_msg);
    }

    /** Lays the list out tall enough for every row and returns row position's view. */
    static View row(RecyclerView rv, int position) {
        App.waitFor("row " + position, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("row " + position + " not laid out");
        return h.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the list row (a RecyclerView child) that shows text. */
    static void tapRowWith(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        App.settle(200);
    }

    /** The shown view with exactly this text, or null. */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Whether from started an activity of this class name, or for this action (since last asked). */
    static boolean started(Activity from, String classOrAction) {
        App.settle(200);
        boolean found = false;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            found |= classOrAction.equals(i.getAction())
                    || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName());
        }
        return found;
    }

    /** The dialog shown last (waiting for one to show). */
    static Dialog dialog() {
        App.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row with this text in the choice dialog showing now. */
    static void choose(String text) {
        View row = find(dialog().getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no choice \"" + text + "\"");
        row.performClick();
        App.settle(300);
    }

    static void waitToast(String text) {
        App.waitFor("toast \"" + text + "\" (last: " + App.toast() + ")", () -> text.equals(App.toast()));
    }

    static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /**
     * Picks an image as the user does after tapping the picture button: answers the gallery the
     * host activity opened with a PNG, runs the crop screen (uCrop stand-in) and hands its result back.
     */
    static void pickImage(Activity host, Runnable tapPicture) {
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        tapPicture.run();
        ShadowActivity s = shadowOf(host);
        ShadowActivity.IntentForResult pick = s.getNextStartedActivityForResult();
        if (pick == null) throw new AssertionError("no gallery opened");
        s.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(host))));
        ShadowActivity.IntentForResult crop = s.getNextStartedActivityForResult();
        if (crop == null) throw new AssertionError("no crop screen opened");
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        s.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        App.settle(300);
    }

    private static File png(Activity a) {
        File f = new File(a.getCacheDir(), "picked.png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }
}
