/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** One-to-one messages of the logged-in account. Lists returned are ArrayLists. */
public interface MsgService {
    /** Sends; the status observers then get the same message with status success or fail. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Conversations of the logged-in account, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void deleteRecentContact(RecentContact contact);

    /** Up to limit messages of the anchor's conversation before it (QUERY_OLD). */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    int getTotalUnreadCount(boolean queryMute);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void clearAllUnreadCount();

    /** Withdraws a sent message from both sides; the peer gets a RevokeMsgNotification. */
    InvocationFuture<Void> revokeMessage(IMMessage message);

    /** Deletes the message from the logged-in account's history only. */
    void deleteChattingHistory(IMMessage message, boolean ignore);

    /** Parser for the JSON of received custom messages (P2P and chat room). */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
