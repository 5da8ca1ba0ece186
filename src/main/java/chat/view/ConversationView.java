/*
 * Lets a call screen receive the results of dialing, picking up and hanging up. Every method
 * defaults to doing nothing, so a screen overrides only the ones it shows and any result it does
 * not override is dropped without notice.
 */
package chat.view;

import com.base.common.mvp.MvpView;

/**
 * A call screen: the results of dialing, picking up and hanging up a call, each with the server's
 * JSON. A screen overrides the results it shows.
 */
public interface ConversationView extends MvpView {

    default void onCallDialResult(boolean isConnected, String data) {
    }

    default void onCallDialError(int code, String msg) {
    }

    default void onCallPickUpResult(boolean isConnected, String data) {
    }

    default void onHangUpResult(String data, boolean autoHangUp) {
    }

    default void onPickUpResult(boolean success, String response) {
    }

    default void onEndCallResult(boolean success, String response) {
    }

    default void onError(int requestCode, String message) {
    }
}
