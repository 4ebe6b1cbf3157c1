package com.sellanor.ludocity.misc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.user.SettingActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

/** Steps shared by this area's tests. */
final class Misc {
    private Misc() {
    }

    /** Logs in as the seed user 10001 (ID 100001) and returns the home screen. */
    static FragmentActivity home() {
        FragmentActivity home = (FragmentActivity) App.loginWithId("100001", "amira123");
        App.waitFor("the wallet", () -> HomeTabActivity.Companion.getWalletInfo().getGold() > 0);
        return home;
    }

    /** Waits until from starts an activity of the given class (skipping others) and starts it. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        App.waitFor(type.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return type.cast(App.start(found[0]));
    }

    /** Chat → Explore: taps the first room of the list (Omar's room) and waits until I am in it. */
    static BaseRoomActivity enterRoom(FragmentActivity home) {
        tab(home, 1);
        Fragment explore = page(page(home.getSupportFragmentManager(), 1).getChildFragmentManager(), 0);
        RecyclerView rv = explore.requireView().findViewById(R.id.rv_room_list);
        App.waitFor("the room list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        BaseRoomActivity room = opened(home, BaseRoomActivity.class);
        String id = room.getIntent().getStringExtra("room_id");
        App.waitFor("the room", () -> room.getSeatSetupFinish() && ImServer.get().isOnlineInRoom(id, "10001"));
        App.settle(300);
        return room;
    }

    /** Selects a tab of the home screen's bottom bar (0 Home, 1 Chat, 2 Msg, 3 Me). */
    static void tab(Activity home, int index) {
        TabLayout bar = App.view(home, R.id.tabbar);
        bar.getTabAt(index).select();
        App.settle(300);
    }

    /** Adds a banner the server lists first (dev/banner/get) before the app starts. */
    static void banner(String place, String type, String link) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", "t" + place);
        b.put("place", place);
        b.put("title", "Test banner");
        b.put("img", Backend.store().fileUrl("test_banner.png"));
        b.put("jump_info", Map.of("type", type, "link", link));
        synchronized (Backend.store()) {
            Backend.store().banners.add(0, b);
        }
    }

    /** Taps the first "main_event" banner on the Home tab. */
    static void tapHomeBanner(FragmentActivity home) {
        tab(home, 0);
        RecyclerView rv = page(home.getSupportFragmentManager(), 0).requireView().findViewById(R.id.rv_room);
        App.waitFor("home banners", () -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        App.settle(200);
    }

    /** Me → Settings. */
    static Activity settings(Activity home) {
        tab(home, 3);
        App.tap(home, R.id.rl_set);
        return opened(home, SettingActivity.class);
    }

    /** The WebView AgentWeb put into the screen. */
    static WebView web(Activity a) {
        WebView w = find(a.getWindow().getDecorView(), WebView.class);
        assertNotNull("no WebView on " + a.getClass().getSimpleName(), w);
        return w;
    }

    static String loadedUrl(Activity a) {
        App.settle(100);
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** The object the screen registered for the page as window.NativeBridge. */
    static Object bridge(Activity a) {
        Object o = shadowOf(web(a)).getJavascriptInterface("NativeBridge");
        assertNotNull("no NativeBridge", o);
        return o;
    }

    /** Calls a NativeBridge method as the page's script would, then lets the app react. */
    static void js(Activity a, String method, String... args) {
        Object b = bridge(a);
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            b.getClass().getMethod(method, types).invoke(b, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.settle(200);
    }

    static String lastJs(Activity a) {
        return shadowOf(web(a)).getLastEvaluatedJavascript();
    }

    /** The JSON object the app passed to the page's callback, e.g. onConfig("{...}"). */
    static JSONObject jsArg(Activity a, String function) throws JSONException {
        String js = lastJs(a);
        assertTrue("last JS call: " + js, js != null && js.startsWith(function + "("));
        return new JSONObject((String) new JSONTokener(js.substring(function.length() + 1, js.length() - 1)).nextValue());
    }

    /**
     * The latest toast's text; a ToastUtils toast carries it in its own view, where App.toast()
     * (ShadowToast's text) sees null.
     */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView v = t.getView() == null ? null : find(t.getView(), TextView.class);
        return v != null ? v.getText().toString() : App.toast();
    }

    /** Waits for a toast with this text. */
    static void toast(String text) {
        try {
            App.waitFor("toast", () -> text.equals(lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\" (last: " + lastToast() + ")");
        }
    }

    /** The dialog shown last, after the looper ran. */
    static Dialog dialog() {
        App.settle(200);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    static void tap(Dialog d, int id) {
        View v = d.findViewById(id);
        assertNotNull("no view " + d.getContext().getResources().getResourceEntryName(id) + " in the dialog", v);
        v.performClick();
        App.settle(200);
    }

    /** The fragment a pager shows at position (FragmentStateAdapter tags "f" + position). */
    static Fragment page(FragmentManager fm, int position) {
        App.waitFor("page " + position, () -> fm.findFragmentByTag("f" + position) != null
                && fm.findFragmentByTag("f" + position).getView() != null);
        return fm.findFragmentByTag("f" + position);
    }

    static String text(View root, int id) {
        TextView t = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), t);
        return t.getText().toString();
    }

    /** Binds row pos of a banner strip (PTUBannerView) in a fresh holder and taps it. */
    @SuppressWarnings("unchecked")
    static void tapBanner(View banner, int pos) {
        RecyclerView rv = (RecyclerView) ((ViewGroup) banner.findViewById(R.id.pager)).getChildAt(0);
        App.waitFor("banner pages", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        h.itemView.performClick();
        App.settle(200);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
