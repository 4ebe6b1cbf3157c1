package com.sellanor.ludocity.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.charge.WalletBean;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.RoomViewModel;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.home.Hfragment.ExploreFragment;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment;
import com.sellanor.ludocity.utils.AgoraUtil;

import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import backend.Account;
import backend.Backend;
import backend.Rooms;

/** Steps of the home-area tests: the home tabs, their fragments and lists, the server's rooms. */
final class Home {
    private Home() {
    }

    /** The app's process-wide UI state (companions) back to a fresh start; tests share one JVM. */
    static void resetAppState() {
        HomeFragment.Companion.setDontFresh(false);
        MeFragment.Companion.setDontFresh(false);
        HomeTabActivity.Companion.setWalletInfo(new WalletBean());
        BaseRoomActivity.Companion.setCacheRoomInfo(null);
        BaseRoomActivity.Companion.setRoomVM(new RoomViewModel());
        if (AgoraUtil.Companion.getMRtcEngine() != null) AgoraUtil.Companion.getMRtcEngine().leaveChannel();
    }

    /** Logs in through the app and waits until the home header shows the coins from the server. */
    static HomeTabActivity login(String id, String password) {
        HomeTabActivity home = (HomeTabActivity) App.loginWithId(id, password);
        App.waitFor("the home header", () -> !App.text(home, R.id.tv_coins).isEmpty()
                && !App.text(home, R.id.tv_coins).equals("0"));
        return home;
    }

    /** Selects a tab of the home screen (0 Home, 1 Chat, 2 Msg, 3 Me in a left-to-right layout). */
    static void tab(HomeTabActivity home, int index) {
        TabLayout tabs = App.view(home, R.id.tabbar);
        tabs.getTabAt(index).select();
        App.settle(300);
    }

    /** The shown fragment of the given class anywhere under the activity. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        T f = find(a.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName() + " on " + a.getClass().getSimpleName(), f);
        return f;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static <T extends View> T view(Fragment f, int id) {
        T v = f.requireView().findViewById(id);
        assertNotNull("no view " + f.getResources().getResourceEntryName(id) + " on " + f.getClass().getSimpleName(), v);
        return v;
    }

    /** Waits until the list has at least n rows, then lays them all out. */
    static RecyclerView list(Fragment f, int id, int n) {
        RecyclerView rv = view(f, id);
        App.waitFor(n + " rows in " + f.getResources().getResourceEntryName(id),
                () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        layout(rv);
        return rv;
    }

    /** Measures the list tall enough to bind every row (it sits in a scroll view in the app). */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        App.settle(100);
    }

    /** Taps the view id inside row pos (the whole row when id is 0). */
    static void tapRow(RecyclerView rv, int pos, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            layout(rv);
            h = rv.findViewHolderForAdapterPosition(pos);
        }
        assertNotNull("row " + pos + " is not laid out", h);
        (id == 0 ? h.itemView : h.itemView.findViewById(id)).performClick();
        App.settle(200);
    }

    /** Runs r under the server's lock (the state tests change or read). */
    static <T> T server(Supplier<T> r) {
        synchronized (Backend.store()) {
            return r.get();
        }
    }

    static Rooms rooms() {
        return Rooms.of(Backend.store());
    }

    static Account user(String uid) {
        return Backend.store().user(uid);
    }

    /** The room the user owns on the server. */
    static Rooms.Room roomOf(String uid) {
        return server(() -> rooms().ownedBy(uid));
    }

    /** Waits until from starts an activity of the given class (skipping others) and starts it. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        return type.cast(App.start(started(from, type)));
    }

    /** Waits until from starts an activity of the given class (skipping others); its intent. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        App.waitFor(type.getSimpleName() + " started from " + from.getClass().getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** No activity of the given class was started from "from" (after letting the app settle). */
    static boolean noneStarted(Activity from, Class<? extends Activity> type) {
        App.settle(500);
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return false;
        }
        return true;
    }

    /** Selects a sub-tab of the Chat tab (0 Explore, 1 Mine). */
    static void chatTab(HomeTabActivity home, int index) {
        tab(home, 1);
        TabLayout tabs = view(fragment(home, ExploreFragment.class), R.id.tab);
        tabs.getTabAt(index).select();
        App.settle(300);
    }

    /** The latest toast's text; ToastUtils shows it in a view of its own, which App.toast() misses. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || App.toast() != null) return App.toast();
        TextView v = firstText(t.getView());
        return v == null ? null : v.getText().toString();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** Binds row pos of the list's adapter in a fresh holder and taps it (rows a pager has not laid out). */
    @SuppressWarnings("unchecked")
    static void tapItem(RecyclerView rv, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        assertNotNull("no adapter yet", a);
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        h.itemView.performClick();
        App.settle(200);
    }

    /** The list of a banner view's pages. */
    static RecyclerView pages(View banner) {
        return (RecyclerView) ((ViewGroup) banner.findViewById(R.id.pager)).getChildAt(0);
    }

    /** Brings the home screen back to the front (the activity above it finished). */
    static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        App.settle(200);
    }
}
