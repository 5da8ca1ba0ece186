/*
 * Performs one request over HttpURLConnection on the shared TaskExecutor pool and reports the
 * result through ResponseDispatcher. openConnection2 opens the connection and sets its timeouts,
 * method and hostname verifier; for a POST it also writes the headers and body. fetchResponse then
 * reads the status and body, and turns a status of 300 or more, or an unreadable body, into an
 * exception. executeAndNotify converts each exception into a synthetic failure response, so the
 * callback is called once per request, on a pool thread.
 */
package network;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.reyun.solar.engine.net.SeResponseException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.sdk.SdkGlobal;
import app.util2.CommonUtils;

public class UrlConnectionLoader implements Loader {

    public final HttpRequest request;

    public UrlConnectionLoader(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void load(ResponseCallback callback) {
        // Returns at once; the network work and the callback both run on a pool thread, not the
        // caller's.
        TaskExecutor.getInstance().execute(() -> executeAndNotify(callback));
    }

    private void executeAndNotify(ResponseCallback callback) {
        HttpResponse response;
        try {
            response = fetchResponse();
        } catch (SocketTimeoutException e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
            response = HttpResponse.ofTimeout(e.getMessage());
            ResponseDispatcher.notifyFailure(request, response, callback);
            return;
        } catch (IOException e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
            // fetchResponse raises this for a status of 300 or more. A 404, for example, reaches
            // onFailure as code -3 with the exception's error message, not as 404.
            if (e instanceof SeResponseException) {
                SeResponseException seResponseException = (SeResponseException) e;
                response = HttpResponse.ofError(seResponseException.getErrorMsg());
                ResponseDispatcher.notifyFailure(request, response, callback);
                return;
            }
            response = HttpResponse.ofError(e.getMessage());
            ResponseDispatcher.notifyFailure(request, response, callback);
            return;
        } catch (Throwable e) {
            SdkGlobal.getInstance().getNetOptions().logThrowable(e);
            response = HttpResponse.ofError(e.getMessage());
            ResponseDispatcher.notifyFailure(request, response, callback);
            return;
        }
        // This is reached only when fetchResponse returned normally, meaning a status below 300;
        // deliver still routes a 1xx status to onFailure.
        ResponseDispatcher.deliver(request, response, callback);
    }

    public final void writeBody(URLConnection connection) throws IOException {
        String method = request.getMethod();
        // Only POST carries a body. GET requests return here, so they are sent without
        // Content-Type, Sig or app headers.
        if (!method.equals("POST")) {
            return;
        }
        String body = request.getBody();
        // A POST with a null or empty body also returns here, with no body and none of these
        // headers.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // This must be set before getOutputStream, which otherwise throws. All request properties
        // must also be set before that call connects.
        connection.setDoOutput(true);

        String contentType = request.getContentType();
        connection.setRequestProperty("Content-Type", contentType);

        String acceptEncoding = request.getAcceptEncoding();
        if (CommonUtils.isNotEmpty(acceptEncoding)) {
            connection.setRequestProperty("Accept-Encoding", acceptEncoding);
        }
        String sig = request.getSig();
        if (CommonUtils.isNotEmpty(sig)) {
            connection.setRequestProperty("Sig", sig);
        }

        //set header
        AppHeaders appHeaders = request.getHeaders();
        addAppHeaders(connection, appHeaders);

        // Opening the output stream connects. The body is encoded as UTF-8 to match the default
        // Content-Type.
        OutputStream outputStream = connection.getOutputStream();
        outputStream.write(body.getBytes(StandardCharsets.UTF_8));
        outputStream.flush();
        outputStream.close();
    }

    public final void addAppHeaders(URLConnection connection, AppHeaders appHeaders) {
        // If either argument is null, no app headers are sent. Each field below is sent under its
        // own underscore-prefixed header only when CommonUtils.isNotEmpty accepts it.
        if (CommonUtils.isNull(connection) || CommonUtils.isNull(appHeaders)) {
            return;
        }
        String appKey = appHeaders.appKey;
        if (CommonUtils.isNotEmpty(appKey)) {
            connection.setRequestProperty("_appkey", appKey);
        }
        String libVersion = appHeaders.libVersion;
        if (CommonUtils.isNotEmpty(libVersion)) {
            connection.setRequestProperty("_lib_version", libVersion);
        }
        String sdkType = appHeaders.sdkType;
        if (CommonUtils.isNotEmpty(sdkType)) {
            connection.setRequestProperty("_sdk_type", sdkType);
        }
        String subLibVersion = appHeaders.subLibVersion;
        if (CommonUtils.isNotEmpty(subLibVersion)) {
            connection.setRequestProperty("_sub_lib_version", subLibVersion);
        }
    }

    public final HttpURLConnection openConnection2() throws IOException {
        String httpUrl = request.getUrl();
        int timeout = request.getTimeout();

        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.UrlConnectionLoader", "openConnection httpUrl = " + httpUrl + " timeout = " + timeout);
        // A malformed or null URL makes this throw MalformedURLException, an IOException that is
        // reported as code -3.
        URL url = new URL(httpUrl);
        // The cast assumes an http or https URL. The connection is passed through
        // FirebasePerfUrlConnection.instrument before use.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        if (connection instanceof HttpsURLConnection) {
            try {
                // Verify against the Host header (or the URL host) when the given host name is empty
                ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
                    public boolean verify(String host, SSLSession session) {
                        if (TextUtils.isEmpty(host)) {
                            host = connection.getRequestProperty("Host");
                            if (null == host) {
                                host = connection.getURL().getHost();
                            }
                        }

                        // The check itself is delegated to the platform default verifier, using
                        // the host resolved above.
                        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                        return hv == null || hv.verify(host, session);
                    }
                });
            } catch (Throwable throwable) {
                // A failure while installing the verifier is only logged, and the request goes on
                // with the connection's existing verifier.
                SdkGlobal.getInstance().getNetOptions().logThrowable(throwable);
            }
        }
        // The same value in milliseconds is used for both connect and read; with the default 0,
        // both waits are unbounded.
        connection.setConnectTimeout(timeout); // 设置连接超时
        connection.setReadTimeout(timeout);    // 设置读取超时
        connection.setRequestMethod(request.getMethod());
        // Asks the server to close after this exchange, so the connection is not kept alive for
        // reuse.
        connection.setRequestProperty("Connection", "close");
        SdkGlobal.getInstance().getNetOptions().logInfo("SolarEngineSDK.UrlConnectionLoader", "set time out " + timeout + " " + request.getUrl());

        // The body is written here, before fetchResponse asks for the status, because request
        // properties and output cannot be set once the response has been read.
        writeBody(connection);
        return connection;
    }

    public static byte[] readStream(InputStream inputStream, boolean isGzip) {
        // Returns null for a null stream or on any read failure, discarding partial data. An empty
        // body yields an empty array.
        if (inputStream == null) {
            return null;
        }
        int count;
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        byte[] bytes = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
            if (isGzip) {
                // GZIPInputStream reads the gzip header when it is constructed, so a body that is
                // not gzip throws here and the method returns null.
                bufferedInputStream = new BufferedInputStream(new GZIPInputStream(inputStream));
            } else {
                bufferedInputStream = new BufferedInputStream(inputStream);
            }
            while ((count = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, count);
            }
            // The flush must come before toByteArray, since the buffered stream may still hold
            // bytes that would otherwise be missing from the result.
            bufferedOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (Throwable t) {
            SdkGlobal.getInstance().getNetOptions().logThrowable(t);
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    SdkGlobal.getInstance().getNetOptions().logException(e);
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    SdkGlobal.getInstance().getNetOptions().logException(e);
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    SdkGlobal.getInstance().getNetOptions().logException(e);
                }
            }
        }
        return bytes;
    }

    public HttpResponse fetchResponse() throws IOException {
        HttpURLConnection httpURLConnection = openConnection2();
        int responseCode = httpURLConnection.getResponseCode();
        String responseMessage = httpURLConnection.getResponseMessage();
        // A status of 300 or more disconnects and throws SeResponseException, which
        // executeAndNotify reports as a failure.
        if (responseCode >= 300) {
            httpURLConnection.disconnect();
            throw new SeResponseException(httpURLConnection.getResponseMessage(), responseCode, true);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        String acceptEncoding = httpURLConnection.getContentEncoding();
        // The body is decompressed only when the response's Content-Encoding contains gzip. For
        // example, "gzip" is unpacked, while null or "identity" is read as is.
        boolean isGzip = (acceptEncoding != null && acceptEncoding.contains("gzip"));
        byte[] responseBytes = readStream(inputStream, isGzip);
        // A null result means the read failed, so it is reported as an IOException rather than as
        // an empty success.
        if (responseBytes == null) {
            httpURLConnection.disconnect();
            throw new IOException("Failed to read response body");
        }
        String responseString = "";
        // An empty body stays an empty string; otherwise the bytes are decoded with the platform
        // default charset.
        if (responseBytes != null && responseBytes.length > 0) {
            responseString = new String(responseBytes);
        }
        httpURLConnection.disconnect();
        return HttpResponse.of(responseCode, responseMessage, responseString);
    }

}
