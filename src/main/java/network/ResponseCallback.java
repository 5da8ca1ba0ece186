/*
 * Receives each request's outcome: success for 2xx responses and failure otherwise.
 */
package network;

public interface ResponseCallback {

    void onSuccess(HttpRequest request, HttpResponse response);

    void onFailure(HttpRequest request, HttpResponse response);

}
