/*
 * Sends one request through ImDetailsModel to block a user by numeric id and reports the outcome
 * through the view's single onResult callback, as true with the response JSON or false with the
 * error message. The view is checked for null before either call.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.ImDetailsModel;

import chat.view.ImDetailsContract;
import chat.view.ImDetailsView;

import listener.ResultCallback;

/**
 * Presenter that blocks a chat partner by user id.
 */
public class ImDetailsPresenter extends BasePresenter<ImDetailsContract,ImDetailsView>{


    public ImDetailsPresenter(ImDetailsView view) {
        super(new ImDetailsModel(), view);
    }

    public void blockUser(long id) {
        model.blockUser(id, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null){
                    view.onResult(true,json);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null){
                    view.onResult(false,msg);
                }
            }
        });
    }

}
