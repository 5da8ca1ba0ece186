// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the attachment of a chat-room notification message.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomNotificationAttachment implements MsgAttachment {
    private final NotificationType type;
    private final String operator;
    private final String operatorNick;
    /** The notification's extension (the room's new info for ChatRoomInfoUpdated), as JSON text; sent under data.ext. */
    private String extension;

    public ChatRoomNotificationAttachment(NotificationType type, String operator, String operatorNick) {
        this.type = type;
        this.operator = operator;
        this.operatorNick = operatorNick;
    }

    public ChatRoomNotificationAttachment(NotificationType type, String operator, String operatorNick, String extension) {
        this(type, operator, operatorNick);
        this.extension = extension;
    }

    public NotificationType getType() {
        return type;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorNick() {
        return operatorNick;
    }

    protected JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("type", type.name()).putOpt("operator", operator).putOpt("operatorNick", operatorNick)
                .putOpt("data", extension == null ? null : new JSONObject().put("ext", extension));
    }

    @Override
    public String toJson(boolean send) {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
