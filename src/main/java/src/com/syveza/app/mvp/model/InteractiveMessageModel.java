/*
 * Sends the notification and translation requests behind InteractiveMessageContract. Each request
 * is built with the ApiRequest builder against ApiConfig's base URL plus one ApiPaths entry. No
 * state is kept between calls: every method builds a fresh request, fires it, and returns without
 * a value. The builder's success and error callbacks pass the result string, or the code and
 * message, unchanged to the caller's ResultCallback, so parsing and error handling are left to the
 * caller. Translation and mark-read go out as POST, while the list and unread-count reads go out
 * as GET.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.InteractiveMessageContract;
import listener.ResultCallback;
import utils.DebugLog;

/**
 * 互动消息模型，对接通知消息接口。
 */
public class InteractiveMessageModel extends BaseModel implements InteractiveMessageContract {

    @Override
    public void translateText(String content, ResultCallback callback) {
        // The text is attached with addParam and sent by POST, so its encoding is up to
        // ApiRequest, and a null content is handed over as is.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.dataTranslate)
                .addParam("text", content)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The result string is handed on unchanged, and nothing here parses it.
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

    @Override
    public void markTabRead(int typeValue, ResultCallback callback) {
        // Unlike translateText, this builds the form body by hand with setBody instead of
        // addParam, so a typeValue of 2 gives the body "tab=2".
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.notifMarkRead)
                .setBody("tab=" + typeValue)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message are passed on as received, so the caller sees
                        // the same values ApiRequest reported.
                        callback.onError(code, msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Fetches one tab's list by GET.
     */
    @Override
    public void fetchTabUpdates(int typeValue, String lastUpdatedAt, ResultCallback callback) {
        DebugLog.log("通知消息tab="+typeValue+"  lastUpdatedAt="+lastUpdatedAt);
        // An int cannot be null, so typeValue+"" always yields a value. A null lastUpdatedAt is handed
        // to addParam as is.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.notifList)
                .addParam("tab", typeValue+"")
                .addParam("lastUpdatedAt", lastUpdatedAt)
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

    @Override
    public void loadUnreadCounts(ResultCallback callback) {
        // No parameters or body are set, so each call is a plain GET of the unread-count path.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.notifUnreadCount)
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
