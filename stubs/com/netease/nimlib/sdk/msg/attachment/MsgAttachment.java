/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Attachment of a message. Custom attachments are sent as toJson(true) and read back by the registered MsgAttachmentParser. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
