/*
 * Lets a subclass define its wire form with two methods. Whatever packData returns becomes the
 * attachment's JSON.
 */
package com.syveza.app.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom NIM attachments: a subclass packs its whole state into JSON and reads it
 * back, and NIM sends what packData returns.
 */
public abstract class CustomAttachment implements MsgAttachment {

    public abstract String packData();

    public abstract void parseData(String data);

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored, so the JSON is the same whether the message is being sent or
        // stored.
        return packData();
    }
}
