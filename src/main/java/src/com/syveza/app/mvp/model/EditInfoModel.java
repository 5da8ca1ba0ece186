/*
 * request() prefixes the API base URL and wires success and error to the callback by method
 * references, leaving the body and the verb to each caller. saveProfile instead receives a builder
 * the caller has filled and adds the URL and callbacks itself. Uploads run in order: fetch the
 * slots, send the bytes through UserApi, then add the returned file id to the album.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.api2.UserApi;
import app.config.ApiConfig;
import app.http.ApiRequest;
import app.http.RequestBuilder;
import chat.view.EditInfoContract;
import listener.ResultCallback;
import utils.StringUtils;

/**
 * Profile-edit model: the user, album, review-status and upload-token requests of the edit screen; file bytes go
 * up through UserApi.uploadFile. Each result string is passed on as received.
 */
public class EditInfoModel extends BaseModel implements EditInfoContract {

    /**
     * Returns the builder unbuilt so a caller can add a form body before build().
     */
    private static RequestBuilder request(String path, ResultCallback callback) {
        return ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + path)
                .onSuccess(callback::onSuccess)
                .onError(callback::onError);
    }

    @Override
    public void uploadAlbumImage(String path, String key, String token, ResultCallback resultCallback) {
        // Same as uploadImage: the bytes go straight to UserApi.uploadFile with the slot's key and
        // token.
        UserApi.uploadFile(path, key, token, resultCallback);
    }

    /** Adds an uploaded file (params "fileId=...") to the album. */
    @Override
    public void addAlbumImage(String params, ResultCallback resultCallback) {
        // params arrives already form-encoded, e.g. fileId=7, and is sent as the raw body of a
        // POST.
        request(ApiPaths.userAlbum, resultCallback).setFormBody(params).build().post();
    }

    @Override
    public void loadVerificationStatus(ResultCallback resultCallback) {
        // A different endpoint from loadReviewStatus, which reads userVerifyStatus.
        request(ApiPaths.userVerificationStatus, resultCallback).build().get();
    }

    @Override
    public void uploadImage(String path, String key, String token, ResultCallback resultCallback) {
        UserApi.uploadFile(path, key, token, resultCallback);
    }

    /** Deletes one album image. */
    @Override
    public void deleteImage(int id, ResultCallback resultCallback) {
        // formatPath fills the image id into the album-image path, and the DELETE carries no body.
        request(StringUtils.formatPath(ApiPaths.userAlbumImage, id), resultCallback).build().delete();
    }

    /** Saves the changed profile fields that the request's form body holds. */
    @Override
    public void saveProfile(RequestBuilder request, ResultCallback resultCallback) {
        // The caller has already put the changed fields into the builder's form body; this step
        // sets the URL and callbacks, then sends the request by POST.
        request.url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userInfo)
                .onSuccess(resultCallback::onSuccess)
                .onError(resultCallback::onError)
                .build().post();
    }

    /** The profile fields still under review. */
    @Override
    public void loadReviewStatus(ResultCallback resultCallback) {
        request(ApiPaths.userVerifyStatus, resultCallback).build().get();
    }

    /** The user's album. */
    @Override
    public void loadAlbum(ResultCallback resultCallback) {
        request(ApiPaths.userAlbum, resultCallback).build().get();
    }

    /** The signed-in user. */
    @Override
    public void loadUserInfo(ResultCallback resultCallback) {
        request(ApiPaths.user, resultCallback).build().get();
    }

    /** Upload slots (key, token, id) for the avatar files in params. */
    @Override
    public void fetchAvatarUploadInfo(String params, ResultCallback resultCallback) {
        // Same endpoint and body handling as fetchAlbumUploadInfo; only the params say which files
        // the slots are for.
        request(ApiPaths.fileUpload, resultCallback).setFormBody(params).build().post();
    }

    /** Upload slots (key, token, id) for the album files in params. */
    @Override
    public void fetchAlbumUploadInfo(String params, ResultCallback resultCallback) {
        request(ApiPaths.fileUpload, resultCallback).setFormBody(params).build().post();
    }
}
