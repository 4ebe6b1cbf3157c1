package com.sellanor.ludocity.family;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.guild.GuildActivity;
import com.sellanor.ludocity.ui.guild.GuildStarActivity;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Steps the family and guild tests share (helpers of these test packages only). */
public final class Steps {
    private Steps() {
    }

    /**
     * Logs in through the app and waits until the home screen has loaded my full user info. The
     * app's process-wide state (companions) starts fresh first, as in a new process.
     */
    public static Activity login(String id, String password) {
        HomeFragment.Companion.setDontFresh(false);
        MeFragment.Companion.setDontFresh(false);
        GuildActivity.Companion.setMemberList(new ArrayList<>());
        GuildStarActivity.Companion.setGuildstarToatl(null);
        Activity home = App.loginWithId(id, password);
        App.waitFor("my user info", () -> SharePreStore.getUserInfo() != null && SharePreStore.getUserInfo().getGuild_info() != null);
        return home;
    }

    /** Logs in through the app as Amira (uid 10001, in no family or guild). */
    public static Activity amira() {
        return login("100001", "amira123");
    }

    /** Logs in through the app as Layla (uid 10003, founder of family 3001, owner of guild 5001). */
    public static Activity layla() {
        return login("888888", "layla888");
    }

    /**
     * Starts the activity of the type that from started, as the system would, skipping intents
     * without a component (e.g. the permission requests the voice engine makes from the top screen).
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] in = new Intent[1];
        App.waitFor(type.getSimpleName() + " started from " + from.getClass().getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    in[0] = i;
                    return true;
                }
            }
            return false;
        });
        return type.cast(App.start(in[0]));
    }

    /** Selects a tab of the home screen (0 Home, 1 Chat, 2 Msg, 3 Me). */
    public static void tab(Activity home, int index) {
        TabLayout tabs = App.view(home, R.id.tabbar);
        tabs.getTabAt(index).select();
        App.settle(300);
    }

    /** From the home screen: the Msg tab, then the official account's chat. */
    public static PrivateChatActivity officialChat(Activity home) {
        tab(home, 2);
        App.waitFor("the official contact", () -> find(home.getWindow().getDecorView(), "Official") != null);
        tapRowWith(home.getWindow().getDecorView(), "Official");
        PrivateChatActivity chat = next(home, PrivateChatActivity.class);
        App.waitFor("official messages", () -> list(chat, R.id.rv_msg).getAdapter() != null);
        App.settle(200);
        return chat;
    }

    /** Runs body under the backend's lock (to read or set up server state). */
    public static <T> T server(Supplier<T> body) {
        synchronized (Backend.store()) {
            return body.get();
        }
    }

    /** A request of another user (not the app's) to the backend: GET path?k=v..., returns the body. */
    public static String call(String uid, String path, String... kv) {
        String token = server(() -> {
            Map<String, Object> m = new HashMap<>();
            Store s = Backend.store();
            s.issue(s.user(uid), m);
            return (String) m.get("access_token");
        });
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection h = (HttpURLConnection) new URL(Backend.start() + "/api/" + path + q).openConnection();
            h.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStream in = h.getResponseCode() < 400 ? h.getInputStream() : h.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog shown last (waiting for one to show). */
    public static Dialog dialog() {
        App.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the confirm button of the latest confirmation dialog (SingleChoseDialog, CustomSureDialog). */
    public static void confirm() {
        dialog().findViewById(R.id.sure).performClick();
        App.settle(200);
    }

    public static RecyclerView list(Activity a, int id) {
        return App.view(a, id);
    }

    /** Waits until the list holds n rows, lays it out and returns row position's view. */
    public static View row(RecyclerView rv, int position) {
        App.waitFor("row " + position, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("row " + position + " not laid out");
        return h.itemView;
    }

    /** Taps the view with the id inside row position of the list. */
    public static void tapInRow(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
        App.settle(200);
    }

    /** Taps the list row (a RecyclerView child) that shows text. */
    public static void tapRowWith(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        App.settle(200);
    }

    /** The first view under v (not an input field) showing text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits until the view with the id shows the text. */
    public static void waitText(Activity a, int id, String text) {
        App.waitFor(text + " on " + a.getResources().getResourceEntryName(id), () -> App.text(a, id).equals(text));
    }

    /** The latest toast's text: ToastUtils shows it in a view of its own, where App.toast() sees null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return App.toast();
        TextView v = firstText(t.getView());
        return v != null ? v.getText().toString() : App.toast();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    public static void waitToast(String text) {
        App.waitFor("toast \"" + text + "\" (last: " + toast() + ")", () -> text.equals(toast()));
    }

    /**
     * Picks a cover as the user does after tapping the avatar: grants the photo permission when the
     * screen asks, answers the gallery with a PNG, runs the crop screen (uCrop stand-in) and hands
     * its result back. tapAvatar taps the avatar (again, once permission is there).
     */
    public static void pickImage(Activity a, Runnable tapAvatar) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tapAvatar.run();
        ShadowActivity s = shadowOf(a);
        ShadowActivity.IntentForResult pick = forResult(a);
        if (!Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction())) throw new AssertionError("no gallery opened");
        s.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(a))));
        ShadowActivity.IntentForResult crop = forResult(a);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        s.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        App.settle(300);
    }

    /** The next activity a started for a result, other than a permission request. */
    private static ShadowActivity.IntentForResult forResult(Activity a) {
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())) return r;
        }
        throw new AssertionError("nothing started for a result from " + a.getClass().getSimpleName());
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
