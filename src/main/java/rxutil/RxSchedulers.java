/*
 * Meant for compose(): subscribeOn moves the upstream's work to the IO pool wherever compose sits
 * in the chain, while observeOn switches only the downstream to the main thread.
 */
package rxutil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Transformers that subscribe on the IO scheduler and deliver on the main thread. */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as ioToMain; each call returns a new transformer.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }
}
