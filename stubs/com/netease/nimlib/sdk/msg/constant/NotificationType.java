/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg.constant;

/** Kind of a notification message (chat room events sent by the server). */
public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit,
    ChatRoomMemberKicked,
    ChatRoomManagerAdd,
    ChatRoomManagerRemove,
    ChatRoomMemberMuteAdd,
    ChatRoomMemberMuteRemove,
    ChatRoomInfoUpdated,
    ChatRoomRoomMuted,
    ChatRoomRoomDeMuted,
    ChatRoomQueueChange,
    ChatRoomQueueBatchChange
}
