/*
 * Static helpers that check a request, build its UrlConnectionLoader, and route a finished
 * response to the matching callback method.
 */
package network;

public class ResponseDispatcher {

    public static void checkRequest(HttpRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("The request argument is null");
        }
    }

    public static void deliver(HttpRequest request, HttpResponse response, ResponseCallback callback) {
        // A null response becomes a synthetic failure with code -1, so the callback gets a
        // non-null response on this path.
        if (response == null) {
            notifyNullResponse(request, callback);
            return;
        }
        // A 2xx status goes to onSuccess. Everything else, including negative local codes, goes to
        // onFailure.
        if (response.isSuccessful()) {
            notifySuccess(request, response, callback);
        } else {
            notifyFailure(request, response, callback);
        }
    }

    public static void notifySuccess(HttpRequest request, HttpResponse response, ResponseCallback callback) {
        callback.onSuccess(request, response);
    }

    public static void notifyNullResponse(HttpRequest request, ResponseCallback callback) {
        callback.onFailure(request, HttpResponse.ofNullResponse());
    }

    public static void notifyFailure(HttpRequest request, HttpResponse response, ResponseCallback callback) {
        callback.onFailure(request, response);
    }

    public static Loader createLoader(HttpRequest request) {
        // A null request throws IllegalArgumentException before any loader exists, so dispatch
        // fails on the caller's thread.
        checkRequest(request);
        return new UrlConnectionLoader(request);
    }

}
