/*
 * Rebuilds the attachment of every incoming custom message as a GiftAttachment, whatever the
 * message's type, by passing the raw JSON to parseData and returning the result.
 */
package com.syveza.app.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns a custom message's attachment JSON back into the app's attachment. Every custom message
 * kind shares GiftAttachment's {type, data} shape.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(String attach) {
        GiftAttachment attachment = new GiftAttachment();
        attachment.parseData(attach);
        return attachment;
    }
}
