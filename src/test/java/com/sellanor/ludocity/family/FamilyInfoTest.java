/*
 * Tests the family page for an outsider, members and the founder: viewing, applying, editing,
 * leaving, disbanding and levels. The tests use two entry paths: fromProfile opens Desert Roses
 * from Layla's profile while Amira is logged in, and mine opens the logged-in user's own family
 * from the Me tab. Several tests change family 3001 on the server through App.server before
 * opening the page. Other tests call the family API directly with App.call to check server rules,
 * and roses reads the stored result afterwards.
 */
package com.sellanor.ludocity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.family.FamilyEditActivity;
import com.sellanor.ludocity.ui.family.FamilyInfoActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

import org.junit.Test;

import backend.Backend;
import backend.FamilyApi;
import backend.GiftSends;

/** View a family, apply, edit, leave, disband, and the rules they rest on. */
public class FamilyInfoTest extends AppTest {
    static FamilyApi.Family roses() {
        // Reads family 3001 straight from the server store, and is null once the family is
        // disbanded, as founderDisbandsFamily checks.
        return App.server(() -> FamilyApi.of(Backend.store()).byId.get("3001"));
    }

    /** Amira (no family) opens the family from Layla's profile card. */
    static FamilyInfoActivity fromProfile() {
        Activity home = App.amira();
        UserInfoActivity.Companion.start(home, LAYLA);
        UserInfoActivity p = App.next(home, UserInfoActivity.class);
        // Waits for the join button to read "Enter" before tapping it, so the tap happens after
        // the profile has loaded.
        App.waitText(p, R.id.join_family, "Enter");
        App.tap(p, R.id.join_family);
        FamilyInfoActivity info = App.next(p, FamilyInfoActivity.class);
        App.waitText(info, R.id.family_nick, "Desert Roses");
        return info;
    }

    /** The app's user opens its own family from the Me tab. */
    static FamilyInfoActivity mine(Activity home) {
        FamilyInfoActivity info = App.fromMe(home, R.id.rl_family, FamilyInfoActivity.class);
        // family_num is empty until the family data arrives, so non-empty text means the page has
        // loaded.
        App.waitFor("the family page", () -> !App.text(info, R.id.family_num).isEmpty());
        return info;
    }

    @Test
    public void familyPageShowsInfoAndJoinForOutsider() {
        FamilyInfoActivity info = fromProfile();
        assertEquals("Songs and stories every night.", App.text(info, R.id.bio));
        assertEquals("3", App.text(info, R.id.family_num));
        assertEquals("3", App.text(info, R.id.family_lev));
        assertEquals(View.VISIBLE, App.view(info, R.id.join).getVisibility());
        assertEquals(View.GONE, App.view(info, R.id.quit).getVisibility());
        assertEquals(View.GONE, App.view(info, R.id.edit).getVisibility());
        App.waitText(info, R.id.owner_nick, "Layla");
        // Three members out of a cap of 50, matching the size 50 that applyToFullFamilyIsRefused
        // fills up to.
        assertEquals("3/50", App.text(info, R.id.member_num));
    }

    @Test
    public void applyToJoinReachesFounderAndAdmins() {
        FamilyInfoActivity info = fromProfile();
        App.tap(info, R.id.join);
        App.confirm();
        App.waitToast("Success");
        assertTrue(roses().applicants.contains(AMIRA));
        // The application notice reaches Layla and Omar but not Yusuf, whose last official message
        // stays "".
        assertTrue(Steps.lastOfficial(LAYLA).contains("\"apply_join_family\""));
        assertTrue(Steps.lastOfficial(OMAR).contains("\"applicant_id\":\"" + AMIRA + "\""));
        assertEquals("", Steps.lastOfficial(YUSUF));
    }

    @Test
    public void applyToFullFamilyIsRefused() {
        App.server(() -> {
            FamilyApi fa = FamilyApi.of(Backend.store());
            // Adds new accounts as normal members from the current size up to 50. With 3 members,
            // that adds 47, so the family is full before Amira applies.
            for (int i = fa.byId.get("3001").roles.size(); i < 50; i++) {
                fa.byId.get("3001").roles.put(Backend.store().newAccount("Fan " + i, "1").uid, "normal");
            }
            return null;
        });
        FamilyInfoActivity info = fromProfile();
        App.tap(info, R.id.join);
        App.confirm();
        App.waitToast("Failed: the family is full");
        assertFalse(roses().applicants.contains(AMIRA));
    }

    @Test
    public void founderEditsFamily() {
        FamilyInfoActivity info = mine(App.layla());
        App.tap(info, R.id.edit);
        FamilyEditActivity edit = App.next(info, FamilyEditActivity.class);
        assertEquals("Desert Roses", App.text(edit, R.id.et_name));
        // A name of only spaces counts as empty: the edit is refused and the screen stays open.
        App.type(edit, R.id.et_name, "   ");
        App.tap(edit, R.id.create);
        App.waitToast("Failed: family name and cover are required");
        assertFalse(edit.isFinishing());
        App.type(edit, R.id.et_name, "Desert Lilies");
        App.tap(edit, R.id.create);
        App.waitToast("Success");
        assertTrue(edit.isFinishing());
        assertEquals("Desert Lilies", roses().name);
    }

    @Test
    public void memberLeavesFamily() {
        App.server(() -> {
            // Makes Amira a normal member, so her quit button leaves the family instead of
            // disbanding it.
            FamilyApi.of(Backend.store()).byId.get("3001").roles.put(AMIRA, "normal");
            return null;
        });
        FamilyInfoActivity info = mine(App.amira());
        assertEquals(View.GONE, App.view(info, R.id.edit).getVisibility());
        App.tap(info, R.id.quit);
        App.confirm();
        App.waitFor("the page to close", info::isFinishing);
        assertFalse(roses().roles.containsKey(AMIRA));
    }

    @Test
    public void founderDisbandsFamily() {
        FamilyInfoActivity info = mine(App.layla());
        App.tap(info, R.id.quit);
        App.confirm();
        App.waitFor("the page to close", info::isFinishing);
        assertNull(roses());
        // Disbanding sends Yusuf, a member, an official disband_family notice.
        assertTrue(Steps.lastOfficial(YUSUF).contains("\"disband_family\""));
    }

    /** Gifts sent by members raise the level; a leaver's part stays; the founder can't leave. */
    @Test
    public void contributionsMakeTheLevelAndStayAfterLeaving() {
        App.server(() -> {
            // Yusuf's 10000 counts toward the family: 25000 plus 10000 gives 35000 and level 4.
            // Amira is not a member, so her 777 adds nothing.
            GiftSends.of(Backend.store()).add(YUSUF, AMIRA, "", 10000);
            GiftSends.of(Backend.store()).add(AMIRA, YUSUF, "", 777);
            return null;
        });
        String info = App.call(AMIRA, "ptu-api/family/info", "family_id", "3001");
        assertTrue(info, info.contains("\"lev\":4,\"lev_value\":\"35000\""));
        assertTrue(info, info.contains("\"contribution_value\":10000"));
        assertTrue(info, info.contains("\"family_star\":[{\"nickname\":\"Yusuf\""));
        // After Yusuf quits, lev_value stays 35000, so his part remains with the family.
        assertTrue(App.call(YUSUF, "ptu-api/family/quit", "family_id", "3001").contains("\"code\":0"));
        assertTrue(App.call(AMIRA, "ptu-api/family/info", "family_id", "3001").contains("\"lev_value\":\"35000\""));
        // The founder's quit is refused, and Omar, who is not the founder, can't disband.
        assertTrue(App.call(LAYLA, "ptu-api/family/quit", "family_id", "3001").contains("the founder can only disband"));
        assertTrue(App.call(OMAR, "ptu-api/family/disband", "family_id", "3001").contains("only the founder"));
    }

    /** The level title follows the family's level: from level 20 on the family is a Clan. */
    @Test
    public void levelTitleFollowsTheLevel() {
        App.server(() -> {
            // Yusuf's 200000 takes the family to level 23, past 20, so the page shows the Clan
            // title.
            GiftSends.of(Backend.store()).add(YUSUF, AMIRA, "", 200000);
            return null;
        });
        FamilyInfoActivity info = fromProfile();
        assertEquals("23", App.text(info, R.id.family_lev));
        assertEquals("Family level: Clan", App.text(info, R.id.family_level));
    }
}
