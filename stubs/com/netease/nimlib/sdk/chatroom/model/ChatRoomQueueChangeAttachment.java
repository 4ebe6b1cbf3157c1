/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A change of one chat room queue entry: its key and its new content. */
public class ChatRoomQueueChangeAttachment extends ChatRoomNotificationAttachment {
    private final String key;
    private final String content;

    public ChatRoomQueueChangeAttachment(String operator, String operatorNick, String key, String content) {
        super(NotificationType.ChatRoomQueueChange, operator, operatorNick, new ArrayList<>(), new ArrayList<>(), null);
        this.key = key;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    @Override
    protected void putExtra(JSONObject json) throws JSONException {
        json.put("key", key);
        json.put("content", content);
    }
}
