/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see ImServer. */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/** The message object behind ChatRoomMessage. */
public class RoomMessageImpl extends MessageImpl implements ChatRoomMessage {
    private ChatRoomMessageExtension extension = new ChatRoomMessageExtension(null, null);
    private List<String> toAccounts;
    private String notifyTargetTags;

    public RoomMessageImpl() {
        setSessionType(SessionTypeEnum.ChatRoom);
    }

    @Override
    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }

    void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.extension = extension;
    }

    @Override
    public String getNotifyTargetTags() {
        return notifyTargetTags;
    }

    @Override
    public void setToAccounts(List<String> accounts) {
        this.toAccounts = accounts == null ? null : new ArrayList<>(accounts);
    }

    @Override
    public List<String> getToAccounts() {
        return toAccounts;
    }

    /** A notification keeps its attachment object (it is an SDK type, not a custom one). */
    void setNotification(MsgAttachment attachment) {
        setReceivedAttachment(attachment.toJson(false), attachment);
    }

    RoomMessageImpl copyRoom(ImServer server) {
        RoomMessageImpl m = new RoomMessageImpl();
        copyInto(m, server);
        m.extension = extension;
        m.toAccounts = toAccounts;
        m.notifyTargetTags = notifyTargetTags;
        return m;
    }
}
