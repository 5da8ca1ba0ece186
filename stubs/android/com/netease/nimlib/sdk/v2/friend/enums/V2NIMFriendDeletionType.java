// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): why a friend was deleted.
package com.netease.nimlib.sdk.v2.friend.enums;

public enum V2NIMFriendDeletionType {
    V2NIM_FRIEND_DELETION_TYPE_BY_SELF
}
