/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A change of one chat room queue entry: its key and its content (the new value, or the removed one). */
public class ChatRoomQueueChangeAttachment extends ChatRoomNotificationAttachment {
    private final String key;
    private final String content;
    private final boolean removed;

    public ChatRoomQueueChangeAttachment(String operator, String operatorNick, String key, String content, boolean removed) {
        super(NotificationType.ChatRoomQueueChange, operator, operatorNick, new ArrayList<>(), new ArrayList<>(), null);
        this.key = key;
        this.content = content;
        this.removed = removed;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    /** True when the entry was taken out of the queue. */
    public boolean isRemoved() {
        return removed;
    }

    @Override
    protected void putExtra(JSONObject json) throws JSONException {
        json.put("key", key);
        json.put("content", content);
        json.put("removed", removed);
    }
}
