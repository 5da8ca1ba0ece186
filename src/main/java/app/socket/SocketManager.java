/*
 * Sends one request per call over a fresh TCP socket, framed by an 8-byte big-endian header, then
 * reads a single framed reply and parses it as JSON. sendRequest wraps its arguments in a
 * SocketTask and hands execute to a shared thread pool, so the callback runs on a pool thread.
 * execute writes the header and an optional gzip or plain body. It then reads the reply header and
 * exactly the declared body length through readBody, and decompresses when the header or the gzip
 * magic bytes call for it. All tasks share the static sequenceCounter, which stamps every outgoing
 * frame.
 */
package app.socket;

import android.text.TextUtils;

import com.reyun.solar.engine.net.socket.CommonError;

import app.sdk.SdkGlobal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import app.util2.CommonUtils;

public class SocketManager {

    /**
     * Shared by every task; starts at 1 and is cut to 16 bits when written, so 65536 goes out as 0
     * and 70000 as 4464.
     */
    public static volatile AtomicInteger sequenceCounter = new AtomicInteger(1);

    public static AtomicInteger getSequenceCounter() {
        return sequenceCounter;
    }

    public final ThreadPoolExecutor threadPool;

    public SocketManager() {
        // Ten core threads with a 5 ms keep-alive; because the LinkedBlockingQueue is unbounded,
        // tasks wait in the queue once ten threads exist rather than starting more threads up to
        // twenty.
        threadPool = new ThreadPoolExecutor(10, 20, 5, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = Executors.defaultThreadFactory().newThread(r);
                thread.setName("SocketThreadPool");
                return thread;
            }
        }, new ThreadPoolExecutor.DiscardPolicy());

        // Lets even core threads exit after 5 ms idle, so the pool holds no threads between bursts
        // of requests.
        threadPool.allowCoreThreadTimeOut(true);
    }


    /**
     * The instance is created when the JVM first initializes this holder, which happens once and
     * is thread-safe.
     */
    public static final class InstanceHolder {
        public static final SocketManager instance = new SocketManager();

        public static SocketManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static SocketManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns at once; the outcome arrives only through resultCallback, and with a null callback
     * the exchange still runs but nothing is reported.
     */
    public void sendRequest(String host, int port, int timeOut, String body, boolean compress, ResultCallback<JSONObject> resultCallback) {
        SocketTask socketTask = new SocketTask(host, port, timeOut, body, compress, resultCallback);
        threadPool.execute(socketTask::execute);
    }

    /**
     * Holds one request's settings plus the socket and output stream that execute opens and its
     * finally block closes.
     */
    public class SocketTask {
        public final String host;
        public final int port;
        public final ResultCallback<JSONObject> callback;
        public final String requestBody;

        public boolean compressed;
        public final int timeout;

        public Socket socket;
        public OutputStream outputStream;

        public SocketTask(String host, int port, int timeout, String body, boolean compress, ResultCallback<JSONObject> resultCallback) {
            this.host = host;
            this.port = port;
            this.requestBody = body;
            this.compressed = compress;
            this.callback = resultCallback;
            this.timeout = timeout;
        }

        /**
         * Wraps the message in a CommonError with code 13 whose Response2 status is 504 when the
         * text contains "timeOut:", which execute adds for socket timeouts, else 404; a null or
         * empty message becomes "Unknown exception".
         */
        public final void notifyError(String msg) {
            if (callback == null) {
                return;
            }
            int code = 404;
            if (CommonUtils.isNotEmpty(msg) && msg.contains("timeOut:")) {
                code = 504;
            }
            if (TextUtils.isEmpty(msg)) {
                msg = "Unknown exception";
            }
            Response2 response = new Response2(code, msg.getBytes(), null);
            CommonError error = new CommonError(13, response);
            callback.onError(error);
        }

        /**
         * Every exception, including connect failures and read timeouts, ends in a single
         * notifyError call, and the finally block closes the socket.
         */
        public void execute() {
            try {
                socket = new Socket(host, port);
                // The Socket constructor has already connected, so this millisecond timeout
                // governs only the blocking reads that follow.
                socket.setSoTimeout(timeout);
                SdkGlobal.getInstance().getNetOptions().logDebug("SocketManager", "Socket connect : " + host + " : " + port + " timeOut : " + timeout);
                outputStream = socket.getOutputStream();
                // Byte 0 is always 2, byte 1 the message type, bytes 2-3 the sequence number and
                // bytes 4-7 the body length, all big-endian.
                ByteBuffer header = ByteBuffer.wrap(new byte[8]);
                header.order(ByteOrder.BIG_ENDIAN);
                header.put((byte) 2);
                if (TextUtils.isEmpty(requestBody)) {
                    header.put((byte) 1); // msgType: no body
                } else {
                    header.put(compressed ? (byte) 3 : (byte) 2); // msgType gzip : json
                }
                header.putShort((short) getSequenceCounter().getAndIncrement()); // sequence
                int bodyLen = 0;
                // A null or empty body sends only the 8-byte header with length 0.
                if (TextUtils.isEmpty(requestBody)) {
                    header.putInt(0); // bodyLen
                    outputStream.write(header.array());
                } else {
                    byte[] bodyByte;
                    if (compressed) {
                        bodyByte = compress(requestBody);
                    } else {
                        bodyByte = requestBody.getBytes();
                    }
                    // Counts encoded bytes: the gzip output when compressed, otherwise the
                    // default-charset bytes of the string.
                    bodyLen = bodyByte.length;
                    header.putInt(bodyLen); // bodyLen
                    outputStream.write(header.array());
                    outputStream.write(bodyByte);
                }
                outputStream.flush();
                SdkGlobal.getInstance().getNetOptions().logInfo("SocketManager", "Socket Request : " + "header : " + Arrays.toString(header.array()) + " length : " + bodyLen);
                InputStream inputStream = socket.getInputStream();
                byte[] headerData = new byte[8];
                // The reply uses the same header layout; only byte 1 and the length at offset 4
                // are used.
                inputStream.read(headerData, 0, 8);
                ByteBuffer responseHead = ByteBuffer.wrap(headerData);
                responseHead.order(ByteOrder.BIG_ENDIAN);
                int length = responseHead.getInt(4);
                // Type 3 marks a gzip body; type 2 together with length 0 is treated as a
                // no-content reply.
                boolean gzipResponse = headerData[1] == (byte) 3;
                boolean noData = headerData[1] == (byte) 2;
                SdkGlobal.getInstance().getNetOptions().logDebug("SocketManager", "Socket Response : " + "header : " + Arrays.toString(headerData) + " length : " + length + " isGzip : " + gzipResponse);
                DataInputStream in1 = new DataInputStream(socket.getInputStream());
                // Reads exactly the declared length after the header and throws if the stream ends
                // first.
                byte[] byteBody = readBody(in1, length);
                // detect the gzip magic number in the body
                if (!gzipResponse && length > 2) {
                    // Example: bytes 0x1F, 0x8B give (0x1F << 8) | 0x8B = 0x1F8B; a negative first
                    // byte makes the value negative, so it never matches.
                    int result = (byteBody[0] << 8) | (byteBody[1] & 0xFF);
                    gzipResponse = result == 0x1F8B;
                }
                if (callback == null) {
                    return;
                }
                // A type-2 reply with zero length reports success with status 204 and null data.
                if (noData && length == 0) {
                    callback.onSuccess(Result2.of(null, new Response2(204, null, null)));
                } else {
                    // Any other reply with an empty body is an error.
                    if (length < 1) {
                        notifyError("The response data less than 1");
                        return;
                    }
                    try {
                        // Plain bodies are decoded with the platform default charset; an empty
                        // result leaves json null but still reports status 200.
                        String result = gzipResponse ? decompress(byteBody) : new String(byteBody);
                        JSONObject json = null;
                        if (!TextUtils.isEmpty(result)) {
                            json = new JSONObject(result);
                        }
                        SdkGlobal.getInstance().getNetOptions().logDebug("SocketManager", "Socket Response length : " + length + " " + result.length());
                        callback.onSuccess(Result2.of(json, new Response2(200, null, null)));
                    } catch (Throwable e) {
                        String message = e.getMessage();
                        SdkGlobal.getInstance().getNetOptions().logDebug("SocketManager", e.getMessage());
                        if (TextUtils.isEmpty(message)) {
                            message = "The JSON data is illegal";
                        }
                        notifyError(message);
                    }
                }
                inputStream.close();
            } catch (Throwable throwable) {
                String message;
                // The "timeOut:" prefix is what makes notifyError choose status 504.
                if (throwable instanceof SocketTimeoutException) {
                    message = "timeOut: " + throwable.getMessage();
                } else {
                    message = throwable.getMessage();
                }
                SdkGlobal.getInstance().getNetOptions().logInfo("SocketManager", "Socket exception: " + message);
                notifyError(message);
            } finally {
                // Cleanup runs only when both the socket and its output stream were obtained.
                if (socket != null && outputStream != null) {
                    try {
                        socket.close();
                        outputStream.close();
                    } catch (IOException e) {
                        SdkGlobal.getInstance().getNetOptions().logDebug("SocketManager", e.getMessage());
                    }
                }
            }
        }

    }

    /**
     * Loops because one read may return fewer bytes than asked; for example, length 20000 is
     * filled by reads of at most 8192, 8192 and 3616 bytes. Length 0 returns an empty array, and a
     * negative length throws.
     */
    private byte[] readBody(InputStream in, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid body length: " + length);
        }
        // Caps the starting capacity so that a large declared length is not allocated up front.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buffer = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int count = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (count < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Gzips the string's default-charset bytes; returns null for null or empty input, which
     * execute never passes because it compresses only non-empty bodies.
     */
    public byte[] compress(String source) throws IOException {
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(source.getBytes());
        // Closing writes the gzip trailer, so it must come before toByteArray or the output would
        // be an incomplete stream.
        gzip.close();
        return out.toByteArray();
    }

    /**
     * Inflates the whole buffer into a default-charset string, or returns null for null or empty
     * input; execute only passes bodies of at least one byte.
     */
    public String decompress(byte[] compressedData) throws IOException {
        if (compressedData == null || compressedData.length == 0) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressedData);
        GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
        byte[] buffer = new byte[1024];
        int count;
        while ((count = gzipInputStream.read(buffer, 0, buffer.length)) > 0) {
            byteArrayOutputStream.write(buffer, 0, count);
        }
        gzipInputStream.close();
        byteArrayInputStream.close();
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toString();
    }


}
