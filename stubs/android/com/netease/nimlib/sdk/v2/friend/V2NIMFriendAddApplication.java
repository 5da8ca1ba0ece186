// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a friend request as the v2 friend listener reports it.
package com.netease.nimlib.sdk.v2.friend;

public class V2NIMFriendAddApplication {
}
