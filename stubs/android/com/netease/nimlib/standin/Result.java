// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the result of a call, handed to the callback on the main thread.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class Result<T> implements InvocationFuture<T> {
    /** The code of a call made with nobody logged in. */
    static final int NOT_LOGGED_IN = 1000;
    /** The code of a call on something that does not exist. */
    static final int NOT_FOUND = 404;
    /** The code of a call with a missing or wrong argument. */
    static final int BAD_ARGUMENT = 414;

    private boolean done;
    private T value;
    private int code;
    private Throwable exception;
    private RequestCallback<T> callback;

    static <T> Result<T> success(T value) {
        Result<T> result = new Result<>();
        result.succeed(value);
        return result;
    }

    static <T> Result<T> failed(int code) {
        Result<T> result = new Result<>();
        result.fail(code);
        return result;
    }

    synchronized void succeed(T value) {
        this.value = value;
        finish();
    }

    synchronized void fail(int code) {
        this.code = code;
        finish();
    }

    synchronized void fail(Throwable exception) {
        this.exception = exception;
        finish();
    }

    private void finish() {
        done = true;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    private void deliver() {
        RequestCallback<T> target = callback;
        if (!done || target == null) return;
        callback = null;
        T v = value;
        int c = code;
        Throwable e = exception;
        NimServer.post(() -> {
            if (e != null) target.onException(e);
            else if (c != 0) target.onFailed(c);
            else target.onSuccess(v);
        });
    }
}
