// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): an image message's file.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected JSONObject toJsonObject(boolean send) throws JSONException {
        return super.toJsonObject(send).put("w", width).put("h", height);
    }
}
