/*
 * Stand-in for the app's push socket (a websocket server beside the backend): it accepts the app's connection
 * with its "Authorization: Bearer ..." header (the app's token: its login answer), keeps it under that user, and
 * sends that user the events the backend's state makes, as the app reads them: one gzip frame holding a line
 * [{"tp":1,"tx":ID,"body":{...,"type":TYPE}}].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPOutputStream;

public class PushSocket extends WebSocketServer {
    private static final Gson GSON = new Gson();
    private final Backend backend;
    private final Map<WebSocket, Long> users = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicLong tx = new AtomicLong();
    private final CountDownLatch started = new CountDownLatch(1);
    /** The Authorization headers of the connections accepted, in order. */
    public final List<String> connections = new CopyOnWriteArrayList<>();

    PushSocket(Backend backend) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.backend = backend;
        setReuseAddr(true);
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** ws://127.0.0.1:PORT/ws */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/ws";
    }

    /** Whether a signed-in app holds a connection for the user. */
    public boolean connected(long userId) {
        return users.containsValue(userId);
    }

    /** Sends the user's connections one push of the given type; returns how many got it. */
    public int push(long userId, String type, Map<String, Object> body) {
        Map<String, Object> content = new LinkedHashMap<>(body);
        content.put("type", type);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("tp", 1);
        item.put("tx", String.valueOf(tx.incrementAndGet()));
        item.put("body", content);
        byte[] frame = gzip("[" + GSON.toJson(item) + "]");
        int sent = 0;
        synchronized (users) {
            for (Map.Entry<WebSocket, Long> e : users.entrySet()) {
                if (e.getValue() == userId && e.getKey().isOpen()) {
                    e.getKey().send(frame);
                    sent++;
                }
            }
        }
        System.out.println("backend: push " + type + " to " + userId + " -> " + sent);
        return sent;
    }

    private static byte[] gzip(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String auth = handshake.getFieldValue("Authorization");
        if (!auth.startsWith("Bearer ") || auth.length() <= "Bearer ".length()) {
            conn.close(4001, "no token");
            return;
        }
        connections.add(auth);
        long userId = backend.currentUserId;
        try {
            userId = JsonParser.parseString(auth.substring("Bearer ".length())).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("user").get("id").getAsLong();
        } catch (RuntimeException notALoginAnswer) {
            // a token that is not a login answer stays with the user signed in at the backend
        }
        users.put(conn, userId);
        System.out.println("backend: websocket open for " + userId);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
