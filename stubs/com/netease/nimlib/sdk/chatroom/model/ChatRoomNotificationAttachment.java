/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/** A chat room event: who did it (operator) and to whom (targets, with their nicks). */
public class ChatRoomNotificationAttachment extends NotificationAttachment {
    /**
     * Operator, operatorNick and extension have no getters in this stub, unlike the SDK's class,
     * which offers getOperator, getOperatorNick and getExtension; here only toJson reads them.
     */
    private final String operator;
    private final String operatorNick;
    private final ArrayList<String> targets;
    private final ArrayList<String> targetNicks;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, String operator, String operatorNick,
                                          ArrayList<String> targets, ArrayList<String> targetNicks,
                                          Map<String, Object> extension) {
        super(type);
        this.operator = operator;
        this.operatorNick = operatorNick;
        this.targets = targets == null ? new ArrayList<>() : targets;
        this.targetNicks = targetNicks == null ? new ArrayList<>() : targetNicks;
        this.extension = extension;
    }

    public ArrayList<String> getTargets() {
        return targets;
    }

    public ArrayList<String> getTargetNicks() {
        return targetNicks;
    }

    /** Fields written by subclasses after the common ones. */
    protected void putExtra(JSONObject json) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getType().name());
            json.put("operator", operator);
            json.put("operatorNick", operatorNick);
            json.put("targets", new JSONArray(targets));
            json.put("targetNicks", new JSONArray(targetNicks));
            if (extension != null) {
                json.put("ext", new JSONObject(extension));
            }
            putExtra(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
