/*
 * Tests following, the friend, fan and following lists, live-room shortcuts, reporting, blocking
 * and invites, each with AMIRA acting in the app. Setup goes straight to the backend through
 * SocialApi, Rooms and new store accounts, under the store's monitor, before any screen is opened.
 * Results are then checked both on screen and in the store or the IM server. chatMenu opens the
 * chat reached from OMAR's profile and picks one entry of its menu, for the chat-based tests.
 */
package com.sellanor.ludocity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.user.InviteActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.sellanor.ludocity.ui.user.UserListActivity;
import com.sellanor.ludocity.ui.web.WebViewActivity;

import org.junit.Test;

import backend.Account;
import backend.Backend;
import backend.ProfileApi;
import backend.Rooms;
import backend.SocialApi;
import backend.Store;

/** Follow, lists, live room, report, block, invites. */
public class SocialTest extends AppTest {
    private static Store store() {
        return Backend.store();
    }

    /**
     * Makes a follow b directly in the backend, without going through the app, under the store's
     * lock.
     */
    private static void follow(String a, String b) {
        synchronized (store()) {
            SocialApi.follow(store(), a, b, true);
        }
    }

    @Test
    public void followThenUnfollowFromProfile() {
        UserInfoActivity p = Screens.profile(OMAR);
        // The label is checked before tapping, because Screens.profile only waits for the nickname
        // while the follow state sets this label.
        App.waitText(p, R.id.follow_btn, "Follow");
        App.tap(p, R.id.follow_btn);
        App.waitText(p, R.id.follow_btn, "Unfollow");
        App.waitToast("Success");
        // After the toast, the backend must hold the follow. Tapping again reverses it, and the
        // label returns to Follow.
        assertTrue(SocialApi.follows(store(), AMIRA, OMAR));
        App.tap(p, R.id.follow_btn);
        App.waitText(p, R.id.follow_btn, "Follow");
        assertFalse(SocialApi.follows(store(), AMIRA, OMAR));
    }

    @Test
    public void followingBackMakesFriendsAndUnfollowEndsIt() {
        // OMAR already follows AMIRA, so following back makes the pair mutual. The IM server
        // records that as friends, and AMIRA's counts show one friend.
        follow(OMAR, AMIRA);
        UserInfoActivity p = Screens.profile(OMAR);
        App.waitText(p, R.id.follow_btn, "Follow");
        App.tap(p, R.id.follow_btn);
        App.waitText(p, R.id.follow_btn, "Unfollow");
        assertTrue(ImServer.get().isFriend(AMIRA, OMAR));
        assertEquals("1", SocialApi.counts(store(), store().user(AMIRA)).get("friends").toString());
        App.tap(p, R.id.follow_btn);
        App.waitText(p, R.id.follow_btn, "Follow");
        // Unfollowing one side also ends the friendship on the IM server.
        assertFalse(ImServer.get().isFriend(AMIRA, OMAR));
    }

    @Test
    public void followingListFromMeReachesChatOrProfile() {
        follow(AMIRA, OMAR);
        follow(OMAR, AMIRA);
        follow(AMIRA, LAYLA);
        Activity home = App.amira();
        App.tab(home, 3);
        // AMIRA follows two accounts, so the count on the fourth tab reads 2 before the list is
        // opened.
        App.waitText(home, R.id.follow_num, "2");
        App.tap(home, R.id.ll_follow);
        UserListActivity list = App.next(home, UserListActivity.class);
        assertEquals("Following", App.text(list, R.id.title));
        // Row 0 is LAYLA, who doesn't follow back, and her button opens her profile. Row 1 is
        // OMAR, a mutual follow, and his button opens a private chat instead.
        View layla = App.row(App.view(list, R.id.rv_user), 0);
        assertEquals("Layla", ((TextView) layla.findViewById(R.id.nick)).getText().toString());
        layla.findViewById(R.id.btn).performClick();
        assertEquals(LAYLA, App.next(list, UserInfoActivity.class).getIntent().getStringExtra("uid"));
        App.row(App.view(list, R.id.rv_user), 1).findViewById(R.id.btn).performClick();
        assertEquals(OMAR, App.next(list, PrivateChatActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void liveIconInTheFriendListEntersTheirRoom() {
        follow(AMIRA, LAYLA);
        follow(LAYLA, AMIRA);
        synchronized (store()) {
            // LAYLA is marked online in her own room, so her row in the friend list shows the live
            // icon.
            Rooms.of(store()).ownedBy(LAYLA).online.add(LAYLA);
        }
        UserListActivity list = App.fromMe(App.amira(), R.id.ll_friends, UserListActivity.class);
        assertEquals("My friends", App.text(list, R.id.title));
        View follow = App.row(App.view(list, R.id.rv_user), 0).findViewById(R.id.follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        String room = Rooms.of(store()).ownedBy(LAYLA).roomId;
        // The room activity's start intent must carry the room id that the backend holds for
        // LAYLA's room.
        assertEquals(room, App.started(list, BaseRoomActivity.class).getStringExtra("room_id"));
    }

    @Test
    public void fansListLoadsTheNextPageAtTheBottom() {
        synchronized (store()) {
            // Twenty-five new accounts follow AMIRA. The list first shows a page of 20, and after
            // a scroll far past the end it loads the remaining 5, for 25 in all.
            for (int i = 0; i < 25; i++) SocialApi.follow(store(), store().newAccount("Fan" + i, "1").uid, AMIRA, true);
        }
        UserListActivity list = App.fromMe(App.amira(), R.id.ll_fans, UserListActivity.class);
        RecyclerView rv = App.view(list, R.id.rv_user);
        App.waitFor("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        rv.scrollBy(0, 100000);
        App.waitFor("second page", () -> rv.getAdapter().getItemCount() == 25);
    }

    @Test
    public void liveBadgeOnProfileEntersTheirRoom() {
        synchronized (store()) {
            // Being online in room 20001 makes OMAR's profile show the live badge, and tapping the
            // badge starts that room.
            Rooms.of(store()).byId.get("20001").online.add(OMAR);
        }
        UserInfoActivity p = Screens.profile(OMAR);
        App.waitFor("live badge", () -> App.view(p, R.id.isLiving).getVisibility() == View.VISIBLE);
        App.tap(p, R.id.isLiving);
        assertEquals("20001", App.started(p, BaseRoomActivity.class).getStringExtra("room_id"));
    }

    @Test
    public void liveBadgeAsksThePasswordOfALockedRoom() {
        synchronized (store()) {
            Rooms.Room r = Rooms.of(store()).byId.get("20001");
            r.online.add(OMAR);
            r.password = "1234";
        }
        UserInfoActivity p = Screens.profile(OMAR);
        App.waitFor("live badge", () -> App.view(p, R.id.isLiving).getVisibility() == View.VISIBLE);
        App.tap(p, R.id.isLiving);
        // The locked room asks for a password. A wrong one must not start the room once the
        // pending requests have been let finish.
        Dialog d = App.dialog();
        ((EditText) d.findViewById(R.id.content)).setText("4321");
        App.tap(d, R.id.sure);
        App.finishRequests(5);
        assertFalse(App.wasStarted(p, BaseRoomActivity.class.getName()));
        // The badge is tapped again to get a fresh dialog, and the right password now opens the
        // room.
        App.tap(p, R.id.isLiving);
        d = App.dialog();
        ((EditText) d.findViewById(R.id.content)).setText("1234");
        App.tap(d, R.id.sure);
        assertEquals("20001", App.started(p, BaseRoomActivity.class).getStringExtra("room_id"));
    }

    @Test
    public void reportFromProfileIsStored() {
        UserInfoActivity p = Screens.profile(OMAR);
        App.waitText(p, R.id.userinfo_id, "ID:100002");
        App.tap(p, R.id.userinfo_more);
        App.choose("Report");
        App.choose("Fraud");
        App.waitToast("Success");
        // The first stored report holds the reporter, the target and the reason chosen in the
        // menu.
        ProfileApi.Report r = ProfileApi.of(store()).reports.get(0);
        assertEquals(AMIRA + " " + OMAR + " Fraud", r.uid() + " " + r.targetUid() + " " + r.reason());
    }

    /** Omar's profile → chat → its menu, then the entry; the chat screen. */
    private static PrivateChatActivity chatMenu(String entry) {
        // Waiting for the ID makes sure the profile has loaded before the chat button is used.
        UserInfoActivity p = Screens.profile(OMAR);
        App.waitText(p, R.id.userinfo_id, "ID:100002");
        App.tap(p, R.id.chat);
        PrivateChatActivity chat = App.next(p, PrivateChatActivity.class);
        App.tap(chat, R.id.more);
        App.choose(entry);
        return chat;
    }

    @Test
    public void reportFromChatOpensTheReportPage() {
        PrivateChatActivity chat = chatMenu("Report");
        WebViewActivity web = App.next(chat, WebViewActivity.class);
        // The report page URL carries the reported id and the reporter's uid as query parameters.
        assertTrue(web.getIntent().getStringExtra("url").contains("ReportUid=10002&uid=" + AMIRA));
    }

    @Test
    public void blockFromChatStopsTheirMessages() {
        chatMenu("Block Omar");
        // Blocking asks for confirmation. Afterwards, a message OMAR sends must not appear in
        // AMIRA's history, and her block list holds one entry.
        App.tap(App.dialog(), R.id.sure);
        App.waitToast("Success");
        ImServer.get().sendP2PText(OMAR, AMIRA, "hello?");
        for (IMMessage m : ImServer.get().history(AMIRA, OMAR)) assertFalse("hello?".equals(m.getContent()));
        assertEquals(1, SocialApi.blocked(store(), AMIRA).size());
    }

    @Test
    public void inviteeJoinedAtTheYearsEndShowsThatYear() {
        synchronized (store()) {
            Account a = store().newAccount("Newbie", "1");
            a.invitedBy = "I100001";
            // This creation time falls close to a year's end, and the test expects the shown date
            // to stay within that year.
            a.createdAt = 1767096000L; // 2025-12-30 12:00 UTC
        }
        InviteActivity inv = App.fromMe(App.amira(), R.id.rl_invite, InviteActivity.class);
        View row = App.row(App.view(inv, R.id.rv_invite), 0);
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().toString().startsWith("2025-12-"));
    }

    @Test
    public void inviteScreenListsInviteesAndCreditsTheReward() {
        synchronized (store()) {
            // invitedBy is set to AMIRA's invite code, so the new account is listed as her
            // invitee.
            store().newAccount("Newbie", "1").invitedBy = "I100001";
        }
        InviteActivity inv = App.fromMe(App.amira(), R.id.rl_invite, InviteActivity.class);
        View row = App.row(App.view(inv, R.id.rv_invite), 0);
        assertEquals("Newbie", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        assertEquals("1000 coins", App.text(inv, R.id.invite_coin));
        // The 1000-coin reward on top of AMIRA's starting gold gives 51000, so she started with
        // 50000.
        assertEquals(51000, store().user(AMIRA).gold);
        App.tap(inv, R.id.copy);
        ClipboardManager cm = (ClipboardManager) inv.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invite link ends with the invite code's path.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/invite/I100001"));
    }
}
