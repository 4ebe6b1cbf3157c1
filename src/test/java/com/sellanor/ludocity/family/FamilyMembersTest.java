/*
 * Drives the family member screens as the app's users would and checks what the screens show and
 * what the server's family record holds afterwards. Every test reaches the member list through
 * members(), which opens the family page, waits for its member strip, taps the first avatar and
 * waits for the list to get an adapter. manage() then opens the management menu and one of its
 * entries, and pick() and picker() act on the dialog shown last. Results are read from the
 * family's roles and invites maps inside App.server, and from official messages through
 * Steps.lastOfficial.
 */
package com.sellanor.ludocity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.family.FamilyInfoActivity;
import com.sellanor.ludocity.ui.family.FamilyMemberActivity;

import org.junit.Test;

import backend.Backend;
import backend.FamilyApi;

/** Members, invite, remove, admins, and the permission rules they rest on. */
public class FamilyMembersTest extends AppTest {
    /** The app's user opens its family's member list from the family page's member strip. */
    static FamilyMemberActivity members(Activity home) {
        FamilyInfoActivity info = FamilyInfoTest.mine(home);
        // The strip fills asynchronously, so the click below waits for at least one child and then
        // taps the first child of the strip's first child.
        App.waitFor("the member strip", () -> ((android.view.ViewGroup) App.view(info, R.id.member_view)).getChildCount() > 0);
        ((android.view.ViewGroup) ((android.view.ViewGroup) App.view(info, R.id.member_view)).getChildAt(0)).getChildAt(0).performClick();
        // App.next returns the activity that the family page started, cast to the expected class.
        FamilyMemberActivity m = App.next(info, FamilyMemberActivity.class);
        // Waiting for the adapter lets callers read item counts and rows as soon as this returns.
        App.waitFor("the member list", () -> App.<RecyclerView>view(m, R.id.rv_user).getAdapter() != null);
        return m;
    }

    /** Opens the management menu (FamilyAdminDialog), then the entry with the id. */
    static Dialog manage(FamilyMemberActivity m, int entry) {
        App.tap(m, R.id.set_admin);
        Dialog menu = App.dialog();
        menu.findViewById(entry).performClick();
        // The pause lets the chosen entry open its own dialog before the caller looks for it with
        // App.dialog().
        App.settle(200);
        return menu;
    }

    /** Picks the member with the nickname in the member picker (FamilyMemberDialog) shown last. */
    static void pick(String nickname) {
        // picker() first waits until the nickname is listed, so the tap never lands on a list that
        // is still loading.
        App.tapRow(picker(nickname).getWindow().getDecorView(), nickname);
    }

    /** The member picker shown last, once it lists the nickname. */
    static Dialog picker(String nickname) {
        Dialog picker = App.dialog();
        App.waitFor("the picker list", () -> App.find(picker.getWindow().getDecorView(), nickname) != null);
        return picker;
    }

    /**
     * A shorthand for the family record that these tests read and change on the server side.
     */
    static FamilyApi.Family roses() {
        return FamilyInfoTest.roses();
    }

    @Test
    public void membersListedWithManageButtonForFounder() {
        FamilyMemberActivity m = members(App.layla());
        RecyclerView rv = App.view(m, R.id.rv_user);
        // The seeded family has three members, and the founder is shown the manage button.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, App.view(m, R.id.set_admin).getVisibility());
        View first = App.row(rv, 0);
        assertEquals("ID:888888", ((android.widget.TextView) first.findViewById(R.id.id_text)).getText().toString());
    }

    @Test
    public void memberListLoadsEveryPage() {
        App.server(() -> {
            // Sixty accounts are added as plain members. The family's roles map is keyed by uid,
            // and the role is stored as a string.
            for (int i = 0; i < 60; i++) roses().roles.put(Backend.store().newAccount("Fan " + i, "1").uid, "normal");
            return null;
        });
        FamilyMemberActivity m = members(App.layla());
        // The 3 seeded members plus the 60 added make 63. The count matches only if the list keeps
        // fetching until every page is loaded.
        assertEquals(63, App.<RecyclerView>view(m, R.id.rv_user).getAdapter().getItemCount());
    }

    @Test
    public void founderInvitesUser() {
        FamilyMemberActivity m = members(App.layla());
        manage(m, R.id.ll_add);
        Dialog find = App.dialog();
        ((android.widget.EditText) find.findViewById(R.id.et_search)).setText("Amira");
        find.findViewById(R.id.search).performClick();
        App.waitFor("search results", () -> App.find(find.getWindow().getDecorView(), "Amira") != null);
        App.tapRow(find.getWindow().getDecorView(), "Amira");
        App.waitToast("Invitation sent");
        // The invites map is keyed by the invitee's uid and holds the inviter's uid.
        assertEquals(LAYLA, App.server(() -> roses().invites.get(AMIRA)));
        // The invitee is told through an official message whose attachment names
        // invite_join_family.
        assertTrue(Steps.lastOfficial(AMIRA).contains("\"invite_join_family\""));
    }

    @Test
    public void inviteOfUserInAFamilyIsRefused() {
        FamilyMemberActivity m = members(App.layla());
        manage(m, R.id.ll_add);
        Dialog find = App.dialog();
        ((android.widget.EditText) find.findViewById(R.id.et_search)).setText("Omar");
        find.findViewById(R.id.search).performClick();
        App.waitFor("search results", () -> App.find(find.getWindow().getDecorView(), "Omar") != null);
        App.tapRow(find.getWindow().getDecorView(), "Omar");
        // Omar already belongs to a family. The server refuses, and the toast shows the server's
        // reason after "Failed: ".
        App.waitToast("Failed: Omar is already in a family");
    }

    @Test
    public void founderRemovesMember() {
        FamilyMemberActivity m = members(App.layla());
        manage(m, R.id.ll_remove);
        pick("Yusuf");
        App.waitToast("Success");
        assertFalse(App.server(() -> roses().roles.containsKey(YUSUF)));
        // A removed member is told through an official message that names remove_family.
        assertTrue(Steps.lastOfficial(YUSUF).contains("\"remove_family\""));
    }

    @Test
    public void founderSetsAndRemovesAdmins() {
        FamilyMemberActivity m = members(App.layla());
        manage(m, R.id.ll_admin);
        // picker("Yusuf") waits until the list is loaded, so the missing Omar means admins are
        // left out of the set-admin picker, not that the list was still empty.
        assertTrue(App.find(picker("Yusuf").getWindow().getDecorView(), "Omar") == null);
        pick("Yusuf");
        App.waitToast("Success");
        assertEquals("admin", App.server(() -> roses().roles.get(YUSUF)));
        manage(m, R.id.ll_remove_admin);
        pick("Omar");
        // No toast is awaited for the demotion, so the test polls the server until Omar's role
        // reads "normal".
        App.waitFor("Omar demoted", () -> "normal".equals(App.server(() -> roses().roles.get(OMAR))));
    }

    @Test
    public void adminCapOfTheLevelIsKept() {
        App.server(() -> {
            // Together with Omar, these two admins make three. The test expects that to be the
            // most admins the family's level allows.
            roses().roles.put(Backend.store().newAccount("Aide 1", "1").uid, "admin");
            roses().roles.put(Backend.store().newAccount("Aide 2", "1").uid, "admin");
            return null;
        });
        FamilyMemberActivity m = members(App.layla());
        manage(m, R.id.ll_admin);
        pick("Yusuf");
        App.waitToast("Failed: the family has all the admins its level allows");
        assertEquals("normal", App.server(() -> roses().roles.get(YUSUF)));
    }

    /** An admin may invite and remove plain members only: no admin entries, no admins to remove. */
    @Test
    public void adminManagesPlainMembersOnly() {
        App.server(() -> {
            // Gives Omar a known password so he can log in below with id 100002.
            Backend.store().user(OMAR).setPassword("omar1234");
            return null;
        });
        FamilyMemberActivity m = members(App.loginWithId("100002", "omar1234"));
        App.tap(m, R.id.set_admin);
        Dialog menu = App.dialog();
        // An admin's menu hides both admin entries.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_admin).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ll_remove_admin).getVisibility());
        menu.findViewById(R.id.ll_remove).performClick();
        App.settle(200);
        Dialog picker = picker("Yusuf");
        // The remove picker offers neither the founder nor the admin himself.
        assertTrue(App.find(picker.getWindow().getDecorView(), "Layla") == null);
        assertTrue(App.find(picker.getWindow().getDecorView(), "Omar") == null);
        pick("Yusuf");
        App.waitToast("Success");
        // This admin is created on the server rather than through the screens, so the two calls
        // below check the server's own rules.
        String aide = App.server(() -> {
            String uid = Backend.store().newAccount("Aide", "1").uid;
            roses().roles.put(uid, "admin");
            return uid;
        });
        // An admin may not remove another admin, and only the founder may change a role. The reply
        // text is matched because these are direct API calls.
        assertTrue(App.call(OMAR, "ptu-api/family/kick", "uid", aide, "family_id", "3001").contains("you may not remove"));
        assertTrue(App.call(OMAR, "ptu-api/family/set_role", "uid", aide, "family_id", "3001", "role", "normal").contains("only the founder"));
    }
}
