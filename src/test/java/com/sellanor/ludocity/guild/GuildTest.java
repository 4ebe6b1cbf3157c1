package com.sellanor.ludocity.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.family.Steps;
import com.sellanor.ludocity.ui.guild.GuildActivity;
import com.sellanor.ludocity.ui.guild.GuildEditActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

import org.junit.Test;

import backend.Backend;
import backend.FamilyApi;
import backend.GuildApi;

/** H1 my guild page, H2 apply, H3 ask to leave, H4 edit. */
public class GuildTest extends AppTest {
    static GuildApi.Guild golden() {
        return Steps.server(() -> GuildApi.of(Backend.store()).byId.get("5001"));
    }

    static void joinGolden(String uid) {
        Steps.server(() -> golden().roles.put(uid, "normal"));
    }

    /** From the home screen: Me, then My guild. */
    static GuildActivity guildPage(Activity home) {
        Steps.tab(home, 3);
        App.waitFor("the guild row", () -> App.view(home, R.id.rl_guild).getVisibility() == View.VISIBLE);
        App.tap(home, R.id.rl_guild);
        GuildActivity g = Steps.next(home, GuildActivity.class);
        App.waitFor("the guild page", () -> !App.text(g, R.id.family_nick).isEmpty());
        return g;
    }

    static String lastOfficial(String to) {
        var h = ImServer.get().history(to, FamilyApi.OFFICIAL);
        return h.isEmpty() ? "" : h.get(h.size() - 1).getAttachStr();
    }

    @Test
    public void ownerSeesGuildPageWithControls() {
        GuildActivity g = guildPage(Steps.layla());
        assertEquals("Golden Voices", App.text(g, R.id.family_nick));
        assertEquals("Members: 3", App.text(g, R.id.member_num));
        assertEquals("Guild ID: 5001", App.text(g, R.id.family_id));
        assertEquals(View.VISIBLE, App.view(g, R.id.ll_control).getVisibility());
        assertEquals(View.GONE, App.view(g, R.id.exit_family).getVisibility());
        App.waitFor("members", () -> Steps.list(g, R.id.rv_member).getAdapter() != null);
        assertEquals(3, Steps.list(g, R.id.rv_member).getAdapter().getItemCount());
    }

    @Test
    public void userWithoutGuildAppliesFromProfile() {
        Activity home = Steps.amira();
        assertEquals(View.GONE, App.view(home, R.id.rl_guild).getVisibility());
        UserInfoActivity.Companion.start(home, "10003");
        UserInfoActivity p = Steps.next(home, UserInfoActivity.class);
        App.waitFor("the guild card", () -> App.view(p, R.id.ll_guild).getVisibility() == View.VISIBLE);
        assertEquals("Golden Voices", App.text(p, R.id.guild_title));
        App.tap(p, R.id.join_guild);
        Steps.waitToast("Family info is under review");
        assertTrue(golden().applicants.contains("10001"));
        assertTrue(lastOfficial("10003").contains("\"guild_apply\""));
        assertTrue(Steps.call("10001", "ptu-api/user/info").contains("\"guild_info\":{\"is_verifying\":1}"));
    }

    @Test
    public void memberAsksToLeave() {
        joinGolden("10001");
        GuildActivity g = guildPage(Steps.amira());
        assertEquals(View.GONE, App.view(g, R.id.ll_control).getVisibility());
        assertEquals(View.GONE, App.view(g, R.id.edit).getVisibility());
        App.tap(g, R.id.exit_family);
        Steps.confirm();
        Steps.waitToast("Success");
        assertTrue(g.isFinishing());
        assertTrue(golden().quitters.contains("10001"));
        assertTrue(golden().roles.containsKey("10001"));
        assertTrue(lastOfficial("10003").contains("\"guild_apply_quit\""));
    }

    @Test
    public void ownerEditsNameAndCover() {
        GuildActivity g = guildPage(Steps.layla());
        App.tap(g, R.id.edit);
        GuildEditActivity edit = Steps.next(g, GuildEditActivity.class);
        assertEquals("Golden Voices", App.text(edit, R.id.et_name));
        Steps.pickImage(edit, () -> App.tap(edit, R.id.avatar));
        App.type(edit, R.id.et_name, "Silver Voices");
        App.tap(edit, R.id.save);
        Steps.waitToast("Success");
        assertTrue(edit.isFinishing());
        assertEquals("Silver Voices", golden().title);
        assertTrue(golden().avatar.contains("/upload_10003_"));
    }

    /** Only the owner edits; only members other than the owner may ask to leave. */
    @Test
    public void editAndLeaveRequestsAreChecked() {
        assertTrue(Steps.call("10002", "ptu-api/guild/update", "guild_id", "5001", "title", "X", "avatar", "a")
                .contains("only the guild owner"));
        assertTrue(Steps.call("10003", "ptu-api/guild/apply", "guild_id", "5001", "apply_type", "quit")
                .contains("the owner cannot leave"));
        assertTrue(Steps.call("10001", "ptu-api/guild/apply", "guild_id", "5001", "apply_type", "quit")
                .contains("not a member"));
        assertTrue(Steps.call("10002", "ptu-api/guild/apply", "guild_id", "5001").contains("you are already in a guild"));
    }
}
