// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a read receipt from the other side of a conversation (none comes in the stand-in, which has no other side).
package com.netease.nimlib.sdk.msg.model;

public class MessageReceipt {
}
