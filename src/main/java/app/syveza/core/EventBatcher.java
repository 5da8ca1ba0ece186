/*
 * Buffers timestamped event names as text lines and sends them in batches of ten through
 * UserApi.reportEvent with type 4. All state is static, and every change happens under one lock.
 */
package app.syveza.core;

import java.util.WeakHashMap;

import app.api2.UserApi;

public class EventBatcher{
    public static StringBuilder buffer = new StringBuilder();
    public static final Object lock = new Object();
    public static int count = 0;
    /**
     @param event event name
     @param timeMs event time ms
     */
    public static void append(String event, long timeMs) {
        synchronized (lock) {
            buffer.append(timeMs).append(" ").append(event).append("\n");
            count++;
            if (count == 10) {
                // Drops the trailing newline, so ten appends give ten lines joined by nine
                // newlines, e.g. "1000 open\n1200 close".
                String lines = buffer.substring(0, buffer.length() - 1);
                WeakHashMap<String, Object> map = new WeakHashMap<>(1);
                map.put("list", lines);
                UserApi.reportEvent(4, map);
                // Both are reset only after a send; fewer than ten buffered events stay unsent
                // until more arrive.
                buffer = new StringBuilder();
                count = 0;
            }
        }
    }
}
