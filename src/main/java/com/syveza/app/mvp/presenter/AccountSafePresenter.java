package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.AccountSafeModel;

import contract.AccountSafeApi;
import contract.AccountSafeView;

import callback.ResultCallback;

/**
 * Presenter for the account safety screen; each request result is forwarded to the view only while
 * a view is still attached.
 */
public class AccountSafePresenter extends BasePresenter<AccountSafeApi, AccountSafeView> {

    public AccountSafePresenter(AccountSafeView view) {
        super(new AccountSafeModel(), view);
    }

    public void fetchSafeStatus() {
        this.model.fetchSafeStatus(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // The view may be gone by the time the callback runs, so a null view drops the
                // result silently.
                if (AccountSafePresenter.this.view != null) {
                    AccountSafePresenter.this.view.onSafeStatusResult(true, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (AccountSafePresenter.this.view != null) {
                    AccountSafePresenter.this.view.onSafeStatusResult(false, message);
                }
            }
        });
    }

    /**
     * Success passes the response data and failure passes the error message to the same view
     * method, told apart by the boolean flag.
     */
    public void submitSafeChange(String safeParam) {
        this.model.submitSafeChange(safeParam, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (AccountSafePresenter.this.view != null) {
                    AccountSafePresenter.this.view.onSafeChangeResult(true, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (AccountSafePresenter.this.view != null) {
                    AccountSafePresenter.this.view.onSafeChangeResult(false, message);
                }
            }
        });
    }
}
