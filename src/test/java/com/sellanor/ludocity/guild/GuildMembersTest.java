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

/** H5 invite, H6 remove, H7 admins, and who may do them. */
public class GuildMembersTest extends AppTest {
    static SearchGuildMemberActivity search(GuildActivity g, int entry, String text) {
        App.tap(g, entry);
        SearchGuildMemberActivity s = Steps.next(g, SearchGuildMemberActivity.class);
        if (entry == R.id.remove_mem) App.waitFor("the members", () -> Steps.list(s, R.id.rv_user).getAdapter() != null);
        App.type(s, R.id.et_search, text);
        App.waitFor("results for " + text, () -> Steps.list(s, R.id.rv_user).getAdapter() != null
                && Steps.list(s, R.id.rv_user).getAdapter().getItemCount() == 1);
        return s;
    }

    @Test
    public void ownerInvitesUserFound() {
        SearchGuildMemberActivity s = search(GuildTest.guildPage(Steps.layla()), R.id.add_mem, "Amira");
        Steps.tapInRow(Steps.list(s, R.id.rv_user), 0, R.id.invite_remove);
        Steps.waitToast("Invitation sent");
        assertEquals("10003", GuildTest.golden().invites.get("10001"));
        assertTrue(GuildTest.lastOfficial("10001").contains("\"guild_invite\""));
    }

    @Test
    public void inviteOfUserInAGuildIsRefused() {
        SearchGuildMemberActivity s = search(GuildTest.guildPage(Steps.layla()), R.id.search, "Yusuf");
        Steps.tapInRow(Steps.list(s, R.id.rv_user), 0, R.id.invite_remove);
        Steps.waitToast("Yusuf is already in a guild");
        assertFalse(GuildTest.golden().invites.containsKey("10004"));
    }

    @Test
    public void ownerRemovesMemberFoundById() {
        SearchGuildMemberActivity s = search(GuildTest.guildPage(Steps.layla()), R.id.remove_mem, "100004");
        RecyclerView rv = Steps.list(s, R.id.rv_user);
        assertEquals("ID:100004", ((TextView) Steps.row(rv, 0).findViewById(R.id.uid)).getText().toString());
        Steps.tapInRow(rv, 0, R.id.invite_remove);
        Steps.confirm();
        Steps.waitToast("Success");
        assertFalse(GuildTest.golden().roles.containsKey("10004"));
        assertEquals(View.GONE, Steps.row(rv, 0).getVisibility());
    }

    @Test
    public void ownerRemovesAndAddsAdmins() {
        GuildActivity g = GuildTest.guildPage(Steps.layla());
        App.tap(g, R.id.set_admin);
        SetAdminActivity admins = Steps.next(g, SetAdminActivity.class);
        Steps.waitText(admins, R.id.admin_num, "Admins (2)");
        RecyclerView rv = Steps.list(admins, R.id.rv_admin);
        assertEquals(View.GONE, Steps.row(rv, 0).findViewById(R.id.remove_admin).getVisibility());
        Steps.tapInRow(rv, 1, R.id.remove_admin);
        Steps.confirm();
        Steps.waitToast("Success");
        assertEquals("normal", GuildTest.golden().roles.get("10002"));
        App.tap(admins, R.id.add_admin);
        AddAdminActivity add = Steps.next(admins, AddAdminActivity.class);
        App.waitFor("candidates", () -> Steps.find(add.getWindow().getDecorView(), "Yusuf") != null);
        assertEquals(2, Steps.list(add, R.id.rv_admin).getAdapter().getItemCount());
        Steps.tapRowWith(add.getWindow().getDecorView(), "Yusuf");
        Steps.confirm();
        Steps.waitToast("Success");
        assertEquals("admin", GuildTest.golden().roles.get("10004"));
    }

    /** An admin may invite but gets no admin or remove entries, and the server refuses them too. */
    @Test
    public void adminInvitesButDoesNotManage() {
        Steps.server(() -> {
            Backend.store().user("10002").setPassword("omar1234");
            return null;
        });
        GuildActivity g = GuildTest.guildPage(Steps.login("100002", "omar1234"));
        assertEquals(View.VISIBLE, App.view(g, R.id.ll_control).getVisibility());
        assertEquals(View.GONE, App.view(g, R.id.set_admin).getVisibility());
        assertEquals(View.GONE, App.view(g, R.id.remove_mem).getVisibility());
        assertTrue(Steps.call("10002", "ptu-api/guild/quit", "uid", "10004", "guild_id", "5001").contains("only the guild owner"));
        assertTrue(Steps.call("10002", "ptu-api/guild/set_role", "uid", "10004", "guild_id", "5001", "role", "admin")
                .contains("only the guild owner"));
        assertTrue(Steps.call("10004", "ptu-api/guild/invite_join", "uid", "10001", "guild_id", "5001")
                .contains("only the owner or an admin"));
    }
}
