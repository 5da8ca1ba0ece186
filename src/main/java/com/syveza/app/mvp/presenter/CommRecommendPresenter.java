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
     * recommendParam is sent to the model here, unlike the resId and id arguments of the other
     * methods, which are only echoed back.
     */
    public void toggleRecommend(String toggleParam, final int recommendParam) {
        this.model.toggleRecommend(toggleParam, recommendParam, new ResultCallback() {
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
     * and resId; on failure it gets the error message.
     */
    public void loadRecommendList(final int resId, long recommendParam) {
        this.model.loadRecommendList(recommendParam, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onLikeResult(true, resId, null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onLikeResult(false, resId, message);
                }
            }
        });
    }

    /**
     * Same pattern as loadRecommendList: success passes null instead of data, and id is only
     * echoed back.
     */
    public void loadRecommendDetail(final int id, long recommendParam) {
        this.model.loadRecommendDetail(recommendParam, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onUnlikeResult(true, id, null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onUnlikeResult(false, id, message);
                }
            }
        });
    }

    /**
     * Unlike the list and detail loads, success here forwards the response data, with resId as the
     * last argument.
     */
    public void translate(String recommendParam, final int resId) {
        this.model.loadRecommendItem(recommendParam, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onTranslateResult(true, data, resId);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (CommRecommendPresenter.this.view != null) {
                    CommRecommendPresenter.this.view.onTranslateResult(false, message, resId);
                }
            }
        });
    }
}
