/*
 * Sends account-security requests from a view to an AccountSafeModel the presenter creates itself,
 * and turns each ResultCallback outcome into one view call: true with the response data on
 * success, or false with the error message on failure.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.AccountSafeModel;

import chat.view.AccountSafeApi;
import chat.view.AccountSafeView;

import callback.ResultCallback;

public class AccountSafePresenter extends BasePresenter<AccountSafeApi, AccountSafeView> {

    public AccountSafePresenter(AccountSafeView view) {
        super(new AccountSafeModel(), view);
    }

    public void loadAccountSafe() {
        this.model.fetchSafeStatus(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // The view is checked when the callback runs, not when the request is made; if it
                // is null by then, the outcome is dropped.
                if (AccountSafePresenter.this.view != null) {
                    AccountSafePresenter.this.view.onAccountSafeLoaded(true, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The failure code is discarded, so the view can tell failures apart only by the
                // message text.
                if (AccountSafePresenter.this.view != null) {
                    AccountSafePresenter.this.view.onAccountSafeLoaded(false, message);
                }
            }
        });
    }

    /**
     * idToken is passed to the model unchanged.
     */
    public void bindGoogle(String idToken) {
        this.model.bindGoogle(idToken, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (AccountSafePresenter.this.view != null) {
                    AccountSafePresenter.this.view.onBindGoogleResult(true, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (AccountSafePresenter.this.view != null) {
                    AccountSafePresenter.this.view.onBindGoogleResult(false, message);
                }
            }
        });
    }
}
