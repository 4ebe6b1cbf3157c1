/*
 * Wraps a ready-made JSON string as a NetEase NIM message attachment, with no parsing or checks.
 */
package com.sellanor.ludocity.bean.room.customMsg.noti;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 通知类消息附件
 */
public class NotificationAttachment implements MsgAttachment {
    private String jsonStr;

    public NotificationAttachment(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    /**
     * The send flag is ignored, so the same text is returned in every case.
     */
    @Override
    public String toJson(boolean send) {
        return jsonStr;
    }
}
