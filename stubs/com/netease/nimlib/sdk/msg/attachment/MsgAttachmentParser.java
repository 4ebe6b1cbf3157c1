/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Turns the JSON of a received custom message back into the app's attachment (see MsgService.registerCustomAttachmentParser). */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
