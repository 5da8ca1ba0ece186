// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a key and value pair, as a chat-room queue returns them.
package com.netease.nimlib.sdk.util;

public class Entry<K, V> {
    public final K key;
    public final V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
