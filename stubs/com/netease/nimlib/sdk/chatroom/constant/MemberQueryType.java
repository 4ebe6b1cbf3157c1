/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom.constant;

/** Which members fetchRoomMembers returns. */
public enum MemberQueryType {
    /** Fixed members (creator, admins, normal and limited members), online or not. */
    NORMAL,
    /** Fixed members that are online. */
    ONLINE_NORMAL,
    /** Online guests, earliest entry first. */
    GUEST_ASC
}
