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

import backend.Backend;
import backend.ProfileApi;
import backend.Rooms;
import backend.SocialApi;
import backend.Store;

/** F4 follow, F5 lists, F6 live room, F8 report, F9 block, F17 invites. */
public class SocialTest extends AppTest {
    private static Store store() {
        return Backend.store();
    }

    private static void follow(String a, String b) {
        synchronized (store()) {
            SocialApi.follow(store(), a, b, true);
        }
    }

    @Test
    public void followThenUnfollowFromProfile() {
        UserInfoActivity p = Screens.profile("10002");
        Screens.waitText(p, R.id.follow_btn, "Follow");
        App.tap(p, R.id.follow_btn);
        Screens.waitText(p, R.id.follow_btn, "Unfollow");
        Screens.waitToast("Success");
        assertTrue(SocialApi.follows(store(), "10001", "10002"));
        App.tap(p, R.id.follow_btn);
        Screens.waitText(p, R.id.follow_btn, "Follow");
        assertFalse(SocialApi.follows(store(), "10001", "10002"));
    }

    @Test
    public void followingBackMakesFriendsAndUnfollowEndsIt() {
        follow("10002", "10001");
        UserInfoActivity p = Screens.profile("10002");
        Screens.waitText(p, R.id.follow_btn, "Follow");
        App.tap(p, R.id.follow_btn);
        Screens.waitText(p, R.id.follow_btn, "Unfollow");
        assertTrue(ImServer.get().isFriend("10001", "10002"));
        assertEquals("1", SocialApi.counts(store(), store().user("10001")).get("friends").toString());
        App.tap(p, R.id.follow_btn);
        Screens.waitText(p, R.id.follow_btn, "Follow");
        assertFalse(ImServer.get().isFriend("10001", "10002"));
    }

    @Test
    public void followingListFromMeReachesChatOrProfile() {
        follow("10001", "10002");
        follow("10002", "10001");
        follow("10001", "10003");
        Activity home = Screens.meTab();
        Screens.waitText(home, R.id.follow_num, "2");
        App.tap(home, R.id.ll_follow);
        UserListActivity list = App.next(home, UserListActivity.class);
        assertEquals("Following", App.text(list, R.id.title));
        View layla = Screens.row(list, R.id.rv_user, 0);
        assertEquals("Layla", ((TextView) layla.findViewById(R.id.nick)).getText().toString());
        layla.findViewById(R.id.btn).performClick();
        assertEquals("10003", App.next(list, UserInfoActivity.class).getIntent().getStringExtra("uid"));
        Screens.row(list, R.id.rv_user, 1).findViewById(R.id.btn).performClick();
        assertEquals("10002", App.next(list, PrivateChatActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void liveIconInTheFriendListEntersTheirRoom() {
        follow("10001", "10003");
        follow("10003", "10001");
        synchronized (store()) {
            Rooms.of(store()).ownedBy("10003").online.add("10003");
        }
        Activity home = Screens.meTab();
        App.tap(home, R.id.ll_friends);
        UserListActivity list = App.next(home, UserListActivity.class);
        assertEquals("My friends", App.text(list, R.id.title));
        View follow = Screens.row(list, R.id.rv_user, 0).findViewById(R.id.follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        String room = Rooms.of(store()).ownedBy("10003").roomId;
        assertEquals(room, Screens.started(list, BaseRoomActivity.class).getStringExtra("room_id"));
    }

    @Test
    public void fansListLoadsTheNextPageAtTheBottom() {
        synchronized (store()) {
            for (int i = 0; i < 25; i++) SocialApi.follow(store(), store().newAccount("Fan" + i, "1").uid, "10001", true);
        }
        Activity home = Screens.meTab();
        App.tap(home, R.id.ll_fans);
        UserListActivity list = App.next(home, UserListActivity.class);
        RecyclerView rv = App.view(list, R.id.rv_user);
        App.waitFor("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        rv.scrollBy(0, 100000);
        App.waitFor("second page", () -> rv.getAdapter().getItemCount() == 25);
    }

    @Test
    public void liveBadgeOnProfileEntersTheirRoom() {
        synchronized (store()) {
            Rooms.of(store()).byId.get("20001").online.add("10002");
        }
        UserInfoActivity p = Screens.profile("10002");
        App.waitFor("live badge", () -> App.view(p, R.id.isLiving).getVisibility() == View.VISIBLE);
        App.tap(p, R.id.isLiving);
        assertEquals("20001", Screens.started(p, BaseRoomActivity.class).getStringExtra("room_id"));
    }

    @Test
    public void liveBadgeAsksThePasswordOfALockedRoom() {
        synchronized (store()) {
            Rooms.Room r = Rooms.of(store()).byId.get("20001");
            r.online.add("10002");
            r.password = "1234";
        }
        UserInfoActivity p = Screens.profile("10002");
        App.waitFor("live badge", () -> App.view(p, R.id.isLiving).getVisibility() == View.VISIBLE);
        App.tap(p, R.id.isLiving);
        Dialog d = Screens.dialog();
        ((EditText) d.findViewById(R.id.content)).setText("1234");
        Screens.tap(d, R.id.sure);
        assertEquals("20001", Screens.started(p, BaseRoomActivity.class).getStringExtra("room_id"));
    }

    @Test
    public void reportFromProfileIsStored() {
        UserInfoActivity p = Screens.profile("10002");
        Screens.waitText(p, R.id.userinfo_id, "ID:100002");
        App.tap(p, R.id.userinfo_more);
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "Report");
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "Fraud");
        Screens.waitToast("Success");
        ProfileApi.Report r = ProfileApi.of(store()).reports.get(0);
        assertEquals("10001 10002 Fraud", r.uid() + " " + r.targetUid() + " " + r.reason());
    }

    @Test
    public void reportFromChatOpensTheReportPage() {
        UserInfoActivity p = Screens.profile("10002");
        Screens.waitText(p, R.id.userinfo_id, "ID:100002");
        App.tap(p, R.id.chat);
        PrivateChatActivity chat = App.next(p, PrivateChatActivity.class);
        App.tap(chat, R.id.more);
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "Report");
        WebViewActivity web = App.next(chat, WebViewActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").contains("ReportUid=10002&uid=10001"));
    }

    @Test
    public void blockFromChatStopsTheirMessages() {
        UserInfoActivity p = Screens.profile("10002");
        Screens.waitText(p, R.id.userinfo_id, "ID:100002");
        App.tap(p, R.id.chat);
        PrivateChatActivity chat = App.next(p, PrivateChatActivity.class);
        App.tap(chat, R.id.more);
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "Block Omar");
        Screens.tap(Screens.dialog(), R.id.sure);
        Screens.waitToast("Success");
        ImServer.get().sendP2PText("10002", "10001", "hello?");
        for (IMMessage m : ImServer.get().history("10001", "10002")) assertFalse("hello?".equals(m.getContent()));
        assertEquals(1, SocialApi.blocked(store(), "10001").size());
    }

    @Test
    public void inviteScreenListsInviteesAndCreditsTheReward() {
        synchronized (store()) {
            store().newAccount("Newbie", "1").invitedBy = "I100001";
        }
        Activity home = Screens.meTab();
        App.tap(home, R.id.rl_invite);
        InviteActivity inv = App.next(home, InviteActivity.class);
        View row = Screens.row(inv, R.id.rv_invite, 0);
        assertEquals("Newbie", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        assertEquals("1000 coins", App.text(inv, R.id.invite_coin));
        assertEquals(51000, store().user("10001").gold);
        App.tap(inv, R.id.copy);
        ClipboardManager cm = (ClipboardManager) inv.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/invite/I100001"));
    }
}
