/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;
import java.util.Map;

/** Chat rooms of the logged-in account. Lists returned are ArrayLists. */
public interface ChatRoomService {
    /** Enters the room (fails 13003 when the account is banned from it). */
    AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    void exitChatRoom(String roomId);

    /** Sends to the room; the status observers then get the same message with status success or fail. */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** Members by query type; time is not used (the app passes 0), limit the most to return. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit);

    /** Makes a member leave the room; needs the creator or an admin (403 otherwise). */
    InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension);

    /** The room's queue entries in insertion order. */
    InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId);
}
