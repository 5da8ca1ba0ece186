/*
 * Result of a request as callbacks see it. The code is either a real HTTP status or a negative
 * code for a local outcome with no body: -1 for a null response, -3 for an error, -4 for a
 * timeout.
 */
package network;

public class HttpResponse {

    private static final int CODE_ERROR = -3;
    private static final int CODE_TIMEOUT = -4;

    public ResponseBody body;
    public int code;
    public String message;

    public HttpResponse(ResponseBody body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }

    public static HttpResponse of(int code, String message, String bodyStr) {
        ResponseBody body = ResponseBody.of(bodyStr);
        return new HttpResponse(body, code, message);
    }

    public static HttpResponse ofTimeout(String message) {
        return new HttpResponse(null, CODE_TIMEOUT, message);
    }

    public static HttpResponse ofError(String message) {
        return new HttpResponse(null, CODE_ERROR, message);
    }

    public static HttpResponse ofNullResponse() {
        return new HttpResponse(null, -1, "Error,response is null");
    }

    /**
     * Null-safe message lookup that falls back to the same text ofNullResponse uses.
     */
    public static String messageOf(HttpResponse response) {
        return response == null ? "Error,response is null" : response.getMessage();
    }

    public ResponseBody getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only 200 through 299 count as success, so negative local codes, 1xx, and 300 and above are
     * all failures.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }
}
