package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.AnonReportModel;

import chat.view.AnonReportApi;
import chat.view.AnonReportView;

import callback.ResultCallback;

/**
 * Presenter for anonymous reports; two of its requests ignore failures entirely.
 */
public class AnonReportPresenter extends BasePresenter<AnonReportApi, AnonReportView> {
    public AnonReportPresenter(AnonReportView anonReportView) {
        super(new AnonReportModel(), anonReportView);
    }

    /**
     * fileId is not sent to the model; it only comes back to the view on success, and key and
     * token are what get submitted.
     */
    public void uploadImage(final String path, final int fileId, String key, String token) {
        this.model.uploadImage(path, key, token, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (AnonReportPresenter.this.view != null) {
                    AnonReportPresenter.this.view.onImageUploaded(String.valueOf(fileId));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (AnonReportPresenter.this.view != null) {
                    // An empty string on failure is the only signal the view gets, so the view
                    // must treat "" as a failed submission rather than a file id.
                    AnonReportPresenter.this.view.onImageUploaded("");
                }
            }
        });
    }

    /**
     * Failures are swallowed here: the view is called on success only, so it never learns that the
     * load failed.
     */
    public void sendReport(long id, String s1, String s2) {
        this.model.sendReport(id, s1, s2, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (AnonReportPresenter.this.view != null) {
                    AnonReportPresenter.this.view.onReportSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * As with sendReport, a failed load leaves the view without any callback.
     */
    public void loadUploadTokens(String query) {
        this.model.loadUploadTokens(query, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (AnonReportPresenter.this.view != null) {
                    AnonReportPresenter.this.view.onUploadToken(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
