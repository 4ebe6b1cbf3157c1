/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see ImServer. */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;

/** One conversation of an account: its last message and unread count. */
public class RecentContactImpl implements RecentContact {
    private final String contactId;
    private String fromAccount;
    private String fromNick;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String recentMessageId;
    private MsgTypeEnum msgType;
    private MsgStatusEnum msgStatus;
    private int unreadCount;
    private String content;
    private long time;
    private MsgAttachment attachment;
    private long tag;
    private Map<String, Object> extension;
    long order;

    RecentContactImpl(String contactId) {
        this.contactId = contactId;
    }

    /** Shows the given message as the last one (null: the conversation has no message left). */
    void setLast(IMMessage m) {
        if (m == null) {
            recentMessageId = null;
            content = "";
            attachment = null;
            return;
        }
        fromAccount = m.getFromAccount();
        fromNick = m.getFromNick();
        sessionType = m.getSessionType();
        recentMessageId = m.getUuid();
        msgType = m.getMsgType();
        msgStatus = m.getStatus();
        content = m.getContent() == null ? "" : m.getContent();
        time = m.getTime();
        attachment = m.getAttachment();
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = Math.max(0, unreadCount);
    }

    RecentContactImpl copy() {
        RecentContactImpl c = new RecentContactImpl(contactId);
        c.fromAccount = fromAccount;
        c.fromNick = fromNick;
        c.sessionType = sessionType;
        c.recentMessageId = recentMessageId;
        c.msgType = msgType;
        c.msgStatus = msgStatus;
        c.unreadCount = unreadCount;
        c.content = content;
        c.time = time;
        c.attachment = attachment;
        c.tag = tag;
        c.extension = extension == null ? null : new HashMap<>(extension);
        c.order = order;
        return c;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        this.msgStatus = status;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
