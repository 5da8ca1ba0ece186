package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.SelectSexContract;
import listener.ResultCallback;

/**
 * 选择性别模型
 */
public class SelectSexModel extends BaseModel implements SelectSexContract {

    /**
     * The sex value is posted as the raw body with no key, so the server reads the body as the
     * value itself.
     */
    @Override
    public void updateSex(String sex, ResultCallback callback) {
        // A null or empty sex string is forwarded unchanged. No validation happens here.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userFillInfo)
                .setBody(sex)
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
                .post();
    }
}
