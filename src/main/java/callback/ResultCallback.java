/*
 * Lets implementers write onFailure; onError passes its code and message straight to it.
 */
package callback;

/** A ResultCallback whose error hook is called onFailure. */
public interface ResultCallback extends listener.ResultCallback {
    void onFailure(int code, String message);

    @Override
    default void onError(int code, String message) {
        onFailure(code, message);
    }
}
