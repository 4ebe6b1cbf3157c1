package com.sellanor.ludocity.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.bean.im.OfficalMsg;
import com.sellanor.ludocity.ui.chat.PrivateChatActivity;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

/** Steps of the chat tests: reach the chat screens, act as the peer through the IM stand-in. */
final class Chat {
    private Chat() {
    }

    /** Amira logs in through the app and enters Layla's room from the Explore list. */
    static BaseRoomActivity amiraInLaylasRoom() {
        return App.enterRoom(App.amira(), App.roomOf(AppTest.LAYLA).roomId);
    }

    /** Another account sends the app's user a text through the IM stand-in. */
    static String textFrom(String from, String to, String text) {
        String uuid = ImServer.get().sendP2PText(from, to, text);
        App.settle(200);
        return uuid;
    }

    /** The official account sends an official message (action + data) through the IM stand-in. */
    static void official(String to, String action, Object data) {
        ImServer.get().sendP2PCustom(AppTest.OFFICIAL, to, new Gson().toJson(new OfficalMsg(action, data)));
        App.settle(200);
    }

    /** Opens a user's profile and taps its chat button (a friend's profile opens the chat). */
    static PrivateChatActivity chatFromProfile(Activity home, String uid) {
        Activity profile = App.start(new Intent(home, UserInfoActivity.class).putExtra("uid", uid));
        App.waitFor("the profile's chat button", () -> App.view(profile, R.id.chat).hasOnClickListeners());
        App.tap(profile, R.id.chat);
        return App.chatOpened(profile);
    }

    /** The chat screen's message list. */
    static RecyclerView list(Activity a) {
        return App.view(a, R.id.rv_msg);
    }
}
