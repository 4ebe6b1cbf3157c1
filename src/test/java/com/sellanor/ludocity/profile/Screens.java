package com.sellanor.ludocity.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the profile jobs that several tests take (helpers for this package only). */
final class Screens {
    private Screens() {
    }

    /** Logs in as Amira (uid 10001) through the app and opens the Me tab. */
    static Activity meTab() {
        Activity home = login("100001", "amira123");
        TabLayout tabs = App.view(home, R.id.tabbar);
        tabs.getTabAt(3).select();
        App.settle(300);
        return home;
    }

    /**
     * Logs in through the app and lets the home screen load (own info, wallet). The tabs' refresh
     * flags are static: an earlier test's app may have left them set (one app per JVM here).
     */
    static Activity login(String id, String password) {
        MeFragment.Companion.setDontFresh(false);
        HomeFragment.Companion.setDontFresh(false);
        Activity home = App.loginWithId(id, password);
        App.settle(1000);
        return home;
    }

    /** Waits until from starts an activity of the type, skipping others, and answers its intent. */
    static Intent started(Activity from, Class<?> type) {
        while (true) {
            Intent i = started(from);
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
    }

    /** Logs in as Amira and opens the profile of uid from an in-app link (as avatars elsewhere do). */
    static UserInfoActivity profile(String uid) {
        Activity home = login("100001", "amira123");
        UserInfoActivity.Companion.start(home, uid);
        return App.next(home, UserInfoActivity.class);
    }

    /** Waits until the view with the id shows the text. */
    static void waitText(Activity a, int id, String text) {
        App.waitFor(text + " on " + a.getResources().getResourceEntryName(id), () -> App.text(a, id).equals(text));
    }

    /** Waits for a toast with the text (a ToastUtils toast keeps it in its own view, not in ShadowToast). */
    static void waitToast(String text) {
        App.waitFor("toast " + text, () -> {
            Toast t = ShadowToast.getLatestToast();
            View v = t == null || t.getView() == null ? null : firstText(t.getView());
            return text.equals(v != null ? ((TextView) v).getText().toString() : App.toast());
        });
    }

    private static View firstText(View v) {
        if (v instanceof TextView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = firstText(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    /** The dialog shown last (waiting for one to show). */
    static Dialog dialog() {
        App.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the first view under root whose text is text. */
    static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        v.performClick();
        App.settle(100);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The row at pos of the list with the id (waiting for the list to show it). */
    static View row(Activity a, int listId, int pos) {
        RecyclerView rv = App.view(a, listId);
        App.waitFor("row " + pos + " of " + a.getResources().getResourceEntryName(listId),
                () -> rv.getAdapter() != null && rv.getChildCount() > pos);
        return rv.getChildAt(pos);
    }

    /** Taps the view with the id in the dialog. */
    static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        App.settle(100);
    }

    /** The next activity from started, without starting it. */
    static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        App.waitFor("an activity started", () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }
}
