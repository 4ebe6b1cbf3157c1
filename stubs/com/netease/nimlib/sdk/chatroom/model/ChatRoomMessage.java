/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** A chat room message (session type ChatRoom, session id = room id). Build one with ChatRoomMessageBuilder. */
public interface ChatRoomMessage extends IMMessage {
    /** The sender's nick and avatar in the room; never null. */
    ChatRoomMessageExtension getChatRoomMessageExtension();

    String getNotifyTargetTags();

    /** Deliver only to these accounts instead of the whole room. */
    void setToAccounts(List<String> accounts);

    List<String> getToAccounts();
}
