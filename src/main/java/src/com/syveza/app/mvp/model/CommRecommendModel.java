/*
 * Post-feed model: each method builds an ApiRequest, lets withCallback attach relay callbacks, and
 * only then builds and sends it. The URL, the parameters and the HTTP verb are all that differ
 * between methods.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import app.http.RequestBuilder;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.UrlProvider;
import listener.ResultCallback;

/**
 * 动态推荐模型：动态列表、点赞、取消点赞与翻译
 */
public class CommRecommendModel extends BaseModel implements UrlProvider {

    /**
     * Loads a page of posts from the given list url by GET; offset is the number of posts already shown.
     */
    @Override
    public void loadPostList(String url, int offset, ResultCallback callback) {
        // The url is used whole, with no API base URL prefixed, so callers pass a full address;
        // after 20 posts are shown, offset 20 asks for the ones that follow.
        withCallback(ApiRequest.builder().url(url).addParam("offset", offset), callback)
                .build()
                .get();
    }

    /**
     * Likes the post by POST.
     */
    @Override
    public void likePost(long postId, ResultCallback callback) {
        // Like and unlike hit the same postLike path filled with postId; only POST versus DELETE
        // tells the server which one is meant.
        withCallback(ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + String.format(ApiPaths.postLike, postId)), callback)
                .build()
                .post();
    }

    /**
     * Takes the like back by DELETE on the same path.
     */
    @Override
    public void unlikePost(long postId, ResultCallback callback) {
        withCallback(ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + String.format(ApiPaths.postLike, postId)), callback)
                .build()
                .delete();
    }

    /**
     * Translates the text, sent as the "text" parameter by POST.
     */
    @Override
    public void translate(String text, ResultCallback callback) {
        // The text travels as a parameter of a POST, not in the URL.
        withCallback(ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.dataTranslate)
                .addParam("text", text), callback)
                .build()
                .post();
    }

    /**
     * Returns the same builder with both callbacks set, so each caller still chooses build() and
     * the verb; the code and message pass through unchanged.
     */
    private RequestBuilder withCallback(RequestBuilder builder, ResultCallback callback) {
        return builder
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
                });
    }
}
