// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a friend as the v2 friend listener reports it.
package com.netease.nimlib.sdk.v2.friend;

public class V2NIMFriend {
    private final String accountId;

    public V2NIMFriend(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
