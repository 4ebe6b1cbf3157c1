package com.sellanor.ludocity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.ui.decorate.DecorateActivity;
import com.sellanor.ludocity.ui.vip.VIPActivity;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;

import org.junit.Test;

import java.util.List;

import backend.Backend;
import backend.ShopApi;
import backend.Store;

/** VIP levels and purchase, the decoration shop, gifts of decorations, my look. */
public class ShopTest extends AppTest {
    private static ShopApi.Shop shop() {
        return ShopApi.of(Backend.store());
    }

    private static ShopApi.Dress hold(String uid, String goodId, String name, long endTime, boolean used) {
        ShopApi.Dress d = new ShopApi.Dress();
        d.dressId = "T" + goodId;
        d.goodId = goodId;
        d.type = "frame";
        d.name = name;
        d.endTime = endTime;
        d.used = used;
        synchronized (Backend.store()) {
            shop().of(uid).add(d);
        }
        return d;
    }

    private static Activity vip() {
        Activity a = App.fromMe(App.amira(), R.id.rl_vip, VIPActivity.class);
        App.waitFor("the VIP levels", () -> App.view(a, R.id.progress).getVisibility() == View.GONE);
        App.settle(300);
        return a;
    }

    /** Seven VIP tabs, price and days of the tab, the level's privileges lit, a privilege's details. */
    @Test
    public void vipLevelsAndPrivileges() {
        Activity a = vip();
        assertEquals(7, ((ViewPager2) App.view(a, R.id.pager)).getAdapter().getItemCount());
        assertEquals("3000", App.text(a, R.id.price));
        assertEquals("30 days", App.text(a, R.id.days));
        View page = Ui.page(a);
        assertEquals("Privileges 2/9", App.<TextView>view(page, R.id.title).getText().toString());
        assertEquals(0.3f, Ui.row(page, R.id.rv_item, "Chat bubble").findViewById(R.id.icon).getAlpha(), 0.01);
        App.tap(Ui.row(page, R.id.rv_item, "Nameplate"));
        assertTrue(Ui.texts(App.dialog().getWindow().getDecorView()).contains("A VIP nameplate beside your name."));
    }

    /** The VIP screen moved to the level tab i. */
    private static Activity vipTab(int i) {
        Activity a = vip();
        ((ViewPager2) App.view(a, R.id.pager)).setCurrentItem(i);
        App.settle(300);
        return a;
    }

    /** Buying the VIP of the tab on screen pays its price; the buy bar goes. */
    @Test
    public void buyVip() {
        Activity a = vipTab(2);
        assertEquals("20000", App.text(a, R.id.price));
        App.tap(a, R.id.buy);
        App.waitToast("Success");
        assertEquals(View.GONE, App.view(a, R.id.rl_buy).getVisibility());
        assertEquals(3, shop().vipLev(AMIRA));
        assertEquals(30000, App.user(AMIRA).gold);
    }

    /** A VIP the balance can't cover is refused with the server's message; nothing is paid. */
    @Test
    public void vipBeyondBalanceIsRefused() {
        Activity a = vipTab(4);
        App.tap(a, R.id.buy);
        App.waitToast("Failed: not enough coins");
        assertEquals(View.VISIBLE, App.view(a, R.id.rl_buy).getVisibility());
        assertEquals(0, shop().vipLev(AMIRA));
        assertEquals(50000, App.user(AMIRA).gold);
    }

    /** While a VIP runs the screen opens on its level, marked as mine, with no buy bar. */
    @Test
    public void runningVipHidesBuy() {
        synchronized (Backend.store()) {
            shop().vips.put(AMIRA, new long[]{2, Store.now() + 86400});
        }
        Activity a = vip();
        assertEquals(1, ((ViewPager2) App.view(a, R.id.pager)).getCurrentItem());
        assertEquals(View.GONE, App.view(a, R.id.rl_buy).getVisibility());
        assertEquals(View.VISIBLE, App.view(Ui.page(a), R.id.has_vip).getVisibility());
    }

    private static Activity mall() {
        Activity a = App.fromMe(App.amira(), R.id.rl_shop, DecorateActivity.class);
        Ui.row(Ui.page(a), R.id.rv_decorate, "Rose frame7 days");
        return a;
    }

    /** The frame tab lists its items; buying one pays its price and the balance shown follows. */
    @Test
    public void buyDecoration() {
        App.user(AMIRA).gold = 42000;
        Activity a = mall();
        App.tap(Ui.row(Ui.page(a), R.id.rv_decorate, "Rose frame7 days"), R.id.buy);
        App.tap(App.dialog().getWindow().getDecorView(), R.id.sure);
        App.waitToast("Buy success");
        App.waitFor("the new balance", () -> App.text(a, R.id.coins_num).equals("37000"));
        List<ShopApi.Dress> mine = shop().of(AMIRA);
        assertEquals(1, mine.size());
        assertEquals("frame_rose", mine.get(0).goodId);
    }

    /** A decoration the balance can't cover is refused; nothing is paid or held. */
    @Test
    public void decorationBeyondBalanceIsRefused() {
        App.user(AMIRA).gold = 1000;
        Activity a = mall();
        App.tap(Ui.row(Ui.page(a), R.id.rv_decorate, "Crown frame30 days"), R.id.buy);
        App.tap(App.dialog().getWindow().getDecorView(), R.id.sure);
        App.waitToast("not enough coins");
        assertTrue(shop().of(AMIRA).isEmpty());
        assertEquals(1000, App.user(AMIRA).gold);
    }

    /** Send → find the user → confirm: the receiver holds the decoration, the giver paid. */
    @Test
    public void giveDecoration() {
        Activity a = mall();
        App.tap(Ui.row(Ui.page(a), R.id.rv_decorate, "Rose frame7 days"), R.id.send);
        View find = App.dialog().getWindow().getDecorView();
        App.<TextView>view(find, R.id.et_search).setText("Omar");
        App.tap(find, R.id.search);
        App.tap(Ui.row(find, R.id.rv_user, "Omar"));
        View confirm = App.dialog().getWindow().getDecorView();
        assertTrue(Ui.texts(confirm).contains("Send Rose frame (7 days) to Omar?"));
        App.tap(confirm, R.id.sure);
        App.waitToast("Send success");
        assertEquals("frame_rose", shop().of(OMAR).get(0).goodId);
        assertTrue(shop().of(AMIRA).isEmpty());
        assertEquals(45000, App.user(AMIRA).gold);
    }

    /**
     * My running frames only; wearing one takes the other frame off (on the server and in the
     * list), and a second tap takes it off; what I wear is in my user info.
     */
    @Test
    public void wearAndTakeOff() {
        ShopApi.Dress rose = hold(AMIRA, "frame_rose", "Rose frame", Store.now() + 86400, true);
        ShopApi.Dress crown = hold(AMIRA, "frame_crown", "Crown frame", Store.now() + 86400, false);
        hold(AMIRA, "frame_old", "Old frame", Store.now() - 10, false);
        Activity a = App.fromMe(App.amira(), R.id.rl_my_look, DecorateActivity.class);
        View page = Ui.page(a);
        View row = Ui.row(page, R.id.rv_mylook, "Crown frame");
        assertEquals(2, Ui.rows(page, R.id.rv_mylook));
        assertEquals("Unequip", App.<TextView>view(Ui.row(page, R.id.rv_mylook, "Rose frame"), R.id.use).getText().toString());
        App.tap(row, R.id.use);
        App.waitToast("Success");
        assertTrue(crown.used);
        assertFalse(rose.used);
        assertEquals("Use", App.<TextView>view(Ui.row(page, R.id.rv_mylook, "Rose frame"), R.id.use).getText().toString());
        assertTrue(worn("Crown frame"));
        App.tap(Ui.row(page, R.id.rv_mylook, "Crown frame"), R.id.use);
        App.waitFor("the frame taken off", () -> !crown.used);
        assertEquals("Use", App.<TextView>view(Ui.row(page, R.id.rv_mylook, "Crown frame"), R.id.use).getText().toString());
    }

    private static boolean worn(String name) {
        synchronized (Backend.store()) {
            return String.valueOf(backend.UserApi.full(Backend.store(), App.user(AMIRA), null).get("dress")).contains(name);
        }
    }

    /** My look with nothing held shows the empty notice; a frame gained meanwhile shows on return, the notice gone. */
    @Test
    public void myLookFillsOnReturn() {
        Activity a = App.fromMe(App.amira(), R.id.rl_my_look, DecorateActivity.class);
        View page = Ui.page(a);
        App.waitFor("the empty notice", () -> App.view(page, R.id.nodata).getVisibility() == View.VISIBLE);
        hold(AMIRA, "frame_rose", "Rose frame", Store.now() + 86400, false);
        App.resume(a);
        Ui.row(page, R.id.rv_mylook, "Rose frame");
        assertEquals(View.GONE, App.view(page, R.id.nodata).getVisibility());
    }
}
