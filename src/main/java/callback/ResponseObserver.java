/*
 * Turns each response string into one callback. onNext reads the JSON code and routes the body,
 * and onError maps HTTP and other failures to a code and message. Both callbacks are optional, and
 * failures are logged with the request url even when no error callback is set.
 */
package callback;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;
import utils.DebugLog;

/**
 * Hands a response body to the success callback when its JSON code is 200; any other code, an HTTP
 * error or a failed call goes to the error callback with its code and message.
 */
public class ResponseObserver implements Observer<String> {
    private static final String TAG = "ResponseObserver";

    private final SuccessCallback success;
    private final ErrorCallback error;
    private final boolean loading;
    private final String url;

    public ResponseObserver(SuccessCallback success, ErrorCallback error, boolean loading, String url) {
        this.success = success;
        this.error = error;
        this.loading = loading;
        this.url = url;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String body) {
        int code;
        String msg;
        try {
            JSONObject json = new JSONObject(body);
            // A body without a code key counts as 200, so {"data":1} goes to success, while
            // {"code":401,"msg":"x"} gives onError(401, "x").
            code = json.optInt("code", 200);
            msg = json.optString("msg", null);
        } catch (Exception e) {
            // A body that is not a JSON object, such as plain text, is reported as code -1 with
            // the parser's message.
            code = -1;
            msg = e.getMessage();
        }
        if (code == 200) {
            if (success != null) success.onSuccess(body);
        } else {
            DebugLog.log(TAG, url + " -> " + code + " " + msg);
            if (error != null) error.onError(code, msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.log(TAG, url + " failed: " + e);
        if (error == null) return;
        if (e instanceof HttpException) {
            // An error body in the usual JSON form gives the server's own code, and the body itself as the
            // message: callers read it as a BaseBean (code, msg).
            HttpException httpException = (HttpException) e;
            try {
                String body = httpException.response().errorBody().string();
                // HTTP 500 with {"code":5001} gives onError(5001, body). A null or non-JSON error
                // body falls through to the status code and message.
                error.onError(new JSONObject(body).optInt("code", httpException.code()), body);
                return;
            } catch (Exception ignored) {
            }
            error.onError(httpException.code(), httpException.message());
        } else {
            error.onError(-1, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
