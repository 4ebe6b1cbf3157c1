/*
 * Tests the guild screens and their server checks. golden() reads guild 5001 from the backend
 * store, and joinGolden() makes a user an ordinary member there. guildPage() walks from home to
 * the guild page and waits for it to load. The tests then check the owner and member views,
 * applying from a profile, asking to leave, editing, and the server's refusals. GuildMessagesTest
 * also uses golden() for its checks.
 */
package com.sellanor.ludocity.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.family.Steps;
import com.sellanor.ludocity.ui.guild.GuildActivity;
import com.sellanor.ludocity.ui.guild.GuildEditActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

import org.junit.Test;

import backend.Backend;
import backend.GuildApi;

/** My guild page, apply, ask to leave, edit. */
public class GuildTest extends AppTest {
    static GuildApi.Guild golden() {
        // Read on the server side through App.server, like the other backend reads in these tests.
        return App.server(() -> GuildApi.of(Backend.store()).byId.get("5001"));
    }

    static void joinGolden(String uid) {
        // "normal" is the role value the tests expect for an ordinary member.
        App.server(() -> golden().roles.put(uid, "normal"));
    }

    /** From the home screen: Me, then My guild. */
    static GuildActivity guildPage(Activity home) {
        // Tab 3 is Me, where the guild row sits.
        App.tab(home, 3);
        // rl_guild is shown only once the user belongs to a guild; for Amira without one it stays
        // GONE.
        App.waitFor("the guild row", () -> App.view(home, R.id.rl_guild).getVisibility() == View.VISIBLE);
        App.tap(home, R.id.rl_guild);
        GuildActivity g = App.next(home, GuildActivity.class);
        // An empty family_nick means the guild data has not arrived yet, so callers reading texts
        // would otherwise see blanks.
        App.waitFor("the guild page", () -> !App.text(g, R.id.family_nick).isEmpty());
        return g;
    }

    @Test
    public void ownerSeesGuildPageWithControls() {
        GuildActivity g = guildPage(App.layla());
        assertEquals("Golden Voices", App.text(g, R.id.family_nick));
        assertEquals("Members: 3", App.text(g, R.id.member_num));
        assertEquals("Guild ID: 5001", App.text(g, R.id.family_id));
        // The owner gets ll_control and no exit_family; memberAsksToLeave checks the reverse for a
        // member.
        assertEquals(View.VISIBLE, App.view(g, R.id.ll_control).getVisibility());
        assertEquals(View.GONE, App.view(g, R.id.exit_family).getVisibility());
        App.waitFor("members", () -> App.<RecyclerView>view(g, R.id.rv_member).getAdapter() != null);
        // The member list's row count matches the "Members: 3" header.
        assertEquals(3, App.<RecyclerView>view(g, R.id.rv_member).getAdapter().getItemCount());
    }

    @Test
    public void userWithoutGuildAppliesFromProfile() {
        Activity home = App.amira();
        assertEquals(View.GONE, App.view(home, R.id.rl_guild).getVisibility());
        // Opens the owner's profile, whose guild card offers join_guild to users without a guild.
        UserInfoActivity.Companion.start(home, LAYLA);
        UserInfoActivity p = App.next(home, UserInfoActivity.class);
        App.waitFor("the guild card", () -> App.view(p, R.id.ll_guild).getVisibility() == View.VISIBLE);
        assertEquals("Golden Voices", App.text(p, R.id.guild_title));
        App.tap(p, R.id.join_guild);
        App.waitToast("Family info is under review");
        // After applying, Amira is recorded as an applicant, the owner is notified, and her user
        // info reports the guild as is_verifying.
        assertTrue(golden().applicants.contains(AMIRA));
        assertTrue(Steps.lastOfficial(LAYLA).contains("\"guild_apply\""));
        assertTrue(App.call(AMIRA, "ptu-api/user/info").contains("\"guild_info\":{\"is_verifying\":1}"));
    }

    @Test
    public void memberAsksToLeave() {
        // Must run before the page opens, because guildPage() waits for the guild row, which only
        // members see.
        joinGolden(AMIRA);
        GuildActivity g = guildPage(App.amira());
        assertEquals(View.GONE, App.view(g, R.id.ll_control).getVisibility());
        assertEquals(View.GONE, App.view(g, R.id.edit).getVisibility());
        App.tap(g, R.id.exit_family);
        // Leaving first asks for confirmation.
        App.confirm();
        App.waitToast("Success");
        assertTrue(g.isFinishing());
        assertTrue(golden().quitters.contains(AMIRA));
        // The request is only recorded; Amira stays a member until the owner answers it, as
        // GuildMessagesTest covers.
        assertTrue(golden().roles.containsKey(AMIRA));
        assertTrue(Steps.lastOfficial(LAYLA).contains("\"guild_apply_quit\""));
    }

    @Test
    public void ownerEditsNameAndCover() {
        GuildActivity g = guildPage(App.layla());
        App.tap(g, R.id.edit);
        GuildEditActivity edit = App.next(g, GuildEditActivity.class);
        assertEquals("Golden Voices", App.text(edit, R.id.et_name));
        // Supplies a picked image when the avatar is tapped, which the save below uploads.
        App.pickImage(edit, () -> App.tap(edit, R.id.avatar));
        App.type(edit, R.id.et_name, "Silver Voices");
        App.tap(edit, R.id.save);
        App.waitToast("Success");
        assertTrue(edit.isFinishing());
        assertEquals("Silver Voices", golden().title);
        // The cover now points at an uploaded file path rather than the old one.
        assertTrue(golden().avatar.contains("/upload_10003_"));
    }

    /** Only the owner edits; only members other than the owner may ask to leave. */
    @Test
    public void editAndLeaveRequestsAreChecked() {
        assertTrue(App.call(OMAR, "ptu-api/guild/update", "guild_id", "5001", "title", "X", "avatar", "a")
                .contains("only the guild owner"));
        // The owner's own leave request is refused.
        assertTrue(App.call(LAYLA, "ptu-api/guild/apply", "guild_id", "5001", "apply_type", "quit")
                .contains("the owner cannot leave"));
        assertTrue(App.call(AMIRA, "ptu-api/guild/apply", "guild_id", "5001", "apply_type", "quit")
                .contains("not a member"));
        // Without apply_type the call is a join application, refused because Omar is already in a
        // guild.
        assertTrue(App.call(OMAR, "ptu-api/guild/apply", "guild_id", "5001").contains("you are already in a guild"));
    }
}
