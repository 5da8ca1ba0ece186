/*
 * Pairs a parsed payload with its Response2 for success callbacks; construction always leaves the
 * error field null.
 */
package app.socket;

import com.reyun.solar.engine.net.socket.CommonError;

public class Result2<T> {
    public T data;
    public Response2 response;
    public CommonError error = null;

    public Result2(T data, Response2 response) {
        this.data = data;
        this.response = response;
    }

    public static <T> Result2<T> of(T data, Response2 response) {
        return new Result2<>(data, response);
    }
}
