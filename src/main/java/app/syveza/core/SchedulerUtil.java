package app.syveza.core;

import mainthread.MainScheduler;
import rx.ResultObservable;
import rx.SourceObservable;
import rx.StreamTransformer;
import schedulers.IoScheduler;

/**
 * Shared transformer that subscribes on the IO scheduler and delivers results on the main thread.
 */
public class SchedulerUtil {
    public static final StreamTransformer schedulerTransformer = new StreamTransformer() {
        @Override
        public ResultObservable apply(SourceObservable upstream) {
            return upstream.subscribeOn(IoScheduler.getInstance()).observeOn(MainScheduler.getInstance());
        }
    };

    /**
     * Returns the same raw instance for every T through an unchecked conversion.
     */
    public static <T> StreamTransformer<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }
}
