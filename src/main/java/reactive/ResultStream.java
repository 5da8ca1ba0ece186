/*
 * Wraps the Disposable of a running RxJava subscription so callers can cancel it; T only names the
 * result type.
 */
package reactive;

import io.reactivex.disposables.Disposable;

/**
 * A running request whose result goes to a listener; dispose its Disposable to stop it.
 */
public class ResultStream<T> {

    private final Disposable disposable;

    public ResultStream(Disposable disposable) {
        this.disposable = disposable;
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
