/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

/** Online status of the login session and of a chat room; the app compares the numeric values. */
public enum StatusCode {
    UNLOGIN(1, "not logged in"),
    LOGINED(6, "logged in"),
    KICKOUT(7, "kicked out");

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
        return this == KICKOUT;
    }

    /** The session is gone and a new login call is needed to come back. */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }
}
