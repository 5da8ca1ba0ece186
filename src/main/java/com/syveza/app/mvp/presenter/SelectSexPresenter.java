/*
 * Passes the params string to SelectSexModel.saveSignUpProfile and turns the answer into
 * onSignUpResult on the InitConfig view: true with a null message on success, or false with the
 * model's error message on failure.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.SelectSexModel;

import chat.view.InitConfig;
import chat.view.SelectSexContract;
import listener.ResultCallback;

/**
 * Saves the sign-up profile (sex, nickname, birth date) and reports the outcome to the screen.
 */
public class SelectSexPresenter extends BasePresenter<SelectSexContract, InitConfig> {

    public SelectSexPresenter(InitConfig view) {
        super(new SelectSexModel(), view);
    }

    public void submitParams(String params) {
        // The success result body is ignored, only the outcome is reported, and nothing is
        // reported when view is null.
        model.saveSignUpProfile(params, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onSignUpResult(true, null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onSignUpResult(false, errorMsg);
            }
        });
    }
}
