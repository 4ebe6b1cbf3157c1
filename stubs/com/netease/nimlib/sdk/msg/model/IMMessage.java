/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;
import java.util.Map;

/** A message of a conversation. Build one with MessageBuilder. */
public interface IMMessage extends Serializable {
    String getUuid();

    /** The peer account of a P2P message, the room id of a chat room message. */
    String getSessionId();

    String getFromAccount();

    /** The sender's nickname as the server knew it when the message was sent. */
    String getFromNick();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    /** The text of a text message. */
    String getContent();

    long getTime();

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    /** The JSON of the attachment (for a custom message the app attachment's toJson). */
    String getAttachStr();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    /** True when the message failed because the peer has blocked the sender. */
    boolean isInBlackList();

    /** A local mark for the app's own use; null until set. */
    Boolean isChecked();

    void setChecked(Boolean checked);
}
