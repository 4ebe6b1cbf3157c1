/*
 * Tests guild membership management through the search, removal and admin screens, then checks the
 * roles and invites in GuildTest.golden(). An admin's limits are checked both in the app and
 * against the server. search() opens one of the guild page's entries, each leading to
 * SearchGuildMemberActivity, types a query and waits for exactly one result.
 */
package com.sellanor.ludocity.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.family.Steps;
import com.sellanor.ludocity.ui.guild.AddAdminActivity;
import com.sellanor.ludocity.ui.guild.GuildActivity;
import com.sellanor.ludocity.ui.guild.SearchGuildMemberActivity;
import com.sellanor.ludocity.ui.guild.SetAdminActivity;

import org.junit.Test;

import backend.Backend;

/** Invite, remove, admins, and who may do them. */
public class GuildMembersTest extends AppTest {
    static SearchGuildMemberActivity search(GuildActivity g, int entry, String text) {
        App.tap(g, entry);
        SearchGuildMemberActivity s = App.next(g, SearchGuildMemberActivity.class);
        // For the remove entry it first waits for the member list's adapter, then types; either
        // way it returns only once the list holds exactly one row.
        if (entry == R.id.remove_mem) App.waitFor("the members", () -> App.<RecyclerView>view(s, R.id.rv_user).getAdapter() != null);
        App.type(s, R.id.et_search, text);
        App.waitFor("results for " + text, () -> App.<RecyclerView>view(s, R.id.rv_user).getAdapter() != null
                && App.<RecyclerView>view(s, R.id.rv_user).getAdapter().getItemCount() == 1);
        return s;
    }

    @Test
    public void ownerInvitesUserFound() {
        SearchGuildMemberActivity s = search(GuildTest.guildPage(App.layla()), R.id.add_mem, "Amira");
        App.tapInRow(App.view(s, R.id.rv_user), 0, R.id.invite_remove);
        App.waitToast("Invitation sent");
        // The invite is stored under Amira with Layla as inviter, and Amira gets an official
        // message containing guild_invite.
        assertEquals(LAYLA, GuildTest.golden().invites.get(AMIRA));
        assertTrue(Steps.lastOfficial(AMIRA).contains("\"guild_invite\""));
    }

    @Test
    public void inviteOfUserInAGuildIsRefused() {
        // Yusuf already belongs to a guild, so the invite is refused with a toast and nothing is
        // stored.
        SearchGuildMemberActivity s = search(GuildTest.guildPage(App.layla()), R.id.search, "Yusuf");
        App.tapInRow(App.view(s, R.id.rv_user), 0, R.id.invite_remove);
        App.waitToast("Yusuf is already in a guild");
        assertFalse(GuildTest.golden().invites.containsKey(YUSUF));
    }

    @Test
    public void ownerRemovesMemberFoundById() {
        // 100004 is Yusuf's display ID. Removal asks for confirmation, drops him from the roles
        // and hides his row instead of taking it out of the list.
        SearchGuildMemberActivity s = search(GuildTest.guildPage(App.layla()), R.id.remove_mem, "100004");
        RecyclerView rv = App.view(s, R.id.rv_user);
        assertEquals("ID:100004", ((TextView) App.row(rv, 0).findViewById(R.id.uid)).getText().toString());
        App.tapInRow(rv, 0, R.id.invite_remove);
        App.confirm();
        App.waitToast("Success");
        assertFalse(GuildTest.golden().roles.containsKey(YUSUF));
        assertEquals(View.GONE, App.row(rv, 0).getVisibility());
        // The same row position then shows Omar and is visible again, so the hidden state follows
        // the member, not the row.
        App.type(s, R.id.et_search, "100002");
        App.waitFor("Omar's row", () -> ((TextView) App.row(rv, 0).findViewById(R.id.uid)).getText().toString().equals("ID:100002"));
        assertEquals(View.VISIBLE, App.row(rv, 0).getVisibility());
        App.tapInRow(rv, 0, R.id.invite_remove);
        App.confirm();
        App.waitFor("Omar removed", () -> !GuildTest.golden().roles.containsKey(OMAR));
        App.waitFor("Omar's row hidden", () -> App.row(rv, 0).getVisibility() == View.GONE);
    }

    /** A member who left while the list was open: the refusal is shown and the row stays. */
    @Test
    public void removalOfMemberWhoLeftShowsTheRefusal() {
        SearchGuildMemberActivity s = search(GuildTest.guildPage(App.layla()), R.id.remove_mem, "100004");
        // Yusuf leaves the roles on the server after the list is shown, so the app's removal is
        // refused with "not a member of this guild" and his row stays visible.
        App.server(() -> GuildTest.golden().roles.remove(YUSUF));
        RecyclerView rv = App.view(s, R.id.rv_user);
        App.tapInRow(rv, 0, R.id.invite_remove);
        App.confirm();
        App.waitToast("not a member of this guild");
        assertEquals(View.VISIBLE, App.row(rv, 0).getVisibility());
    }

    /** A removed member stays hidden when a later search lists them again. */
    @Test
    public void removedMemberDoesNotComeBackInLaterResults() {
        SearchGuildMemberActivity s = search(GuildTest.guildPage(App.layla()), R.id.remove_mem, "100004");
        RecyclerView rv = App.view(s, R.id.rv_user);
        App.tapInRow(rv, 0, R.id.invite_remove);
        App.confirm();
        App.waitToast("Success");
        // "10000" matches both Omar (row 0) and Yusuf (row 1); Yusuf's row stays hidden because he
        // was removed earlier on this screen.
        App.type(s, R.id.et_search, "10000");
        App.waitFor("Omar and Yusuf listed", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("ID:100004", ((TextView) App.row(rv, 1).findViewById(R.id.uid)).getText().toString());
        assertEquals(View.VISIBLE, App.row(rv, 0).getVisibility());
        assertEquals(View.GONE, App.row(rv, 1).getVisibility());
    }

    @Test
    public void ownerRemovesAndAddsAdmins() {
        GuildActivity g = GuildTest.guildPage(App.layla());
        App.tap(g, R.id.set_admin);
        SetAdminActivity admins = App.next(g, SetAdminActivity.class);
        // Two admins are listed and the first row has no remove button; removing row 1 turns
        // Omar's role to "normal".
        App.waitText(admins, R.id.admin_num, "Admins (2)");
        RecyclerView rv = App.view(admins, R.id.rv_admin);
        assertEquals(View.GONE, App.row(rv, 0).findViewById(R.id.remove_admin).getVisibility());
        App.tapInRow(rv, 1, R.id.remove_admin);
        App.confirm();
        App.waitToast("Success");
        assertEquals("normal", GuildTest.golden().roles.get(OMAR));
        App.tap(admins, R.id.add_admin);
        AddAdminActivity add = App.next(admins, AddAdminActivity.class);
        // The candidate list then has two entries; picking Yusuf and confirming makes him admin.
        App.waitFor("candidates", () -> App.find(add.getWindow().getDecorView(), "Yusuf") != null);
        assertEquals(2, App.<RecyclerView>view(add, R.id.rv_admin).getAdapter().getItemCount());
        App.tapRow(add.getWindow().getDecorView(), "Yusuf");
        App.confirm();
        App.waitToast("Success");
        assertEquals("admin", GuildTest.golden().roles.get(YUSUF));
    }

    /** An admin may invite but gets no admin or remove entries, and the server refuses them too. */
    @Test
    public void adminInvitesButDoesNotManage() {
        App.server(() -> {
            // Omar gets a password so the app can log in with his ID 100002.
            Backend.store().user(OMAR).setPassword("omar1234");
            return null;
        });
        GuildActivity g = GuildTest.guildPage(App.loginWithId("100002", "omar1234"));
        // As admin Omar sees the control area but neither the admin nor the remove entry.
        assertEquals(View.VISIBLE, App.view(g, R.id.ll_control).getVisibility());
        assertEquals(View.GONE, App.view(g, R.id.set_admin).getVisibility());
        assertEquals(View.GONE, App.view(g, R.id.remove_mem).getVisibility());
        // Removing a member goes through guild/quit with that member's uid. The server refuses it
        // and set_role from an admin, and refuses invites from Yusuf as a plain member.
        assertTrue(App.call(OMAR, "ptu-api/guild/quit", "uid", YUSUF, "guild_id", "5001").contains("only the guild owner"));
        assertTrue(App.call(OMAR, "ptu-api/guild/set_role", "uid", YUSUF, "guild_id", "5001", "role", "admin")
                .contains("only the guild owner"));
        assertTrue(App.call(YUSUF, "ptu-api/guild/invite_join", "uid", AMIRA, "guild_id", "5001")
                .contains("only the owner or an admin"));
    }
}
