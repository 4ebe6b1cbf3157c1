/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Tells the receiver that a message it holds was revoked by its sender. */
public class RevokeMsgNotification implements Serializable {
    private final IMMessage message;
    private final String revokeAccount;

    public RevokeMsgNotification(IMMessage message, String revokeAccount) {
        this.message = message;
        this.revokeAccount = revokeAccount;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getRevokeAccount() {
        return revokeAccount;
    }
}
