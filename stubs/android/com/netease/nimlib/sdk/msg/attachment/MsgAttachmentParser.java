// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the app's parser that turns a custom attachment's JSON into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
