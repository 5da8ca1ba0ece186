// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a listener the services call with each event.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
