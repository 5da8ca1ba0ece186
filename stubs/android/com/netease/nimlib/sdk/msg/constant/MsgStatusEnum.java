// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a message's state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail,
    read
}
