/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;

/** A snapshot of one chat room member. */
public class ChatRoomMember implements Serializable {
    private final String account;
    private final String nick;
    private final String avatar;
    private final MemberType memberType;
    private final int memberLevel;

    public ChatRoomMember(String account, String nick, String avatar, MemberType memberType, int memberLevel) {
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
        this.memberType = memberType;
        this.memberLevel = memberLevel;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public int getMemberLevel() {
        return memberLevel;
    }
}
