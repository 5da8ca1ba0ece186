/*
 * Loads the home-screen data behind MainContract with one GET to the dataIndexBannerList path on
 * the configured base URL. It passes the result string, or the error code and message, unchanged
 * to the caller's ResultCallback.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.MainContract;
import listener.ResultCallback;

/**
 * 主页模型：对接{@link ApiPaths#dataIndexBannerList}。
 */
public class MainModel extends BaseModel implements MainContract {


    @Override
    public void loadHomeData( ResultCallback callback) {
        // No parameters are added, so every call requests the same URL.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.dataIndexBannerList)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                })
                .build()
                .get();
    }

}
