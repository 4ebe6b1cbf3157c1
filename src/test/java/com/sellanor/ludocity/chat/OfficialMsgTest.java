/*
 * Checks that notices from the official account, pushed with Chat.official, show up as rows in the
 * Official conversation opened from the chat list, and that tapping a row starts the right screen.
 * notice builds a payload and startedClass reads which activity a click started. bridge, card and
 * click reach an HTML card's WebView JavaScript interface, call its click method by reflection and
 * then let the app settle. Most tests push their notices before opening the chat, but one also
 * sends a notice while the chat is open and waits for the list to grow.
 */
package com.sellanor.ludocity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.decorate.DecorateActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.sellanor.ludocity.ui.user.UserLevelActivity;
import com.sellanor.ludocity.ui.vip.VIPActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import backend.Backend;
import backend.ChatApi;

/** Official messages come from the official account (10001) and open with their own adapter. */
public class OfficialMsgTest extends AppTest {

    /**
     * Map.of throws on null values, so a notice with no user leaves the "user" key out rather than
     * mapping it to null.
     */
    private static Map<String, Object> notice(String text, Object user) {
        return user == null ? Map.of("text", text) : Map.of("text", text, "user", user);
    }

    private static String startedClass(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees
        // only the activities started after this one.
        Intent i = shadowOf(from).getNextStartedActivity();
        // Returning null when nothing was started lets assertEquals report a plain mismatch
        // instead of a NullPointerException.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void onlineFriendNoticeOpensTheFriendsProfile() {
        Activity home = App.layla();
        // The nested user map holds the uid that the row's avatar click later passes to the
        // profile screen.
        Chat.official(LAYLA, "online_remind", notice("Omar is online", Map.of("uid", OMAR, "nickname", "Omar")));
        PrivateChatActivity chat = App.chatFromList(home, "Official");
        assertEquals("PartyU Offical", App.text(chat, R.id.chat_nick));
        View row = App.row(Chat.list(chat), 0);
        assertEquals("Omar is online", App.text(row, R.id.online_context));
        // The avatar opens UserInfoActivity with the friend's uid as the "uid" extra.
        row.findViewById(R.id.online_avatar).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(OMAR, profile.getStringExtra("uid"));
    }

    /** Each kind of notice opens its screen; actions the screen does not know are left out. */
    @Test
    public void noticesOpenTheirScreensAndUnknownOnesAreLeftOut() {
        Activity home = App.layla();
        Chat.official(LAYLA, "charm_upgrade", notice("Charm level 6!", null));
        // lucky_draw opens no screen in this app, so it gets no row: four notices become three
        // rows, as the count of 3 below shows.
        Chat.official(LAYLA, "lucky_draw", notice("not for this version", null));
        Chat.official(LAYLA, "vip_purchase", notice("You are VIP 2", null));
        Chat.official(LAYLA, "dress_expire", notice("Your frame expired", null));
        PrivateChatActivity chat = App.chatFromList(home, "Official");
        RecyclerView rv = Chat.list(chat);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Rows follow send order with lucky_draw dropped, so charm_upgrade, vip_purchase and
        // dress_expire map to these three screens in turn.
        Class<?>[] opens = {UserLevelActivity.class, VIPActivity.class, DecorateActivity.class};
        for (int i = 0; i < 3; i++) {
            // startedClass takes each intent off the queue, so each pass of the loop checks only
            // the screen its own click started.
            App.row(rv, i).findViewById(R.id.online_context).performClick();
            assertEquals(opens[i].getName(), startedClass(chat));
        }
        assertEquals("Your frame expired", App.text(App.row(rv, 2), R.id.online_context).trim());

        // single_text carries a bare string rather than a map, and it arrives while the chat is
        // open, so the test polls until the count goes from 3 to 4.
        Chat.official(LAYLA, "single_text", "Welcome back!");
        App.waitFor("the new notice", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("Welcome back!", App.text(App.row(rv, 3), R.id.online_context));
    }

    /** A family application card shows the applicant's name as it is, "%" included. */
    @Test
    public void applicationCardShowsANameWithAPercentSign() {
        Activity home = App.layla();
        // The "%" in the name checks that the row shows the name literally and does not treat it
        // as a format pattern.
        Chat.official(LAYLA, "apply_join_family", Map.of("applicant_id", OMAR, "applicant_name", "Omar 100%",
                "family_id", "3001", "family_name", "Desert Roses"));
        PrivateChatActivity chat = App.chatFromList(home, "Official");
        View row = App.row(Chat.list(chat), 0);
        assertEquals("Omar 100% wants to join your family", App.text(row, R.id.family_content));
    }

    /** An HTML card's JS bridge (the page's buttons call Android.click): postback answers and a deep link. */
    private static Object bridge(PrivateChatActivity chat) {
        View row = App.row(Chat.list(chat), 0);
        // The H5 container must be on screen before the bridge is used, so a card drawn as another
        // row type fails here.
        assertTrue(row.findViewById(R.id.rl_h5).isShown());
        // Returns the object the app registered under the JavaScript name "Android", which the
        // page's buttons call.
        return card(chat).getJavascriptInterface("Android");
    }

    private static ShadowWebView card(PrivateChatActivity chat) {
        // Casting row 0's web_view gives a ShadowWebView, which records the loaded HTML and the
        // registered JavaScript interfaces.
        return shadowOf((WebView) App.row(Chat.list(chat), 0).findViewById(R.id.web_view));
    }

    private static void click(Object bridge, String button) {
        try {
            // getMethod finds only a public click(String). Any reflection failure becomes an
            // AssertionError that keeps the cause.
            bridge.getClass().getMethod("click", String.class).invoke(bridge, button);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.settle(200);
    }

    @Test
    public void cardsAcceptButtonPostsBackAndMovesTheGold() {
        Activity home = App.layla();
        // The returned card id is the key used below to read the stored answer.
        String card = ChatApi.rewardCard(Backend.store(), App.user(OMAR), App.user(LAYLA), 500);
        App.settle(200);
        PrivateChatActivity chat = App.chatFromList(home, "Official");
        assertTrue(card(chat).getLastLoadData().data.contains("Omar sends you 500 gold."));
        click(bridge(chat), "accept");
        App.waitToast("Success");
        // The 500 gold moves from Omar to Layla: Layla goes from 120000 to 120500, and Omar is
        // left with 2500, so he had 3000 before.
        assertEquals(120500, App.user(LAYLA).gold);
        assertEquals(2500, App.user(OMAR).gold);
        assertEquals("accept", ChatApi.of(Backend.store()).cards.get(card).answer);
    }

    /** A card is answered once; the sender must still have the gold; the user button opens the sender. */
    @Test
    public void cardRefusalsAreShownAndTheUserButtonOpensTheSender() {
        Activity home = App.layla();
        ChatApi.rewardCard(Backend.store(), App.user(OMAR), App.user(LAYLA), 5000);
        App.settle(200);
        PrivateChatActivity chat = App.chatFromList(home, "Official");
        Object bridge = bridge(chat);
        click(bridge, "accept");
        // 5000 is more than Omar holds (3000 by the numbers in the test above), so accepting is
        // refused and Layla stays at 120000.
        App.waitToast("Failed: the sender no longer has the gold");
        assertEquals(120000, App.user(LAYLA).gold);
        // The refused accept did not count as an answer, so a reject still succeeds. The second
        // reject then fails because the card is answered.
        click(bridge, "reject");
        App.waitToast("Success");
        click(bridge, "reject");
        App.waitToast("Failed: already answered");

        // The "user" button opens the sender's profile, with Omar's uid as the "uid" extra.
        click(bridge, "user");
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(OMAR, profile.getStringExtra("uid"));
    }
}
