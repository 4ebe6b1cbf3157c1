package com.sellanor.ludocity.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.login.AreaActivity;
import com.sellanor.ludocity.ui.login.LoginActivity;

import backend.Backend;

/** Steps of the start and login tests. */
final class Start {
    private Start() {
    }

    /**
     * Holds back the answers to the app's login requests (oauth2/oauth/token) until the returned
     * latch is released, as a slower network would, so that at start the splash answer comes
     * before the auto-login answer.
     */
    static CountDownLatch holdLogin() {
        CountDownLatch release = new CountDownLatch(1);
        PtuApplication.Companion.getApiClient().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/oauth2/oauth/token")) {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return chain.proceed(chain.request());
        });
        return release;
    }

    static Activity relaunch() {
        App.newProcess();
        return App.launch();
    }

    /** The login screen the launcher opens when nothing is stored. */
    static LoginActivity loginScreen() {
        return App.next(App.launch(), LoginActivity.class);
    }

    static void agree(Activity a) {
        ((CheckBox) App.view(a, R.id.checkbox_agreement)).setChecked(true);
    }

    /** Picks the dialling code tel on the screen's area picker (ll_area → AreaActivity, search, tap). */
    static void pickArea(Activity screen, String tel) {
        App.tap(screen, R.id.ll_area);
        AreaActivity area = App.next(screen, AreaActivity.class);
        App.type(area, R.id.search, tel);
        App.settle(200);
        App.row(App.view(area, R.id.rv_area), tel).performClick();
        App.settle(100);
        assertTrue("AreaActivity stays open", area.isFinishing());
        App.waitFor("the code on the calling screen", () -> App.text(screen, R.id.tv_area).equals(tel));
    }

    /** Name and code of the list row at the adapter position. */
    static String rowName(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", h);
        return ((TextView) h.itemView.findViewById(R.id.country_name)).getText().toString();
    }

    /** Asks for a code on a phone screen and types the one the server "sent" to area + phone. */
    static void typeSmsCode(Activity screen, String phone) {
        App.type(screen, R.id.et_phone, phone);
        App.tap(screen, R.id.get_code);
        String full = App.text(screen, R.id.tv_area) + phone;
        App.waitFor("the SMS code", () -> Backend.lastSmsCode(full) != null);
        App.type(screen, R.id.et_code, Backend.lastSmsCode(full));
    }
}
