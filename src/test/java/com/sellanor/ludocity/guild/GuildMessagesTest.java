package com.sellanor.ludocity.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.family.Steps;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;

import org.junit.Test;

/** H10: applications, invitations and leave requests answered from the official messages. */
public class GuildMessagesTest extends AppTest {
    /** Taps the button with the id on the card showing text, waiting for the card. */
    static void answer(PrivateChatActivity chat, String text, int button) {
        RecyclerView rv = Steps.list(chat, R.id.rv_msg);
        App.waitFor("card " + text, () -> Steps.find(chat.getWindow().getDecorView(), text) != null);
        for (int i = rv.getAdapter().getItemCount() - 1; i >= 0; i--) {
            if (Steps.find(Steps.row(rv, i), text) != null) {
                int at = i;
                Steps.tapInRow(rv, at, button);
                App.waitFor("the card to go", () -> Steps.row(rv, at).findViewById(R.id.rl_noti).getVisibility() == View.GONE);
                return;
            }
        }
    }

    @Test
    public void ownerPassesApplicationAndLeaveRequest() {
        Steps.call("10001", "ptu-api/guild/apply", "guild_id", "5001");
        Steps.call("10004", "ptu-api/guild/apply", "guild_id", "5001", "apply_type", "quit");
        PrivateChatActivity chat = Steps.officialChat(Steps.layla());
        answer(chat, "Amira applied to join guild 5001", R.id.family_pass);
        App.waitFor("Amira in the guild", () -> "normal".equals(GuildTest.golden().roles.get("10001")));
        assertTrue(GuildTest.lastOfficial("10001").contains("was accepted"));
        answer(chat, "Yusuf applied to leave the guild", R.id.family_pass);
        App.waitFor("Yusuf out", () -> !GuildTest.golden().roles.containsKey("10004"));
        assertTrue(GuildTest.lastOfficial("10004").contains("\"guild_apply_quit_pass\""));
    }

    @Test
    public void inviteeAcceptsGuildInvitation() {
        Steps.call("10002", "ptu-api/guild/invite_join", "uid", "10001", "guild_id", "5001");
        PrivateChatActivity chat = Steps.officialChat(Steps.amira());
        answer(chat, "Omar invited you to guild 5001", R.id.family_pass);
        App.waitFor("Amira in the guild", () -> "normal".equals(GuildTest.golden().roles.get("10001")));
        assertTrue(GuildTest.lastOfficial("10002").contains("Amira accepted"));
    }

    /** A rejected leave request keeps the member; only the owner decides leave requests. */
    @Test
    public void rejectedLeaveRequestKeepsMember() {
        Steps.call("10004", "ptu-api/guild/apply", "guild_id", "5001", "apply_type", "quit");
        assertTrue(Steps.call("10002", "ptu-api/guild/apply_result", "uid", "10004", "guild_id", "5001",
                "action", "pass", "apply_type", "quit").contains("only the guild owner"));
        PrivateChatActivity chat = Steps.officialChat(Steps.layla());
        answer(chat, "Yusuf applied to leave the guild", R.id.family_reject);
        App.waitFor("the answer", () -> GuildTest.lastOfficial("10004").contains("\"guild_apply_quit_reject\""));
        assertEquals("normal", GuildTest.golden().roles.get("10004"));
        assertFalse(GuildTest.golden().quitters.contains("10004"));
    }
}
