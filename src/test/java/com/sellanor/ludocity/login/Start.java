package com.sellanor.ludocity.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.MainActivity;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.login.AreaActivity;
import com.sellanor.ludocity.ui.login.LoginActivity;

import java.util.function.Predicate;

import backend.Account;
import backend.Backend;

/** Steps of the start and login tests. */
public final class Start {
    private Start() {
    }

    /**
     * A new process as far as the app's in-memory state goes: the stored login and profile are
     * read again from the preferences (tests share one JVM, so the caches of SharePreStore and the
     * launcher's companion would otherwise carry over).
     */
    public static void newProcess() {
        SharePreStore.loginResult = null;
        SharePreStore.userInfo = null;
        SharePreStore.roomMusicList = null;
        MainActivity.Companion.setNeteaseLogin(false);
    }

    /**
     * Holds back the app's login requests (oauth2/oauth/token) by half a second, as a slower
     * network would, so that at start the splash answer comes before the auto-login answer.
     */
    public static void slowLogin() {
        PtuApplication.Companion.getApiClient().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/oauth2/oauth/token")) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return chain.proceed(chain.request());
        });
    }

    /** Starts the app again (as after closing it) with what it has stored. */
    public static Activity relaunch() {
        newProcess();
        return App.launch();
    }

    /** Waits for a toast whose text passes the check. */
    public static void toast(String what, Predicate<String> check) {
        App.waitFor("the toast: " + what, () -> {
            String t = App.toast();
            return t != null && check.test(t);
        });
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        toast(text, text::equals);
    }

    /** The login screen the launcher opens when nothing is stored. */
    public static LoginActivity loginScreen() {
        return App.next(App.launch(), LoginActivity.class);
    }

    public static void agree(Activity a) {
        ((CheckBox) App.view(a, R.id.checkbox_agreement)).setChecked(true);
    }

    /** Picks the dialling code tel on the screen's area picker (ll_area → AreaActivity, search, tap). */
    public static void pickArea(Activity screen, String tel) {
        App.tap(screen, R.id.ll_area);
        AreaActivity area = App.next(screen, AreaActivity.class);
        App.type(area, R.id.search, tel);
        App.settle(200);
        row(area, tel).performClick();
        App.settle(100);
        assertTrue("AreaActivity stays open", area.isFinishing());
        App.waitFor("the code on the calling screen", () -> App.text(screen, R.id.tv_area).equals(tel));
    }

    /** The shown row of the area list whose code is tel. */
    static View row(AreaActivity area, String tel) {
        RecyclerView list = App.view(area, R.id.rv_area);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.country_code)).getText().toString().equals(tel)) return row;
        }
        throw new AssertionError("no row " + tel);
    }

    /** Name and code of the list row at the adapter position. */
    static String rowName(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", h);
        return ((TextView) h.itemView.findViewById(R.id.country_name)).getText().toString();
    }

    /** Asks for a code on a phone screen and types the one the server "sent" to area + phone. */
    public static void typeSmsCode(Activity screen, String phone) {
        App.type(screen, R.id.et_phone, phone);
        App.tap(screen, R.id.get_code);
        String full = App.text(screen, R.id.tv_area) + phone;
        App.waitFor("the SMS code", () -> Backend.lastSmsCode(full) != null);
        App.type(screen, R.id.et_code, Backend.lastSmsCode(full));
    }

    /** A server account, read under the store's lock. */
    public static Account account(String uid) {
        synchronized (Backend.store()) {
            Account a = Backend.store().user(uid);
            assertNotNull("no account " + uid, a);
            return a;
        }
    }
}
