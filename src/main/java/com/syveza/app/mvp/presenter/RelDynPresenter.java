/*
 * Connects RelDynModel to an UploadView in two steps: the raw token answer goes to
 * onUploadTokenLoaded, and each file's outcome goes to onFileUploadResult. Error codes and
 * messages never reach the view, and every callback skips the view when it is null.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.RelDynModel;

import chat.view.RelDynContract;
import chat.view.UploadView;
import listener.ResultCallback;

/**
 * Uploads the files of a post or feedback: asks for upload tokens, then uploads each file with its key and token.
 */
public class RelDynPresenter extends BasePresenter<RelDynContract, UploadView> {

    public RelDynPresenter(UploadView view) {
        super(new RelDynModel(), view);
    }

    public void requestUploadToken(String params) {
        model.requestUploadToken(params, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onUploadTokenLoaded(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed token request reports only false; the view never gets the code or the
                // message.
                if (null != view)
                    view.onTokenStatus(false);
            }
        });
    }

    /**
     * key is final so that the anonymous callback can capture it. Success reports that key and
     * failure an empty string, so the view gets exactly one onFileUploadResult call per file
     * either way.
     */
    public void uploadFile(String path, final String key, String token) {
        model.uploadFile(path, key, token, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onFileUploadResult(key);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onFileUploadResult("");
            }
        });
    }
}
