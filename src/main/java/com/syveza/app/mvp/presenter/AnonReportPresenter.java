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
     * reasonId is not sent to the model; it only comes back to the view on success, and reason and
     * email are what get submitted.
     */
    public void reportAnonymously(final String id, final int reasonId, String reason, String email) {
        this.model.reportAnonymously(id, reason, email, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (AnonReportPresenter.this.view != null) {
                    AnonReportPresenter.this.view.onImageUploaded(String.valueOf(reasonId));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (AnonReportPresenter.this.view != null) {
                    // An empty string on failure is the only signal the view gets, so the view
                    // must treat "" as a failed submission rather than a reason id.
                    AnonReportPresenter.this.view.onImageUploaded("");
                }
            }
        });
    }

    /**
     * Failures are swallowed here: the view is called on success only, so it never learns that the
     * load failed.
     */
    public void fetchReportResult(long id, String s1, String s2) {
        this.model.fetchReportResult(id, s1, s2, new ResultCallback() {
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
     * As with fetchReportResult, a failed load leaves the view without any callback.
     */
    public void loadReportReason(String type) {
        this.model.loadReportReason(type, new ResultCallback() {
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
