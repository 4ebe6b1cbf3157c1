package com.sellanor.ludocity.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.netease.NeteaseUserCore;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.chat.adapter.ContactListAdapter;
import com.sellanor.ludocity.view.DatePickerView;
import com.sellanor.ludocity.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Views written for the app: the date picker and the recent-contact list. */
public class ViewsTest extends AppTest {

    private static long time(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis();
    }

    /** Taps the picker one row below its middle, as a finger does. */
    private static void tapNextRow(PickerView picker) {
        float y = picker.getHeight() / 2f + picker.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, picker.getWidth() / 2f, y, 0));
        App.settle(300);
    }

    @Test
    public void datePickerGivesThePickedDate() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        long[] picked = new long[1];
        DatePickerView picker = new DatePickerView(a, ts -> picked[0] = ts,
                time(1950, Calendar.JANUARY, 1), time(2010, Calendar.DECEMBER, 31), time(2000, Calendar.MARCH, 31));
        picker.setCanShowPreciseTime(false);
        picker.show(time(2000, Calendar.MARCH, 31));
        App.settle(200);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("2000-03-31", ((TextView) d.findViewById(R.id.pick_date)).getText().toString());
        PickerView month = d.findViewById(R.id.dpv_month);
        assertEquals("03", month.getSelectedItem());
        tapNextRow(month);
        // 31 March one month on is 30 April (the day stays inside the month).
        assertEquals("2000-04-30", ((TextView) d.findViewById(R.id.pick_date)).getText().toString());
        tapNextRow(d.findViewById(R.id.dpv_year));
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals(time(2001, Calendar.APRIL, 30), picked[0]);
    }

    @Test
    public void contactListShowsLastMessageAndUnread() {
        NeteaseUserCore core = new NeteaseUserCore();
        Boolean[] ok = new Boolean[1];
        core.login(a(), OMAR, App.user(OMAR).imToken, b -> ok[0] = b);
        App.waitFor("the IM login", () -> ok[0] != null);
        ImServer.get().sendP2PText("10003", "10002", "are you there?");
        ImServer.get().sendP2PText("10003", "10002", "see you at 8");
        List<RecentContact> recent = new ArrayList<>();
        core.checkRecentList(recent::addAll);
        App.waitFor("the recent contacts", () -> !recent.isEmpty());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(new ContactListAdapter(a, new ArrayList<>(recent), 0));
        a.setContentView(list);
        App.settle(200);
        View row = list.getChildAt(0);
        assertEquals("Layla", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        assertEquals("see you at 8", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_point)).getText().toString());
        row.performClick();
        assertEquals(PrivateChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static android.content.Context a() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
