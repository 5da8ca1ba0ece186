/*
 * One EventBus message. Receivers tell events apart by key; data and extras stay null unless a
 * constructor that takes them was used.
 */
package com.base.common.util.event;

import java.util.Map;

/** A message on the event bus: a key, an optional payload and optional extras. */
public class Event<T> {
    private final String key;
    /**
     * Not final, but with no setter it keeps whatever the constructor set.
     */
    private T data;
    private Map<String, Object> extras;

    public Event(String key) {
        this.key = key;
    }

    public Event(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public Event(String key, T data, Map<String, Object> extras) {
        this.key = key;
        this.data = data;
        this.extras = extras;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
