/*
 * ResponseObserver reports failures here; code -1 means a parse or transport failure rather than a
 * server code.
 */
package callback;

/** Gets the code and message of a request that failed. */
public interface ErrorCallback {
    void onError(int code, String message);
}
