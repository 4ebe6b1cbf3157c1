/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg.constant;

/** Content kind of a message. */
public enum MsgTypeEnum {
    undef(-1),
    text(0),
    image(1),
    audio(2),
    notification(5),
    custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
