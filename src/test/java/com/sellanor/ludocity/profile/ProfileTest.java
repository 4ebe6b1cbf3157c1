/*
 * Drives the profile, level and badge screens through the App helpers and checks what they show
 * against the backend store and the local preferences. Some tests seed the store first, inside a
 * block synchronized on it. A screen is then opened either from the Me tab with App.fromMe or
 * through Screens.profile. Each test waits for loaded text before it asserts anything. The collect
 * helper walks a whole view tree, so level cards spread over several views can be read together.
 */
package com.sellanor.ludocity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.user.BadgeViewActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.sellanor.ludocity.ui.user.UserLevelActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.GiftSends;
import backend.ProfileApi;

/** Profiles, IDs, levels and badges. */
public class ProfileTest extends AppTest {
    @Test
    public void ownProfileFromMeShowsInfoAndEdit() {
        UserInfoActivity p = App.fromMe(App.amira(), R.id.rl_info, UserInfoActivity.class);
        // Waiting for the ID text means the profile request has answered before the other fields
        // are read. The own account shows the edit control and no follow button.
        App.waitText(p, R.id.userinfo_id, "ID:100001");
        assertEquals("Music and good company", App.text(p, R.id.bio));
        assertEquals(View.VISIBLE, App.view(p, R.id.userinfo_edit).getVisibility());
        assertEquals(View.GONE, App.view(p, R.id.follow_btn).getVisibility());
        // The logged-in user's info is also cached in SharePreStore, so the nickname kept there
        // must match the profile.
        assertEquals("Amira", SharePreStore.getUserInfo().getNickname());
    }

    @Test
    public void otherProfileShowsInfoAndGiftWall() {
        // The store is changed while holding its own monitor, as the other seeding code here does,
        // so these writes don't interleave with other code that locks it.
        synchronized (Backend.store()) {
            GiftSends.of(Backend.store()).add(LAYLA, OMAR, "", "http://x/rose.png", "Rose", 3, 0);
            GiftSends.of(Backend.store()).add(AMIRA, OMAR, "", "http://x/car.png", "Car", 1, 0);
            GiftSends.of(Backend.store()).add(AMIRA, OMAR, "", "http://x/rose.png", "Rose", 2, 0);
            ProfileApi.addPhoto(Backend.store(), OMAR, Backend.store().fileUrl("p1.png"));
            ProfileApi.addPhoto(Backend.store(), OMAR, Backend.store().fileUrl("p2.png"));
        }
        UserInfoActivity p = Screens.profile(OMAR);
        App.waitText(p, R.id.userinfo_id, "ID:100002");
        assertTrue(App.text(p, R.id.userinfo_nick).endsWith("Omar"));
        assertEquals("Ludo player", App.text(p, R.id.bio));
        assertEquals("Follow", App.text(p, R.id.follow_btn));
        // The two Rose sends to OMAR, of 3 and 2, merge into one wall row reading x5, while Car
        // stays a separate row, giving 2 rows. The test expects Rose in row 0.
        View rose = App.row(App.view(p, R.id.rv_gift), 0);
        assertEquals("x5", ((TextView) rose.findViewById(R.id.num)).getText().toString());
        assertEquals(2, ((RecyclerView) App.view(p, R.id.rv_gift)).getAdapter().getItemCount());
        // Both photos added above become pages of the cover pager.
        assertEquals(2, ((ViewPager2) App.view(p, R.id.avatar_cover)).getAdapter().getItemCount());
    }

    @Test
    public void copyIdPutsTheShownIdOnTheClipboard() {
        UserInfoActivity p = Screens.profile(LAYLA);
        App.waitText(p, R.id.userinfo_id, "888888");
        App.tap(p, R.id.copy_uid);
        // Tapping copy puts the displayed id on the system clipboard, which is read back here
        // through the primary clip.
        ClipboardManager cm = (ClipboardManager) p.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("888888", cm.getPrimaryClip().getItemAt(0).getText().toString());
        App.waitToast("Copied");
    }

    @Test
    public void levelsFromMeShowWealthAndCharmCards() {
        UserLevelActivity lv = App.fromMe(App.amira(), R.id.rl_charmlevel, UserLevelActivity.class);
        App.settle(300);
        List<String> levels = new ArrayList<>();
        // The level cards sit in separate views, so the whole decor view is walked and every
        // level_text is collected. Sorting removes any dependence on the order of the cards.
        collect(lv.getWindow().getDecorView(), R.id.level_text, levels);
        levels.sort(null);
        assertEquals(List.of("Lv.5", "Lv.8"), levels);
        List<String> tips = new ArrayList<>();
        collect(lv.getWindow().getDecorView(), R.id.content, tips);
        tips.sort(null);
        // One tip is for charm and one for wealth, and each names the next level and its
        // threshold.
        assertEquals(List.of("Lv.6 is reached at 36000 charm (total threshold 36000)",
                "Lv.9 is reached at 81000 wealth (total threshold 81000)"), tips);
        RecyclerView charmMedals = App.view(lv, R.id.rv_medal);
        assertEquals(10, charmMedals.getAdapter().getItemCount());
    }

    @Test
    public void badgeOnProfileOpensBadgeView() {
        UserInfoActivity p = App.fromMe(App.amira(), R.id.rl_info, UserInfoActivity.class);
        // The first badge row of the own profile is the Official badge. Clicking its picture opens
        // the badge viewer with that badge's title and description.
        App.row(App.view(p, R.id.rv_badge), 0).findViewById(R.id.pic).performClick();
        BadgeViewActivity b = App.next(p, BadgeViewActivity.class);
        assertEquals("Official", App.text(b, R.id.title));
        assertEquals("Official account", App.text(b, R.id.desc));
    }

    /**
     * Depth-first walk that adds, in tree order, the text of every view carrying this id. A
     * matching view that isn't a TextView throws ClassCastException.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
