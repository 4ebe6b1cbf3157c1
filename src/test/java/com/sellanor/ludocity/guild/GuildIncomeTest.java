/*
 * Checks the guild income screens and the ptu-api/guild/statics endpoint behind them. Each test
 * seeds gift sends and mic seconds into the backend through App.server, opens the income screen
 * from the guild page or the wallet, and reads totals and rows off the pager's fragments; the day,
 * week and month pages are adapter items 0, 1 and 3. The picker tests move the date by sending
 * touches to PickerView rows, and staticsRules calls the endpoint directly to check roles, the
 * date range and the effective mic day.
 */
package com.sellanor.ludocity.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.charge.PTUChargeActivity;
import com.sellanor.ludocity.ui.guild.GuildActivity;
import com.sellanor.ludocity.ui.guild.GuildIncomeActivity;
import com.sellanor.ludocity.ui.guild.MemberIncomeDetailActivity;
import com.sellanor.ludocity.view.PickerView;

import java.time.LocalDate;

import org.junit.Test;

import backend.Backend;
import backend.GiftSends;
import backend.GuildApi;
import backend.Rooms;

/** Members' income and one member's detail, my host income. */
public class GuildIncomeTest extends AppTest {
    /** The week page of the income screen, once its total shows. */
    static View weekPage(GuildIncomeActivity inc, String total) {
        // Switches to the week tab and takes adapter item 1. The fragment's view may not exist
        // yet, so the wait checks getView() before requireView(), which throws on a missing view,
        // then returns once tv_value equals total.
        App.tap(inc, R.id.week);
        ViewPager vp = App.view(inc, R.id.vp_income);
        Fragment f = ((GuildIncomeActivity.TabHostFragmentPagerAdapter) vp.getAdapter()).getItem(1);
        App.waitFor("the week total " + total, () -> f.getView() != null
                && ((TextView) f.requireView().findViewById(R.id.tv_value)).getText().toString().equals(total));
        return f.requireView();
    }

    @Test
    public void ownerSeesMembersIncomeAndOneMembersGifts() {
        App.server(() -> {
            GiftSends.of(Backend.store()).add(AMIRA, OMAR, "", 300);
            GiftSends.of(Backend.store()).add(AMIRA, OMAR, "", Backend.store().fileUrl("gift_1.png"), "Rose", 3, 0);
            // 4000 mic seconds in room 20001 show as 1:06:40 (3600 + 6 × 60 + 40). They count as
            // one effective day, since staticsRules shows 3599 seconds (GuildApi.EFFECT_S − 1) is
            // not enough.
            Rooms.of(Backend.store()).byId.get("20001").micSeconds.put(OMAR, 4000L);
            return null;
        });
        GuildActivity g = GuildTest.guildPage(App.layla());
        App.tap(g, R.id.mem_income);
        GuildIncomeActivity inc = App.next(g, GuildIncomeActivity.class);
        View page = weekPage(inc, "Week total: 300 diamonds");
        RecyclerView rv = page.findViewById(R.id.rv_income);
        View omar = App.row(rv, 0);
        assertEquals("Omar", App.text(omar, R.id.nick));
        assertEquals("300", App.text(omar, R.id.diamond_num));
        assertEquals("1:06:40", App.text(omar, R.id.hours));
        assertEquals("1", App.text(omar, R.id.vaild_days));
        // The list holds three rows, Omar's first; the week total stays 300 with the Rose send
        // added.
        assertEquals(3, rv.getAdapter().getItemCount());
        omar.performClick();
        MemberIncomeDetailActivity detail = App.next(inc, MemberIncomeDetailActivity.class);
        // Opening Omar's row shows his display ID 100002 and, once its adapter is set, a gift wall
        // with one entry.
        App.waitText(detail, R.id.user_id, "ID:100002");
        App.waitFor("the gift wall", () -> App.<RecyclerView>view(detail, R.id.rv_gift).getAdapter() != null);
        assertEquals(1, App.<RecyclerView>view(detail, R.id.rv_gift).getAdapter().getItemCount());
    }

    @Test
    public void hostSeesOwnIncomeFromWallet() {
        App.server(() -> {
            // Layla gets 500 and Omar 70, but the income opened from Layla's wallet lists only her
            // own row, so its week total is 500, not 570.
            GiftSends.of(Backend.store()).add(AMIRA, LAYLA, "", 500);
            GiftSends.of(Backend.store()).add(AMIRA, OMAR, "", 70);
            return null;
        });
        Activity home = App.layla();
        PTUChargeActivity wallet = App.fromMe(home, R.id.rl_income, PTUChargeActivity.class);
        ((TabLayout) App.view(wallet, R.id.tab)).getTabAt(1).select();
        App.waitFor("my income entry", () -> wallet.findViewById(R.id.diamond_come) != null
                && wallet.findViewById(R.id.diamond_come).getVisibility() == View.VISIBLE);
        wallet.findViewById(R.id.diamond_come).performClick();
        GuildIncomeActivity inc = App.next(wallet, GuildIncomeActivity.class);
        View page = weekPage(inc, "Week total: 500 diamonds");
        RecyclerView rv = page.findViewById(R.id.rv_income);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("500", App.text(App.row(rv, 0), R.id.diamond_num));
    }

    /** The date picker of the day page: the day a year back shows that day's income. */
    @Test
    public void pickedDayShowsItsIncome() {
        // The send is dated noon a year back in GuildApi.ZONE, well inside that day, so today's
        // total stays 0.
        LocalDate day = LocalDate.now().minusYears(1);
        App.server(() -> GiftSends.of(Backend.store()).list.add(new GiftSends.Send(AMIRA, OMAR, "", "", "", 1, 800,
                day.atTime(12, 0).atZone(GuildApi.ZONE).toEpochSecond())));
        GuildActivity g = GuildTest.guildPage(App.layla());
        App.tap(g, R.id.mem_income);
        GuildIncomeActivity inc = App.next(g, GuildIncomeActivity.class);
        ViewPager vp = App.view(inc, R.id.vp_income);
        View page = ((GuildIncomeActivity.TabHostFragmentPagerAdapter) vp.getAdapter()).getItem(0).requireView();
        App.waitFor("today's total", () -> App.text(page, R.id.tv_value).equals("Today total: 0 diamonds"));
        // Touching the year picker a fifth of its height above centre selects the previous year;
        // for a 500 px picker that is y = 250 − 100 = 150.
        page.findViewById(R.id.rl_filter).performClick();
        Dialog picker = App.dialog();
        PickerView year = picker.findViewById(R.id.dpv_year);
        App.waitFor("the picker laid out", () -> year.getHeight() > 0);
        float y = year.getHeight() / 2f - year.getHeight() / 5f;
        year.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        year.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        picker.findViewById(R.id.tv_confirm).performClick();
        App.waitFor("that day's total", () -> App.text(page, R.id.tv_value).equals("Today total: 800 diamonds"));
        // The filter label shows the year, a newline, then month/day with two digits each, as
        // "%d\n%02d/%02d".
        assertEquals(String.format("%d\n%02d/%02d", day.getYear(), day.getMonthValue(), day.getDayOfMonth()), App.text(page, R.id.tv_filter));
    }

    /** The month page: February picked in a year that is not a leap year shows that month's income. */
    @Test
    public void pickedFebruaryShowsItsIncome() {
        // When last year was a leap year, the year before it cannot be one, so back is 2;
        // otherwise last year itself is used. February 10 of that non-leap year holds the
        // 800-diamond send.
        int back = java.time.Year.isLeap(LocalDate.now().getYear() - 1) ? 2 : 1;
        LocalDate day = LocalDate.of(LocalDate.now().getYear() - back, 2, 10);
        App.server(() -> GiftSends.of(Backend.store()).list.add(new GiftSends.Send(AMIRA, OMAR, "", "", "", 1, 800,
                day.atTime(12, 0).atZone(GuildApi.ZONE).toEpochSecond())));
        GuildActivity g = GuildTest.guildPage(App.layla());
        App.tap(g, R.id.mem_income);
        GuildIncomeActivity inc = App.next(g, GuildIncomeActivity.class);
        // The month page is adapter item 3.
        App.tap(inc, R.id.month);
        ViewPager vp = App.view(inc, R.id.vp_income);
        View page = ((GuildIncomeActivity.TabHostFragmentPagerAdapter) vp.getAdapter()).getItem(3).requireView();
        App.waitFor("this month's total", () -> App.text(page, R.id.tv_value).equals("Month total: 0 diamonds"));
        page.findViewById(R.id.rl_filter).performClick();
        Dialog picker = App.dialog();
        PickerView year = picker.findViewById(R.id.dpv_year);
        PickerView month = picker.findViewById(R.id.dpv_month);
        App.waitFor("the picker laid out", () -> year.getHeight() > 0);
        // Each tap above moves the year back by one. The month loop steps from the current month
        // toward 2, tapping above while past February and below in January: in May that is three
        // taps above (5→4→3→2), in January one tap below.
        for (int i = 0; i < back; i++) tapRow(year, -1);
        for (int m = LocalDate.now().getMonthValue(); m != 2; m += m > 2 ? -1 : 1) tapRow(month, m > 2 ? -1 : 1);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The month filter reads the year, a newline, then "02".
        assertEquals(day.getYear() + "\n02", App.text(page, R.id.tv_filter));
        App.waitFor("February's total", () -> App.text(page, R.id.tv_value).equals("Month total: 800 diamonds"));
    }

    /** Taps the row just above (-1) or below (1) the selected one of a picker. */
    static void tapRow(PickerView p, int dir) {
        // For a picker 500 px high, dir −1 gives y = 250 − 100 = 150 and dir 1 gives 350. The down
        // and up events share that point, 10 ms apart, with no move between them.
        float y = p.getHeight() / 2f + dir * p.getHeight() / 5f;
        p.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        p.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Who may see whose income, the date range, and what counts as an effective mic day. */
    @Test
    public void staticsRules() {
        // Dates use GuildApi.ZONE so that "today" is the same day the backend's guild code uses.
        String today = LocalDate.now(GuildApi.ZONE).toString();
        App.server(() -> {
            // Yesterday's 900 falls outside a today-to-today range, so only the 40 sent now
            // counts. EFFECT_S − 1 mic seconds is reported as 3599 and gives no effective day.
            long yesterday = LocalDate.now(GuildApi.ZONE).minusDays(1).atTime(12, 0).atZone(GuildApi.ZONE).toEpochSecond();
            GiftSends.of(Backend.store()).list.add(new GiftSends.Send(AMIRA, YUSUF, "", "", "", 1, 900, yesterday));
            GiftSends.of(Backend.store()).add(AMIRA, YUSUF, "", 40);
            Rooms.of(Backend.store()).byId.get("20001").micSeconds.put(YUSUF, GuildApi.EFFECT_S - 1);
            return null;
        });
        String[] day = {"guild_id", "5001", "start_time", today, "end_time", today};
        // all=1 asks for the whole guild and needs owner or admin, so Yusuf is refused. With all=0
        // he gets only his own figures, without the entry for uid 10002. Omar may ask for all and
        // sees the guild total 40; Amira is no member, and month 13 is a bad date.
        assertTrue(App.call(YUSUF, "ptu-api/guild/statics", concat(day, "all", "1")).contains("only the owner or an admin"));
        String own = App.call(YUSUF, "ptu-api/guild/statics", concat(day, "all", "0"));
        assertTrue(own, own.contains("\"diamonds_income\":40,\"micro_duration\":3599,\"micro_effect\":0"));
        assertFalse(own, own.contains("\"uid\":\"10002\""));
        assertTrue(App.call(OMAR, "ptu-api/guild/statics", concat(day, "all", "1")).contains("\"guild\":{\"diamonds_income\":40}"));
        assertTrue(App.call(AMIRA, "ptu-api/guild/statics", concat(day, "all", "0")).contains("not a member"));
        assertTrue(App.call(LAYLA, "ptu-api/guild/statics", "guild_id", "5001", "start_time", "2024-13-01",
                "end_time", today, "all", "1").contains("bad date"));
    }

    /**
     * Returns a new array with a's items followed by b's; copyOf pads the tail with nulls, which
     * arraycopy then overwrites.
     */
    static String[] concat(String[] a, String... b) {
        String[] r = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
