// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the observers registered for one kind of event.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.Observer;

import java.util.concurrent.CopyOnWriteArrayList;

final class Observers<T> {
    private final CopyOnWriteArrayList<Observer<T>> list = new CopyOnWriteArrayList<>();

    void register(Observer<T> observer, boolean register) {
        if (observer == null) return;
        if (register) list.addIfAbsent(observer);
        else list.remove(observer);
    }

    void clear() {
        list.clear();
    }

    /** Hands the event on the main thread to each observer still registered then. */
    void notify(T event) {
        NimServer.post(() -> {
            for (Observer<T> observer : list) {
                observer.onEvent(event);
            }
        });
    }
}
