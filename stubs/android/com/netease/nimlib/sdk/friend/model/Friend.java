// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a friend entry.
package com.netease.nimlib.sdk.friend.model;

public interface Friend {
    String getAccount();

    String getAlias();
}
