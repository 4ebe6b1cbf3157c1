/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

/** Online status of the login session and of a chat room; the app compares the numeric values. */
public enum StatusCode {
    INVALID(0, "invalid"),
    UNLOGIN(1, "not logged in"),
    NET_BROKEN(2, "network broken"),
    CONNECTING(3, "connecting"),
    LOGINING(4, "logging in"),
    SYNCING(5, "syncing"),
    LOGINED(6, "logged in"),
    KICKOUT(7, "kicked out"),
    KICK_BY_OTHER_CLIENT(8, "kicked by another client"),
    FORBIDDEN(9, "account forbidden"),
    VER_ERROR(10, "version error"),
    PWD_ERROR(11, "wrong account or token");

    private final int value;
    private final String desc;

    StatusCode(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /** The session ended for good: the user must log in again by hand. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }

    /** The session is gone and a new login call is needed to come back. */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }
}
