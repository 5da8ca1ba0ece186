/*
 * Fronts VideoCallingModel for a GiftView during a call. The gift list and the wallet arrive
 * together as one map, gifts are sent against a call id, and the wallet can be refreshed on its
 * own. Only loadGiftList's request is registered as a Disposable. sendGift and refreshWallet run
 * without one, and their errors are dropped, so the view hears only of their successes.
 */
package com.syveza.app.mvp.presenter;

import android.app.Activity;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.VideoCallingModel;

import java.util.HashMap;
import java.util.Map;

import chat.view.GiftView;
import chat.view.VideoCallingContract;
import io.reactivex.disposables.Disposable;
import listener.CallEventListener;
import listener.ResultCallback;

/**
 * Gifts and the wallet during a video call. Subscriptions handed in are released with the presenter.
 */
public class VideoCallingPresenter extends BasePresenter<VideoCallingContract, GiftView> {

    public VideoCallingPresenter(GiftView view) {
        super(new VideoCallingModel(), view);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    /** Loads the gift list and the wallet together; a failure shows no gifts. */
    public void loadGiftList() {
        // The Disposable the model returns is registered so that the request is released with the
        // presenter. On error the view still gets a call, with false and a fresh empty map rather
        // than null.
        addDisposable(model.loadGiftListAndWallet(new CallEventListener() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (null != view)
                    view.showGiftDialog(true, map);
            }

            @Override
            public void onError(int code, String message) {
                if (null != view)
                    view.showGiftDialog(false, new HashMap<>());
            }
        }));
    }

    /**
     * The arguments go to the model unchanged, the activity included, and on success the raw
     * result string reaches onGiftSent.
     */
    public void sendGift(Activity activity, int giftId, int number, long callId, int backpack) {
        model.sendGift(activity, giftId, number, callId, backpack, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onGiftSent(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Fetches the wallet alone and hands the raw result string to onWalletLoaded; an error changes
     * nothing on screen.
     */
    public void refreshWallet() {
        model.loadWallet(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onWalletLoaded(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }
}
