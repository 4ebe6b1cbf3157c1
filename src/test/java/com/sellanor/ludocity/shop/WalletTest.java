package com.sellanor.ludocity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.framework.base.network.http.Request;
import com.framework.base.network.http.api.ApiCallback;
import com.framework.base.network.http.api.ApiResponse;
import com.google.android.material.tabs.TabLayout;
import com.hdev.calendar.view.RangeCalendarView;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.http.user.User;
import com.sellanor.ludocity.ui.bisang.BiShangTeamActivity;
import com.sellanor.ludocity.ui.bisang.BindPhoneActivity;
import com.sellanor.ludocity.ui.bisang.SendGoldActivity;
import com.sellanor.ludocity.ui.bisang.SetPasswordActivity;
import com.sellanor.ludocity.view.DefaultRangeHeaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import backend.Account;
import backend.Backend;
import backend.GiftSends;
import backend.Store;
import backend.WalletApi;

/** J1–J11: wallet, store recharge, exchange, phone and payment password, transfers, records. */
public class WalletTest extends AppTest {
    @Before
    @After
    public void unpaidStore() {
        BillingClient.resetForTesting();
    }

    private static Account user(String uid) {
        return Backend.store().user(uid);
    }

    private static WalletApi.Wallet wallet() {
        return WalletApi.of(Backend.store());
    }

    private static WalletApi.Order order(String uid, String goodId) {
        for (WalletApi.Order o : wallet().orders.values()) if (o.uid.equals(uid) && o.goodId.equals(goodId)) return o;
        throw new AssertionError("no order of " + goodId);
    }

    /** Logs in as uid through the app (with the password "pass1234" set on the server first). */
    private static Activity login(String uid) {
        Account a = user(uid);
        a.setPassword("pass1234");
        return App.loginWithId(a.username, "pass1234");
    }

    /** Opens the wallet from the Me tab, once the store's packages show. */
    private static ActivityController<? extends Activity> wallet(Activity home) {
        ActivityController<? extends Activity> w = Ui.fromMe(home, R.id.rl_income);
        Ui.row(Ui.page(w.get()), R.id.rv_charge, "700|$0.99");
        return w;
    }

    private static ActivityController<? extends Activity> wallet(String uid) {
        return wallet(login(uid));
    }

    private static void tab(Activity a, int i) {
        ((TabLayout) App.view(a, R.id.tab)).getTabAt(i).select();
        App.settle(300);
    }

    private static Activity bill(Activity wallet) {
        App.tap(wallet, R.id.bill);
        return App.next(wallet);
    }

    /** J1: balance, the store's packages with their coins and local prices, the diamonds tab. */
    @Test
    public void openWallet() {
        Activity w = wallet("10001").get();
        View page = Ui.page(w);
        App.waitFor("the balance", () -> "50000".equals(Ui.<TextView>find(page, R.id.tv_coin).getText().toString()));
        assertEquals(6, Ui.rows(page, R.id.rv_charge));
        Ui.row(page, R.id.rv_charge, "76999|$99.99");
        tab(w, 1);
        assertEquals("1200", Ui.<TextView>find(Ui.page(w), R.id.diamond_num).getText().toString());
    }

    /** J2 on this host: the store answers unpaid, the app says so, nothing is credited. */
    @Test
    public void rechargeUnpaid() {
        Activity w = wallet("10001").get();
        Ui.click(Ui.row(Ui.page(w), R.id.rv_charge, "3699|$4.99"));
        Ui.toast("Recharge failed");
        assertEquals(50000, user("10001").gold);
        assertNull(order("10001", "goods_500").purchaseToken);
    }

    /** J2 paid (stand-in set to paid): back from the store sheet the order is verified and credited. */
    @Test
    public void rechargePaid() {
        BillingClient.setPaidForTesting(true);
        ActivityController<? extends Activity> w = wallet("10001");
        Ui.click(Ui.row(Ui.page(w.get()), R.id.rv_charge, "3699|$4.99"));
        Ui.toast("Success");
        w.pause().resume();
        App.waitFor("the coins credited", () -> user("10001").gold == 53699);
        View page = Ui.page(w.get());
        App.waitFor("the new balance", () -> "53699".equals(Ui.<TextView>find(page, R.id.tv_coin).getText().toString()));
        assertTrue(order("10001", "goods_500").purchaseToken.startsWith("standin-token-"));
        assertTrue(user("10001").recharged);
    }

    /** J3: a paid purchase left unverified (wallet closed) is verified when the wallet opens again. */
    @Test
    public void recoverUnfinishedPurchase() {
        BillingClient.setPaidForTesting(true);
        Activity home = login("10001");
        ActivityController<? extends Activity> w = wallet(home);
        Ui.click(Ui.row(Ui.page(w.get()), R.id.rv_charge, "700|$0.99"));
        Ui.toast("Success");
        w.pause().stop().destroy();
        App.settle(300);
        assertEquals(50000, user("10001").gold);
        wallet(home);
        App.waitFor("the coins credited", () -> user("10001").gold == 50700);
        assertTrue(order("10001", "goods_100").purchaseToken.startsWith("standin-token-"));
    }

    private static ApiResponse<Object> verify(String goodId, String orderId, String token) {
        Object[] out = new Object[1];
        User.verifyOrder(goodId, orderId, token, "GPA.1", "success", "", new ApiCallback<Object>() {
            @Override
            public void onResponse(ApiResponse<Object> r) {
                out[0] = r;
            }

            @Override
            public void onFailure(Request request, Exception e) {
                out[0] = e;
            }
        });
        App.waitFor("the verify answer", () -> out[0] != null);
        @SuppressWarnings("unchecked") ApiResponse<Object> r = (ApiResponse<Object>) out[0];
        return r;
    }

    /** An order is credited once; a repeat credits nothing; a purchase of another good is refused. */
    @Test
    public void orderIsCreditedOnce() {
        wallet("10001");
        String id = order("10001", "goods_100").orderId;
        assertTrue(verify("goods_100", id, "t1").isSuccess());
        assertTrue(verify("goods_100", id, "t1").isSuccess());
        assertEquals(50700, user("10001").gold);
        ApiResponse<Object> other = verify("goods_100", order("10001", "goods_500").orderId, "t2");
        assertFalse(other.isSuccess());
        assertEquals(50700, user("10001").gold);
    }

    private static Activity exchange() {
        user("10001").diamond = 2_000_000;
        ActivityController<? extends Activity> w = wallet("10001");
        tab(w.get(), 1);
        Ui.click(Ui.page(w.get()), R.id.exchange);
        return App.next(w.get());
    }

    /** J4: diamonds to coins at 10 to 1, confirmed with the payment password. */
    @Test
    public void exchangeDiamonds() {
        Activity x = exchange();
        App.type(x, R.id.et_diamond, "1500000");
        assertEquals("150000", App.text(x, R.id.et_coin));
        App.tap(x, R.id.exchange);
        Ui.pin("123456");
        Ui.toast("Success");
        assertTrue(x.isFinishing());
        assertEquals(500_000, user("10001").diamond);
        assertEquals(200_000, user("10001").gold);
    }

    /** Under 1,000,000 diamonds is refused on the screen; a wrong payment password by the server. */
    @Test
    public void exchangeRefusals() {
        Activity x = exchange();
        App.type(x, R.id.et_diamond, "999999");
        App.tap(x, R.id.exchange);
        Ui.toast("Not enough diamonds");
        App.type(x, R.id.et_diamond, "1000000");
        App.tap(x, R.id.exchange);
        Ui.pin("111111");
        Ui.toast("Failed: wrong payment password");
        assertEquals(2_000_000, user("10001").diamond);
        assertEquals(50000, user("10001").gold);
    }

    /** J5 + J6: no phone → bind one with its SMS code → set the payment password (then back). */
    @Test
    public void bindPhoneThenSetPassword() {
        user("10003").diamond = 1_000_000;
        ActivityController<? extends Activity> w = wallet("10003");
        tab(w.get(), 1);
        Ui.click(Ui.page(w.get()), R.id.exchange);
        BindPhoneActivity b = App.next(w.get(), BindPhoneActivity.class);
        String phone = App.text(b, R.id.tv_area) + "5550000003";
        App.type(b, R.id.et_phone, "5550000003");
        App.tap(b, R.id.get_code);
        App.waitFor("the SMS", () -> Backend.lastSmsCode(phone) != null);
        App.type(b, R.id.et_code, Backend.lastSmsCode(phone));
        App.tap(b, R.id.next);
        Ui.toast("Success");
        SetPasswordActivity s = App.next(b, SetPasswordActivity.class);
        assertEquals(Store.digits(phone), user("10003").phone);
        App.type(s, R.id.et_password, "246810");
        App.type(s, R.id.et_confirm, "246810");
        App.tap(s, R.id.submit);
        App.waitFor("the screen closed", s::isFinishing);
        assertTrue(user("10003").checkPayPassword("246810"));
    }

    /** J6 from the transfer entry: a different confirmation is refused; then set → find a user → transfer screen. */
    @Test
    public void setPasswordThenFindUser() {
        user("10002").openGold = true;
        Activity w = wallet("10002").get();
        Ui.click(Ui.page(w), R.id.send_other);
        SetPasswordActivity s = App.next(w, SetPasswordActivity.class);
        App.type(s, R.id.et_password, "135790");
        App.type(s, R.id.et_confirm, "135791");
        App.tap(s, R.id.submit);
        Ui.toast("The passwords differ");
        assertFalse(user("10002").hasPayPassword());
        App.type(s, R.id.et_confirm, "135790");
        App.tap(s, R.id.submit);
        Ui.toast("Success");
        assertTrue(user("10002").checkPayPassword("135790"));
        View find = Ui.root(Ui.dialog());
        Ui.<TextView>find(find, R.id.et_search).setText("Amira");
        Ui.click(find, R.id.search);
        Ui.click(Ui.row(find, R.id.rv_user, "Amira"));
        SendGoldActivity g = App.next(s, SendGoldActivity.class);
        assertEquals("10001", g.getIntent().getStringExtra("uid"));
    }

    private static SendGoldActivity sendGold() {
        Activity w = wallet("10001").get();
        Ui.click(Ui.page(w), R.id.send_other);
        Activity bless = App.next(w);
        App.type(bless, R.id.et_search, "Omar");
        App.tap(bless, R.id.search);
        Ui.click(Ui.row(bless.getWindow().getDecorView(), R.id.rv_user, "Omar"), R.id.send);
        return App.next(bless, SendGoldActivity.class);
    }

    /** J7: search the receiver, the amount, the payment password: the coins move on the server. */
    @Test
    public void transferCoins() {
        SendGoldActivity g = sendGold();
        App.type(g, R.id.et_user, "15000");
        App.tap(g, R.id.submit);
        Ui.pin("123456");
        Ui.toast("Success");
        assertTrue(g.isFinishing());
        assertEquals(35000, user("10001").gold);
        assertEquals(18000, user("10002").gold);
    }

    /** Under 15000 and over the balance are refused on the screen; a wrong password by the server. */
    @Test
    public void transferRefusals() {
        SendGoldActivity g = sendGold();
        App.type(g, R.id.et_user, "14999");
        App.tap(g, R.id.submit);
        Ui.toast("Must more than 15000");
        App.type(g, R.id.et_user, "60000");
        App.tap(g, R.id.submit);
        Ui.toast("Not enough coins");
        App.type(g, R.id.et_user, "15000");
        App.tap(g, R.id.submit);
        Ui.pin("111111");
        Ui.toast("Failed: wrong payment password");
        assertEquals(50000, user("10001").gold);
        assertEquals(3000, user("10002").gold);
    }

    /** J8: my transfers newest first, 20 a page, the rest at the bottom; resend opens the transfer. */
    @Test
    public void transferHistory() {
        for (int i = 1; i <= 25; i++) wallet().transfers.add(new WalletApi.Transfer("10001", "10002", 15000 + i, Store.now() - 100 + i));
        Activity bill = bill(wallet("10001").get());
        App.tap(bill, R.id.rl_bless);
        Activity his = App.next(bill);
        View root = his.getWindow().getDecorView();
        Ui.row(root, R.id.rv_his, "Sent 15025 coins");
        assertEquals(20, Ui.rows(root, R.id.rv_his));
        RecyclerView rv = App.view(his, R.id.rv_his);
        rv.scrollToPosition(19);
        App.waitFor("the second page", () -> Ui.rows(root, R.id.rv_his) == 25);
        rv.scrollToPosition(24);
        App.settle(200);
        Ui.click(Ui.row(root, R.id.rv_his, "Sent 15001 coins"), R.id.resend);
        assertEquals("10002", App.next(his, SendGoldActivity.class).getIntent().getStringExtra("uid"));
    }

    /** J9: gifts received and gifts sent, each with the other user. */
    @Test
    public void giftRecords() {
        GiftSends.of(Backend.store()).add("10002", "10001", "", "", "Rose", 3, 0);
        GiftSends.of(Backend.store()).add("10001", "10003", "", "", "Car", 1, 0);
        Activity bill = bill(wallet("10001").get());
        App.tap(bill, R.id.rl_rec);
        Activity rec = App.next(bill);
        assertTrue(Ui.texts(Ui.row(rec.getWindow().getDecorView(), R.id.rv_gift, "Omar sent you Rose x3")).contains("UID:10002"));
        App.tap(bill, R.id.rl_send_gift);
        Activity sent = App.next(bill);
        assertTrue(Ui.texts(Ui.row(sent.getWindow().getDecorView(), R.id.rv_gift, "Sent Car x1")).contains("Layla"));
        assertEquals(1, Ui.rows(sent.getWindow().getDecorView(), R.id.rv_gift));
    }

    /** J10: recharge records, all of them, then only those of a range picked on the calendar. */
    @Test
    public void recordsByDateRange() {
        wallet().events.add(new WalletApi.Event("10001", "recharge", "Recharge", 3699, 0, Store.now() - 40 * 86400));
        wallet().events.add(new WalletApi.Event("10001", "recharge", "Recharge", 700, 0, Store.now() - 60));
        wallet().events.add(new WalletApi.Event("10001", "exchange", "Exchange", 100000, 1000000, Store.now() - 60));
        Activity bill = bill(wallet("10001").get());
        App.tap(bill, R.id.rl_charge);
        Activity rec = App.next(bill);
        View root = rec.getWindow().getDecorView();
        Ui.row(root, R.id.rv_list, "+3699");
        assertEquals(2, Ui.rows(root, R.id.rv_list));
        App.tap(rec, R.id.rl_date);
        RangeCalendarView picker = App.view(rec, R.id.picker);
        assertTrue(picker.getHeaderView() instanceof DefaultRangeHeaderView);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Ui.click(day(picker, today));
        Ui.click(day(picker, today));
        App.waitFor("the range's records", () -> Ui.rows(root, R.id.rv_list) == 1);
        Ui.row(root, R.id.rv_list, "+700");
        assertEquals(View.GONE, App.view(rec, R.id.rl_picker).getVisibility());
        assertTrue(Ui.texts(picker.getHeaderView()).contains(" - "));
    }

    private static View day(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View d = day(((android.view.ViewGroup) v).getChildAt(i), text);
                if (d != null) return d;
            }
        }
        return null;
    }

    /** J11: the team page from the transfer search, closed with back. */
    @Test
    public void teamPage() {
        Activity w = wallet("10001").get();
        Ui.click(Ui.page(w), R.id.send_other);
        Activity bless = App.next(w);
        App.tap(bless, R.id.team);
        BiShangTeamActivity team = App.next(bless, BiShangTeamActivity.class);
        App.tap(team, R.id.back);
        assertTrue(team.isFinishing());
    }
}
