/*
 * Shares one RxJava transformer that subscribes upstream work on the io scheduler and delivers
 * results on the Android main thread. getSchedulerTransformer returns that single raw instance
 * under any element type, for use with compose.
 */
package app.syveza.core;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class SchedulerUtil {
    public static final ObservableTransformer schedulerTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    public static <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }
}
