/*
 * Routes the call-screen requests behind VideoCallingContract straight to UserApi: loading the
 * gift list and wallet config, sending a gift, and loading wallet settings. The class keeps no
 * state of its own.
 */
package com.syveza.app.mvp.model;

import android.app.Activity;

import com.base.common.mvp.BaseModel;

import chat.view.VideoCallingContract;

import io.reactivex.disposables.Disposable;

import listener.CallEventListener;
import listener.ResultCallback;

import app.api2.UserApi;

/**
 * 视频或语音通话中使用的接口模型。
 */
public class VideoCallingModel extends BaseModel implements VideoCallingContract {

    @Override
    public Disposable loadGiftListAndWallet(CallEventListener listener) {
        // Returns UserApi's Disposable to the caller, so the caller can dispose of the request.
        return UserApi.loadConfig(listener);
    }

    /**
     * Builds a form string. For example, itemId 5, quantity 2, callId 100 and sendType 0 give
     * "giftId=5&number=2&callId=100&backpack=0".
     */
    @Override
    public void sendGift(Activity act, int itemId, int quantity, long callId, int sendType, ResultCallback callback) {
        UserApi.sendGift(act,"giftId=" + itemId + "&number=" + quantity + "&callId=" + callId + "&backpack=" + sendType,callback);
    }

    @Override
    public void loadWallet(ResultCallback callback) {
        // Delegates to UserApi.fetchSettings, handing the callback over unchanged.
        UserApi.fetchSettings(callback);
    }
}
