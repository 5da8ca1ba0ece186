// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a kind of file in the SDK's cache folder.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    THUMB,
    IMAGE,
    AUDIO,
    LOG,
    OTHER
}
