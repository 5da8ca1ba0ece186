/*
 * Single-method callback with no arguments or result, notified through onComplete.
 */
package app.callbacks;

public interface Completable {
    void onComplete();
}
