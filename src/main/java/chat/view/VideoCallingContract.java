/*
 * Only loadGiftListAndWallet returns a Disposable, which the caller keeps to cancel the combined
 * load, and it reports through CallEventListener; the others report through ResultCallback, and
 * sendGift also needs the Activity.
 */
package chat.view;

import android.app.Activity;

import com.base.common.mvp.MvpModel;

import io.reactivex.disposables.Disposable;
import listener.CallEventListener;
import listener.ResultCallback;

/**
 * Calls made during a video call: the gift list with the wallet, sending a gift, and the wallet.
 */
public interface VideoCallingContract extends MvpModel {
    Disposable loadGiftListAndWallet(CallEventListener listener);

    void sendGift(Activity act, int itemId, int quantity, long callId, int sendType, ResultCallback callback);

    void loadWallet(ResultCallback callback);
}
