/*
 * Starts a request and reports its outcome to the given callback.
 */
package network;

public interface Loader {
    void load(ResponseCallback callback);
}
