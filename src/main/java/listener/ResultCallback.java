/*
 * The callee gets either onSuccess with the raw response text, or onError with a code and a
 * message.
 */
package listener;

/** The outcome of a call: the response text, or an error code and message. */
public interface ResultCallback {
    void onSuccess(String data);

    void onError(int code, String message);
}
