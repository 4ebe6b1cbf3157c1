/*
 * Covers CP pairing: applying for a CP, viewing pair details, breaking up, answering applications
 * and the rules page. Tests seed pairs and applications directly into CpApi's state under the
 * store lock. They then drive the screens as Amira and check CpApi.applies, pairOf and the users'
 * gold. An application costs 45000 coins: Amira's 50000 drops to 5000, and a rejected applicant
 * gets the coins back. A pending break-up request that reaches CpApi.EXPIRE_S ends the pair
 * without an answer.
 */
package com.sellanor.ludocity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.charge.PTUChargeActivity;
import com.sellanor.ludocity.ui.user.BindCPDetailActivity;
import com.sellanor.ludocity.ui.user.CPApplyListActivity;
import com.sellanor.ludocity.ui.user.CPRuleActivity;
import com.sellanor.ludocity.ui.user.UnbindCPDetailActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

import org.junit.Test;

import backend.Backend;
import backend.CpApi;
import backend.GiftSends;
import backend.Store;

/** CP applications, details, break-ups, answers and rules. */
public class CpTest extends AppTest {
    private static Store store() {
        return Backend.store();
    }

    private static CpApi cp() {
        return CpApi.of(store());
    }

    /** A pending application from one user to another, as cp/apply leaves it. */
    private static void applied(String from, String to, String action, String cpId) {
        synchronized (store()) {
            CpApi.Apply a = new CpApi.Apply();
            // Every seeded application uses the id "900", so each test seeds at most one.
            a.id = "900";
            a.from = from;
            a.to = to;
            a.action = action;
            a.cpId = cpId;
            cp().applies.add(a);
        }
    }

    /** Logged in as Amira, the CP screen opened from the profile of uid. */
    private static UnbindCPDetailActivity cpScreenOf(String uid) {
        // Opens uid's profile as Amira; the CP button leads to the screen for users without a
        // pair.
        UserInfoActivity p = Screens.profile(uid);
        App.tap(p, R.id.cp_btn);
        return App.next(p, UnbindCPDetailActivity.class);
    }

    @Test
    public void applyFromAnotherProfileCostsTheCoins() {
        UnbindCPDetailActivity d = cpScreenOf(OMAR);
        // On another user's profile the bottom button offers to apply.
        App.waitText(d, R.id.bottom_btn, "Apply for CP");
        App.tap(d, R.id.bottom_btn);
        App.tap(App.dialog(), R.id.apply);
        App.waitToast("Success");
        CpApi.Apply a = cp().applies.get(0);
        assertEquals(AMIRA + ">" + OMAR + " apply_become pending", a.from + ">" + a.to + " " + a.action + " " + a.status);
        // Amira starts with 50000, and the application costs 45000.
        assertEquals(50000 - 45000, store().user(AMIRA).gold);
    }

    @Test
    public void applyWithTooFewCoinsOnTheServerIsRefused() {
        UnbindCPDetailActivity d = cpScreenOf(OMAR);
        App.waitText(d, R.id.bottom_btn, "Apply for CP");
        // Gold is cut only on the server after the screen has loaded, so the client goes ahead and
        // the server refuses the application.
        synchronized (store()) {
            store().user(AMIRA).gold = 100;
        }
        App.tap(d, R.id.bottom_btn);
        App.tap(App.dialog(), R.id.apply);
        App.waitToast("Failed: not enough coins");
        assertTrue(cp().applies.isEmpty());
        // A refused application charges nothing.
        assertEquals(100, store().user(AMIRA).gold);
    }

    @Test
    public void applyWithTooFewCoinsInTheWalletOffersTheStore() {
        synchronized (store()) {
            // Sets passwords in the store so that loginWithId can log in as Omar, whose 3000 coins
            // are too few for an application.
            store().user(LAYLA).setPassword("layla888");
            store().user(OMAR).setPassword("omar1234");
        }
        Activity home = App.loginWithId("100002", "omar1234");
        UserInfoActivity.Companion.start(home, LAYLA);
        UserInfoActivity p = App.next(home, UserInfoActivity.class);
        App.waitFor("the profile", () -> App.text(p, R.id.userinfo_nick).length() > 0);
        App.tap(p, R.id.cp_btn);
        UnbindCPDetailActivity d = App.next(p, UnbindCPDetailActivity.class);
        App.waitText(d, R.id.bottom_btn, "Apply for CP");
        App.tap(d, R.id.bottom_btn);
        App.tap(App.dialog(), R.id.apply);
        // The second dialog offers a recharge; confirming opens the wallet instead of sending an
        // application.
        App.tap(App.dialog(), R.id.sure);
        App.next(d, PTUChargeActivity.class);
        assertTrue(cp().applies.isEmpty());
    }

    @Test
    public void applyFoundBySearchToTheSameGenderIsRefused() {
        UnbindCPDetailActivity d = cpScreenOf(AMIRA);
        // On her own profile without a pair, Amira's button reads "Find a CP" and opens a search
        // dialog.
        App.waitText(d, R.id.bottom_btn, "Find a CP");
        App.tap(d, R.id.bottom_btn);
        Dialog search = App.dialog();
        ((TextView) search.findViewById(R.id.et_search)).setText("Layla");
        App.tap(search, R.id.search);
        App.waitFor("a result", () -> ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.rv_user)).getChildCount() > 0);
        ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.rv_user)).getChildAt(0).performClick();
        App.settle(200);
        App.tap(App.dialog(), R.id.apply);
        // Layla is refused as the same gender as Amira.
        App.waitToast("Failed: a CP must be of the other gender");
        assertTrue(cp().applies.isEmpty());
    }

    /** Logged in as Amira, the pair details opened from the CP heart on uid's profile. */
    private static <T extends Activity> T pairDetails(String uid, Class<T> screen) {
        UserInfoActivity p = Screens.profile(uid);
        // The CP heart only becomes visible once the profile shows a pair.
        App.waitFor("the CP heart", () -> App.view(p, R.id.cp_heart).getVisibility() == View.VISIBLE);
        App.tap(p, R.id.cp_heart);
        return App.next(p, screen);
    }

    @Test
    public void ownPairDetailsShowBothAndTheLevel() {
        synchronized (store()) {
            cp().bind(AMIRA, OMAR);
            // Omar's 5000 gift to Amira raises the pair to level 3; on the day of binding the
            // counter reads "1Days".
            GiftSends.of(store()).add(OMAR, AMIRA, "", 5000);
        }
        BindCPDetailActivity b = pairDetails(AMIRA, BindCPDetailActivity.class);
        App.waitText(b, R.id.other_nick, "Omar");
        assertEquals("Amira", App.text(b, R.id.self_nick));
        assertEquals("1Days", App.text(b, R.id.days));
        assertEquals("Lv.3", App.text(b, R.id.level_text));
    }

    @Test
    public void someoneElsesPairOpensTheReadOnlyDetails() {
        synchronized (store()) {
            cp().bind(OMAR, LAYLA);
        }
        UnbindCPDetailActivity d = pairDetails(LAYLA, UnbindCPDetailActivity.class);
        App.waitText(d, R.id.cp_nickname, "Omar");
        assertEquals("Layla", App.text(d, R.id.nickname));
        // Someone else's pair opens the read-only screen with the bottom button hidden.
        assertEquals(View.GONE, App.view(d, R.id.bottom_btn).getVisibility());
    }

    /** Amira's own pair details, with Omar as her CP. */
    private static BindCPDetailActivity ownPair() {
        synchronized (store()) {
            cp().bind(AMIRA, OMAR);
        }
        BindCPDetailActivity b = pairDetails(AMIRA, BindCPDetailActivity.class);
        App.waitText(b, R.id.other_nick, "Omar");
        return b;
    }

    /** Amira breaks up with Omar from her pair details: button1 asks him, button2 forces it. */
    private static BindCPDetailActivity breakUp(int choice) {
        BindCPDetailActivity b = ownPair();
        App.tap(b, R.id.unbind);
        App.tap(App.dialog(), choice);
        App.tap(App.dialog(), R.id.sure);
        App.waitToast("Success");
        return b;
    }

    @Test
    public void breakUpRequestWaitsForThePartner() {
        BindCPDetailActivity b = breakUp(R.id.button1);
        // A request closes the screen but leaves the pair in place until Omar answers.
        App.waitFor("the screen to close", b::isFinishing);
        CpApi.Apply a = cp().applies.get(0);
        assertEquals(AMIRA + ">" + OMAR + " apply_remove pending", a.from + ">" + a.to + " " + a.action + " " + a.status);
        assertNotNull(cp().pairOf(AMIRA));
    }

    @Test
    public void forcedBreakUpEndsThePairForTheCoins() {
        breakUp(R.id.button2);
        // A forced break-up ends the pair at once and costs 45000: 50000 - 45000 = 5000.
        assertNull(cp().pairOf(AMIRA));
        assertEquals(5000, store().user(AMIRA).gold);
    }

    /** Amira's received CP applications: own profile → CP → applications → "Received". */
    private static View receivedRow() {
        UnbindCPDetailActivity d = cpScreenOf(AMIRA);
        App.tap(d, R.id.apply_list);
        CPApplyListActivity list = App.next(d, CPApplyListActivity.class);
        ((com.google.android.material.tabs.TabLayout) App.view(list, R.id.tab)).getTabAt(1).select();
        App.settle(300);
        // A one-element array lets the lambda hand back the view it found.
        View[] row = new View[1];
        // The pending application's button reads "Waiting"; the tests click this same view and
        // read its text afterwards.
        App.waitFor("a received application", () -> (row[0] = App.find(list.getWindow().getDecorView(), "Waiting")) != null);
        return row[0];
    }

    @Test
    public void acceptingAnApplicationMakesThePair() {
        applied(OMAR, AMIRA, "apply_become", null);
        View btn = receivedRow();
        btn.performClick();
        App.tap(App.dialog(), R.id.sure);
        App.waitToast("Success");
        assertEquals("Accepted", ((TextView) btn).getText().toString());
        // Accepting makes the pair with the applicant Omar as side a, and marks the application as
        // accepted.
        assertEquals(OMAR, cp().pairOf(AMIRA).a);
        assertEquals("accept", cp().applies.get(0).status);
    }

    @Test
    public void rejectingAnApplicationGivesTheCoinsBack() {
        applied(OMAR, AMIRA, "apply_become", null);
        View btn = receivedRow();
        btn.performClick();
        App.tap(App.dialog(), R.id.cancel);
        App.waitToast("Success");
        assertEquals("Rejected", ((TextView) btn).getText().toString());
        // Walks up from the button to the list, then rebinds row 0 so the test can check that the
        // row stays answered after a rebind.
        View list = btn;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).getAdapter().notifyItemChanged(0);
        App.settle(200);
        assertNull(App.find(list, "Waiting"));
        assertNull(cp().pairOf(AMIRA));
        // Omar's 3000 plus the refunded 45000.
        assertEquals(3000 + 45000, store().user(OMAR).gold);
    }

    @Test
    public void unansweredBreakUpEndsThePairAfterTheWait() {
        String id;
        synchronized (store()) {
            id = cp().bind(AMIRA, OMAR).id;
        }
        applied(AMIRA, OMAR, "apply_remove", id);
        // Backdates the request by EXPIRE_S so it counts as expired.
        cp().applies.get(0).at -= CpApi.EXPIRE_S;
        UserInfoActivity p = Screens.profile(AMIRA);
        // The ID text shows that the profile has loaded; by then the expired request has ended the
        // pair and is marked unbound.
        App.waitText(p, R.id.userinfo_id, "ID:100001");
        assertEquals(View.GONE, App.view(p, R.id.cp_heart).getVisibility());
        assertNull(cp().pairOf(AMIRA));
        assertEquals("unbound", cp().applies.get(0).status);
    }

    @Test
    public void rulesOpenFromTheCpScreen() {
        UnbindCPDetailActivity d = cpScreenOf(AMIRA);
        App.tap(d, R.id.what);
        CPRuleActivity r = App.next(d, CPRuleActivity.class);
        assertNotNull(App.view(r, R.id.img_cp_gift));
    }
}
