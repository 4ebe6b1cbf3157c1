/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see ImServer. */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** Attachment of a received custom message when no parser is registered (or the parser gave none). */
public class JsonAttachment implements MsgAttachment {
    private final String json;

    public JsonAttachment(String json) {
        this.json = json;
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }
}
