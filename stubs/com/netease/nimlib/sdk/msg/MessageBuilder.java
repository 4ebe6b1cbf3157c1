/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.ImServer;
import com.netease.nimlib.server.MessageImpl;

import java.io.File;

/** Makes new outgoing messages from the logged-in account. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        MessageImpl msg = ImServer.get().newOutgoing(sessionId, sessionType, MsgTypeEnum.text);
        msg.setContent(text);
        return msg;
    }

    /** A message that is never sent: only an anchor (its time) for history queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        MessageImpl msg = new MessageImpl();
        msg.setSessionId(sessionId);
        msg.setSessionType(sessionType);
        msg.setMsgType(MsgTypeEnum.undef);
        msg.setTime(time);
        return msg;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        MessageImpl msg = ImServer.get().newOutgoing(sessionId, sessionType, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        fill(attachment, file, displayName);
        msg.setAttachment(attachment);
        return msg;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        MessageImpl msg = ImServer.get().newOutgoing(sessionId, sessionType, MsgTypeEnum.audio);
        AudioAttachment attachment = new AudioAttachment();
        fill(attachment, file, file == null ? null : file.getName());
        attachment.setDuration(duration);
        msg.setAttachment(attachment);
        return msg;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        MessageImpl msg = ImServer.get().newOutgoing(sessionId, sessionType, MsgTypeEnum.custom);
        msg.setAttachment(attachment);
        return msg;
    }

    private static void fill(com.netease.nimlib.sdk.msg.attachment.FileAttachment attachment, File file, String displayName) {
        if (file != null) {
            attachment.setPath(file.getAbsolutePath());
            attachment.setSize(file.length());
        }
        attachment.setDisplayName(displayName);
    }
}
