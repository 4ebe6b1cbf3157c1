/*
 * Drives the wallet screens of the app through the App and Ui helpers, then checks each outcome
 * both on screen (toasts, texts, row counts) and in the backend store, reached through
 * Backend.store(), WalletApi, GiftSends and App.user. Most tests start with wallet(uid), which
 * logs in through the app and opens the wallet from the Me tab. They then move on with App.next to
 * a tab, the bill screens, the exchange screen or the transfer screens. Several tests write
 * transfers, events, gift sends or balances into the store before opening a screen. The asserts
 * take 50000 coins for AMIRA and 3000 for OMAR as the starting balances, and "123456" as AMIRA's
 * payment password.
 */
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
import com.framework.base.network.http.api.ApiResponse;
import com.google.android.material.tabs.TabLayout;
import com.hdev.calendar.view.RangeCalendarView;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.ui.charge.PTUChargeActivity;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.http.user.User;
import com.sellanor.ludocity.ui.bisang.BiShangTeamActivity;
import com.sellanor.ludocity.ui.bisang.BindPhoneActivity;
import com.sellanor.ludocity.ui.bisang.SendGoldActivity;
import com.sellanor.ludocity.ui.bisang.SetPasswordActivity;
import com.sellanor.ludocity.view.DefaultRangeHeaderView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import backend.Account;
import backend.Backend;
import backend.GiftSends;
import backend.Store;
import backend.WalletApi;

/** Wallet, store recharge, exchange, phone and payment password, transfers, records. */
public class WalletTest extends AppTest {
    /**
     * Fetched through WalletApi.of on each call rather than kept in a field, so every read goes to
     * the store the screens write to.
     */
    private static WalletApi.Wallet wallet() {
        return WalletApi.of(Backend.store());
    }

    private static WalletApi.Order order(String uid, String goodId) {
        // Scans every order and returns the first with this uid and goodId. A missing order fails
        // the test. orderIsCreditedOnce reads the goods_100 order right after the wallet opens,
        // before any tap.
        for (WalletApi.Order o : wallet().orders.values()) if (o.uid.equals(uid) && o.goodId.equals(goodId)) return o;
        throw new AssertionError("no order of " + goodId);
    }

    /** Logs in as uid through the app (with the password "pass1234" set on the server first). */
    private static Activity login(String uid) {
        Account a = App.user(uid);
        // The password is set on the server account first, so the app's login with this username
        // and password can succeed.
        a.setPassword("pass1234");
        return App.loginWithId(a.username, "pass1234");
    }

    /** Opens the wallet from the Me tab, once the store's packages show. */
    private static Activity wallet(Activity home) {
        Activity w = App.fromMe(home, R.id.rl_income, PTUChargeActivity.class);
        // Ui.row matches on texts joined by "|", so this waits for a row showing "700" and then
        // "$0.99". Waiting here keeps later taps from running before the packages load.
        Ui.row(Ui.page(w), R.id.rv_charge, "700|$0.99");
        return w;
    }

    private static Activity wallet(String uid) {
        return wallet(login(uid));
    }

    private static void tab(Activity a, int i) {
        ((TabLayout) App.view(a, R.id.tab)).getTabAt(i).select();
        // Selecting a tab switches the pager page; the pause lets the new fragment resume, so that
        // Ui.page returns it.
        App.settle(300);
    }

    private static Activity bill(Activity wallet) {
        App.tap(wallet, R.id.bill);
        // App.next returns the activity that the bill button starts.
        return App.next(wallet);
    }

    /** Balance, the store's packages with their coins and local prices, the diamonds tab. */
    @Test
    public void openWallet() {
        Activity w = wallet(AMIRA);
        View page = Ui.page(w);
        App.waitFor("the balance", () -> "50000".equals(App.<TextView>view(page, R.id.tv_coin).getText().toString()));
        assertEquals(6, Ui.rows(page, R.id.rv_charge));
        Ui.row(page, R.id.rv_charge, "76999|$99.99");
        tab(w, 1);
        // Tab 1 is the diamonds page; its count is read from the page on screen after the switch.
        assertEquals("1200", App.<TextView>view(Ui.page(w), R.id.diamond_num).getText().toString());
    }

    /** On this host: the store answers unpaid, the app says so, nothing is credited. */
    @Test
    public void rechargeUnpaid() {
        Activity w = wallet(AMIRA);
        App.tap(Ui.row(Ui.page(w), R.id.rv_charge, "3699|$4.99"));
        App.waitToast("Recharge failed");
        assertEquals(50000, App.user(AMIRA).gold);
        // A null purchase token means no purchase was recorded against the goods_500 order, the
        // one behind the 3699-coin package.
        assertNull(order(AMIRA, "goods_500").purchaseToken);
    }

    /** Paid (stand-in set to paid): back from the store sheet the order is verified and credited. */
    @Test
    public void rechargePaid() {
        // The billing client now reports purchases as paid, which the recharge tests below rely
        // on.
        BillingClient.setPaidForTesting(true);
        Activity w = wallet(AMIRA);
        App.tap(Ui.row(Ui.page(w), R.id.rv_charge, "3699|$4.99"));
        App.waitToast("Success");
        // The wallet's resume after the store sheet starts the verification. Expected balance:
        // 50000 + 3699 = 53699.
        App.resume(w);
        App.waitFor("the coins credited", () -> App.user(AMIRA).gold == 53699);
        View page = Ui.page(w);
        App.waitFor("the new balance", () -> "53699".equals(App.<TextView>view(page, R.id.tv_coin).getText().toString()));
        assertTrue(order(AMIRA, "goods_500").purchaseToken.startsWith("standin-token-"));
        assertTrue(App.user(AMIRA).recharged);
    }

    /** A paid purchase left unverified (wallet closed) is verified when the wallet opens again. */
    @Test
    public void recoverUnfinishedPurchase() {
        BillingClient.setPaidForTesting(true);
        Activity home = login(AMIRA);
        Activity w = wallet(home);
        App.tap(Ui.row(Ui.page(w), R.id.rv_charge, "700|$0.99"));
        App.waitToast("Success");
        // The wallet is torn down before it resumes, so the paid purchase stays unverified and the
        // balance stays at 50000.
        App.controller(w).pause().stop().destroy();
        App.settle(300);
        assertEquals(50000, App.user(AMIRA).gold);
        // The wallet is reopened from the same home screen; the pending purchase is verified on
        // opening, giving 50000 + 700 = 50700.
        wallet(home);
        App.waitFor("the coins credited", () -> App.user(AMIRA).gold == 50700);
        assertTrue(order(AMIRA, "goods_100").purchaseToken.startsWith("standin-token-"));
    }

    private static ApiResponse<Object> verify(String goodId, String orderId, String token) {
        // Calls the verify endpoint directly, bypassing the screens; App.answer turns the callback
        // into a returned response.
        return App.answer(cb -> User.verifyOrder(goodId, orderId, token, "GPA.1", "success", "", cb));
    }

    /** A made-up token is refused; a store purchase is credited once, and not for another good's order. */
    @Test
    public void orderIsCreditedOnce() {
        BillingClient.setPaidForTesting(true);
        Activity w = wallet(AMIRA);
        String id = order(AMIRA, "goods_100").orderId;
        // A token that no store purchase issued is refused, and nothing is credited.
        assertFalse(verify("goods_100", id, "t1").isSuccess());
        assertEquals(50000, App.user(AMIRA).gold);
        App.tap(Ui.row(Ui.page(w), R.id.rv_charge, "700|$0.99"));
        App.waitToast("Success");
        App.resume(w);
        App.waitFor("the coins credited", () -> App.user(AMIRA).gold == 50700);
        String token = wallet().orders.get(id).purchaseToken;
        // Sending the same token a second time is answered with success, yet the balance below
        // stays at 50700, so the coins are credited once.
        assertTrue(verify("goods_100", id, token).isSuccess());
        ApiResponse<Object> other = verify("goods_500", order(AMIRA, "goods_500").orderId, token);
        // The same token is refused against the goods_500 order.
        assertFalse(other.isSuccess());
        assertEquals(50700, App.user(AMIRA).gold);
    }

    private static Activity exchange() {
        // Diamonds are set before the wallet opens, so the diamonds tab shows them.
        App.user(AMIRA).diamond = 2_000_000;
        Activity w = wallet(AMIRA);
        tab(w, 1);
        App.tap(Ui.page(w), R.id.exchange);
        return App.next(w);
    }

    /** Diamonds to coins at 10 to 1, confirmed with the payment password. */
    @Test
    public void exchangeDiamonds() {
        Activity x = exchange();
        App.type(x, R.id.et_diamond, "1500000");
        // At 10 to 1: 1,500,000 / 10 = 150,000 coins, shown before any confirmation.
        assertEquals("150000", App.text(x, R.id.et_coin));
        App.tap(x, R.id.exchange);
        Ui.pin("123456");
        App.waitToast("Success");
        assertTrue(x.isFinishing());
        // 2,000,000 − 1,500,000 = 500,000 diamonds left; 50,000 + 150,000 = 200,000 coins.
        assertEquals(500_000, App.user(AMIRA).diamond);
        assertEquals(200_000, App.user(AMIRA).gold);
    }

    /** Under 1,000,000 diamonds is refused on the screen; a wrong payment password by the server. */
    @Test
    public void exchangeRefusals() {
        Activity x = exchange();
        // 999,999 is just under the 1,000,000 minimum. The screen refuses it and no password
        // keypad appears.
        App.type(x, R.id.et_diamond, "999999");
        App.tap(x, R.id.exchange);
        App.waitToast("Not enough diamonds");
        App.type(x, R.id.et_diamond, "1000000");
        App.tap(x, R.id.exchange);
        // 1,000,000 passes the screen's check, so the wrong password reaches the server, which
        // refuses it; both balances stay untouched.
        Ui.pin("111111");
        App.waitToast("Failed: wrong payment password");
        assertEquals(2_000_000, App.user(AMIRA).diamond);
        assertEquals(50000, App.user(AMIRA).gold);
    }

    /** No phone → bind one with its SMS code → set the payment password (then back). */
    @Test
    public void bindPhoneThenSetPassword() {
        // LAYLA has no phone bound, so the exchange button leads to BindPhoneActivity instead of
        // the exchange screen.
        App.user(LAYLA).diamond = 1_000_000;
        Activity w = wallet(LAYLA);
        tab(w, 1);
        App.tap(Ui.page(w), R.id.exchange);
        BindPhoneActivity b = App.next(w, BindPhoneActivity.class);
        // The SMS code is looked up by the full number, the area code shown plus the typed digits.
        String phone = App.text(b, R.id.tv_area) + "5550000003";
        App.type(b, R.id.et_phone, "5550000003");
        App.tap(b, R.id.get_code);
        App.waitFor("the SMS", () -> Backend.lastSmsCode(phone) != null);
        // A code of "0" is refused by the server.
        App.type(b, R.id.et_code, "0");
        App.tap(b, R.id.next);
        App.waitToast("Failed");
        // After the refused code, the latest dialog shown must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        App.type(b, R.id.et_code, Backend.lastSmsCode(phone));
        App.tap(b, R.id.next);
        App.waitToast("Success");
        SetPasswordActivity s = App.next(b, SetPasswordActivity.class);
        // The phone is stored on the account once the code is accepted, before the password is
        // set.
        assertEquals(Store.digits(phone), App.user(LAYLA).phone);
        App.type(s, R.id.et_password, "246810");
        App.type(s, R.id.et_confirm, "246810");
        App.tap(s, R.id.submit);
        App.waitFor("the screen closed", s::isFinishing);
        assertTrue(App.user(LAYLA).checkPayPassword("246810"));
    }

    /** From the transfer entry: a different confirmation is refused; then set → find a user → transfer screen. */
    @Test
    public void setPasswordThenFindUser() {
        App.user(OMAR).openGold = true;
        Activity w = wallet(OMAR);
        App.tap(Ui.page(w), R.id.send_other);
        // OMAR has no payment password, so the transfer entry first opens SetPasswordActivity.
        SetPasswordActivity s = App.next(w, SetPasswordActivity.class);
        App.type(s, R.id.et_password, "135790");
        App.type(s, R.id.et_confirm, "135791");
        App.tap(s, R.id.submit);
        App.waitToast("The passwords differ");
        // Differing entries are refused, and no password is stored on the account.
        assertFalse(App.user(OMAR).hasPayPassword());
        App.type(s, R.id.et_confirm, "135790");
        App.tap(s, R.id.submit);
        App.waitToast("Success");
        assertTrue(App.user(OMAR).checkPayPassword("135790"));
        // After the password is set, a user search dialog follows on the same screen.
        View find = App.dialog().getWindow().getDecorView();
        App.<TextView>view(find, R.id.et_search).setText("Amira");
        App.tap(find, R.id.search);
        App.tap(Ui.row(find, R.id.rv_user, "Amira"));
        SendGoldActivity g = App.next(s, SendGoldActivity.class);
        // The transfer screen gets the receiver's uid as the "uid" extra.
        assertEquals(AMIRA, g.getIntent().getStringExtra("uid"));
    }

    private static SendGoldActivity sendGold() {
        // Path: wallet, then the transfer entry, then the user search screen, then the send button
        // on Omar's row, then the transfer screen. AMIRA already has a payment password, so no
        // set-password step comes up.
        Activity w = wallet(AMIRA);
        App.tap(Ui.page(w), R.id.send_other);
        Activity bless = App.next(w);
        App.type(bless, R.id.et_search, "Omar");
        App.tap(bless, R.id.search);
        App.tap(Ui.row(bless.getWindow().getDecorView(), R.id.rv_user, "Omar"), R.id.send);
        return App.next(bless, SendGoldActivity.class);
    }

    /** Search the receiver, the amount, the payment password: the coins move on the server. */
    @Test
    public void transferCoins() {
        SendGoldActivity g = sendGold();
        App.type(g, R.id.et_user, "15000");
        App.tap(g, R.id.submit);
        Ui.pin("123456");
        App.waitToast("Success");
        assertTrue(g.isFinishing());
        // 50000 − 15000 = 35000 for the giver; 3000 + 15000 = 18000 for the receiver.
        assertEquals(35000, App.user(AMIRA).gold);
        assertEquals(18000, App.user(OMAR).gold);
    }

    /** With a balance beyond 2147483647 coins: the whole amount moves. */
    @Test
    public void transferOfBillionsOfCoins() {
        // Both this balance and the 2,500,000,000 sent exceed 2,147,483,647, the largest int, so
        // any int step in parsing, checking or storing would break the amounts.
        App.user(AMIRA).gold = 3_000_000_000L;
        SendGoldActivity g = sendGold();
        App.type(g, R.id.et_user, "2500000000");
        App.tap(g, R.id.submit);
        Ui.pin("123456");
        App.waitToast("Success");
        assertTrue(g.isFinishing());
        assertEquals(500_000_000L, App.user(AMIRA).gold);
        // 3,000,000,000 − 2,500,000,000 = 500,000,000; 3000 + 2,500,000,000 = 2,500,003,000.
        assertEquals(2_500_003_000L, App.user(OMAR).gold);
    }

    /** Under 15000 and over the balance are refused on the screen; a wrong password by the server. */
    @Test
    public void transferRefusals() {
        SendGoldActivity g = sendGold();
        // 14999 is one under the screen's minimum of 15000.
        App.type(g, R.id.et_user, "14999");
        App.tap(g, R.id.submit);
        App.waitToast("Must more than 15000");
        // 60000 is over AMIRA's 50000, so the screen refuses it.
        App.type(g, R.id.et_user, "60000");
        App.tap(g, R.id.submit);
        App.waitToast("Not enough coins");
        App.type(g, R.id.et_user, "15000");
        App.tap(g, R.id.submit);
        Ui.pin("111111");
        App.waitToast("Failed: wrong payment password");
        assertEquals(50000, App.user(AMIRA).gold);
        assertEquals(3000, App.user(OMAR).gold);
    }

    /** My transfers newest first, 20 a page, the rest at the bottom; resend opens the transfer. */
    @Test
    public void transferHistory() {
        // The amounts 15001 to 15025 come with rising times (now − 99 to now − 75), so the newest,
        // shown first, is 15025 and the oldest, 15001, falls on the second page.
        for (int i = 1; i <= 25; i++) wallet().transfers.add(new WalletApi.Transfer(AMIRA, OMAR, 15000 + i, Store.now() - 100 + i));
        Activity bill = bill(wallet(AMIRA));
        App.tap(bill, R.id.rl_bless);
        Activity his = App.next(bill);
        View root = his.getWindow().getDecorView();
        Ui.row(root, R.id.rv_his, "Sent 15025 coins");
        assertEquals(20, Ui.rows(root, R.id.rv_his));
        RecyclerView rv = App.view(his, R.id.rv_his);
        // Scrolling to the last row of the first page (index 19) loads the next page, taking the
        // list from 20 rows to 25.
        rv.scrollToPosition(19);
        App.waitFor("the second page", () -> Ui.rows(root, R.id.rv_his) == 25);
        // Ui.row searches only the rows laid out, so the list scrolls to the last one before 15001
        // is looked up.
        rv.scrollToPosition(24);
        App.settle(200);
        App.tap(Ui.row(root, R.id.rv_his, "Sent 15001 coins"), R.id.resend);
        assertEquals(OMAR, App.next(his, SendGoldActivity.class).getIntent().getStringExtra("uid"));
    }

    /** Gifts received and gifts sent, each with the other user. */
    @Test
    public void giftRecords() {
        // Omar sends AMIRA three Roses, and AMIRA sends Layla one Car; each record must show the
        // other user.
        GiftSends.of(Backend.store()).add(OMAR, AMIRA, "", "", "Rose", 3, 0);
        GiftSends.of(Backend.store()).add(AMIRA, LAYLA, "", "", "Car", 1, 0);
        Activity bill = bill(wallet(AMIRA));
        App.tap(bill, R.id.rl_rec);
        Activity rec = App.next(bill);
        assertTrue(Ui.texts(Ui.row(rec.getWindow().getDecorView(), R.id.rv_gift, "Omar sent you Rose x3")).contains("UID:10002"));
        App.tap(bill, R.id.rl_send_gift);
        Activity sent = App.next(bill);
        assertTrue(Ui.texts(Ui.row(sent.getWindow().getDecorView(), R.id.rv_gift, "Sent Car x1")).contains("Layla"));
        // Only AMIRA's own send appears among sent gifts; the Rose she received does not.
        assertEquals(1, Ui.rows(sent.getWindow().getDecorView(), R.id.rv_gift));
    }

    /** Recharge records, all of them, then only those of a range picked on the calendar. */
    @Test
    public void recordsByDateRange() {
        // Two recharges, one 40 days old and one a minute old, plus an exchange. The recharge
        // records list only the two recharges.
        wallet().events.add(new WalletApi.Event(AMIRA, "recharge", "Recharge", 3699, 0, Store.now() - 40 * 86400));
        wallet().events.add(new WalletApi.Event(AMIRA, "recharge", "Recharge", 700, 0, Store.now() - 60));
        wallet().events.add(new WalletApi.Event(AMIRA, "exchange", "Exchange", 100000, 1000000, Store.now() - 60));
        Activity bill = bill(wallet(AMIRA));
        App.tap(bill, R.id.rl_charge);
        Activity rec = App.next(bill);
        View root = rec.getWindow().getDecorView();
        Ui.row(root, R.id.rv_list, "+3699");
        assertEquals(2, Ui.rows(root, R.id.rv_list));
        App.tap(rec, R.id.rl_date);
        RangeCalendarView picker = App.view(rec, R.id.picker);
        assertTrue(picker.getHeaderView() instanceof DefaultRangeHeaderView);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Tapping today twice picks a range of one day, today, which holds only the 700 recharge
        // from a minute ago.
        App.tap(day(picker, today));
        App.tap(day(picker, today));
        App.waitFor("the range's records", () -> Ui.rows(root, R.id.rv_list) == 1);
        Ui.row(root, R.id.rv_list, "+700");
        assertEquals(View.GONE, App.view(rec, R.id.rl_picker).getVisibility());
        // After the pick the picker closes, and the header shows the range with " - " between its
        // ends.
        assertTrue(Ui.texts(picker.getHeaderView()).contains(" - "));
    }

    private static View day(View v, String text) {
        // Requiring a click listener skips labels in the calendar that show the same number but
        // can't be tapped.
        return App.first(v, d -> d instanceof TextView && text.equals(((TextView) d).getText().toString()) && d.hasOnClickListeners());
    }

    /** The team page from the transfer search, closed with back. */
    @Test
    public void teamPage() {
        Activity w = wallet(AMIRA);
        App.tap(Ui.page(w), R.id.send_other);
        Activity bless = App.next(w);
        App.tap(bless, R.id.team);
        BiShangTeamActivity team = App.next(bless, BiShangTeamActivity.class);
        App.tap(team, R.id.back);
        assertTrue(team.isFinishing());
    }
}
