// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a user's public profile.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
