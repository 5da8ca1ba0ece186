/*
 * Receives either a Result2 on success or a CommonError on failure.
 */
package app.socket;

import com.reyun.solar.engine.net.socket.CommonError;

public interface ResultCallback<T> {

    void onSuccess(Result2<T> result);

    void onError(CommonError error);
}
