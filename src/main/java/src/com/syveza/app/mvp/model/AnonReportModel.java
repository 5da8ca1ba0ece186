/*
 * Report model for one flow, used in order: loadUploadTokens gets a key and a token for each file,
 * and uploadImage sends each photo with them through UserApi. sendReport then posts the text with
 * the ids of the uploaded files. Both server requests relay their results unchanged to the
 * ResultCallback.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.api2.UserApi;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.AnonReportApi;
import listener.ResultCallback;

/**
 * 举报模型：上传凭证、图片上传与举报提交
 */
public class AnonReportModel extends BaseModel implements AnonReportApi {

    /**
     * Asks for one upload token per listed file; the query names the scene and the files.
     */
    @Override
    public void loadUploadTokens(String query, ResultCallback callback) {
        // The query is appended after '?' exactly as given, so it must arrive already encoded; an
        // empty query leaves a bare trailing '?'.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.fileUpload + "?" + query)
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

    /**
     * Uploads one photo under the key and token the server handed out.
     */
    @Override
    public void uploadImage(String path, String key, String token, ResultCallback callback) {
        // The caller's callback is handed to UserApi directly, not wrapped like the callbacks of
        // the other two requests.
        UserApi.uploadFile(path, key, token, callback);
    }

    /**
     * Sends the report on the user with its text (URL-encoded by the screen, so sent as it is in the form body)
     * and the uploaded files' ids, comma separated.
     */
    @Override
    public void sendReport(long toUserId, String content, String fileIds, ResultCallback callback) {
        // String.format puts toUserId at the userComplaint path's placeholder, so toUserId 42 puts
        // 42 there. The form body is joined by hand: e.g. fileIds "12,13" gives files=12,13 with
        // the commas unescaped.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + String.format(ApiPaths.userComplaint, toUserId))
                .setFormBody("content=" + content + "&files=" + fileIds)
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
