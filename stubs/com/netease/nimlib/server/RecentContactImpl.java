/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see ImServer. */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** One conversation of an account: its last message and unread count. */
public class RecentContactImpl implements RecentContact {
    private final String contactId;
    private String recentMessageId;
    private MsgTypeEnum msgType;
    private int unreadCount;
    private String content;
    private long time;
    long order;

    RecentContactImpl(String contactId) {
        this.contactId = contactId;
    }

    /** Shows the given message as the last one (null: the conversation has no message left). */
    void setLast(IMMessage m) {
        if (m == null) {
            recentMessageId = null;
            content = "";
            return;
        }
        recentMessageId = m.getUuid();
        msgType = m.getMsgType();
        content = m.getContent() == null ? "" : m.getContent();
        time = m.getTime();
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = Math.max(0, unreadCount);
    }

    RecentContactImpl copy() {
        RecentContactImpl c = new RecentContactImpl(contactId);
        c.recentMessageId = recentMessageId;
        c.msgType = msgType;
        c.unreadCount = unreadCount;
        c.content = content;
        c.time = time;
        c.order = order;
        return c;
    }

    @Override
    public String getContactId() {
        return contactId;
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
}
