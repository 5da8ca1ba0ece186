// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a message attachment, which travels as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
