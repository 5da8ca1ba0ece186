/*
 * Forwards message-center requests (text translation, unread counts, marking a tab read and
 * fetching a tab's messages) to an InteractiveMessageModel and passes each outcome back to the
 * view. Every callback checks view for null when it fires, so a result that arrives while view is
 * null is dropped.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.InteractiveMessageModel;

import chat.view.InteractiveMessageContract;
import chat.view.InteractiveMessageView;

import listener.ResultCallback;

/**
 * <p>Title:消息中心-聊天Presenter</p>
 */
public class InteractiveMessagePresenter extends BasePresenter<InteractiveMessageContract, InteractiveMessageView> {

    /**
     * Each presenter builds its own InteractiveMessageModel, which BasePresenter keeps as the
     * model field used below.
     */
    public InteractiveMessagePresenter(InteractiveMessageView view) {
        super(new InteractiveMessageModel(), view);
    }

    //翻译文本
    public void translateText(String text, final int type) {
        // type is not sent to the model; it is captured and handed back with the result, so the
        // view can tell which translation finished.
        model.translateText(text, new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onTranslateResult(false, errorMsg, type);
            }

            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onTranslateResult(true, result, type);
            }
        });
    }

    //加载顶部的几个Tab信息
    public void loadUnreadCounts() {
        model.loadUnreadCounts(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onUnreadCountsLoaded(result);
            }

            // The view hears only about success, because this branch is empty and
            // onUnreadCountsLoaded is never called on failure.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    //根据类型加载聊天列表
    public void markTabRead(final int type) {
        model.markTabRead(type, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onTabMarkedRead(true, type, result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // type is echoed on both outcomes, and on failure the error message takes the
                // place of the server result.
                if (null != view)
                    view.onTabMarkedRead(false, type, errorMsg);
            }
        });
    }

    //加载分类消息
    public void loadTabMessages(int tab, String lastUpdatedAt) {
        model.fetchTabUpdates(tab, lastUpdatedAt, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onTabMessagesLoaded(true, result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the view gets an empty string, and both errorCode and errorMsg are
                // discarded.
                if (null != view)
                    view.onTabMessagesLoaded(false, "");
            }
        });
    }

}
