/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.server.ImServer;
import com.netease.nimlib.server.RoomMessageImpl;

/** Makes new chat room messages from the logged-in account. */
public final class ChatRoomMessageBuilder {
    private ChatRoomMessageBuilder() {
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        RoomMessageImpl msg = ImServer.get().newOutgoingRoom(roomId, MsgTypeEnum.text);
        msg.setContent(text);
        return msg;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        RoomMessageImpl msg = ImServer.get().newOutgoingRoom(roomId, MsgTypeEnum.custom);
        msg.setAttachment(attachment);
        return msg;
    }
}
