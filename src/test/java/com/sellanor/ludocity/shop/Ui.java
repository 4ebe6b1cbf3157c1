package com.sellanor.ludocity.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;

/** What the shop and wallet tests do beyond App: the Me tab's screens, pager pages, rows by their texts, the keypad. */
final class Ui {
    private Ui() {
    }

    /** The view of the pager page on screen (the one resumed fragment). */
    static View page(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page on screen in " + a.getClass().getSimpleName());
    }

    /** Waits for the row of the list whose texts, joined by "|", hold text. */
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

    /** The number of rows the list holds now. */
    static int rows(View root, int listId) {
        RecyclerView rv = App.view(root, listId);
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
        View pad = App.dialog().getWindow().getDecorView();
        for (char ch : digits.toCharArray()) App.tap(row(pad, R.id.rv_num, String.valueOf(ch)));
        App.settle(300);
    }
}
