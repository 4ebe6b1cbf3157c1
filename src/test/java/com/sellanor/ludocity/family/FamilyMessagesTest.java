/*
 * Covers family applications and invitations that are answered from cards in the official chat.
 * answerApplication has Amira apply through the API, opens Layla's official chat, finds the
 * application card with card() and taps one of its buttons. The tests then check the family roles,
 * the official reply sent to the other side and the official history that ImServer keeps.
 */
package com.sellanor.ludocity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;

import org.junit.Test;

import backend.FamilyApi;

/** Applications and invitations, answered from the official messages. */
public class FamilyMessagesTest extends AppTest {
    /** The last card of the official chat with its title, once shown. */
    static int card(PrivateChatActivity chat, String title) {
        RecyclerView rv = App.view(chat, R.id.rv_msg);
        // Waits until the title appears anywhere in the chat window, then takes the last adapter
        // position, on the assumption that the card is the newest message.
        App.waitFor("card " + title, () -> App.find(chat.getWindow().getDecorView(), title) != null);
        return rv.getAdapter().getItemCount() - 1;
    }

    /** Amira applies to Layla's family; Layla answers with the button of the card in her official chat. */
    static View answerApplication(int button) {
        // The application goes straight to the server as Amira, for family 3001.
        App.call(AMIRA, "ptu-api/family/apply", "family_id", "3001");
        PrivateChatActivity chat = App.chatFromList(App.layla(), "Official");
        int at = card(chat, "Family application");
        RecyclerView rv = App.view(chat, R.id.rv_msg);
        // The card's text is checked before the tap, so the button pressed belongs to Amira's
        // application.
        assertTrue(App.find(App.row(rv, at), "Amira wants to join your family") != null);
        App.tapInRow(rv, at, button);
        // Returns the card's row again after the tap, so callers can watch it change.
        return App.row(rv, at);
    }

    @Test
    public void founderPassesApplication() {
        View card = answerApplication(R.id.family_pass);
        // Passing an application hides the card's notice area.
        App.waitFor("the card to go", () -> card.findViewById(R.id.rl_noti).getVisibility() == View.GONE);
        assertEquals("normal", FamilyInfoTest.roses().roles.get(AMIRA));
        assertTrue(Steps.lastOfficial(AMIRA).contains("was accepted"));
        // After the pass, Layla's official history holds no apply_join_family message, so the
        // answered application is gone from it.
        assertTrue(ImServer.get().history(LAYLA, FamilyApi.OFFICIAL).stream()
                .noneMatch(m -> m.getAttachStr() != null && m.getAttachStr().contains("apply_join_family")));
    }

    @Test
    public void rejectedApplicantStaysOutAndCanApplyAgain() {
        answerApplication(R.id.family_reject);
        App.waitFor("the answer", () -> Steps.lastOfficial(AMIRA).contains("was rejected"));
        assertFalse(FamilyInfoTest.roses().roles.containsKey(AMIRA));
        // A second answer finds nothing, because the rejection removed the application.
        assertTrue(App.call(LAYLA, "ptu-api/family/apply_result", "uid", AMIRA, "family_id", "3001", "action", "pass")
                .contains("no such application"));
        // A "code":0 reply means the server accepted the new application.
        assertTrue(App.call(AMIRA, "ptu-api/family/apply", "family_id", "3001").contains("\"code\":0"));
    }

    @Test
    public void inviteeAcceptsInvitation() {
        App.call(LAYLA, "ptu-api/family/invite_join", "uid", AMIRA, "family_id", "3001");
        PrivateChatActivity chat = App.chatFromList(App.amira(), "Official");
        int at = card(chat, "Family invitation");
        RecyclerView rv = App.view(chat, R.id.rv_msg);
        assertTrue(App.find(App.row(rv, at), "You are invited to join the family Desert Roses") != null);
        App.tapInRow(rv, at, R.id.family_pass);
        App.waitFor("Amira in the family", () -> "normal".equals(FamilyInfoTest.roses().roles.get(AMIRA)));
        // The inviter is told through an official message that the invitee accepted.
        assertTrue(Steps.lastOfficial(LAYLA).contains("Amira accepted"));
    }
}
