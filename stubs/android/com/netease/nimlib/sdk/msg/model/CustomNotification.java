// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a system notification the app's server sends to this account.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private final String content;
    private final long time;
    private final String apnsText;

    public CustomNotification(String content, long time, String apnsText) {
        this.content = content;
        this.time = time;
        this.apnsText = apnsText;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getApnsText() {
        return apnsText;
    }
}
