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

/** G13 applications and G14 invitations, answered from the official messages. */
public class FamilyMessagesTest extends AppTest {
    /** The last card of the official chat with its title, once shown. */
    static int card(PrivateChatActivity chat, String title) {
        RecyclerView rv = Steps.list(chat, R.id.rv_msg);
        App.waitFor("card " + title, () -> Steps.find(chat.getWindow().getDecorView(), title) != null);
        return rv.getAdapter().getItemCount() - 1;
    }

    @Test
    public void founderPassesApplication() {
        Steps.call("10001", "ptu-api/family/apply", "family_id", "3001");
        PrivateChatActivity chat = Steps.officialChat(Steps.layla());
        int at = card(chat, "Family application");
        RecyclerView rv = Steps.list(chat, R.id.rv_msg);
        assertTrue(Steps.find(Steps.row(rv, at), "Amira wants to join your family") != null);
        Steps.tapInRow(rv, at, R.id.family_pass);
        App.waitFor("the card to go", () -> Steps.row(rv, at).findViewById(R.id.rl_noti).getVisibility() == View.GONE);
        assertEquals("normal", FamilyInfoTest.roses().roles.get("10001"));
        assertTrue(FamilyInfoTest.lastOfficial("10001").contains("was accepted"));
        assertTrue(ImServer.get().history("10003", FamilyApi.OFFICIAL).stream()
                .noneMatch(m -> m.getAttachStr() != null && m.getAttachStr().contains("apply_join_family")));
    }

    @Test
    public void rejectedApplicantStaysOutAndCanApplyAgain() {
        Steps.call("10001", "ptu-api/family/apply", "family_id", "3001");
        PrivateChatActivity chat = Steps.officialChat(Steps.layla());
        int at = card(chat, "Family application");
        RecyclerView rv = Steps.list(chat, R.id.rv_msg);
        Steps.tapInRow(rv, at, R.id.family_reject);
        App.waitFor("the answer", () -> FamilyInfoTest.lastOfficial("10001").contains("was rejected"));
        assertFalse(FamilyInfoTest.roses().roles.containsKey("10001"));
        assertTrue(Steps.call("10003", "ptu-api/family/apply_result", "uid", "10001", "family_id", "3001", "action", "pass")
                .contains("no such application"));
        assertTrue(Steps.call("10001", "ptu-api/family/apply", "family_id", "3001").contains("\"code\":0"));
    }

    @Test
    public void inviteeAcceptsInvitation() {
        Steps.call("10003", "ptu-api/family/invite_join", "uid", "10001", "family_id", "3001");
        PrivateChatActivity chat = Steps.officialChat(Steps.amira());
        int at = card(chat, "Family invitation");
        RecyclerView rv = Steps.list(chat, R.id.rv_msg);
        assertTrue(Steps.find(Steps.row(rv, at), "You are invited to join the family Desert Roses") != null);
        Steps.tapInRow(rv, at, R.id.family_pass);
        App.waitFor("Amira in the family", () -> "normal".equals(FamilyInfoTest.roses().roles.get("10001")));
        assertTrue(FamilyInfoTest.lastOfficial("10003").contains("Amira accepted"));
    }
}
