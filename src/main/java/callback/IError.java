/*
 * Same signature as ErrorCallback but a separate type, so one cannot stand in for the other.
 */
package callback;

/** A request's error hook. */
public interface IError {
    void onError(int code, String message);
}
