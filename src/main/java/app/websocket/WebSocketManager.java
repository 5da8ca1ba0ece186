/*
 * Keeps one push WebSocket connection to the server alive, signed with the stored bearer token,
 * and turns its gzip or text frames into notification dispatches. Network-available callbacks, the
 * one-second reconnect timer and sendMessage all go through connect(), which will not start a
 * second client while one exists or is still connecting. Close and error callbacks clear the
 * client and start the timer unless close() set stopped, and a successful open cancels it. A
 * custom DNS resolver moves through the host's addresses after errors, using dnsIndex,
 * lastDnsIndex and failCount, which the callbacks also update.
 */
package app.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.util.Log;

import app.config.ApiConfig;
import app.cylatix.syveza.util.MergedNotificationDispatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.common.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLParameters;

import app.api2.SessionManager;

import org.java_websocket.client.WebSocketClient;

import utils.DebugLog;

import org.java_websocket.handshake.ServerHandshake;

import auth.AuthStore;

import org.java_websocket.client.DnsResolver;

import org.java_websocket.drafts.Draft_6455;

/**
 * WebSocket 管理。
 *
 * <p>职责：
 * <ul>
 *   <li>检测网络并创建连接（Authorization 头）</li>
 *   <li>解析服务端推送并转发给 {@link MergedNotificationDispatcher} 分发事件</li>
 * </ul>
 *
 */
public class WebSocketManager {

    /**
     * Shared instance; building any instance registers its own network callback.
     */
    public static final WebSocketManager INSTANCE = new WebSocketManager();

    public WebSocketManager() {

        ConnectivityManager cm =
                (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkRequest request = new NetworkRequest.Builder().build();
        // A request from the default builder matches any network, so onAvailable may fire more
        // than once; connect's guard turns the extra calls into no-ops.
        cm.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback(){
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                connect();
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                // Losing a network does not close the client here; reconnecting waits for the
                // library's close or error callback.
                Log.d("WebSocketClient", "NetworkCallback onLost");
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                Log.d("WebSocketClient", "NetworkCallback onUnavailable");
            }
        });


    }

    public WebSocketClient client = null;

    /**
     * True from just before client.connect() until onOpen, onClose, onError or close(); together
     * with the client null check it blocks overlapping attempts.
     */
    public boolean connecting = false;

    /**
     * One Timer thread runs every reconnect task.
     */
    public final Timer timer = new Timer();

    /**
     * At most one reconnect task is scheduled at a time; null means none is pending.
     */
    public TimerTask reconnectTask = null;

    /**
     * Set by close() and cleared when connect() builds a new client; onClose and onError schedule
     * a reconnect only while it is false.
     */
    public boolean stopped = false;

    /** 当前使用的域名 IP (索引)                     */
    public int dnsIndex = 0;
    /** 上次连接成功时使用的 IP 索引，-2 表示无 */
    public int lastDnsIndex = -2;
    /** 失败次数                     */
    public int failCount = 0;


    /**
     * 主动关闭当前连接，并停止重连。
     */
    public void close() {
        // Setting stopped first means a close callback that still sees this client will not
        // schedule a reconnect.
        stopped = true;
        cancelReconnectTask();
        connecting = false;
        if (null != client) {
            client.close();
            client = null;
        }

    }

    /**
     * 仅在 token 可用时建立 WebSocket 连接。
     */
    public synchronized void connect() {
        // 已有连接或正在连接时不重复创建。
        if (null == client && !connecting) {

            // Without a token nothing is built; a running reconnect timer keeps retrying every
            // second.
            String token = AuthStore.getToken();
            if (token != null && token.length() > 0) {
                try {

                    Map<String, String> headers = new HashMap<>(1);
                    headers.put("Authorization", "Bearer " + token);

                    // The 5000 is the connect timeout in milliseconds; the Authorization header is
                    // sent with the opening handshake.
                    client =
                            new WebSocketClient(URI.create(ApiConfig.INSTANCE.getPushSocketUrl()), new Draft_6455(), headers, 5000) {

                                @Override
                                public void onSetSSLParameters(SSLParameters sslParameters) {
                                    try {
                                        // Exceptions from the default SSL setup are printed and
                                        // swallowed so the handshake still goes ahead.
                                        super.onSetSSLParameters(sslParameters);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onMessage(ByteBuffer message) {
                                    // Binary frames are treated as gzip-compressed UTF-8 text; a
                                    // frame that fails to decompress or parse is logged and
                                    // dropped.
                                    try {
                                        // Decompress gzip
                                        try (GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(message.array())); Reader reader = new InputStreamReader(gis, StandardCharsets.UTF_8)) {
                                            StringWriter sink = new StringWriter();
                                            char[] buffer = new char[10240];
                                            // Copies in 10240-character chunks until read returns
                                            // -1 at end of stream.
                                            for (int read; (read = reader.read(buffer)) > 0; ) {
                                                sink.write(buffer, 0, read);
                                            }
                                            // The decompressed text goes through the same handler
                                            // as plain text frames.
                                            onMessage(sink.toString());
                                        }
                                    } catch (Exception e) {
                                        Log.e("WebSocketService", "GZip decompress", e);
                                    }

                                }

                                @Override
                                public void onMessage(String text) {

                                    DebugLog.log("来自WebSocket通知", text);

                                    // Each line is its own JSON array; for example
                                    // "[{..},{..}]\n[{..}]" yields two lines carrying two and one
                                    // pushes.
                                    String[] messages = text.split("\n");
                                    for (String message : messages) {

                                        // 每行是一个数组，包裹多个通知体，这里逐条消费。
                                        JSONArray pushes = JSON.parseArray(message);
                                        for (int j = 0; j < pushes.size(); j++) {
                                            JSONObject push = pushes.getJSONObject(j);
                                            // Only pushes with tp equal to 1 are dispatched; all
                                            // others are skipped.
                                            int tp = push.getInteger("tp");
                                            if (1 == tp) {
                                                String tx = push.getString("tx");

                                                JSONObject body = push.getJSONObject("body");
                                                String type = body.getString("type");

                                                // The body is serialized back to a JSON string and
                                                // passed on with its type and the tx value.
                                                MergedNotificationDispatcher.INSTANCE.dispatch(type, tx, JSON.toJSONString(body));
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onOpen(ServerHandshake handshakedata) {
                                    // A successful open stops the reconnect timer, records the
                                    // address index that worked and resets failCount, so the
                                    // resolver's rotation starts again from this address.
                                    connecting = false;
                                    Log.d("WebSocketService", "onOpen");
                                    cancelReconnectTask();
                                    SessionManager.INSTANCE.onSocketOpened();
                                    // 连接成功,则记住当前使用的 ip 索引
                                    lastDnsIndex = dnsIndex;
                                    failCount = 0;

                                }

                                @Override
                                public void onClose(int code, String reason, boolean remote) {
                                    // Callbacks from a client that was closed or replaced are
                                    // ignored so they cannot clear the newer client.
                                    if (client != this) {
                                        return;
                                    }
                                    // Clearing client lets the next connect() build a fresh one; a
                                    // close does not raise failCount, so only errors move the
                                    // resolver to another address.
                                    client = null;
                                    connecting = false;
                                    Log.e("090909", "-----time--close---" + System.currentTimeMillis());
                                    Log.d("WebSocketClient", "onClose code=" + code + " reason=" + reason + " remote=" + remote);
                                    if (!stopped) {
                                        scheduleReconnect();
                                    }
                                }

                                @Override
                                public void onError(Exception ex) {
                                    if (client != this) {
                                        return;
                                    }
                                    client = null;
                                    connecting = false;
                                    // Counts errors since the last successful open; the resolver
                                    // reads it on the next attempt.
                                    failCount++;
                                    Log.d("WebSocketClient", "onError", ex);
                                    if (!stopped) {
                                        scheduleReconnect();
                                    }

                                }

                            };

                    // Set before connect() starts so an overlapping call returns early.
                    connecting = true;
                    stopped = false;

                    // let's set my own DnsResolver
                    client.setDnsResolver(new DnsResolver() {
                        @Override
                        public InetAddress resolve(URI uri) throws UnknownHostException {

                            final String domain = uri.getHost();

                            // Runs on each new client's connection attempt. With addresses A, B, C
                            // and no earlier success (lastDnsIndex -2), the first error sets
                            // failCount to 1 and this call moves from A to B. failCount only
                            // resets on open, so each later error moves on again. If A had worked
                            // before, one error keeps A; a second error drops the memory and moves
                            // to B.
                            InetAddress[] addresses = InetAddress.getAllByName(domain);
                            // 失败后轮换到下一个 IP；上次成功的 IP 允许多失败一次
                            if (dnsIndex == lastDnsIndex) {
                                if (failCount >= 2) {
                                    lastDnsIndex = -2;
                                    dnsIndex = (dnsIndex + 1) % addresses.length;
                                }
                            } else {
                                if (failCount >= 1) {
                                    dnsIndex = (dnsIndex + 1) % addresses.length;
                                }
                            }

                            Log.d("WebSocketClient", "addresses=" + Arrays.toString(addresses) + " dnsCurrentIndex=" + dnsIndex);

                            return addresses[dnsIndex];



                        }
                    });

                    // Returns at once; the outcome arrives through onOpen, onClose or onError.
                    client.connect();
                } catch (Exception e) {
                    // Exceptions while building or starting the client are printed and swallowed.
                    e.printStackTrace();
                }
            }
        }
    }

    public final void scheduleReconnect() {
        if (null == this.reconnectTask) {
            this.reconnectTask = new TimerTask() {
                @Override
                public void run() {
                    connectIfNetworkAvailable();
                }
            };
            // First runs after one second, then every second until onOpen or close() cancels it;
            // while an attempt is pending, connect's guard makes each run a no-op.
            this.timer.scheduleAtFixedRate(this.reconnectTask, 1000, 1000);
        }
    }

    public final void connectIfNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so nothing is
        // attempted then.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            connect();
        }
    }

    public final void cancelReconnectTask() {
        if (null != this.reconnectTask) {
            // A cancelled TimerTask cannot be scheduled again, so the field is cleared and
            // scheduleReconnect builds a new task next time.
            this.reconnectTask.cancel();
            this.reconnectTask = null;
        }
    }

    /**
     * 连接已打开时发送消息；否则在有网络时尝试连接并返回 false。
     */
    public synchronized boolean sendMessage(String message) {
        // Messages are not queued; when the socket is not open the caller gets false and must
        // resend after a connection opens.
        if (null != client && client.isOpen()) {
            Log.e("WebSocketService", "--sendMessage--" + message);
            client.send(message);
            return true;
        } else {
            connectIfNetworkAvailable();
            return false;
        }
    }

}
