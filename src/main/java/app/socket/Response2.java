/*
 * Fields are set once in the constructor, and data may be null. toString gives the code alone when
 * there is no data, else the code, a colon and the body decoded in the platform charset, for
 * example 200:ok.
 */
package app.socket;

import java.util.Map;

/**
 * What a socket request got back: a status code (200, 204, or 404/504 for a failure), the raw
 * body and any headers.
 */
public class Response2 {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public Response2(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    @Override
    public String toString() {
        return statusCode + (data == null ? "" : ":" + new String(data));
    }
}
