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

/** G9 members, G10 invite, G11 remove, G12 admins, and the permission rules they rest on. */
public class FamilyMembersTest extends AppTest {
    /** The app's user opens its family's member list from the family page's member strip. */
    static FamilyMemberActivity members(Activity home) {
        FamilyInfoActivity info = FamilyInfoTest.mine(home);
        App.waitFor("the member strip", () -> ((android.view.ViewGroup) App.view(info, R.id.member_view)).getChildCount() > 0);
        ((android.view.ViewGroup) ((android.view.ViewGroup) App.view(info, R.id.member_view)).getChildAt(0)).getChildAt(0).performClick();
        FamilyMemberActivity m = Steps.next(info, FamilyMemberActivity.class);
        App.waitFor("the member list", () -> Steps.list(m, R.id.rv_user).getAdapter() != null);
        return m;
    }

    /** Opens the management menu (FamilyAdminDialog), then the entry with the id. */
    static Dialog manage(FamilyMemberActivity m, int entry) {
        App.tap(m, R.id.set_admin);
        Dialog menu = Steps.dialog();
        menu.findViewById(entry).performClick();
        App.settle(200);
        return menu;
    }

    /** Picks the member with the nickname in the member picker (FamilyMemberDialog) shown last. */
    static void pick(String nickname) {
        Steps.tapRowWith(picker(nickname).getWindow().getDecorView(), nickname);
    }

    /** The member picker shown last, once it lists the nickname. */
    static Dialog picker(String nickname) {
        Dialog picker = Steps.dialog();
        App.waitFor("the picker list", () -> Steps.find(picker.getWindow().getDecorView(), nickname) != null);
        return picker;
    }

    static FamilyApi.Family roses() {
        return FamilyInfoTest.roses();
    }

    @Test
    public void membersListedWithManageButtonForFounder() {
        FamilyMemberActivity m = members(Steps.layla());
        RecyclerView rv = Steps.list(m, R.id.rv_user);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, App.view(m, R.id.set_admin).getVisibility());
        View first = Steps.row(rv, 0);
        assertEquals("ID:888888", ((android.widget.TextView) first.findViewById(R.id.id_text)).getText().toString());
    }

    @Test
    public void memberListLoadsEveryPage() {
        Steps.server(() -> {
            for (int i = 0; i < 60; i++) roses().roles.put(Backend.store().newAccount("Fan " + i, "1").uid, "normal");
            return null;
        });
        FamilyMemberActivity m = members(Steps.layla());
        assertEquals(63, Steps.list(m, R.id.rv_user).getAdapter().getItemCount());
    }

    @Test
    public void founderInvitesUser() {
        FamilyMemberActivity m = members(Steps.layla());
        manage(m, R.id.ll_add);
        Dialog find = Steps.dialog();
        ((android.widget.EditText) find.findViewById(R.id.et_search)).setText("Amira");
        find.findViewById(R.id.search).performClick();
        App.waitFor("search results", () -> Steps.find(find.getWindow().getDecorView(), "Amira") != null);
        Steps.tapRowWith(find.getWindow().getDecorView(), "Amira");
        Steps.waitToast("Invitation sent");
        assertEquals("10003", Steps.server(() -> roses().invites.get("10001")));
        assertTrue(FamilyInfoTest.lastOfficial("10001").contains("\"invite_join_family\""));
    }

    @Test
    public void inviteOfUserInAFamilyIsRefused() {
        FamilyMemberActivity m = members(Steps.layla());
        manage(m, R.id.ll_add);
        Dialog find = Steps.dialog();
        ((android.widget.EditText) find.findViewById(R.id.et_search)).setText("Omar");
        find.findViewById(R.id.search).performClick();
        App.waitFor("search results", () -> Steps.find(find.getWindow().getDecorView(), "Omar") != null);
        Steps.tapRowWith(find.getWindow().getDecorView(), "Omar");
        Steps.waitToast("Failed: Omar is already in a family");
    }

    @Test
    public void founderRemovesMember() {
        FamilyMemberActivity m = members(Steps.layla());
        manage(m, R.id.ll_remove);
        pick("Yusuf");
        Steps.waitToast("Success");
        assertFalse(Steps.server(() -> roses().roles.containsKey("10004")));
        assertTrue(FamilyInfoTest.lastOfficial("10004").contains("\"remove_family\""));
    }

    @Test
    public void founderSetsAndRemovesAdmins() {
        FamilyMemberActivity m = members(Steps.layla());
        manage(m, R.id.ll_admin);
        assertTrue(Steps.find(picker("Yusuf").getWindow().getDecorView(), "Omar") == null);
        pick("Yusuf");
        Steps.waitToast("Success");
        assertEquals("admin", Steps.server(() -> roses().roles.get("10004")));
        manage(m, R.id.ll_remove_admin);
        pick("Omar");
        App.waitFor("Omar demoted", () -> "normal".equals(Steps.server(() -> roses().roles.get("10002"))));
    }

    @Test
    public void adminCapOfTheLevelIsKept() {
        Steps.server(() -> {
            roses().roles.put(Backend.store().newAccount("Aide 1", "1").uid, "admin");
            roses().roles.put(Backend.store().newAccount("Aide 2", "1").uid, "admin");
            return null;
        });
        FamilyMemberActivity m = members(Steps.layla());
        manage(m, R.id.ll_admin);
        pick("Yusuf");
        Steps.waitToast("Failed: the family has all the admins its level allows");
        assertEquals("normal", Steps.server(() -> roses().roles.get("10004")));
    }

    /** An admin may invite and remove plain members only: no admin entries, no admins to remove. */
    @Test
    public void adminManagesPlainMembersOnly() {
        Steps.server(() -> {
            Backend.store().user("10002").setPassword("omar1234");
            return null;
        });
        FamilyMemberActivity m = members(Steps.login("100002", "omar1234"));
        App.tap(m, R.id.set_admin);
        Dialog menu = Steps.dialog();
        assertEquals(View.GONE, menu.findViewById(R.id.ll_admin).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ll_remove_admin).getVisibility());
        menu.findViewById(R.id.ll_remove).performClick();
        App.settle(200);
        Dialog picker = picker("Yusuf");
        assertTrue(Steps.find(picker.getWindow().getDecorView(), "Layla") == null);
        assertTrue(Steps.find(picker.getWindow().getDecorView(), "Omar") == null);
        pick("Yusuf");
        Steps.waitToast("Success");
        String aide = Steps.server(() -> {
            String uid = Backend.store().newAccount("Aide", "1").uid;
            roses().roles.put(uid, "admin");
            return uid;
        });
        assertTrue(Steps.call("10002", "ptu-api/family/kick", "uid", aide, "family_id", "3001").contains("you may not remove"));
        assertTrue(Steps.call("10002", "ptu-api/family/set_role", "uid", aide, "family_id", "3001", "role", "normal").contains("only the founder"));
    }
}
