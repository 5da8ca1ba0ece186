package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.CommRecommendModel;

import chat.view.FragmentEventListener;
import chat.view.UrlProvider;

import callback.ResultCallback;

/**
 * Presenter for recommend actions; the int ids passed in are not sent to the model but are echoed
 * back so the view can match each result to its request.
 */
public class CommRecommendPresenter extends BasePresenter<UrlProvider, FragmentEventListener> {

    public CommRecommendPresenter(FragmentEventListener fragmentEventListener) {
        super(new CommRecommendModel(), fragmentEventListener);
    }

    /**
     * offset is sent to the model here, unlike the position arguments of the other
     * methods, which are only echoed back.
     */
    public void loadPostList(String url, final int offset) {
        this.model.loadPostList(url, offset, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (CommRecommendPresenter.this.view != null) {
                    // Boxed Boolean constants are passed where the other calls use primitive
                    // booleans; the view method's parameter type decides which is needed.
                    CommRecommendPresenter.this.view.onDynamicListResult(Boolean.TRUE, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onDynamicListResult(Boolean.FALSE, message);
                }
            }
        });
    }

    /**
     * On success the response data is dropped and null is passed, so the view gets only the flag
     * and position; on failure it gets the error message.
     */
    public void likePost(final int position, long postId) {
        this.model.likePost(postId, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onLikeResult(true, position, null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onLikeResult(false, position, message);
                }
            }
        });
    }

    /**
     * Same pattern as likePost: success passes null instead of data, and position is only
     * echoed back.
     */
    public void unlikePost(final int position, long postId) {
        this.model.unlikePost(postId, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onUnlikeResult(true, position, null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onUnlikeResult(false, position, message);
                }
            }
        });
    }

    /**
     * Unlike the like and unlike calls, success here forwards the response data, with position as the
     * last argument.
     */
    public void translate(String text, final int position) {
        this.model.translate(text, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onTranslateResult(true, data, position);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onTranslateResult(false, message, position);
                }
            }
        });
    }
}
