package com.sellanor.ludocity.shop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the shop and wallet tests do beyond App: the Me tab, pager pages, list rows, dialogs. */
final class Ui {
    private Ui() {
    }

    /** Logs in through the app as Amira (ID 100001), who has a phone, a payment password and open_gold. */
    static Activity amira() {
        return App.loginWithId("100001", "amira123");
    }

    /** On the home screen, opens the Me tab, taps the row and starts the screen it opens. */
    static ActivityController<? extends Activity> fromMe(Activity home, int row) {
        TabLayout tabs = App.view(home, R.id.tabbar);
        tabs.getTabAt(3).select();
        App.settle(200);
        App.tap(home, row);
        return next(home);
    }

    /** Starts the next activity that from started, keeping its controller (to pause / resume it). */
    static ActivityController<? extends Activity> next(Activity from) {
        Intent[] intent = new Intent[1];
        App.waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> c = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent[0]).setup();
            App.settle(200);
            return ctl;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the pager page on screen (the one resumed fragment). */
    static View page(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page on screen in " + a.getClass().getSimpleName());
    }

    static <T extends View> T find(View root, int id) {
        T v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        return v;
    }

    static void click(View v) {
        v.performClick();
        App.settle(150);
    }

    static void click(View root, int id) {
        click(find(root, id));
    }

    /** The dialog on screen (the latest shown, still showing). */
    static Dialog dialog() {
        App.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Waits for the row of the list that shows text (in any of its text views). */
    static View row(View root, int listId, String text) {
        View[] found = new View[1];
        App.waitFor("a row \"" + text + "\"", () -> {
            RecyclerView rv = root.findViewById(listId);
            if (rv == null) return false;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) return (found[0] = rv.getChildAt(i)) != null;
            }
            return false;
        });
        return found[0];
    }

    /** The number of rows the list shows now. */
    static int rows(View root, int listId) {
        RecyclerView rv = find(root, listId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Every text shown in v and its children, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Types a payment password on the keypad of the password dialog on screen. */
    static void pin(String digits) {
        View pad = root(dialog());
        for (char ch : digits.toCharArray()) {
            int d = ch - '0';
            click(row(pad, R.id.rv_num, String.valueOf(d)));
        }
        App.settle(300);
    }

    /** The text of the latest toast: ToastUtils shows its text in a view of its own. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || App.toast() != null || t.getView() == null) return App.toast();
        String all = texts(t.getView());
        return all.isEmpty() ? "" : all.substring(0, all.length() - 1);
    }

    /** Waits for the toast. */
    static void toast(String text) {
        App.waitFor("toast \"" + text + "\" (last: " + toast() + ")", () -> text.equals(toast()));
    }
}
