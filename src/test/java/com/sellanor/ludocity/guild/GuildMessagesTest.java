/*
 * Tests that guild requests are answered from cards in the Official chat. Server calls create an
 * application, a leave request or an invitation. answer() finds the matching card in the chat list
 * and taps pass or reject on it. Each test then polls the backend's guild 5001 record through
 * GuildTest.golden() and checks the latest official message the affected user received.
 */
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

/** Applications, invitations and leave requests answered from the official messages. */
public class GuildMessagesTest extends AppTest {
    /** Taps the button with the id on the card showing text, waiting for the card. */
    static void answer(PrivateChatActivity chat, String text, int button) {
        RecyclerView rv = App.view(chat, R.id.rv_msg);
        // The chat list fills in asynchronously, so the loop below would find no row if it ran
        // before the text appeared anywhere in the window.
        App.waitFor("card " + text, () -> App.find(chat.getWindow().getDecorView(), text) != null);
        // Scans from the last adapter position backwards, so the newest card with this text is
        // answered when older cards repeat it; if no row matches, nothing is tapped and the method
        // just returns.
        for (int i = rv.getAdapter().getItemCount() - 1; i >= 0; i--) {
            if (App.find(App.row(rv, i), text) != null) {
                // The lambda below needs an effectively final copy of the loop index.
                int at = i;
                App.tapInRow(rv, at, button);
                // The row's rl_noti view going GONE shows the answer was handled, so callers'
                // server checks do not race the tap.
                App.waitFor("the card to go", () -> App.row(rv, at).findViewById(R.id.rl_noti).getVisibility() == View.GONE);
                return;
            }
        }
    }

    @Test
    public void ownerPassesApplicationAndLeaveRequest() {
        App.call(AMIRA, "ptu-api/guild/apply", "guild_id", "5001");
        // apply_type quit turns the same endpoint into a leave request.
        App.call(YUSUF, "ptu-api/guild/apply", "guild_id", "5001", "apply_type", "quit");
        // Layla is the guild owner, and the owner's Official chat receives both requests.
        PrivateChatActivity chat = App.chatFromList(App.layla(), "Official");
        answer(chat, "Amira applied to join guild 5001", R.id.family_pass);
        // The role changes only after the tapped request reaches the server, so this polls instead
        // of asserting once.
        App.waitFor("Amira in the guild", () -> "normal".equals(GuildTest.golden().roles.get(AMIRA)));
        assertTrue(Steps.lastOfficial(AMIRA).contains("was accepted"));
        answer(chat, "Yusuf applied to leave the guild", R.id.family_pass);
        App.waitFor("Yusuf out", () -> !GuildTest.golden().roles.containsKey(YUSUF));
        // Leaving is confirmed to the member by the "guild_apply_quit_pass" marker in the message,
        // not by readable text.
        assertTrue(Steps.lastOfficial(YUSUF).contains("\"guild_apply_quit_pass\""));
    }

    @Test
    public void inviteeAcceptsGuildInvitation() {
        App.call(OMAR, "ptu-api/guild/invite_join", "uid", AMIRA, "guild_id", "5001");
        PrivateChatActivity chat = App.chatFromList(App.amira(), "Official");
        answer(chat, "Omar invited you to guild 5001", R.id.family_pass);
        App.waitFor("Amira in the guild", () -> "normal".equals(GuildTest.golden().roles.get(AMIRA)));
        // The inviter, not the invitee, gets the official notice of acceptance.
        assertTrue(Steps.lastOfficial(OMAR).contains("Amira accepted"));
    }

    /** A rejected leave request keeps the member; only the owner decides leave requests. */
    @Test
    public void rejectedLeaveRequestKeepsMember() {
        App.call(YUSUF, "ptu-api/guild/apply", "guild_id", "5001", "apply_type", "quit");
        // Omar is refused because he is not the owner, which leaves the request pending for
        // Layla's card below.
        assertTrue(App.call(OMAR, "ptu-api/guild/apply_result", "uid", YUSUF, "guild_id", "5001",
                "action", "pass", "apply_type", "quit").contains("only the guild owner"));
        PrivateChatActivity chat = App.chatFromList(App.layla(), "Official");
        answer(chat, "Yusuf applied to leave the guild", R.id.family_reject);
        App.waitFor("the answer", () -> Steps.lastOfficial(YUSUF).contains("\"guild_apply_quit_reject\""));
        // Both checks show that rejecting keeps the member's role and also clears the pending
        // leave request.
        assertEquals("normal", GuildTest.golden().roles.get(YUSUF));
        assertFalse(GuildTest.golden().quitters.contains(YUSUF));
    }
}
