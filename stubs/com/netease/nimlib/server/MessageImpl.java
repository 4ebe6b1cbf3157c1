/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see ImServer. */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The message object behind IMMessage: plain data (the app serialises it with Gson). */
public class MessageImpl implements IMMessage {
    private String uuid = UUID.randomUUID().toString();
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String fromAccount;
    private String fromNick;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private String content;
    private long time = System.currentTimeMillis();
    private MsgAttachment attachment;
    private String attachStr;
    private Map<String, Object> remoteExtension;
    private boolean inBlackList;
    private Boolean checked;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachStr = null;
    }

    /** The attachment JSON as received; for a local message the attachment's toJson(false). */
    @Override
    public String getAttachStr() {
        if (attachStr != null) {
            return attachStr;
        }
        return attachment == null ? null : attachment.toJson(false);
    }

    void setReceivedAttachment(String json, MsgAttachment parsed) {
        this.attachment = parsed;
        this.attachStr = json;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public boolean isInBlackList() {
        return inBlackList;
    }

    void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    @Override
    public Boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /** Copies the sent data (same uuid) for another holder; custom attachments go through JSON and the parser. */
    void copyInto(MessageImpl to, ImServer server) {
        to.uuid = uuid;
        to.sessionId = sessionId;
        to.sessionType = sessionType;
        to.fromAccount = fromAccount;
        to.fromNick = fromNick;
        to.msgType = msgType;
        to.status = status;
        to.content = content;
        to.time = time;
        to.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        if (attachment instanceof FileAttachment) {
            FileAttachment src = (FileAttachment) attachment;
            FileAttachment dst;
            if (src instanceof AudioAttachment) {
                AudioAttachment audio = new AudioAttachment();
                audio.setDuration(((AudioAttachment) src).getDuration());
                dst = audio;
            } else if (src instanceof ImageAttachment) {
                dst = new ImageAttachment();
            } else {
                dst = new FileAttachment();
            }
            dst.setPath(src.getPath());
            dst.setUrl(src.getUrl());
            dst.setSize(src.getSize());
            dst.setDisplayName(src.getDisplayName());
            to.attachment = dst;
            to.attachStr = null;
        } else if (attachment instanceof NotificationAttachment) {
            to.attachment = attachment;
            to.attachStr = attachStr;
        } else if (attachment != null || attachStr != null) {
            String json = attachStr != null ? attachStr : attachment.toJson(true);
            to.setReceivedAttachment(json, server.parseAttachment(json));
        }
    }

    MessageImpl copy(ImServer server) {
        MessageImpl m = new MessageImpl();
        copyInto(m, server);
        return m;
    }
}
