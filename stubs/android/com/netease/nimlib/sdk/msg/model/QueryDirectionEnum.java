// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the direction of a paged query from an anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD
}
