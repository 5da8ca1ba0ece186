// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): whether a message was sent or received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
