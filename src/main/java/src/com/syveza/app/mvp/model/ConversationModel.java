/*
 * Call-signalling model: dial, pick-up and hang-up each fill a POST with their parameters and hand
 * the builder to post(). post() sends it, relays success as received, and turns any error into a
 * JSON BaseBean passed to onFailure.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import app.http.RequestBuilder;
import callback.ErrorCallback;
import callback.ResultCallback;
import callback.SuccessCallback;
import chat.view.ConversationApi;
import com.syveza.app.mvp.bean.BaseBean;
import util.JsonUtil;

/**
 * 通话模型：拨打{@link ApiPaths#callDial}、接听{@link ApiPaths#callPickUp}、挂断{@link ApiPaths#callHangUp}。
 */
public class ConversationModel extends BaseModel implements ConversationApi {

    @Override
    public void dial(long toUserId, int type, String trace, String codec, String channel, ResultCallback callback) {
        // toUserId and type go as numbers, and trace, codec and channel as strings, all as
        // parameters of the one POST.
        post(ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.callDial)
                .addParam("toUserId", toUserId)
                .addParam("type", type)
                .addParam("trace", trace)
                .addParam("codec", codec)
                .addParam("channel", channel), callback);
    }

    @Override
    public void pickUp(long callId, String codec, String channel, ResultCallback callback) {
        // pickUp and hangUp refer to the call only through callId; hangUp adds the reason string.
        post(ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.callPickUp)
                .addParam("callId", callId)
                .addParam("codec", codec)
                .addParam("channel", channel), callback);
    }

    @Override
    public void hangUp(long callId, String reason, ResultCallback callback) {
        post(ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.callHangUp)
                .addParam("callId", callId)
                .addParam("reason", reason), callback);
    }

    /**
     * Shared by all three requests: it always sends a POST, and failures leave through onFailure
     * rather than onError, so callers must handle errors there.
     */
    private void post(RequestBuilder builder, ResultCallback callback) {
        builder.onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // the call screens read a failure as the server's answer: its JSON code and msg
                        BaseBean answer = new BaseBean();
                        answer.setCode(code);
                        answer.setMsg(msg);
                        // E.g. code 500 and msg "busy" give onFailure(500, the JSON of a BaseBean
                        // with code 500 and msg "busy"); the field names follow BaseBean's
                        // serialization.
                        callback.onFailure(code, JsonUtil.toJson(answer));
                    }
                })
                .build()
                .post();
    }
}
