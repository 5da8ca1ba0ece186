// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a voice message's file; duration in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected JSONObject toJsonObject(boolean send) throws JSONException {
        return super.toJsonObject(send).put("dur", duration);
    }
}
