/*
 * Sends a rating score to the store rating endpoint as a form POST, then passes the server's
 * success body, or its error code and message, to an optional caller callback.
 */
package app.api2;

import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import listener.ResultCallback;

/**
 * Rating related API requests
 */
public class RatingApi {

    /**
     * Submit rating
     * 
     * @param score Rating score
     * @param callback Result callback, may be null
     */
    public static void submitRating(int score, final ResultCallback callback) {
        // The score goes into the form body as score=N; for example, 5 becomes score=5. The error
        // handler is attached through setLoader.
        ApiRequest.builder()
                .setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + "store/rating/submit")
                .setFormBody("score=" + score)
                .setCallback(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Both relays check for null, so callers may pass no callback and ignore
                        // the result.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                })
                .setLoader(new ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                })
                .build()
                .post();
    }
}
