// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a pinned conversation.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface StickTopSessionInfo {
    String getSessionId();

    SessionTypeEnum getSessionType();
}
