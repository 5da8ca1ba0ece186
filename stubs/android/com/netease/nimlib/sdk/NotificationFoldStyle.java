// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): how status-bar notifications are folded.
package com.netease.nimlib.sdk;

public enum NotificationFoldStyle {
    CONTACT
}
