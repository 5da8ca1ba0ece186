// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the extra keys of the intent a tapped
// message notification starts the notification entrance with.
package com.netease.nimlib.sdk;

public class NimIntent {
    /** The notified messages, an ArrayList of IMMessage. */
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
}
