/*
 * Chat-details model holding one request, built with ApiRequest against the API base URL read from
 * ApiConfig at call time.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.ImDetailsContract;
import listener.ResultCallback;
import utils.StringUtils;

/**
 * 聊天详情模型
 */
public class ImDetailsModel extends BaseModel implements ImDetailsContract {

    /**
     * Blocks the chat partner (chat details' block row), by POST as UserApi's block does; the result string is
     * passed on as received.
     */
    @Override
    public void blockUser(long id, ResultCallback callback) {
        // formatPath fills the user id into userBlockUser's placeholder; no parameters or body are
        // added, so the id in the path is all the server receives.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + StringUtils.formatPath(ApiPaths.userBlockUser, id))
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message reach the caller as ApiRequest reported them,
                        // with no retry.
                        callback.onError(code, msg);
                    }
                })
                .build()
                .post();
    }
}
