/*
 * Chainable description of one HTTP call, which the loader reads when it opens the connection.
 * Calling setBody switches the method from GET to POST. Only a POST with a non-empty body gets a
 * body and extra headers written.
 */
package network;

import org.json.JSONObject;

public class HttpRequest {

    public AppHeaders headers;
    public JSONObject jsonBody = null;
    public String url = null,
            body = null,
            acceptEncoding,
            method = "GET",
            contentType = "application/json; charset=UTF-8",
            sig;
    /**
     * Zero is the default; as an HttpURLConnection timeout, zero means wait without limit. The
     * loader uses this value for both connect and read.
     */
    public int timeout = 0;

    public static HttpRequest create() {
        return new HttpRequest();
    }

    public HttpRequest setHeaders(AppHeaders headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequest setTimeout(int timeout) {
        if (timeout < 0) {
            throw new IllegalArgumentException("The http timeout must be > 0");
        }
        this.timeout = timeout;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getMethod() {
        return method;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * This also forces POST, even for an empty body; in that case writeBody sends no body and no
     * headers.
     */
    public HttpRequest setBody(String body) {
        this.method = "POST";
        this.body = body;
        return this;
    }

    public String getBody() {
        return body;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getAcceptEncoding() {
        return acceptEncoding;
    }

    public AppHeaders getHeaders() {
        return headers;
    }

    public String getSig() {
        return sig;
    }

    public HttpRequest setSig(String sig) {
        this.sig = sig;
        return this;
    }
}
