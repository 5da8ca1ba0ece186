// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): an IM user's profile with the app's extension string.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
    String getExtension();
}
