/*
 * Receives a successful request's response body as a raw string.
 */
package callback;

/** Gets the response body of a request that succeeded. */
public interface SuccessCallback {
    void onSuccess(String response);
}
