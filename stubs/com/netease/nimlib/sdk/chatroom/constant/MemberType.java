/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom.constant;

/** Role of a chat room member. GUEST is an online visitor; the others are fixed members. LIMITED is a muted member. */
public enum MemberType {
    LIMITED,
    GUEST,
    NORMAL,
    CREATOR,
    ADMIN
}
